/*
 * Holds one int ID per layout resource of the app. Code names a layout to Android with one of
 * these IDs, and Android resolves it against the app's packaged resource table at run time. Every
 * ID follows Android's 0xPPTTEEEE scheme: package byte 0x7f marks the app's own resources (the
 * platform's use 0x01), type byte 0x04 is shared by every layout here, and the low 16 bits are the
 * entry index. Because the fields are static final int constants, Java copies their values into
 * any class that reads them when that class is compiled, so a changed value here reaches only code
 * compiled against it again.
 */
package com.peldetra;

/**
 * Has no instance state and no methods; every member is a constant read through the class itself,
 * so no setup and no call order are involved.
 */
public final class R$layout {
    /**
     * Entry indexes start at 0x0000 on this first field and rise by exactly one per field in the
     * order listed, ending at 0x00d7 on the last, so the 216 layouts get 216 distinct IDs. In this
     * listing index order also matches the alphabetical order of the names. Worked example:
     * 0x7f040000 splits into package 0x7f, type 0x04, entry 0x0000, which is index 0. All values
     * are below 0x7fffffff, so they are positive ints, and none is 0, the value Android treats as
     * no resource.
     */
    public static final int abc_action_bar_title_item = 0x7f040000;
    public static final int abc_action_bar_up_container = 0x7f040001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f040002;
    public static final int abc_action_menu_item_layout = 0x7f040003;
    public static final int abc_action_menu_layout = 0x7f040004;
    public static final int abc_action_mode_bar = 0x7f040005;
    public static final int abc_action_mode_close_item_material = 0x7f040006;
    public static final int abc_activity_chooser_view = 0x7f040007;
    public static final int abc_activity_chooser_view_list_item = 0x7f040008;
    public static final int abc_alert_dialog_material = 0x7f040009;
    public static final int abc_dialog_title_material = 0x7f04000a;
    public static final int abc_expanded_menu_layout = 0x7f04000b;
    public static final int abc_list_menu_item_checkbox = 0x7f04000c;
    public static final int abc_list_menu_item_icon = 0x7f04000d;
    public static final int abc_list_menu_item_layout = 0x7f04000e;
    public static final int abc_list_menu_item_radio = 0x7f04000f;
    public static final int abc_popup_menu_item_layout = 0x7f040010;
    public static final int abc_screen_content_include = 0x7f040011;
    public static final int abc_screen_simple = 0x7f040012;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f040013;
    public static final int abc_screen_toolbar = 0x7f040014;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f040015;
    public static final int abc_search_view = 0x7f040016;
    public static final int abc_select_dialog_material = 0x7f040017;
    /**
     * The activity_ fields run from entry 0x0018 (index 24) to 0x006e (index 110), which is 87
     * IDs. A screen and its parts each get their own ID here: activity_merchant_info has a
     * separate layout ID from its _addr, _comment, _photo, _product and _title companions. Code
     * that needs one of those parts must use that part's own constant, since the parent's ID
     * refers to a different resource.
     */
    public static final int activity_banner = 0x7f040018;
    public static final int activity_cordova = 0x7f040019;
    public static final int activity_crop = 0x7f04001a;
    public static final int activity_giftmnys_list_listview_item = 0x7f04001b;
    public static final int activity_image_pre = 0x7f04001c;
    public static final int activity_images_grid = 0x7f04001d;
    public static final int activity_index_one_item = 0x7f04001e;
    public static final int activity_merchant_info = 0x7f04001f;
    public static final int activity_merchant_info_addr = 0x7f040020;
    public static final int activity_merchant_info_comment = 0x7f040021;
    public static final int activity_merchant_info_comment_item = 0x7f040022;
    public static final int activity_merchant_info_comment_item_normal = 0x7f040023;
    public static final int activity_merchant_info_nearby_merchant = 0x7f040024;
    public static final int activity_merchant_info_nearby_merchant_type_item = 0x7f040025;
    public static final int activity_merchant_info_photo = 0x7f040026;
    public static final int activity_merchant_info_product = 0x7f040027;
    public static final int activity_merchant_info_product_item = 0x7f040028;
    public static final int activity_merchant_info_title = 0x7f040029;
    public static final int activity_merchant_info_txt = 0x7f04002a;
    public static final int activity_merchant_list = 0x7f04002b;
    public static final int activity_merchant_list_filter = 0x7f04002c;
    public static final int activity_merchant_list_filter_pop = 0x7f04002d;
    public static final int activity_merchant_list_filter_pop_item = 0x7f04002e;
    public static final int activity_merchant_list_floor_item = 0x7f04002f;
    /**
     * These two names differ only in one digit but are different entries, 0x0030 and 0x0031.
     * Passing the wrong one is still a valid layout ID, so Android loads the other layout without
     * any error. Only the name a caller picks keeps the two apart.
     */
    public static final int activity_merchant_list_listview0_item = 0x7f040030;
    public static final int activity_merchant_list_listview1_item = 0x7f040031;
    public static final int activity_merchant_list_title = 0x7f040032;
    public static final int activity_netweb = 0x7f040033;
    public static final int activity_photo_info = 0x7f040034;
    public static final int activity_photo_info_photo_item = 0x7f040035;
    public static final int activity_photo_info_title = 0x7f040036;
    public static final int activity_photo_info_type_item = 0x7f040037;
    public static final int activity_photo_show = 0x7f040038;
    public static final int activity_photo_show_page = 0x7f040039;
    /**
     * The activity_product_buy_ entries span 0x003a to 0x0044, eleven IDs, and the
     * activity_product_info_ entries that follow span 0x0045 to 0x0055. Fields with a shared
     * prefix hold no link to each other beyond neighbouring index values; the resource table
     * treats each as a standalone layout.
     */
    public static final int activity_product_buy = 0x7f04003a;
    public static final int activity_product_buy_info = 0x7f04003b;
    public static final int activity_product_buy_num = 0x7f04003c;
    public static final int activity_product_buy_payment = 0x7f04003d;
    public static final int activity_product_buy_payment_title = 0x7f04003e;
    public static final int activity_product_buy_phone = 0x7f04003f;
    public static final int activity_product_buy_result = 0x7f040040;
    public static final int activity_product_buy_result_item = 0x7f040041;
    public static final int activity_product_buy_result_title = 0x7f040042;
    public static final int activity_product_buy_title = 0x7f040043;
    public static final int activity_product_buy_total = 0x7f040044;
    public static final int activity_product_info = 0x7f040045;
    public static final int activity_product_info_addr = 0x7f040046;
    public static final int activity_product_info_any_time_exit = 0x7f040047;
    public static final int activity_product_info_any_time_exit_title = 0x7f040048;
    public static final int activity_product_info_basic = 0x7f040049;
    public static final int activity_product_info_comment = 0x7f04004a;
    public static final int activity_product_info_exit_buy_count = 0x7f04004b;
    public static final int activity_product_info_extra = 0x7f04004c;
    public static final int activity_product_info_merchant = 0x7f04004d;
    public static final int activity_product_info_photo = 0x7f04004e;
    public static final int activity_product_info_photo_text = 0x7f04004f;
    public static final int activity_product_info_photo_text_buy = 0x7f040050;
    public static final int activity_product_info_photo_text_title = 0x7f040051;
    public static final int activity_product_info_price = 0x7f040052;
    public static final int activity_product_info_prices = 0x7f040053;
    public static final int activity_product_info_product = 0x7f040054;
    public static final int activity_product_info_title = 0x7f040055;
    public static final int activity_review_list = 0x7f040056;
    public static final int activity_review_list_title = 0x7f040057;
    public static final int activity_specialty_zone = 0x7f040058;
    public static final int activity_user_center = 0x7f040059;
    public static final int activity_user_center_title = 0x7f04005a;
    public static final int activity_user_collect = 0x7f04005b;
    public static final int activity_user_collect_f1 = 0x7f04005c;
    public static final int activity_user_collect_merchant_item = 0x7f04005d;
    public static final int activity_user_collect_product_item = 0x7f04005e;
    public static final int activity_user_collect_title = 0x7f04005f;
    public static final int activity_user_giftmnys = 0x7f040060;
    public static final int activity_user_login = 0x7f040061;
    public static final int activity_user_login_title = 0x7f040062;
    public static final int activity_user_msg = 0x7f040063;
    public static final int activity_user_msg_title = 0x7f040064;
    public static final int activity_user_review = 0x7f040065;
    public static final int activity_user_review_title = 0x7f040066;
    public static final int activity_user_xlj = 0x7f040067;
    public static final int activity_user_xlj_f1 = 0x7f040068;
    public static final int activity_user_xlj_f2 = 0x7f040069;
    public static final int activity_user_xlj_f2_item = 0x7f04006a;
    public static final int activity_user_xlj_item01 = 0x7f04006b;
    public static final int activity_user_xlj_item02 = 0x7f04006c;
    public static final int activity_user_xlj_title = 0x7f04006d;
    public static final int activity_webview = 0x7f04006e;
    /**
     * From here on no name carries the activity_ prefix, and the index continues without a break:
     * address_choose_layout takes 0x006f, one past activity_webview at 0x006e.
     */
    public static final int address_choose_layout = 0x7f04006f;
    public static final int address_list_item = 0x7f040070;
    public static final int address_list_layout = 0x7f040071;
    public static final int address_modify_layout = 0x7f040072;
    public static final int bind_phone_layout = 0x7f040073;
    public static final int city_county_layout = 0x7f040074;
    public static final int city_county_list_item = 0x7f040075;
    public static final int city_list_item = 0x7f040076;
    public static final int city_list_layout = 0x7f040077;
    public static final int city_list_location_item = 0x7f040078;
    public static final int customer_addre_info_view = 0x7f040079;
    public static final int customer_type_layout = 0x7f04007a;
    public static final int customer_type_list_item = 0x7f04007b;
    public static final int dialog_fragment_verify = 0x7f04007c;
    /**
     * The four find_pwd_ layouts keep alphabetical order, so find_pwd_three_layout (0x007f) comes
     * before find_pwd_two_layout (0x0080). The index values follow name order, not the order the
     * words one, two and three suggest.
     */
    public static final int find_pwd_main_layout = 0x7f04007d;
    public static final int find_pwd_one_layout = 0x7f04007e;
    public static final int find_pwd_three_layout = 0x7f04007f;
    public static final int find_pwd_two_layout = 0x7f040080;
    public static final int fragment_avatar_crop = 0x7f040081;
    public static final int fragment_images_grid = 0x7f040082;
    public static final int fragment_preview = 0x7f040083;
    public static final int grid_item_camera = 0x7f040084;
    public static final int gridview_layout = 0x7f040085;
    public static final int guid_layout = 0x7f040086;
    public static final int image_grid_item = 0x7f040087;
    public static final int index_layout = 0x7f040088;
    public static final int layout_capture = 0x7f040089;
    public static final int layout_headerbar = 0x7f04008a;
    public static final int layout_loading_dialog = 0x7f04008b;
    public static final int layout_loading_dialog_view = 0x7f04008c;
    public static final int layout_single_btn_select = 0x7f04008d;
    public static final int layout_specialtyheaderbar = 0x7f04008e;
    public static final int line_h = 0x7f04008f;
    public static final int list_item_folder = 0x7f040090;
    public static final int map_customer_info = 0x7f040091;
    public static final int map_driving_details_layout = 0x7f040092;
    public static final int map_driving_details_list_item = 0x7f040093;
    public static final int map_driving_search_layout = 0x7f040094;
    public static final int map_driving_search_list_item_layout = 0x7f040095;
    public static final int map_location_main_layout = 0x7f040096;
    public static final int map_location_single_layout = 0x7f040097;
    public static final int map_routeplan_view = 0x7f040098;
    public static final int merchant_card_tips_layout = 0x7f040099;
    /**
     * The eight notification_ entries, 0x009a through 0x00a1, share type byte 0x04 with every
     * screen layout. The ID value alone therefore cannot tell a notification layout from any other
     * layout; only the field name does.
     */
    public static final int notification_media_action = 0x7f04009a;
    public static final int notification_media_cancel_action = 0x7f04009b;
    public static final int notification_template_big_media = 0x7f04009c;
    public static final int notification_template_big_media_narrow = 0x7f04009d;
    public static final int notification_template_lines = 0x7f04009e;
    public static final int notification_template_media = 0x7f04009f;
    public static final int notification_template_part_chronometer = 0x7f0400a0;
    public static final int notification_template_part_time = 0x7f0400a1;
    /**
     * The order_ fields span 0x00a2 to 0x00b4, nineteen IDs. As with every field here, each value
     * is fixed once compiled into a caller, so code that stored one of these numbers outside the
     * running app, such as a persisted int, depends on that exact value staying the same.
     */
    public static final int order_apply_refund_layout = 0x7f0400a2;
    public static final int order_apply_refund_result_layout = 0x7f0400a3;
    public static final int order_completed = 0x7f0400a4;
    public static final int order_coupon_info_layout = 0x7f0400a5;
    public static final int order_details_goods = 0x7f0400a6;
    public static final int order_details_layout = 0x7f0400a7;
    public static final int order_details_list_voucher_item = 0x7f0400a8;
    public static final int order_list_item = 0x7f0400a9;
    public static final int order_list_item_goods = 0x7f0400aa;
    public static final int order_list_layout = 0x7f0400ab;
    public static final int order_refund = 0x7f0400ac;
    public static final int order_refund_coupon_list_item = 0x7f0400ad;
    public static final int order_refund_item = 0x7f0400ae;
    public static final int order_review = 0x7f0400af;
    public static final int order_to_do = 0x7f0400b0;
    public static final int order_transport_activity = 0x7f0400b1;
    public static final int order_undelivered = 0x7f0400b2;
    public static final int order_unpayed = 0x7f0400b3;
    public static final int order_unreceived = 0x7f0400b4;
    public static final int promotions_list_item = 0x7f0400b5;
    public static final int promotions_webview_layout = 0x7f0400b6;
    public static final int pull_refresh_webview = 0x7f0400b7;
    public static final int pull_to_load_footer = 0x7f0400b8;
    /**
     * pull_to_refresh_header and pull_to_refresh_header2 are separate entries, 0x00b9 and 0x00ba.
     * The same holds for refresh_list_header at 0x00bc and pull_to_load_footer at 0x00b8:
     * similar-sounding names never share an ID.
     */
    public static final int pull_to_refresh_header = 0x7f0400b9;
    public static final int pull_to_refresh_header2 = 0x7f0400ba;
    public static final int refresh_list_footer = 0x7f0400bb;
    public static final int refresh_list_header = 0x7f0400bc;
    public static final int register_merchant_layout = 0x7f0400bd;
    public static final int register_result_layout = 0x7f0400be;
    public static final int register_user_main_layout = 0x7f0400bf;
    public static final int register_user_main_new_layout = 0x7f0400c0;
    public static final int search_customer_layout = 0x7f0400c1;
    public static final int search_customer_layout_title = 0x7f0400c2;
    /**
     * The three select_dialog_ entries, 0x00c3 to 0x00c5, are distinct IDs even though only the
     * middle word of each name differs.
     */
    public static final int select_dialog_item_material = 0x7f0400c3;
    public static final int select_dialog_multichoice_material = 0x7f0400c4;
    public static final int select_dialog_singlechoice_material = 0x7f0400c5;
    public static final int setting_layout = 0x7f0400c6;
    public static final int setting_layout_share_pop = 0x7f0400c7;
    public static final int simple_title = 0x7f0400c8;
    public static final int specialty_list_item = 0x7f0400c9;
    public static final int specialty_type_layout = 0x7f0400ca;
    /**
     * support_simple_spinner_dropdown_item sits at 0x00cb purely by its alphabetical place between
     * specialty_type_layout and tabhost_main_layout; nothing in this class groups entries by
     * origin.
     */
    public static final int support_simple_spinner_dropdown_item = 0x7f0400cb;
    public static final int tabhost_main_layout = 0x7f0400cc;
    public static final int timedown_layout = 0x7f0400cd;
    public static final int update_password_layout = 0x7f0400ce;
    public static final int user_activate_layout = 0x7f0400cf;
    public static final int user_change_member_card_layout = 0x7f0400d0;
    public static final int user_info_layout = 0x7f0400d1;
    public static final int user_info_qrcodes_layout = 0x7f0400d2;
    public static final int verify_password_layout = 0x7f0400d3;
    public static final int view_timepicker = 0x7f0400d4;
    public static final int view_upload_dialog = 0x7f0400d5;
    public static final int web_rules_layout = 0x7f0400d6;
    /**
     * welcom_layout is the last entry, at index 0x00d7 (215), which closes the unbroken run that
     * started at 0x0000. The name is used as it stands.
     */
    public static final int welcom_layout = 0x7f0400d7;
}
