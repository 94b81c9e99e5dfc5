// Stand-in for RichText (com.zzhoujay.richtext), which the registry does not serve: the settings of one
// rich text, made by RichText.fromHtml(..) and applied by into(TextView).
package com.zzhoujay.richtext;

import android.widget.TextView;

public final class RichTextConfig {
    final String source;
    ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.none;
    int width = ImageHolder.WRAP_CONTENT;
    int height = ImageHolder.WRAP_CONTENT;
    boolean noImage;

    private RichTextConfig(String source) {
        this.source = source;
    }

    public static final class RichTextConfigBuild {
        private final RichTextConfig config;

        RichTextConfigBuild(String source) {
            config = new RichTextConfig(source);
        }

        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            config.scaleType = scaleType;
            return this;
        }

        /** Image size in pixels; ImageHolder.MATCH_PARENT / WRAP_CONTENT are allowed. */
        public RichTextConfigBuild size(int width, int height) {
            config.width = width;
            config.height = height;
            return this;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(config, textView);
            richText.generateAndSet();
            return richText;
        }
    }
}
