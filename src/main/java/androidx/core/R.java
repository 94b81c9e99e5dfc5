package androidx.core;

public final class R {
    public static final class attr {
        public static final int alpha = 2130968615;
        public static final int font = 2130968943;
        public static final int fontProviderAuthority = 2130968945;
        public static final int fontProviderCerts = 2130968946;
        public static final int fontProviderFetchStrategy = 2130968947;
        public static final int fontProviderFetchTimeout = 2130968948;
        public static final int fontProviderPackage = 2130968949;
        public static final int fontProviderQuery = 2130968950;
        public static final int fontStyle = 2130968951;
        public static final int fontVariationSettings = 2130968952;
        public static final int fontWeight = 2130968953;
        public static final int ttcIndex = 2130969722;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099981;
        public static final int notification_icon_bg_color = 2131099982;
        public static final int ripple_material_light = 2131100010;
        public static final int secondary_text_default_material_light = 2131100014;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165276;
        public static final int compat_button_inset_vertical_material = 2131165277;
        public static final int compat_button_padding_horizontal_material = 2131165278;
        public static final int compat_button_padding_vertical_material = 2131165279;
        public static final int compat_control_corner_material = 2131165280;
        public static final int compat_notification_large_icon_max_height = 2131165281;
        public static final int compat_notification_large_icon_max_width = 2131165282;
        public static final int notification_action_icon_size = 2131165936;
        public static final int notification_action_text_size = 2131165937;
        public static final int notification_big_circle_margin = 2131165938;
        public static final int notification_content_margin_start = 2131165939;
        public static final int notification_large_icon_height = 2131165940;
        public static final int notification_large_icon_width = 2131165941;
        public static final int notification_main_column_padding_top = 2131165942;
        public static final int notification_media_narrow_margin = 2131165943;
        public static final int notification_right_icon_size = 2131165944;
        public static final int notification_right_side_padding_top = 2131165945;
        public static final int notification_small_icon_background_padding = 2131165946;
        public static final int notification_small_icon_size_as_large = 2131165947;
        public static final int notification_subtext_size = 2131165948;
        public static final int notification_top_pad = 2131165949;
        public static final int notification_top_pad_large_text = 2131165950;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231166;
        public static final int notification_bg = 2131231167;
        public static final int notification_bg_low = 2131231168;
        public static final int notification_bg_low_normal = 2131231169;
        public static final int notification_bg_low_pressed = 2131231170;
        public static final int notification_bg_normal = 2131231171;
        public static final int notification_bg_normal_pressed = 2131231172;
        public static final int notification_icon_background = 2131231173;
        public static final int notification_template_icon_bg = 2131231174;
        public static final int notification_template_icon_low_bg = 2131231175;
        public static final int notification_tile_bg = 2131231176;
        public static final int notify_panel_notification_icon_bg = 2131231177;
    }

    public static final class id {
        public static final int action_container = 2131361838;
        public static final int action_divider = 2131361841;
        public static final int action_image = 2131361842;
        public static final int action_text = 2131361849;
        public static final int actions = 2131361850;
        public static final int async = 2131361892;
        public static final int blocking = 2131361922;
        public static final int chronometer = 2131361984;
        public static final int forever = 2131362163;
        public static final int icon = 2131362216;
        public static final int icon_group = 2131362234;
        public static final int info = 2131362271;
        public static final int italic = 2131362284;
        public static final int line1 = 2131362486;
        public static final int line3 = 2131362487;
        public static final int normal = 2131362673;
        public static final int notification_background = 2131362674;
        public static final int notification_main_column = 2131362675;
        public static final int notification_main_column_container = 2131362676;
        public static final int right_icon = 2131362889;
        public static final int right_side = 2131362890;
        public static final int tag_transition_group = 2131363080;
        public static final int tag_unhandled_key_event_manager = 2131363081;
        public static final int tag_unhandled_key_listeners = 2131363082;
        public static final int text = 2131363084;
        public static final int text2 = 2131363085;
        public static final int time = 2131363103;
        public static final int title = 2131363106;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427344;
    }

    public static final class layout {
        public static final int notification_action = 2131558741;
        public static final int notification_action_tombstone = 2131558742;
        public static final int notification_template_custom_big = 2131558749;
        public static final int notification_template_icon_group = 2131558750;
        public static final int notification_template_part_chronometer = 2131558754;
        public static final int notification_template_part_time = 2131558755;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131821706;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886406;
        public static final int TextAppearance_Compat_Notification_Info = 2131886407;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886409;
        public static final int TextAppearance_Compat_Notification_Time = 2131886412;
        public static final int TextAppearance_Compat_Notification_Title = 2131886414;
        public static final int Widget_Compat_NotificationActionContainer = 2131886588;
        public static final int Widget_Compat_NotificationActionText = 2131886589;
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = new int[]{16843173, 16843551, R.attr.alpha};
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = new int[]{16843173, 16844052};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
    }
}
