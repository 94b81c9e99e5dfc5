package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Styles part of a TextView's text.
 */
public class SpannableUtils {

    /**
     * Draws the characters from start (inclusive) to end (exclusive) at sizePx pixels in the given
     * colour ("#RRGGBB"). A range outside the text leaves the text as it is.
     */
    public static void setSizeAndColor(TextView textView, int sizePx, int start, int end, String color) {
        CharSequence text = textView.getText();
        if (start < 0 || end > text.length() || start >= end) {
            return;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
