package unnamed;

import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy;

/**
 * How the week day of the recipe list rolls when the day changes.
 */
public class CharStrategyFactory {

    /** Each changed character rolls straight from the old one to the new one. */
    public static CharOrderStrategy create() {
        return new CharOrderStrategy() {
        };
    }
}
