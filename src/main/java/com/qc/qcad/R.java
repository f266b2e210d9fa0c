package com.qc.qcad;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int anythink_browser_close_icon = 2131099649;
        public static final int anythink_browser_left_icon = 2131099650;
        public static final int anythink_browser_refresh_icon = 2131099651;
        public static final int anythink_browser_right_icon = 2131099652;
        public static final int anythink_browser_unleft_icon = 2131099653;
        public static final int anythink_browser_unright_icon = 2131099654;
        public static final int anythink_core_icon_close = 2131099655;
        public static final int anythink_core_loading = 2131099656;
        public static final int anythink_myoffer_bg_banner = 2131099657;
        public static final int anythink_myoffer_bg_banner_ad_choice = 2131099658;
        public static final int anythink_myoffer_bg_bottom_banner = 2131099659;
        public static final int anythink_myoffer_bg_btn_cta = 2131099660;
        public static final int anythink_myoffer_bg_btn_cta_banner = 2131099661;
        public static final int anythink_myoffer_bg_feedback_button = 2131099662;
        public static final int anythink_myoffer_bg_feedback_button_normal = 2131099663;
        public static final int anythink_myoffer_bg_feedback_button_pressed = 2131099664;
        public static final int anythink_myoffer_bg_feedback_dialog = 2131099665;
        public static final int anythink_myoffer_bg_feedback_submit = 2131099666;
        public static final int anythink_myoffer_bg_feedback_submit_normal = 2131099667;
        public static final int anythink_myoffer_bg_feedback_submit_pressed = 2131099668;
        public static final int anythink_myoffer_bg_feedback_textview = 2131099669;
        public static final int anythink_myoffer_bg_feedback_textview_color = 2131099670;
        public static final int anythink_myoffer_bg_feedback_textview_normal = 2131099671;
        public static final int anythink_myoffer_bg_feedback_textview_pressed = 2131099672;
        public static final int anythink_myoffer_btn_close = 2131099673;
        public static final int anythink_myoffer_btn_close_pressed = 2131099674;
        public static final int anythink_myoffer_feedback_dialog_close = 2131099675;
        public static final int anythink_myoffer_loading = 2131099676;
        public static final int anythink_myoffer_splash_ad_bg = 2131099677;
        public static final int anythink_myoffer_splash_btn = 2131099678;
        public static final int anythink_myoffer_splash_land_bottom_bg = 2131099679;
        public static final int anythink_myoffer_splash_skip_bg = 2131099680;
        public static final int anythink_myoffer_splash_star = 2131099681;
        public static final int anythink_myoffer_splash_star_gray = 2131099682;
        public static final int anythink_myoffer_video_close = 2131099683;
        public static final int anythink_myoffer_video_mute = 2131099684;
        public static final int anythink_myoffer_video_no_mute = 2131099685;
        public static final int anythink_plugin_banner_ad_bg = 2131099686;
        public static final int anythink_plugin_banner_cta_bg = 2131099687;
        public static final int anythink_plugin_banner_icon_close = 2131099688;
        public static final int anythink_plugin_splash_ad_bg = 2131099689;
        public static final int anythink_plugin_splash_ad_logo = 2131099690;
        public static final int anythink_plugin_splash_btn = 2131099691;
        public static final int anythink_plugin_splash_btn_bg = 2131099692;
        public static final int anythink_plugin_splash_default_bg = 2131099693;
        public static final int anythink_plugin_splash_skip_bg = 2131099694;
        public static final int anythink_plugin_splash_star = 2131099695;
        public static final int anythink_plugin_splash_star_gray = 2131099696;

        private drawable() {
        }
    }

    public static final class id {
        public static final int anythink_gdpr_btn_area = 2131165197;
        public static final int anythink_myoffer_banner_ad_install_btn = 2131165198;
        public static final int anythink_myoffer_banner_ad_text = 2131165199;
        public static final int anythink_myoffer_banner_ad_title = 2131165200;
        public static final int anythink_myoffer_banner_close = 2131165201;
        public static final int anythink_myoffer_banner_desc = 2131165202;
        public static final int anythink_myoffer_banner_icon = 2131165203;
        public static final int anythink_myoffer_banner_main_image = 2131165204;
        public static final int anythink_myoffer_banner_root = 2131165205;
        public static final int anythink_myoffer_banner_self_ad_logo = 2131165206;
        public static final int anythink_myoffer_banner_view_id = 2131165207;
        public static final int anythink_myoffer_bg_blur_id = 2131165208;
        public static final int anythink_myoffer_btn_banner_cta = 2131165209;
        public static final int anythink_myoffer_btn_close_id = 2131165210;
        public static final int anythink_myoffer_btn_mute_id = 2131165211;
        public static final int anythink_myoffer_count_down_view_id = 2131165212;
        public static final int anythink_myoffer_end_card_id = 2131165213;
        public static final int anythink_myoffer_feedback_et = 2131165214;
        public static final int anythink_myoffer_feedback_iv_close = 2131165215;
        public static final int anythink_myoffer_feedback_ll_abnormal = 2131165216;
        public static final int anythink_myoffer_feedback_ll_report_ad_1 = 2131165217;
        public static final int anythink_myoffer_feedback_ll_report_ad_2 = 2131165218;
        public static final int anythink_myoffer_feedback_tv_1 = 2131165219;
        public static final int anythink_myoffer_feedback_tv_2 = 2131165220;
        public static final int anythink_myoffer_feedback_tv_3 = 2131165221;
        public static final int anythink_myoffer_feedback_tv_4 = 2131165222;
        public static final int anythink_myoffer_feedback_tv_5 = 2131165223;
        public static final int anythink_myoffer_feedback_tv_6 = 2131165224;
        public static final int anythink_myoffer_feedback_tv_7 = 2131165225;
        public static final int anythink_myoffer_feedback_tv_8 = 2131165226;
        public static final int anythink_myoffer_feedback_tv_9 = 2131165227;
        public static final int anythink_myoffer_feedback_tv_abnormal = 2131165228;
        public static final int anythink_myoffer_feedback_tv_commit = 2131165229;
        public static final int anythink_myoffer_feedback_tv_other_suggestion = 2131165230;
        public static final int anythink_myoffer_feedback_tv_report_ad = 2131165231;
        public static final int anythink_myoffer_full_screen_view_id = 2131165232;
        public static final int anythink_myoffer_iv_banner_icon = 2131165233;
        public static final int anythink_myoffer_iv_logo = 2131165234;
        public static final int anythink_myoffer_loading_id = 2131165235;
        public static final int anythink_myoffer_main_image_id = 2131165236;
        public static final int anythink_myoffer_media_ad_bg_blur = 2131165237;
        public static final int anythink_myoffer_media_ad_close = 2131165238;
        public static final int anythink_myoffer_media_ad_cta = 2131165239;
        public static final int anythink_myoffer_media_ad_logo = 2131165240;
        public static final int anythink_myoffer_media_ad_main_image = 2131165241;
        public static final int anythink_myoffer_player_view_id = 2131165242;
        public static final int anythink_myoffer_rating_view = 2131165243;
        public static final int anythink_myoffer_rl_root = 2131165244;
        public static final int anythink_myoffer_splash_ad_content_image_area = 2131165245;
        public static final int anythink_myoffer_splash_ad_install_btn = 2131165246;
        public static final int anythink_myoffer_splash_ad_logo = 2131165247;
        public static final int anythink_myoffer_splash_ad_title = 2131165248;
        public static final int anythink_myoffer_splash_bg = 2131165249;
        public static final int anythink_myoffer_splash_bottom_area = 2131165250;
        public static final int anythink_myoffer_splash_desc = 2131165251;
        public static final int anythink_myoffer_splash_icon = 2131165252;
        public static final int anythink_myoffer_splash_root = 2131165253;
        public static final int anythink_myoffer_splash_self_ad_logo = 2131165254;
        public static final int anythink_myoffer_splash_skip = 2131165255;
        public static final int anythink_myoffer_tv_banner_desc = 2131165256;
        public static final int anythink_myoffer_tv_banner_title = 2131165257;
        public static final int anythink_plugin_320_banner_adchoice_icon = 2131165258;
        public static final int anythink_plugin_320_banner_adfrom_view = 2131165259;
        public static final int anythink_plugin_320_banner_cta = 2131165260;
        public static final int anythink_plugin_320_banner_desc = 2131165261;
        public static final int anythink_plugin_320_banner_icon = 2131165262;
        public static final int anythink_plugin_320_banner_title = 2131165263;
        public static final int anythink_plugin_640_banner_adchoice_icon = 2131165264;
        public static final int anythink_plugin_640_banner_adfrom_view = 2131165265;
        public static final int anythink_plugin_640_banner_cta = 2131165266;
        public static final int anythink_plugin_640_banner_desc = 2131165267;
        public static final int anythink_plugin_640_banner_from = 2131165268;
        public static final int anythink_plugin_640_banner_title = 2131165269;
        public static final int anythink_plugin_640_image_area = 2131165270;
        public static final int anythink_plugin_auto_banner_adchoice_icon = 2131165271;
        public static final int anythink_plugin_auto_banner_adfrom_view = 2131165272;
        public static final int anythink_plugin_auto_banner_cta = 2131165273;
        public static final int anythink_plugin_auto_banner_desc = 2131165274;
        public static final int anythink_plugin_auto_banner_icon = 2131165275;
        public static final int anythink_plugin_auto_banner_title = 2131165276;
        public static final int anythink_plugin_rating_view = 2131165277;
        public static final int anythink_plugin_splash_ad_content_image_area = 2131165278;
        public static final int anythink_plugin_splash_ad_express_area = 2131165279;
        public static final int anythink_plugin_splash_ad_from = 2131165280;
        public static final int anythink_plugin_splash_ad_install_btn = 2131165281;
        public static final int anythink_plugin_splash_ad_logo = 2131165282;
        public static final int anythink_plugin_splash_ad_title = 2131165283;
        public static final int anythink_plugin_splash_bg = 2131165284;
        public static final int anythink_plugin_splash_desc = 2131165285;
        public static final int anythink_plugin_splash_native = 2131165286;
        public static final int anythink_plugin_splash_right_area = 2131165287;
        public static final int anythink_plugin_splash_self_ad_logo = 2131165288;
        public static final int anythink_plugin_splash_skip = 2131165289;
        public static final int anythink_policy_agree_view = 2131165290;
        public static final int anythink_policy_content_view = 2131165291;
        public static final int anythink_policy_loading_view = 2131165292;
        public static final int anythink_policy_reject_view = 2131165293;
        public static final int anythink_policy_webview_area = 2131165294;
        public static final int anythink_tips = 2131165295;
        public static final int anythink_tips_area = 2131165296;
        public static final int native_ad_content_image_area = 2131165429;
        public static final int native_ad_desc = 2131165430;
        public static final int native_ad_from = 2131165431;
        public static final int native_ad_image = 2131165432;
        public static final int native_ad_install_btn = 2131165433;
        public static final int native_ad_title = 2131165434;
        public static final int native_self_adlogo = 2131165435;

        private id() {
        }
    }

    public static final class layout {
        public static final int anythink_myoffer_activity_ad = 2131296258;
        public static final int anythink_myoffer_banner_ad_layout_300x250 = 2131296259;
        public static final int anythink_myoffer_banner_ad_layout_320x50 = 2131296260;
        public static final int anythink_myoffer_banner_ad_layout_320x90 = 2131296261;
        public static final int anythink_myoffer_banner_ad_layout_728x90 = 2131296262;
        public static final int anythink_myoffer_banner_ad_layout_pure_picture = 2131296263;
        public static final int anythink_myoffer_bottom_banner = 2131296264;
        public static final int anythink_myoffer_feedback = 2131296265;
        public static final int anythink_myoffer_feedback_land = 2131296266;
        public static final int anythink_myoffer_media_ad_view = 2131296267;
        public static final int anythink_myoffer_splash_ad_land_layout = 2131296268;
        public static final int anythink_myoffer_splash_ad_layout = 2131296269;
        public static final int anythink_plugin_banner_320x50 = 2131296270;
        public static final int anythink_plugin_banner_640x150 = 2131296271;
        public static final int anythink_plugin_banner_auto = 2131296272;
        public static final int anythink_plugin_splash_ad_layout = 2131296273;
        public static final int anythink_plugin_splash_view_layout = 2131296274;
        public static final int anythink_privace_policy_layout = 2131296275;
        public static final int native_ad_item = 2131296319;

        private layout() {
        }
    }

    public static final class string {
        public static final int anythink_basead_click_empty = 2131361792;
        public static final int anythink_basead_click_fail = 2131361793;
        public static final int anythink_myoffer_cta_learn_more = 2131361794;
        public static final int anythink_myoffer_feedback_abnormal = 2131361795;
        public static final int anythink_myoffer_feedback_black_white_screen = 2131361796;
        public static final int anythink_myoffer_feedback_can_not_close = 2131361797;
        public static final int anythink_myoffer_feedback_fraud_ads = 2131361798;
        public static final int anythink_myoffer_feedback_hint = 2131361799;
        public static final int anythink_myoffer_feedback_induce_click = 2131361800;
        public static final int anythink_myoffer_feedback_not_interesting = 2131361801;
        public static final int anythink_myoffer_feedback_plagiarism = 2131361802;
        public static final int anythink_myoffer_feedback_report = 2131361803;
        public static final int anythink_myoffer_feedback_submit = 2131361804;
        public static final int anythink_myoffer_feedback_suggestion = 2131361805;
        public static final int anythink_myoffer_feedback_text = 2131361806;
        public static final int anythink_myoffer_feedback_video_freeze = 2131361807;
        public static final int anythink_myoffer_feedback_violation_of_laws = 2131361808;
        public static final int anythink_myoffer_feedback_vulgar_porn = 2131361809;
        public static final int anythink_myoffer_splash_skip_text = 2131361810;
        public static final int anythink_plugin_splash_skip_text = 2131361811;

        private string() {
        }
    }

    public static final class style {
        public static final int anythink_myoffer_feedback_dialog = 2131427347;
        public static final int anythink_myoffer_feedback_textview_style = 2131427348;
        public static final int anythink_myoffer_feedback_textview_style_land = 2131427349;

        private style() {
        }
    }

    public static final class xml {
        public static final int anythink_file_paths = 2131558400;
        public static final int network_security_config = 2131558402;

        private xml() {
        }
    }
}
