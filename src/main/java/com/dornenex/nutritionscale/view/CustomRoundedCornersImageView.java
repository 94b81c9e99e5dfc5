package com.dornenex.nutritionscale.view;

import android.content.Context;

import unnamed.RoundCornerTransform;

/**
 * Holds the Glide transform that rounds an image's corners (GlideUtil's goods options).
 */
public class CustomRoundedCornersImageView {

    /** Rounds the corners of the image Glide hands in; the radius is given in dp. */
    public static class GlideRoundTransform extends RoundCornerTransform {

        public GlideRoundTransform(Context context, int dp) {
            super(context, dp);
        }
    }
}
