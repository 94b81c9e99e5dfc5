/*
 * A variant of TextViewCustomNum whose getTypefaceStyle returns BOLD, so the parent constructors
 * apply the loaded typeface in bold.
 */
package com.dornenex.common.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import unnamed.TypefaceLoader;

/**
 * @ClassName TextViewCustomNumBold
 */
public class TextViewCustomNumBold extends TextViewCustomNum {

    public TextViewCustomNumBold(Context context) {
        super(context);
    }

    /**
     * This makes the same loader call as the parent, so the bold look comes only from the style
     * argument.
     */
    @Override
    public Typeface loadTypeface(Context context) {
      return  TypefaceLoader.load(context);
    }

    public TextViewCustomNumBold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewCustomNumBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public int getTypefaceStyle() {
        return Typeface.BOLD;
    }

}
