package com.chat.sticker.stickermaker;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int slide_in_down = 0x7f010024;
        public static final int slide_in_up = 0x7f010025;
        public static final int slide_out_down = 0x7f010026;
        public static final int slide_out_up = 0x7f010027;

        private anim() {
        }
    }

    public static final class color {
        public static final int actionBarArrowColor = 0x7f06001b;
        public static final int bg_black = 0x7f06003a;
        public static final int bg_main_color = 0x7f06003b;
        public static final int bg_red = 0x7f06003c;
        public static final int bg_white = 0x7f06003d;
        public static final int black = 0x7f06003e;
        public static final int colorAccent = 0x7f060050;
        public static final int colorPrimary = 0x7f060051;
        public static final int colorPrimaryDark = 0x7f060052;
        public static final int crop_button_color = 0x7f06005e;
        public static final int darkBlue = 0x7f06005f;
        public static final int darkRed = 0x7f060060;
        public static final int grey_bg = 0x7f06008f;
        public static final int ic_launcher_background = 0x7f060092;
        public static final int inactiveAddButtonColor = 0x7f060093;
        public static final int infoPageBackgroundColor = 0x7f060094;
        public static final int info_arrow_color = 0x7f060095;
        public static final int info_icon_color = 0x7f060096;
        public static final int info_text_color = 0x7f060097;
        public static final int lightBlue = 0x7f060098;
        public static final int lightRed = 0x7f060099;
        public static final int text_black = 0x7f060295;
        public static final int text_red = 0x7f060296;
        public static final int text_white = 0x7f060297;
        public static final int white = 0x7f06029a;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dtl_counter_icon_size = 0x7f0700c1;
        public static final int dtl_delete_icon_padding = 0x7f0700c2;
        public static final int dtl_grid_view_horizontalSpacing = 0x7f0700c3;
        public static final int dtl_grid_view_padding = 0x7f0700c4;
        public static final int dtl_grid_view_verticalSpacing = 0x7f0700c5;
        public static final int dtl_tray_icon_size = 0x7f0700c6;
        public static final int dtl_tray_text_margin = 0x7f0700c7;
        public static final int dtl_tray_text_width = 0x7f0700c8;
        public static final int fading_edge_length = 0x7f0700c9;
        public static final int header_icons_padding = 0x7f0700cd;
        public static final int header_icons_size = 0x7f0700ce;
        public static final int header_layout_height = 0x7f0700cf;
        public static final int header_main_layout_padding = 0x7f0700d0;
        public static final int home_card_view_CornerRadius = 0x7f0700d8;
        public static final int info_arrow_size = 0x7f0700d9;
        public static final int info_icon_size = 0x7f0700da;
        public static final int info_layout_divider_height = 0x7f0700db;
        public static final int info_layout_height = 0x7f0700dc;
        public static final int info_text_size_12 = 0x7f0700de;
        public static final int info_text_size_14 = 0x7f0700df;
        public static final int info_text_size_16 = 0x7f0700e0;
        public static final int info_text_size_18 = 0x7f0700e1;
        public static final int lst_card_view_margin = 0x7f0700e5;
        public static final int lst_option_icon_corners_delete = 0x7f0700e6;
        public static final int lst_option_icon_corners_edge = 0x7f0700e7;
        public static final int lst_option_icon_padding = 0x7f0700e8;
        public static final int lst_option_icon_size = 0x7f0700e9;
        public static final int lst_tray_icon_padding = 0x7f0700ea;
        public static final int lst_tray_icon_size = 0x7f0700eb;
        public static final int margin_10dp = 0x7f07018b;
        public static final int margin_15dp = 0x7f07018c;
        public static final int margin_20dp = 0x7f07018d;
        public static final int margin_25dp = 0x7f07018e;
        public static final int margin_30dp = 0x7f07018f;
        public static final int margin_35dp = 0x7f070190;
        public static final int margin_40dp = 0x7f070191;
        public static final int margin_45dp = 0x7f070192;
        public static final int margin_50dp = 0x7f070193;
        public static final int margin_5dp = 0x7f070194;
        public static final int margin_60dp = 0x7f070195;
        public static final int margin_8dp = 0x7f070196;
        public static final int margin_from_tray_to_name = 0x7f070197;
        public static final int padding_10dp = 0x7f070296;
        public static final int padding_15dp = 0x7f070297;
        public static final int padding_20dp = 0x7f070298;
        public static final int padding_25dp = 0x7f070299;
        public static final int padding_30dp = 0x7f07029a;
        public static final int padding_5dp = 0x7f07029b;
        public static final int padding_8dp = 0x7f07029c;
        public static final int preview_side_margin = 0x7f07029d;
        public static final int recycle_view_padding = 0x7f07029e;
        public static final int recycle_view_spacing = 0x7f07029f;
        public static final int row_sticker_left_margin = 0x7f0702a0;
        public static final int splash_icon_size = 0x7f0702a1;
        public static final int splash_text_width = 0x7f0702a2;
        public static final int start_bottom_icon_padding = 0x7f0702a3;
        public static final int start_bottom_icon_size = 0x7f0702a4;
        public static final int start_bottom_margin = 0x7f0702a5;
        public static final int start_bottom_text_start_margin = 0x7f0702a6;
        public static final int start_icon_size = 0x7f0702a7;
        public static final int start_text_width = 0x7f0702a8;
        public static final int sticker_pack_details_image_padding = 0x7f0702a9;
        public static final int sticker_pack_details_image_size = 0x7f0702aa;
        public static final int sticker_pack_list_item_preview_image_padding = 0x7f0702ab;
        public static final int sticker_pack_list_item_preview_image_size = 0x7f0702ac;
        public static final int sticker_pack_list_item_row_dot_horizontal_padding = 0x7f0702ad;
        public static final int text_counter_size = 0x7f0702bb;
        public static final int text_date_size = 0x7f0702bc;
        public static final int text_header = 0x7f0702bd;
        public static final int text_subtitle = 0x7f0702bf;
        public static final int text_title = 0x7f0702c0;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int arrow_right = 0x7f0800df;
        public static final int background_white = 0x7f0800e2;
        public static final int btn_blue = 0x7f0800e3;
        public static final int btn_crop_button = 0x7f0800e8;
        public static final int btn_green = 0x7f0800e9;
        public static final int btn_green_normal = 0x7f0800ea;
        public static final int btn_green_pressed = 0x7f0800eb;
        public static final int btn_red = 0x7f0800f0;
        public static final int btn_white_button = 0x7f0800f1;
        public static final int ic_add_a_photo_black = 0x7f080110;
        public static final int ic_keyboard_arrow_down_black_24dp = 0x7f080113;
        public static final int layout_dashed_border = 0x7f080122;
        public static final int linear_layout_dashed_border = 0x7f080123;
        public static final int native_ad_bg = 0x7f080140;
        public static final int number_bg_border = 0x7f08014e;
        public static final int number_bg_border_red = 0x7f08014f;
        public static final int start_text_bg = 0x7f080152;
        public static final int sticker_3rdparty_add = 0x7f080153;
        public static final int sticker_3rdparty_info = 0x7f080154;
        public static final int tray_image = 0x7f080159;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_add = 0x7f0a0036;
        public static final int action_donate = 0x7f0a0041;
        public static final int action_info = 0x7f0a0043;
        public static final int ad_app_icon = 0x7f0a004d;
        public static final int ad_body = 0x7f0a004e;
        public static final int ad_call_to_action = 0x7f0a004f;
        public static final int ad_headline = 0x7f0a0052;
        public static final int ad_image = 0x7f0a0053;
        public static final int ad_media = 0x7f0a0054;
        public static final int ad_price = 0x7f0a0056;
        public static final int ad_store = 0x7f0a0057;
        public static final int ad_view_container = 0x7f0a0058;
        public static final int btn_cancel = 0x7f0a00ba;
        public static final int btn_create_package = 0x7f0a00bb;
        public static final int btn_done = 0x7f0a00bc;
        public static final int btn_square_crop = 0x7f0a00bd;
        public static final int cropImageView = 0x7f0a00e6;
        public static final int cw_more = 0x7f0a00f1;
        public static final int edtName = 0x7f0a011c;
        public static final int edt_author_name = 0x7f0a011d;
        public static final int edt_package_name = 0x7f0a011e;
        public static final int image = 0x7f0a0159;
        public static final int img_delete = 0x7f0a015d;
        public static final int img_left = 0x7f0a015e;
        public static final int img_linearPicker_close = 0x7f0a015f;
        public static final int img_option = 0x7f0a0160;
        public static final int img_rate_this_app = 0x7f0a0161;
        public static final int img_reset = 0x7f0a0162;
        public static final int img_right = 0x7f0a0163;
        public static final int img_share = 0x7f0a0164;
        public static final int img_sticker = 0x7f0a0165;
        public static final int img_tray_icon = 0x7f0a0166;
        public static final int iv_freehand_crop = 0x7f0a0171;
        public static final int iv_sticker = 0x7f0a0172;
        public static final int layout = 0x7f0a0176;
        public static final int linearPicker = 0x7f0a017f;
        public static final int ll_camera = 0x7f0a0183;
        public static final int ll_contact_us = 0x7f0a0184;
        public static final int ll_delete = 0x7f0a0185;
        public static final int ll_follow_us_on_instagram = 0x7f0a0186;
        public static final int ll_follow_us_on_twitter = 0x7f0a0187;
        public static final int ll_freehand_crop_main = 0x7f0a0188;
        public static final int ll_full_image = 0x7f0a0189;
        public static final int ll_gallery = 0x7f0a018a;
        public static final int ll_img_freehand = 0x7f0a018b;
        public static final int ll_img_square_crop = 0x7f0a018c;
        public static final int ll_like_us_on_facebook = 0x7f0a018d;
        public static final int ll_main = 0x7f0a018e;
        public static final int ll_more_app = 0x7f0a018f;
        public static final int ll_pacakges = 0x7f0a0190;
        public static final int ll_rate_this_app = 0x7f0a0191;
        public static final int ll_reset = 0x7f0a0192;
        public static final int ll_share = 0x7f0a0193;
        public static final int ll_share_app = 0x7f0a0194;
        public static final int ll_sq_crop = 0x7f0a0195;
        public static final int ll_start = 0x7f0a0196;
        public static final int ll_touch = 0x7f0a0197;
        public static final int ll_visit_our_website = 0x7f0a0198;
        public static final int llspashscreen = 0x7f0a0199;
        public static final int main_action_rotate = 0x7f0a019a;
        public static final int medium_rectangle_view_home = 0x7f0a01b2;
        public static final int sticker_list = 0x7f0a0260;
        public static final int sticker_packages_list = 0x7f0a0261;
        public static final int stickers_icon = 0x7f0a0262;
        public static final int text_stickers_counter = 0x7f0a0286;
        public static final int tv_no_data_found = 0x7f0a029f;
        public static final int txt_app_version = 0x7f0a02a0;
        public static final int txt_header_title = 0x7f0a02a1;
        public static final int txt_pack_size = 0x7f0a02a2;
        public static final int txt_privacy = 0x7f0a02a3;
        public static final int txt_publisher_name = 0x7f0a02a4;
        public static final int txt_rate_this_app = 0x7f0a02a5;
        public static final int txt_save_image = 0x7f0a02a6;
        public static final int txt_share = 0x7f0a02a7;
        public static final int txt_sub_folder_name = 0x7f0a02a8;
        public static final int txt_tap_to_start = 0x7f0a02a9;

        private id() {
        }
    }

    public static final class integer {
        public static final int config_longAnimTime = 0x7f0b0007;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_picture_preview = 0x7f0d001d;
        public static final int banner_ad = 0x7f0d002b;
        public static final int d_i_s_c_edit = 0x7f0d0031;
        public static final int dialog_create_package = 0x7f0d0041;
        public static final int fragment_info = 0x7f0d0043;
        public static final int native_ad_unified_custom = 0x7f0d008a;
        public static final int qsm_activity_splash_screen = 0x7f0d0092;
        public static final int qsm_activity_start = 0x7f0d0093;
        public static final int qsm_activity_sticker_editing = 0x7f0d0094;
        public static final int qsm_activity_sticker_makers = 0x7f0d0095;
        public static final int qsm_activity_sticker_pack_list = 0x7f0d0096;
        public static final int qsm_activity_stickers_pack_details = 0x7f0d0097;
        public static final int qsm_header_sticker_packs_main = 0x7f0d0098;
        public static final int qsm_row_stickers_details_item = 0x7f0d0099;
        public static final int qsm_row_stickers_pack = 0x7f0d009a;
        public static final int square_crop_image_activity = 0x7f0d009e;
        public static final int sticker_crop_main_activity = 0x7f0d009f;

        private layout() {
        }
    }

    public static final class menu {
        public static final int maker = 0x7f0e0001;
        public static final int toolbar = 0x7f0e0003;
        public static final int toolbar_main = 0x7f0e0004;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int add_circle = 0x7f0f0000;
        public static final int add_trans_gray = 0x7f0f0001;
        public static final int app_icon = 0x7f0f0002;
        public static final int back_icon = 0x7f0f0003;
        public static final int back_white_arrow = 0x7f0f0004;
        public static final int charli = 0x7f0f0005;
        public static final int check_save = 0x7f0f0006;
        public static final int dash_black = 0x7f0f0007;
        public static final int delete_circle = 0x7f0f0008;
        public static final int flip = 0x7f0f0009;
        public static final int free_hand = 0x7f0f000a;
        public static final int ic_launcher = 0x7f0f000b;
        public static final int ic_launcher_foreground = 0x7f0f000c;
        public static final int ic_launcher_round = 0x7f0f000d;
        public static final int icon_app = 0x7f0f000e;
        public static final int icon_app_round = 0x7f0f000f;
        public static final int icon_contact_us = 0x7f0f0010;
        public static final int icon_facebook = 0x7f0f0011;
        public static final int icon_instagram = 0x7f0f0012;
        public static final int icon_more_apps = 0x7f0f0013;
        public static final int icon_rate_app = 0x7f0f0014;
        public static final int icon_share_app = 0x7f0f0015;
        public static final int icon_twitter = 0x7f0f0016;
        public static final int icon_web = 0x7f0f0017;
        public static final int info = 0x7f0f0018;
        public static final int list_option = 0x7f0f0019;
        public static final int main_bg = 0x7f0f001a;
        public static final int rate_app = 0x7f0f001b;
        public static final int remove = 0x7f0f001c;
        public static final int reset = 0x7f0f001d;
        public static final int select_all = 0x7f0f001e;
        public static final int share = 0x7f0f001f;
        public static final int splash_text = 0x7f0f0020;
        public static final int transparant_bg = 0x7f0f0021;
        public static final int whtap_icon = 0x7f0f0022;
        public static final int zoominout = 0x7f0f0023;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int About_US = 0x7f120000;
        public static final int Contact_US = 0x7f120001;
        public static final int GOOGLE_Admob_API_KEY = 0x7f120002;
        public static final int GOOGLE_Admob_BANNERS_KEY = 0x7f120003;
        public static final int GOOGLE_Admob_INTERSTITIAL_KEY = 0x7f120004;
        public static final int GOOGLE_Admob_Native_KEY = 0x7f120005;
        public static final int GOOGLE_Admob_Open_Ad_KEY = 0x7f120006;
        public static final int GOOGLE_Admob_RewardAd_Interstitial_KEY = 0x7f120007;
        public static final int GOOGLE_Admob_RewardAd_KEY = 0x7f120008;
        public static final int Permission_is_Denied = 0x7f120009;
        public static final int Please_give_permission_select_picture = 0x7f12000a;
        public static final int Rate_This_App = 0x7f12000b;
        public static final int Share_Andoird = 0x7f12000c;
        public static final int Share_App = 0x7f12000d;
        public static final int Share_App_Body_bottom = 0x7f12000e;
        public static final int Share_App_Body_middle = 0x7f12000f;
        public static final int Share_App_Body_top = 0x7f120010;
        public static final int Share_App_subject = 0x7f120011;
        public static final int Share_Application = 0x7f120012;
        public static final int add_button_content_description = 0x7f12002e;
        public static final int add_pack_fail_prompt_update_play_link = 0x7f12002f;
        public static final int add_pack_fail_prompt_update_whatsapp = 0x7f120030;
        public static final int add_to_whatsapp = 0x7f120031;
        public static final int app_folder_name = 0x7f120069;
        public static final int app_name = 0x7f12006a;
        public static final int app_name_full = 0x7f12006b;
        public static final int cannot_find_play_store = 0x7f120070;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f120076;
        public static final int confirm_dailog_message = 0x7f120089;
        public static final int confirm_delete_no = 0x7f12008a;
        public static final int confirm_delete_yes = 0x7f12008b;
        public static final int create_sticker_package = 0x7f12008d;
        public static final int cut_square = 0x7f120096;
        public static final int dailog_cancel = 0x7f120097;
        public static final int dailog_confirm = 0x7f120098;
        public static final int dailog_create = 0x7f120099;
        public static final int dailog_delete = 0x7f12009a;
        public static final int dailog_delete_package = 0x7f12009b;
        public static final int dailog_delete_package_title = 0x7f12009c;
        public static final int dailog_delete_sticker = 0x7f12009d;
        public static final int dailog_ok = 0x7f12009e;
        public static final int dailog_stciker_delete = 0x7f12009f;
        public static final int default_web_client_id = 0x7f1200a0;
        public static final int details_pack_already_added = 0x7f1200a1;
        public static final int do_you_want_to_save_crop = 0x7f1200a2;
        public static final int dot = 0x7f1200a3;
        public static final int enter_author_name = 0x7f1200a4;
        public static final int enter_package_name = 0x7f1200a5;
        public static final int error_adding_sticker_pack = 0x7f1200a6;
        public static final int error_message = 0x7f1200a8;
        public static final int feedback_for = 0x7f1200af;
        public static final int firebase_database_url = 0x7f1200b0;
        public static final int follow_us_on_instagram = 0x7f1200b1;
        public static final int follow_us_on_twitter = 0x7f1200b2;
        public static final int free_hand = 0x7f1200b3;
        public static final int gcm_defaultSenderId = 0x7f1200b4;
        public static final int google_api_key = 0x7f1200b5;
        public static final int google_app_id = 0x7f1200b6;
        public static final int google_crash_reporting_api_key = 0x7f1200b7;
        public static final int google_storage_bucket = 0x7f1200b8;
        public static final int img_reset = 0x7f1200bb;
        public static final int info_screen_tray_icon = 0x7f1200bc;
        public static final int info_send_email_to_prompt = 0x7f1200bd;
        public static final int like_us_on_facebook = 0x7f1200c0;
        public static final int more_info_button = 0x7f1200e9;
        public static final int no_data_found = 0x7f120111;
        public static final int pack_name = 0x7f12011d;
        public static final int pack_size_title = 0x7f12011e;
        public static final int privacy_policy = 0x7f120125;
        public static final int project_id = 0x7f120126;
        public static final int publisher_name = 0x7f120127;
        public static final int rate_app_title = 0x7f120128;
        public static final int save_image = 0x7f120130;
        public static final int select_all = 0x7f120132;
        public static final int send_email = 0x7f120133;
        public static final int share_it_title = 0x7f120134;
        public static final int something_went_wrong = 0x7f120135;
        public static final int square_img_title = 0x7f120136;
        public static final int sticker_packs = 0x7f120138;
        public static final int str_Cancel = 0x7f120139;
        public static final int str_Info = 0x7f12013a;
        public static final int str_MoreApps = 0x7f12013b;
        public static final int str_OK = 0x7f12013c;
        public static final int str_Send = 0x7f12013d;
        public static final int str_camera = 0x7f12013e;
        public static final int str_crop_image = 0x7f12013f;
        public static final int str_crop_title = 0x7f120140;
        public static final int str_enter_pack_name = 0x7f120141;
        public static final int str_enter_publisher_name = 0x7f120142;
        public static final int str_gallery = 0x7f120143;
        public static final int str_how_to_upload_tray_icon = 0x7f120144;
        public static final int str_no_crop_image = 0x7f120145;
        public static final int str_plz_crop = 0x7f120146;
        public static final int str_set_tray_icon = 0x7f120147;
        public static final int str_upload_tray_icon = 0x7f120148;
        public static final int tap_to_start = 0x7f120149;
        public static final int title_about = 0x7f12014a;
        public static final int title_activity_entry = 0x7f12014b;
        public static final int title_activity_sticker_pack = 0x7f12014c;
        public static final int title_activity_sticker_pack_details_multiple_pack = 0x7f12014d;
        public static final int title_activity_sticker_pack_details_single_pack = 0x7f12014e;
        public static final int title_activity_sticker_pack_info = 0x7f12014f;
        public static final int title_activity_sticker_packs_list = 0x7f120150;
        public static final int title_app_name = 0x7f120151;
        public static final int title_app_version = 0x7f120152;
        public static final int title_device_model = 0x7f120153;
        public static final int title_os_version = 0x7f120154;
        public static final int title_validation_error = 0x7f120155;
        public static final int tray_icon_title = 0x7f120156;
        public static final int tray_image_content_description = 0x7f120157;
        public static final int version = 0x7f120158;
        public static final int view_webpage = 0x7f120159;
        public static final int visit_our_website = 0x7f12015a;

        private string() {
        }
    }

    public static final class style {
        public static final int AppFullScreenTheme = 0x7f130008;
        public static final int AppTheme = 0x7f13002a;
        public static final int AppTheme_AdAttribution = 0x7f13002b;
        public static final int AppTheme_NoActionBar = 0x7f13002c;
        public static final int InfoButtonStyle = 0x7f130136;
        public static final int MyApp_ActionBarTheme = 0x7f13014b;
        public static final int StickerPreviewButtonText = 0x7f13019e;
        public static final int TextStyle = 0x7f130222;
        public static final int sticker_packs_list_item_author_style = 0x7f13045e;

        private style() {
        }
    }
}
