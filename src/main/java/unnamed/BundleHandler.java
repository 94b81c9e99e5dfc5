/*
 * Base for parsers that turn request info and a Bundle into a T.
 */
package unnamed;

import android.os.Bundle;

public abstract class BundleHandler<T> {

    public RequestContext requestContext;

    public abstract T parse(RequestInfo requestInfo, boolean isPost, Bundle nameValuePair);
}
