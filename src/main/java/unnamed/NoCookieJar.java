/*
 * A cookie store that keeps nothing: loading returns an empty list and saving drops the cookies,
 * after each method checks its arguments for null.
 */
package unnamed;

import java.util.List;

public final class NoCookieJar implements ItemStore {
  @Override public List<StoredCookie> loadCookies(RequestUrl url) {
    NullChecks.checkParameterNotNull(url, "url");
    return CollectionHelpers.emptyList();
  }

  @Override public void saveCookies(RequestUrl url, List<StoredCookie> cookies) {
    NullChecks.checkParameterNotNull(url, "url");
    NullChecks.checkParameterNotNull(cookies, "cookies");
  }
}
