/*
 * Gives the start and end padding of a view through one implementation, chosen once by the static
 * initializer and shared by both static methods. On API 17 and above it uses the view's own start
 * and end padding; below that it returns left and right padding.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class ViewPaddingCompat {
    /**
     * Public and not final, so the implementation chosen at class load can be replaced at run
     * time, and both static methods follow it.
     */
    public static PaddingProvider impl;

    static {
        // The check runs once, when the class is first loaded; below API 17 the fallback is used.
        if (Build.VERSION.SDK_INT >= 17) {
            impl = new Api17PaddingImpl();
        } else {
            impl = new BasePaddingImpl();
        }
    }

    public static int getPaddingEnd(View v) {
        return impl.getPaddingEnd(v);
    }

    public static int getPaddingStart(View v) {
        return impl.getPaddingStart(v);
    }

    @TargetApi(17)
    public static class Api17PaddingImpl extends BasePaddingImpl {
        public Api17PaddingImpl() {
            super();
        }

        @Override
        public int getPaddingStart(View v) {
            return v.getPaddingStart();
        }

        @Override
        public int getPaddingEnd(View v) {
            return v.getPaddingEnd();
        }
    }

    public static class BasePaddingImpl implements PaddingProvider {
        public BasePaddingImpl() {
        }

        @Override
        public int getPaddingStart(View v) {
            // Start is taken as left padding and end as right padding, whatever the layout
            // direction.
            return v.getPaddingLeft();
        }

        @Override
        public int getPaddingEnd(View v) {
            return v.getPaddingRight();
        }
    }

    static public interface PaddingProvider {
        int getPaddingStart(View view);

        int getPaddingEnd(View view);
    }
}
