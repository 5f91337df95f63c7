package com.fyber.inneractive.sdk;

/**
 * R文件 - 存放项目中资源的引用ID
 */
public final class R {

    private R() {} // 防止实例化

    // 布局资源
    public static final class layout {
        public static final int activity_fyber_sdk_webview = 2131427357;
        public static final int fyber_sdk_float_view = 2131427378;
        public static final int fyber_sdk_behine_view = 2131427377;

        private layout() {}
    }

    // 字符串资源
    public static final class string {

        public static final int tips_title = 2131689572;
        public static final int tips_content = 2131689570;
        public static final int tips_abandon = 2131689569;
        public static final int tips_continue = 2131689571;

        private string() {}
    }

    // 颜色资源
    public static final class color {
        public static final int fyber_black = 2131034203;
        public static final int fyber_botton = 2131034204;
        public static final int fyber_grey = 2131034205;
        public static final int fyber_test = 2131034206;
        public static final int fyber_text_underline = 2131034207;
        public static final int fyber_white = 2131034208;

        private color() {}
    }

    // Drawable资源
    public static final class drawable {
        public static final int img_float_left = 2131165318;
        public static final int mix_img_btn_close = 2131165321;
        public static final int mix_img_btn_refresh = 2131165322;
        public static final int mix_img_frame = 2131165323;
        public static final int mix_img_loading = 2131165324;
        public static final int mix_shape_button = 2131165325;
        public static final int mix_shape_corner = 2131165326;
        public static final int mix_shape_tips = 2131165327;
        public static final int mix_text_underline = 2131165328;

        private drawable() {}
    }

    // ID资源
    public static final class id {
        public static final int id_mix_ui_behine_mask_view = 2131230928;
        public static final int id_mix_ui_behine_root_view = 2131230929;
        public static final int mix_id_btn_abandon = 2131230981;
        public static final int mix_id_btn_close = 2131230982;
        public static final int mix_id_btn_continue = 2131230983;
        public static final int mix_id_btn_refresh = 2131230984;
        public static final int mix_id_float_view = 2131230985;
        public static final int mix_id_loading = 2131230986;
        public static final int mix_id_panel_activity = 2131230987;
        public static final int mix_id_panel_loading = 2131230988;
        public static final int mix_id_panel_mask = 2131230989;
        public static final int mix_id_panel_tips = 2131230990;
        public static final int mix_id_text_seconds = 2131230991;
        public static final int mix_id_toolbar = 2131230992;

        private id() {}
    }

    public static final class anim {
        public static final int slide_out_left = 2130771996;
        public static final int slide_out_right = 2130771997;
        public static final int rotate = 2130771995;

        private anim() {}
    }

    // Raw资源
    public static final class raw {
        public static final int uniaudio = 2131623937;
        public static final int univideo = 2131623938;

        private raw() {}
    }
    // 样式资源
    public static final class style {
        public static final int TranslucentTheme = 2131755293; //透明主题

        private style() {}
    }
}
