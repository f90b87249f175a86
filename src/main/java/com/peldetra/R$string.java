/*
 * Maps each string resource name to an int ID under type byte 0x07, covering entries 0x0000
 * through 0x0049: 74 IDs with none repeated and none skipped. Android turns such an ID into text
 * at run time from the packaged resource table, and it picks the device's language when the table
 * holds more than one. An ID with no matching entry makes the lookup throw
 * Resources.NotFoundException.
 */
package com.peldetra;

/**
 * Like the layout class, it holds only constants and no state, and readers take the values through
 * the class itself.
 */
public final class R$string {
    /**
     * The abc_ string fields take indexes 0x0000 to 0x0010 in the order listed, 17 IDs. This entry
     * has the same low 16 bits as layout abc_action_bar_title_item, 0x7f040000, but a different
     * type byte, so the two full IDs never collide.
     */
    public static final int abc_action_bar_home_description = 0x7f070000;
    public static final int abc_action_bar_home_description_format = 0x7f070001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f070002;
    public static final int abc_action_bar_up_description = 0x7f070003;
    public static final int abc_action_menu_overflow_description = 0x7f070004;
    public static final int abc_action_mode_done = 0x7f070005;
    public static final int abc_activity_chooser_view_see_all = 0x7f070006;
    public static final int abc_activitychooserview_choose_application = 0x7f070007;
    public static final int abc_search_hint = 0x7f070008;
    public static final int abc_searchview_description_clear = 0x7f070009;
    public static final int abc_searchview_description_query = 0x7f07000a;
    public static final int abc_searchview_description_search = 0x7f07000b;
    public static final int abc_searchview_description_submit = 0x7f07000c;
    public static final int abc_searchview_description_voice = 0x7f07000d;
    public static final int abc_shareactionprovider_share_with = 0x7f07000e;
    public static final int abc_shareactionprovider_share_with_application = 0x7f07000f;
    public static final int abc_toolbar_collapse_description = 0x7f070010;
    /**
     * Entry 0x0012, not 0x0011. Index 17 (0x0011) belongs to status_bar_notification_info_overflow
     * further down, so in this class the fields are listed by name, not by ID, and reading IDs off
     * neighbouring lines can mislead.
     */
    public static final int allMerchant = 0x7f070012;
    public static final int allType = 0x7f070013;
    public static final int all_images = 0x7f070014;
    public static final int app_name = 0x7f070015;
    public static final int choose_time = 0x7f070016;
    public static final int complete = 0x7f070017;
    /**
     * dialog_cancle and dialog_ok are separate entries, 0x0018 and 0x0019. The name dialog_cancle
     * is used exactly as declared, and any caller must spell it the same way.
     */
    public static final int dialog_cancle = 0x7f070018;
    public static final int dialog_ok = 0x7f070019;
    /**
     * The four errcode_ entries run 0x001a to 0x001d, one ID per name.
     */
    public static final int errcode_cancel = 0x7f07001a;
    public static final int errcode_deny = 0x7f07001b;
    public static final int errcode_success = 0x7f07001c;
    public static final int errcode_unknown = 0x7f07001d;
    public static final int fraction = 0x7f07001e;
    public static final int hello_world = 0x7f07001f;
    public static final int intelligentSorting = 0x7f070020;
    public static final int menu_item1_title = 0x7f070021;
    public static final int menu_item2_title = 0x7f070022;
    public static final int menu_item3_title = 0x7f070023;
    public static final int menu_item4_title = 0x7f070024;
    public static final int merchantInfo = 0x7f070025;
    public static final int photoInfo = 0x7f070026;
    public static final int picture_image_loading = 0x7f070027;
    public static final int picture_load_image_failed = 0x7f070028;
    public static final int picture_next_album = 0x7f070029;
    public static final int picture_previous_album = 0x7f07002a;
    public static final int picture_save_fail = 0x7f07002b;
    public static final int picture_save_succeed = 0x7f07002c;
    public static final int piece = 0x7f07002d;
    public static final int productInfo = 0x7f07002e;
    public static final int prompt = 0x7f07002f;
    /**
     * The nine pull_to_refresh_ string IDs, 0x0030 to 0x0038, are a different resource type from
     * the layouts of similar name, so one can never be used in place of the other as the same ID.
     */
    public static final int pull_to_refresh_footer_hint_ready = 0x7f070030;
    public static final int pull_to_refresh_header_hint_loading = 0x7f070031;
    public static final int pull_to_refresh_header_hint_normal = 0x7f070032;
    public static final int pull_to_refresh_header_hint_normal2 = 0x7f070033;
    public static final int pull_to_refresh_header_hint_ready = 0x7f070034;
    public static final int pull_to_refresh_header_last_time = 0x7f070035;
    public static final int pull_to_refresh_network_error = 0x7f070036;
    public static final int pull_to_refresh_no_more_data = 0x7f070037;
    public static final int pull_to_refresh_refreshing_label = 0x7f070038;
    /**
     * The six pushmsg_center_ entries run 0x0039 to 0x003e in name order.
     */
    public static final int pushmsg_center_load_more_ongoing_text = 0x7f070039;
    public static final int pushmsg_center_no_more_msg = 0x7f07003a;
    public static final int pushmsg_center_pull_down_text = 0x7f07003b;
    public static final int pushmsg_center_pull_down_update_time = 0x7f07003c;
    public static final int pushmsg_center_pull_release_text = 0x7f07003d;
    public static final int pushmsg_center_pull_up_text = 0x7f07003e;
    public static final int select_complete = 0x7f07003f;
    /**
     * Its index 0x0011 fills the single gap between abc_toolbar_collapse_description (0x0010) and
     * allMerchant (0x0012), which keeps the whole range 0x0000 to 0x0049 without gaps even though
     * this field is listed out of numeric order.
     */
    public static final int status_bar_notification_info_overflow = 0x7f070011;
    public static final int trading_date_empty = 0x7f070040;
    /**
     * The six ua_rlv_ entries run 0x0041 to 0x0046; the names are used as they stand.
     */
    public static final int ua_rlv_list_footer_loading = 0x7f070041;
    public static final int ua_rlv_list_footer_up_update_str = 0x7f070042;
    public static final int ua_rlv_list_head_down_update_str = 0x7f070043;
    public static final int ua_rlv_list_head_least_update_str = 0x7f070044;
    public static final int ua_rlv_list_head_up_update_str = 0x7f070045;
    public static final int ua_rlv_list_head_waitting_update_str = 0x7f070046;
    public static final int wholeCity = 0x7f070047;
    public static final int xsearch_loading = 0x7f070048;
    /**
     * The last entry is 0x0049, index 73, which brings the count to 74 for entries starting at 0.
     */
    public static final int you_have_a_select_limit = 0x7f070049;
}
