/*
 * Shows text in a condensed medium font that it loads from the app's assets when the view is
 * constructed. Each constructor calls applyTypeface after super, and applyTypeface gets the font
 * from createTypeface and applies it with the style from getTypefaceStyle.
 */
package com.dornenex.nutritionscale.base.view.TextView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewCustomNum extends AppCompatTextView
{
    public TextViewCustomNum(Context context)
    {
        super(context);
        applyTypeface(context);
    }

    public TextViewCustomNum(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyTypeface(context);
    }

    public TextViewCustomNum(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        applyTypeface(context);
    }

    /**
     * Style passed to setTypeface along with the asset font; NORMAL asks for no added bold or
     * italic, so the font file's own weight is what shows.
     */
    @Override
    public int getTypefaceStyle()
    {
        return Typeface.NORMAL;
    }

    public Typeface createTypeface(Context context)
    {
        // Runs once for each constructed view, so each instance loads the font file again; nothing
        // here keeps the Typeface between instances.
        return Typeface.createFromAsset(context.getAssets(), "fonts/din_cond_medium.otf");
    }

    public final void applyTypeface(Context context)
    {
        // In the layout editor preview, asset loading is skipped and the view keeps its default
        // typeface.
        if (!isInEditMode())
        {
            Typeface typeface = createTypeface(context);
            setTypeface(typeface, getTypefaceStyle());
        }

    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }
}
