package com.socdm.d.adgeneration;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int adg_native_ad_template_banner_cta;
        public static int adg_native_ad_template_rect_cta;

        private drawable() {
        }

        static {
            adg_native_ad_template_banner_cta = 2131230840;
            adg_native_ad_template_rect_cta = 2131230841;
        }
    }
    public static final class id {
        public static int adg_native_ad_template_banner_view;
        public static int adg_native_ad_template_banner_view_cta_text;
        public static int adg_native_ad_template_banner_view_media_container;
        public static int adg_native_ad_template_banner_view_sponsored;
        public static int adg_native_ad_template_banner_view_title;
        public static int adg_native_ad_template_rect_view;
        public static int adg_native_ad_template_rect_view_cta_text;
        public static int adg_native_ad_template_rect_view_media_container;
        public static int adg_native_ad_template_rect_view_sponsored;
        public static int adg_native_ad_template_rect_view_title;

        private id() {
        }

        static {
            adg_native_ad_template_banner_view = 2131361868;
            adg_native_ad_template_banner_view_cta_text = 2131361869;
            adg_native_ad_template_banner_view_media_container = 2131361870;
            adg_native_ad_template_banner_view_sponsored = 2131361871;
            adg_native_ad_template_banner_view_title = 2131361872;
            adg_native_ad_template_rect_view = 2131361873;
            adg_native_ad_template_rect_view_cta_text = 2131361874;
            adg_native_ad_template_rect_view_media_container = 2131361875;
            adg_native_ad_template_rect_view_sponsored = 2131361876;
            adg_native_ad_template_rect_view_title = 2131361877;
        }
    }
    public static final class layout {
        public static int adg_native_ad_template_banner_view;
        public static int adg_native_ad_template_rect_view;

        private layout() {
        }

        static {
            adg_native_ad_template_banner_view = 2131558434;
            adg_native_ad_template_rect_view = 2131558435;
        }
    }
    public static final class string {
        public static int app_name;

        private string() {
        }

        static {
            app_name = 2131951655;
        }
    }
}
