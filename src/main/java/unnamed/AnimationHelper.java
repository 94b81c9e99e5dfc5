package unnamed;

import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * The shake that draws the eye to a control the user has to tick.
 */
public class AnimationHelper {

    /**
     * A sideways shake of the given number of swings.
     */
    public static Animation create(int counts) {
        Animation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setInterpolator(new CycleInterpolator(counts));
        animation.setDuration(500);
        return animation;
    }
}
