/*
 * Looks up the five title views once in the constructor. Every setter null-checks its view, so
 * calls for a view the layout lacks are ignored, and returns this so calls can be chained. Many
 * methods are aliases of setTitle, setLeftIcon, setRightIcon and the two click-listener setters.
 * Setting text or an icon makes that view visible, while colour, size and listener setters leave
 * visibility as it is. Nothing here hides a view again.
 */
package unnamed;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;

/**
 * Fills the title views that the activity's layout includes (title_bar with a left image and
 * text, the middle title and a right image and text). Setting an icon or text shows that view.
 */
public class TitleBar {

    private final ImageView leftImage;
    private final TextView leftText;
    private final TextView middleText;
    private final ImageView rightImage;
    private final TextView rightText;

    public TitleBar(Activity activity) {
        // findViewById returns null for an id the layout lacks, and the null checks below rely on
        // that. Build this after setContentView; otherwise every view is null and every call does
        // nothing.
        leftImage = (ImageView) activity.findViewById(R.id.title_left_imageview);
        leftText = (TextView) activity.findViewById(R.id.title_left_textview);
        middleText = (TextView) activity.findViewById(R.id.title_middle_textview);
        rightImage = (ImageView) activity.findViewById(R.id.title_right_imageview);
        rightText = (TextView) activity.findViewById(R.id.title_right_textview);
    }

    public TitleBar setTitle(CharSequence title) {
        if (middleText != null) {
            middleText.setText(title);
            middleText.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public TitleBar setTitleColor(int color) {
        // The colour is a resolved colour value, not a resource id, because it goes straight to
        // setTextColor.
        if (middleText != null) middleText.setTextColor(color);
        return this;
    }

    public TitleBar setTitleSize(float sp) {
        // The size is read in sp, so it scales with the user's font setting.
        if (middleText != null) middleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public TitleBar setLeftIcon(int resId) {
        if (leftImage != null) {
            leftImage.setImageResource(resId);
            leftImage.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public TitleBar setLeftImage(int resId) {
        return setLeftIcon(resId);
    }

    public TitleBar setBackIcon(int resId) {
        return setLeftIcon(resId);
    }

    public TitleBar setLeftClickListener(View.OnClickListener listener) {
        // One listener goes on both the left image and the left text, so tapping either does the
        // same. Passing null clears both.
        if (leftImage != null) leftImage.setOnClickListener(listener);
        if (leftText != null) leftText.setOnClickListener(listener);
        return this;
    }

    public TitleBar setLeftListener(View.OnClickListener listener) {
        return setLeftClickListener(listener);
    }

    public TitleBar setOnBackClickListener(View.OnClickListener listener) {
        return setLeftClickListener(listener);
    }

    public TitleBar setRightIcon(int resId) {
        if (rightImage != null) {
            rightImage.setImageResource(resId);
            rightImage.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public TitleBar setRightImage(int resId) {
        return setRightIcon(resId);
    }

    public TitleBar setRightText(CharSequence text) {
        if (rightText != null) {
            rightText.setText(text);
            // The right text is shown even when empty text is set.
            rightText.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public TitleBar setRightTextColor(int color) {
        if (rightText != null) rightText.setTextColor(color);
        return this;
    }

    public TitleBar setRightClickListener(View.OnClickListener listener) {
        // The same listener goes on both the right image and the right text, as on the left side.
        if (rightImage != null) rightImage.setOnClickListener(listener);
        if (rightText != null) rightText.setOnClickListener(listener);
        return this;
    }

    public TitleBar setRightListener(View.OnClickListener listener) {
        return setRightClickListener(listener);
    }

    /**
     * This is the same call as setTitle, so it also makes the middle title visible.
     */
    public TitleBar setMiddleTitleText(CharSequence title) {
        return setTitle(title);
    }

    public TitleBar setLeftImageRes(int resId) {
        return setLeftIcon(resId);
    }

    public TitleBar setRightImageRes(int resId) {
        return setRightIcon(resId);
    }

    /**
     * This is the same as setLeftClickListener: the text and the image always share one listener.
     */
    public TitleBar setLeftTextOrImageListener(View.OnClickListener listener) {
        return setLeftClickListener(listener);
    }

    public TitleBar setRightTextOrImageListener(View.OnClickListener listener) {
        return setRightClickListener(listener);
    }
}
