/*
 * A text view that applies a typeface from TypefaceLoader, in the style returned by
 * getTypefaceStyle, right after each constructor's superclass setup. Both hooks can be overridden.
 * Because the constructor calls them, a subclass override runs before that subclass's own field
 * initializers.
 */
package com.dornenex.common.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.TypefaceLoader;

public class TextViewCustomNum extends AppCompatTextView {


    public TextViewCustomNum(Context context) {
        super(context);
        applyTypeface(context);
    }


    public Typeface loadTypeface(Context context) {
        return TypefaceLoader.load(context);
    }

    public final void applyTypeface(Context context) {
        // Skipped in the layout editor's preview, so the loader never runs there.
        if (!isInEditMode()) {
            setTypeface(loadTypeface(context), getTypefaceStyle());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public TextViewCustomNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }

    public TextViewCustomNum(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(context);
    }

    public int getTypefaceStyle() {
        return Typeface.NORMAL;
    }

}
