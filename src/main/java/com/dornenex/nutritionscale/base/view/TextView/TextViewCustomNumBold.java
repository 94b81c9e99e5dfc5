/*
 * Shows text in a condensed bold font that it loads from the app's assets when the view is
 * constructed. Each constructor calls applyTypeface after super, and applyTypeface gets the font
 * from createTypeface and applies it with the style from getTypefaceStyle.
 */
package com.dornenex.nutritionscale.base.view.TextView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewCustomNumBold extends AppCompatTextView
{
    public TextViewCustomNumBold(Context context)
    {
        super(context);
        applyTypeface(context);
    }

    public TextViewCustomNumBold(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyTypeface(context);
    }

    public TextViewCustomNumBold(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        applyTypeface(context);
    }

    /**
     * NORMAL asks for no added bold or italic, so the bold weight comes only from the font file.
     */
    @Override
    public int getTypefaceStyle()
    {
        return Typeface.NORMAL;
    }

    public Typeface createTypeface(Context context)
    {
        // Runs once for each constructed view, so each instance reads the font file again; no
        // Typeface is kept between instances.
        return Typeface.createFromAsset(context.getAssets(), "fonts/din_cond_bold.otf");
    }

    public final void applyTypeface(Context context)
    {
        // In the layout editor preview, asset loading is skipped and the default typeface stays.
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
