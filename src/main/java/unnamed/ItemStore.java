/*
 * Cookie save-and-load contract keyed by g12, with a shared NoCookieJar instance as its default.
 */
package unnamed;

import java.util.List;

public interface ItemStore
{
    ItemStore ITEM_STORE_INSTANCE = new NoCookieJar();

    void saveCookies(g12 url, List<w02> cookies);

    List<w02> loadCookies(g12 url);
}
