package androidx.core;

public final class R {

    private R() {
    }

    public static final class attr {

        public static final int alpha = 2130968615;

        public static final int font = 2130968844;

        public static final int fontProviderAuthority = 2130968846;

        public static final int fontProviderCerts = 2130968847;

        public static final int fontProviderFetchStrategy = 2130968848;

        public static final int fontProviderFetchTimeout = 2130968849;

        public static final int fontProviderPackage = 2130968850;

        public static final int fontProviderQuery = 2130968851;

        public static final int fontStyle = 2130968852;

        public static final int fontVariationSettings = 2130968853;

        public static final int fontWeight = 2130968854;

        public static final int ttcIndex = 2130969153;

        private attr() {
        }
    }

    public static final class color {

        public static final int notification_action_color_filter = 2131099864;

        public static final int notification_icon_bg_color = 2131099865;

        public static final int ripple_material_light = 2131099884;

        public static final int secondary_text_default_material_light = 2131099887;

        private color() {
        }
    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 2131165294;

        public static final int compat_button_inset_vertical_material = 2131165295;

        public static final int compat_button_padding_horizontal_material = 2131165296;

        public static final int compat_button_padding_vertical_material = 2131165297;

        public static final int compat_control_corner_material = 2131165298;

        public static final int compat_notification_large_icon_max_height = 2131165299;

        public static final int compat_notification_large_icon_max_width = 2131165300;

        public static final int notification_action_icon_size = 2131165442;

        public static final int notification_action_text_size = 2131165443;

        public static final int notification_big_circle_margin = 2131165444;

        public static final int notification_content_margin_start = 2131165445;

        public static final int notification_large_icon_height = 2131165446;

        public static final int notification_large_icon_width = 2131165447;

        public static final int notification_main_column_padding_top = 2131165448;

        public static final int notification_media_narrow_margin = 2131165449;

        public static final int notification_right_icon_size = 2131165450;

        public static final int notification_right_side_padding_top = 2131165451;

        public static final int notification_small_icon_background_padding = 2131165452;

        public static final int notification_small_icon_size_as_large = 2131165453;

        public static final int notification_subtext_size = 2131165454;

        public static final int notification_top_pad = 2131165455;

        public static final int notification_top_pad_large_text = 2131165456;

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int notification_action_background = 2131231329;

        public static final int notification_bg = 2131231330;

        public static final int notification_bg_low = 2131231331;

        public static final int notification_bg_low_normal = 2131231332;

        public static final int notification_bg_low_pressed = 2131231333;

        public static final int notification_bg_normal = 2131231334;

        public static final int notification_bg_normal_pressed = 2131231335;

        public static final int notification_icon_background = 2131231336;

        public static final int notification_template_icon_bg = 2131231337;

        public static final int notification_template_icon_low_bg = 2131231338;

        public static final int notification_tile_bg = 2131231339;

        public static final int notify_panel_notification_icon_bg = 2131231341;

        private drawable() {
        }
    }

    public static final class id {

        public static final int action_container = 2131361818;

        public static final int action_divider = 2131361820;

        public static final int action_image = 2131361821;

        public static final int action_text = 2131361827;

        public static final int actions = 2131361828;

        public static final int async = 2131361887;

        public static final int blocking = 2131361923;

        public static final int chronometer = 2131362042;

        public static final int forever = 2131362278;

        public static final int icon = 2131362348;

        public static final int icon_group = 2131362351;

        public static final int info = 2131362400;

        public static final int italic = 2131362408;

        public static final int line1 = 2131362529;

        public static final int line3 = 2131362530;

        public static final int normal = 2131362779;

        public static final int notification_background = 2131362782;

        public static final int notification_main_column = 2131362784;

        public static final int notification_main_column_container = 2131362785;

        public static final int right_icon = 2131363134;

        public static final int right_side = 2131363137;

        public static final int tag_transition_group = 2131363344;

        public static final int tag_unhandled_key_event_manager = 2131363345;

        public static final int tag_unhandled_key_listeners = 2131363346;

        public static final int text = 2131363349;

        public static final int text2 = 2131363350;

        public static final int time = 2131363420;

        public static final int title = 2131363426;

        private id() {
        }
    }

    public static final class integer {

        public static final int status_bar_notification_info_maxnum = 2131427343;

        private integer() {
        }
    }

    public static final class layout {

        public static final int notification_action = 2131558644;

        public static final int notification_action_tombstone = 2131558645;

        public static final int notification_template_custom_big = 2131558653;

        public static final int notification_template_icon_group = 2131558654;

        public static final int notification_template_part_chronometer = 2131558658;

        public static final int notification_template_part_time = 2131558659;

        private layout() {
        }
    }

    public static final class string {

        public static final int status_bar_notification_info_overflow = 2131755286;

        private string() {
        }
    }

    public static final class style {

        public static final int TextAppearance_Compat_Notification = 2131820860;

        public static final int TextAppearance_Compat_Notification_Info = 2131820861;

        public static final int TextAppearance_Compat_Notification_Line2 = 2131820863;

        public static final int TextAppearance_Compat_Notification_Time = 2131820866;

        public static final int TextAppearance_Compat_Notification_Title = 2131820868;

        public static final int Widget_Compat_NotificationActionContainer = 2131821045;

        public static final int Widget_Compat_NotificationActionText = 2131821046;

        private style() {
        }
    }

    public static final class styleable {

        public static final int[] ColorStateListItem = {
                16843173, 16843551, 2130968615
        };

        public static final int ColorStateListItem_alpha = 2;

        public static final int ColorStateListItem_android_alpha = 1;

        public static final int ColorStateListItem_android_color = 0;

        public static final int[] FontFamily = {
                2130968846, 2130968847, 2130968848, 2130968849, 2130968850,
                2130968851
        };

        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 16844143, 16844144, 2130968844,
                2130968852, 2130968853, 2130968854, 2130969153
        };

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

        public static final int[] GradientColor = {
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
                16843265, 16843275, 16844048, 16844049, 16844050, 16844051
        };

        public static final int[] GradientColorItem = {
                16843173, 16844052
        };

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

        private styleable() {
        }
    }
}
