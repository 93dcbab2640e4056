/*
 * Holds named int constants, one public static final field per name, with no methods. Most fields
 * get their value in the declaration, which makes them compile-time constants. The rest are
 * declared blank and assigned in the static initializer. Those are read from this class at run
 * time and cannot serve as switch case labels.
 */
package app.resources;

public final class StringResIds {
    /**
     * A value given in the declaration is a constant expression, so code compiled against this
     * class gets the number copied in and must be recompiled to see a changed value.
     */
    public static final int abc_action_bar_home_description = 2131886104;
    public static final int abc_action_bar_up_description = 2131886105;
    public static final int abc_action_menu_overflow_description = 2131886106;
    public static final int abc_action_mode_done = 2131886107;
    public static final int abc_activity_chooser_view_see_all = 2131886108;
    public static final int abc_activitychooserview_choose_application = 2131886109;
    public static final int abc_capital_off = 2131886110;
    public static final int abc_capital_on = 2131886111;
    public static final int abc_menu_alt_shortcut_label = 2131886112;
    public static final int abc_menu_ctrl_shortcut_label = 2131886113;
    public static final int abc_menu_delete_shortcut_label = 2131886114;
    public static final int abc_menu_enter_shortcut_label = 2131886115;
    public static final int abc_menu_function_shortcut_label = 2131886116;
    public static final int abc_menu_meta_shortcut_label = 2131886117;
    public static final int abc_menu_shift_shortcut_label = 2131886118;
    public static final int abc_menu_space_shortcut_label = 2131886119;
    public static final int abc_menu_sym_shortcut_label = 2131886120;
    public static final int abc_prepend_shortcut_label = 2131886121;
    public static final int abc_search_hint = 2131886122;
    public static final int abc_searchview_description_clear = 2131886123;
    public static final int abc_searchview_description_query = 2131886124;
    public static final int abc_searchview_description_search = 2131886125;
    public static final int abc_searchview_description_submit = 2131886126;
    public static final int abc_searchview_description_voice = 2131886127;
    public static final int abc_shareactionprovider_share_with = 2131886128;
    public static final int abc_shareactionprovider_share_with_application = 2131886129;
    public static final int abc_toolbar_collapse_description = 2131886130;
    /**
     * Declared without a value, so Java requires exactly one assignment to it in the static
     * initializer below, and that assignment is where its value lives.
     */
    public static final int app_name;
    public static final int appbar_scrolling_view_behavior = 2131886225;
    public static final int bottom_sheet_behavior = 2131886296;
    /**
     * Another blank final assigned in the static block, like every field below that is declared
     * without a value.
     */
    public static final int camera_temp_file_error_easy_photos;
    public static final int cancel_easy_photos = 2131886307;
    public static final int character_counter_content_description = 2131886336;
    public static final int character_counter_pattern = 2131886338;
    public static final int done_easy_photos = 2131886961;
    public static final int edit_easy_photos = 2131886966;
    public static final int empty_easy_photos = 2131886978;
    public static final int fab_transformation_scrim_behavior = 2131887047;
    public static final int fab_transformation_sheet_behavior = 2131887048;
    public static final int gif_easy_photos;
    public static final int hide_bottom_view_on_scroll_behavior = 2131887186;
    public static final int msg_no_camera_easy_photos;
    public static final int mtrl_chip_close_icon_content_description = 2131887525;
    public static final int no_photos_easy_photos;
    public static final int original_easy_photos = 2131887694;
    public static final int password_toggle_content_description = 2131887700;
    public static final int path_password_eye = 2131887701;
    public static final int path_password_eye_mask_strike_through = 2131887702;
    public static final int path_password_eye_mask_visible = 2131887703;
    public static final int path_password_strike_through = 2131887704;
    public static final int permissions_again_easy_photos;
    public static final int permissions_die_easy_photos;
    public static final int picture_selection_easy_photos = 2131887744;
    public static final int preview_current_number_easy_photos;
    public static final int puzzle_easy_photos = 2131887794;
    /**
     * The fields are independent of one another, and nothing here checks that two names hold
     * different numbers.
     */
    public static final int search_menu_title = 2131887932;
    public static final int select_puzzle_photos = 2131887946;
    public static final int selector_action_done_easy_photos;
    public static final int selector_easy_photos = 2131887950;
    public static final int selector_folder_all_easy_photos;
    public static final int selector_folder_all_video_photo_easy_photos;
    public static final int selector_folder_video_easy_photos;
    public static final int selector_image_size_error_easy_photos = 2131887954;
    public static final int selector_image_type_error_easy_photos = 2131887955;
    public static final int selector_permission_error_easy_photos = 2131887956;
    public static final int selector_preview_easy_photos = 2131887957;
    public static final int selector_reach_max_hint_easy_photos;
    public static final int selector_reach_max_image_hint_easy_photos;
    public static final int selector_reach_max_video_hint_easy_photos;
    public static final int status_bar_notification_info_overflow = 2131888046;
    public static final int template_easy_photos = 2131888112;
    public static final int text_sticker_date_easy_photos;
    public static final int text_sticker_easy_photos = 2131888117;
    public static final int text_sticker_hint_easy_photos;
    public static final int text_sticker_hint_name_easy_photos;
    public static final int video_easy_photos = 2131888459;
    public static final int video_selection_easy_photos;

    static {
        // Runs once, when the class is first initialized, and gives every blank final its single
        // assignment; leaving a field out, or assigning one twice, would not compile.
        app_name = 2131886222;
        camera_temp_file_error_easy_photos = 2131886304;
        gif_easy_photos = 2131887156;
        msg_no_camera_easy_photos = 2131887523;
        no_photos_easy_photos = 2131887657;
        permissions_again_easy_photos = 2131887713;
        permissions_die_easy_photos = 2131887715;
        preview_current_number_easy_photos = 2131887773;
        selector_action_done_easy_photos = 2131887949;
        selector_folder_all_easy_photos = 2131887951;
        selector_folder_all_video_photo_easy_photos = 2131887952;
        selector_folder_video_easy_photos = 2131887953;
        selector_reach_max_hint_easy_photos = 2131887958;
        selector_reach_max_image_hint_easy_photos = 2131887959;
        selector_reach_max_video_hint_easy_photos = 2131887960;
        text_sticker_date_easy_photos = 2131888116;
        text_sticker_hint_easy_photos = 2131888118;
        text_sticker_hint_name_easy_photos = 2131888119;
        // The order of these lines has no effect on the values, because each one sets a separate
        // field from a literal.
        video_selection_easy_photos = 2131888476;
    }
}
