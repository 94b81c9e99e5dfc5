// Stand-in for RollingTextView (com.yy.mobile.rollingtextview), which the registry does not serve: decides
// through which characters a changing character rolls. The stand-in's view rolls each changed character
// straight from the old one to the new one, and keeps the strategy only as given.
package com.yy.mobile.rollingtextview.strategy;

public interface CharOrderStrategy {
}
