/*
 * Gives each of a long list of names a fixed int value, so other code can use the name instead of
 * the raw number. Every field is public static final int with a literal initializer, which makes
 * each one a compile-time constant: javac copies the number into every class that reads it, so a
 * changed value reaches callers only after they are recompiled too. The class has no methods and
 * no mutable state. Values rise in declaration order from 2131886080 at the first field to
 * 2131888528 at the last. Each step is one, except for a single jump of 23, so no two fields share
 * a value.
 */
package app.ids;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every member is static;
 * callers read fields through the class name, for example StringResources.OK.
 */
public final class StringResources {
  /**
   * This is the base of the sequence: the field declared k places after this one holds 2131886080
   * + k, up to the jump before mock_empty_tips. For example, OK, one place later, holds
   * 2131886081.
   */
  public static final int N_A = 2131886080;

  public static final int OK = 2131886081;

  /**
   * The six TrackType_ fields run from 2131886082 to 2131886087 in one unbroken block. Because
   * they are constants, they can serve as case labels in a switch on an int.
   */
  public static final int TrackType_audio = 2131886082;

  public static final int TrackType_metadata = 2131886083;

  public static final int TrackType_subtitle = 2131886084;

  public static final int TrackType_timedtext = 2131886085;

  public static final int TrackType_unknown = 2131886086;

  public static final int TrackType_video = 2131886087;

  /**
   * Fifteen VideoView_ fields, 2131886088 through 2131886102. Names beginning with capital letters
   * come before a_cache and every other lowercase name because uppercase letters sort before '_'
   * and lowercase letters in ASCII, the order the declarations mostly follow.
   */
  public static final int VideoView_ar_16_9_fit_parent = 2131886088;

  public static final int VideoView_ar_4_3_fit_parent = 2131886089;

  public static final int VideoView_ar_aspect_fill_parent = 2131886090;

  public static final int VideoView_ar_aspect_fit_parent = 2131886091;

  public static final int VideoView_ar_aspect_wrap_content = 2131886092;

  public static final int VideoView_ar_match_parent = 2131886093;

  public static final int VideoView_error_button = 2131886094;

  public static final int VideoView_error_text_invalid_progressive_playback = 2131886095;

  public static final int VideoView_error_text_unknown = 2131886096;

  public static final int VideoView_player_AndroidMediaPlayer = 2131886097;

  public static final int VideoView_player_IjkExoMediaPlayer = 2131886098;

  public static final int VideoView_player_IjkMediaPlayer = 2131886099;

  public static final int VideoView_render_none = 2131886100;

  public static final int VideoView_render_surface_view = 2131886101;

  public static final int VideoView_render_texture_view = 2131886102;

  /**
   * a_cache takes the next value, 2131886103, and is the first lowercase name. The field declared
   * just before it ends the capitalised names at 2131886102.
   */
  public static final int a_cache = 2131886103;

  /**
   * The 27 abc_ fields occupy 2131886104 through 2131886130 without a break. So a value v belongs
   * to this block exactly when 2131886104 <= v <= 2131886130, a test that holds only while no
   * field is inserted between them.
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
   * Six about_ fields follow, at 2131886131 to 2131886136. The names about_our_version and
   * about_our_version_text_shuoming are separate fields with distinct values, 2131886131 and
   * 2131886132.
   */
  public static final int about_our_version = 2131886131;

  public static final int about_our_version_text_shuoming = 2131886132;

  public static final int about_us_current_version_text = 2131886133;

  public static final int about_us_feedback_qq = 2131886134;

  public static final int about_us_new_version_text = 2131886135;

  public static final int about_us_update_btn = 2131886136;

  public static final int account_cannot_empty = 2131886137;

  public static final int action_settings = 2131886138;

  public static final int actionbar_title_course_schedule = 2131886139;

  public static final int activity_desc = 2131886140;

  public static final int activity_free_course_title = 2131886141;

  public static final int activity_mall_product_detail_str_sales = 2131886142;

  public static final int activity_note = 2131886143;

  public static final int activity_protocol_confirm_string_attention = 2131886144;

  public static final int activity_search_result_course = 2131886145;

  public static final int activity_search_result_more = 2131886146;

  public static final int activity_search_result_post = 2131886147;

  public static final int activity_search_result_qa = 2131886148;

  public static final int activity_search_result_teacher = 2131886149;

  public static final int activity_time = 2131886150;

  public static final int activity_topic_detail_see_and_comment = 2131886151;

  public static final int adapter_mall_product_coupon_text = 2131886152;

  public static final int adapter_note_course_important = 2131886153;

  public static final int adapter_note_course_question = 2131886154;

  public static final int add_answer = 2131886155;

  public static final int add_calendar_for_sign_up = 2131886156;

  public static final int add_follow_fail = 2131886157;

  public static final int add_follow_success = 2131886158;

  public static final int add_members_birthday = 2131886159;

  public static final int add_members_gender = 2131886160;

  public static final int add_members_height = 2131886161;

  public static final int add_members_member = 2131886162;

  public static final int add_members_nickname = 2131886163;

  public static final int add_members_sport = 2131886164;

  public static final int add_members_weight = 2131886165;

  public static final int add_pic_frame_title = 2131886166;

  public static final int add_pic_frame_vip_tips = 2131886167;

  public static final int add_pic_vip_btn_tv = 2131886168;

  public static final int add_the_calendar = 2131886169;

  public static final int add_ticket = 2131886170;

  public static final int address_add_text = 2131886171;

  public static final int address_default = 2131886172;

  public static final int address_edit_text = 2131886173;

  public static final int address_empty_tips = 2131886174;

  public static final int address_title = 2131886175;

  public static final int age_text = 2131886176;

  public static final int ai_pratice_today_result_card = 2131886177;

  public static final int ai_push_change_subject = 2131886178;

  public static final int ai_push_exercise_button_text1 = 2131886179;

  public static final int ai_push_exercise_button_text2 = 2131886180;

  public static final int ai_push_live_button_text = 2131886181;

  public static final int ai_push_subject_score = 2131886182;

  public static final int ai_push_tips1 = 2131886183;

  public static final int ai_push_tips2 = 2131886184;

  public static final int ai_push_tips3 = 2131886185;

  public static final int album = 2131886186;

  public static final int alive_broadcast = 2131886187;

  public static final int all_collect = 2131886188;

  public static final int all_mistake = 2131886189;

  public static final int all_photo = 2131886190;

  public static final int all_question_course_progress = 2131886191;

  public static final int all_subject = 2131886192;

  public static final int all_subject_empty_tips = 2131886193;

  public static final int all_subject_freezed_tips = 2131886194;

  public static final int allow_access_device_info = 2131886195;

  public static final int allow_access_device_info_tips = 2131886196;

  public static final int allow_access_location_info_content = 2131886197;

  public static final int allow_access_location_info_content_not_essential = 2131886198;

  public static final int allow_access_location_info_tips = 2131886199;

  public static final int allow_access_location_info_title = 2131886200;

  public static final int allow_access_storage_tips = 2131886201;

  public static final int already_choose_spec = 2131886202;

  public static final int already_follow = 2131886203;

  public static final int already_off_shelf = 2131886204;

  public static final int already_out_of_stock = 2131886205;

  public static final int already_remind = 2131886206;

  public static final int amount_paid = 2131886207;

  public static final int amount_paid_value = 2131886208;

  public static final int amount_payable = 2131886209;

  public static final int analysis_get_score = 2131886210;

  public static final int analysis_no_score = 2131886211;

  public static final int analysis_score = 2131886212;

  public static final int analysis_score_node = 2131886213;

  public static final int analysis_score_title = 2131886214;

  public static final int androidx_startup = 2131886215;

  public static final int answer = 2131886216;

  public static final int answer_count = 2131886217;

  public static final int answer_progress_title = 2131886218;

  /**
   * app_debug_name (2131886219), app_name (2131886222) and app_release_name (2131886224) are three
   * independent constants. Picking one by build type happens outside this class, if anywhere;
   * nothing here links them.
   */
  public static final int app_debug_name = 2131886219;

  public static final int app_error = 2131886220;

  public static final int app_error_message = 2131886221;

  public static final int app_name = 2131886222;

  public static final int app_online_test = 2131886223;

  public static final int app_release_name = 2131886224;

  public static final int appbar_scrolling_view_behavior = 2131886225;

  public static final int apply_for = 2131886226;

  public static final int apply_for_has_underline = 2131886227;

  public static final int area_text = 2131886228;

  public static final int ask_again = 2131886229;

  public static final int ask_button_text = 2131886230;

  public static final int ask_for_follow = 2131886231;

  public static final int ask_hint = 2131886232;

  public static final int assistants = 2131886233;

  public static final int audio_player_course_list = 2131886234;

  public static final int audio_player_share = 2131886235;

  public static final int audio_player_start_time = 2131886236;

  public static final int banner_adapter_null_error = 2131886237;

  public static final int barrage_content = 2131886238;

  public static final int batch_download_find = 2131886239;

  public static final int batch_download_selsct = 2131886240;

  public static final int bbs_course_after_living = 2131886241;

  public static final int bbs_course_before_living = 2131886242;

  public static final int bbs_course_living = 2131886243;

  public static final int begin_study = 2131886244;

  public static final int beijing = 2131886245;

  public static final int bf_buy_product_card_title = 2131886246;

  public static final int bf_free_video_exit_dialog_continue_text = 2131886247;

  public static final int bf_free_video_exit_dialog_copy_text = 2131886248;

  public static final int bf_free_video_exit_dialog_exit_text = 2131886249;

  public static final int bf_free_video_exit_dialog_tips_prefix = 2131886250;

  public static final int bf_free_video_exit_dialog_tips_suffix = 2131886251;

  public static final int bf_free_video_exit_dialog_title = 2131886252;

  public static final int bf_trial_finish_desc = 2131886253;

  public static final int bf_video_limited_time_str = 2131886254;

  /**
   * The 33 birthday_divination_ fields run 2131886255 through 2131886287. Suffixes sort as text,
   * so title4_lock_tips sits between title4 and title5, and the column fields go 1, 2, 4, 5, 6.
   */
  public static final int birthday_divination_eight_prefix = 2131886255;

  public static final int birthday_divination_man = 2131886256;

  public static final int birthday_divination_mp_column1 = 2131886257;

  public static final int birthday_divination_mp_column2 = 2131886258;

  public static final int birthday_divination_mp_column4 = 2131886259;

  public static final int birthday_divination_mp_column5 = 2131886260;

  public static final int birthday_divination_mp_column6 = 2131886261;

  public static final int birthday_divination_record = 2131886262;

  public static final int birthday_divination_record_tips = 2131886263;

  public static final int birthday_divination_record_title = 2131886264;

  public static final int birthday_divination_result_not_buy = 2131886265;

  public static final int birthday_divination_result_title = 2131886266;

  public static final int birthday_divination_resutl_test_tip = 2131886267;

  public static final int birthday_divination_share = 2131886268;

  public static final int birthday_divination_start = 2131886269;

  public static final int birthday_divination_text = 2131886270;

  public static final int birthday_divination_tips = 2131886271;

  public static final int birthday_divination_title = 2131886272;

  public static final int birthday_divination_title1 = 2131886273;

  public static final int birthday_divination_title2 = 2131886274;

  public static final int birthday_divination_title3 = 2131886275;

  public static final int birthday_divination_title4 = 2131886276;

  public static final int birthday_divination_title4_lock_tips = 2131886277;

  public static final int birthday_divination_title5 = 2131886278;

  public static final int birthday_divination_title5_lock_tips = 2131886279;

  public static final int birthday_divination_title6 = 2131886280;

  public static final int birthday_divination_title6_lock_tips1 = 2131886281;

  public static final int birthday_divination_title6_lock_tips2 = 2131886282;

  public static final int birthday_divination_title6_lock_tips3 = 2131886283;

  public static final int birthday_divination_title7 = 2131886284;

  public static final int birthday_divination_title7_lock_tips = 2131886285;

  public static final int birthday_divination_unlock = 2131886286;

  public static final int birthday_divination_woman = 2131886287;

  /**
   * bit_rate sits inside the birthday block's alphabetical neighbourhood at 2131886288, and the
   * similarly spelled bitthday_divinnation_result_test follows at 2131886289. Its spelling places
   * it after bit_rate rather than among the birthday_divination_ fields, so code that scans that
   * block by value range would not include it.
   */
  public static final int bit_rate = 2131886288;

  public static final int bitthday_divinnation_result_test = 2131886289;

  public static final int blank = 2131886290;

  public static final int bmi_cal_notice = 2131886291;

  public static final int bmr_cal_notice = 2131886292;

  public static final int both_free = 2131886293;

  public static final int both_join_vip = 2131886294;

  public static final int bottom_reward_tips = 2131886295;

  public static final int bottom_sheet_behavior = 2131886296;

  public static final int bottomsheet_action_expand_halfway = 2131886297;

  public static final int btn_text_send = 2131886298;

  public static final int btn_text_speak = 2131886299;

  public static final int btn_text_speak_over = 2131886300;

  public static final int btn_trun_to_the_artificial_content = 2131886301;

  public static final int buy_deposit_number = 2131886302;

  public static final int buy_product_number = 2131886303;

  public static final int camera_temp_file_error_easy_photos = 2131886304;

  /**
   * cancel (2131886305) is a different value from core_cancel (2131886377), txt_cancel
   * (2131888297) and usercenter_cancel (2131888364). Comparing ints with == treats them as
   * unrelated even though the names end alike.
   */
  public static final int cancel = 2131886305;

  public static final int cancel_deposit_error_tips = 2131886306;

  public static final int cancel_easy_photos = 2131886307;

  public static final int cancel_favorite = 2131886308;

  public static final int cancel_follow_dialog_tips = 2131886309;

  public static final int cancel_follow_fail = 2131886310;

  public static final int cancel_follow_success = 2131886311;

  public static final int cannot_load_data = 2131886312;

  public static final int capture_scan_text_header = 2131886313;

  public static final int card_detail_default_content = 2131886314;

  public static final int card_detail_title = 2131886315;

  public static final int card_view_quota_tv = 2131886316;

  public static final int change_password = 2131886317;

  public static final int channel_select_editing = 2131886318;

  public static final int channel_select_finished = 2131886319;

  public static final int chapter_dialog_go_exercise = 2131886320;

  public static final int chapter_dialog_go_result = 2131886321;

  public static final int chapter_dialog_start_exercise = 2131886322;

  public static final int chapter_dialog_tips1 = 2131886323;

  public static final int chapter_dialog_tips2 = 2131886324;

  public static final int chapter_dialog_tv_content = 2131886325;

  public static final int chapter_dialog_tv_no_progress = 2131886326;

  public static final int chapter_dialog_tv_progress = 2131886327;

  public static final int chapter_dialog_tv_title = 2131886328;

  public static final int chapter_empty_tips = 2131886329;

  public static final int chapter_exercise_count = 2131886330;

  public static final int chapter_exercise_name = 2131886331;

  public static final int chapter_freezed_tips = 2131886332;

  public static final int chapter_no_data_tips = 2131886333;

  public static final int chapter_no_net_tips = 2131886334;

  public static final int chapter_title_name = 2131886335;

  public static final int character_counter_content_description = 2131886336;

  public static final int character_counter_overflowed_content_description = 2131886337;

  public static final int character_counter_pattern = 2131886338;

  public static final int chat = 2131886339;

  public static final int chat_first_message_welcome = 2131886340;

  public static final int check_the_agreement_first = 2131886341;

  public static final int chip_text = 2131886342;

  public static final int choose_photo_dialog_msg = 2131886343;

  public static final int choose_photo_dialog_title = 2131886344;

  public static final int clear_text_end_icon_content_description = 2131886345;

  public static final int click_and_refresh = 2131886346;

  public static final int click_to_restart = 2131886347;

  public static final int close = 2131886348;

  public static final int collect = 2131886349;

  public static final int collection_empty_tips = 2131886350;

  public static final int command_finished = 2131886351;

  public static final int command_to_teacher = 2131886352;

  public static final int comment = 2131886353;

  public static final int comment_count = 2131886354;

  public static final int comment_detail = 2131886355;

  public static final int confirm = 2131886356;

  public static final int confirm_account_resend = 2131886357;

  public static final int confirm_give_up_consult = 2131886358;

  public static final int confirm_leave = 2131886359;

  public static final int congratulation_signup = 2131886360;

  public static final int consult_success = 2131886361;

  public static final int consume_integral = 2131886362;

  public static final int contact_date = 2131886363;

  public static final int contact_desc = 2131886364;

  public static final int contact_name = 2131886365;

  public static final int contact_phone = 2131886366;

  public static final int contact_time = 2131886367;

  public static final int continue_consult = 2131886368;

  public static final int copy = 2131886369;

  /**
   * The core_ fields span 104 values, 2131886370 through 2131886473, in one run. Inside it the
   * names are not fully alphabetical; see core_zenvetia below.
   */
  public static final int core_accounting_entry = 2131886370;

  public static final int core_all_txt = 2131886371;

  public static final int core_already_get = 2131886372;

  public static final int core_answer_your_questions = 2131886373;

  public static final int core_appointment_consult = 2131886374;

  public static final int core_at_msg = 2131886375;

  public static final int core_bounty = 2131886376;

  public static final int core_cancel = 2131886377;

  public static final int core_comment_your_answer = 2131886378;

  public static final int core_comment_your_post = 2131886379;

  public static final int core_course_id_error = 2131886380;

  public static final int core_cur_page_no_date = 2131886381;

  public static final int core_date_exception_try_again = 2131886382;

  public static final int core_defalut_province = 2131886383;

  public static final int core_denominator_cannot_0 = 2131886384;

  public static final int core_dialog_loading = 2131886385;

  public static final int core_evaluation_faile = 2131886386;

  public static final int core_evaluation_sucess = 2131886387;

  public static final int core_file_already_exist = 2131886388;

  public static final int core_fillin_blanks = 2131886389;

  public static final int core_footer_max_num_tips = 2131886390;

  public static final int core_get_date_faile = 2131886391;

  public static final int core_gps_status_mode_saving = 2131886392;

  public static final int core_gps_status_nogpspermission = 2131886393;

  public static final int core_gps_status_nogpsprovider = 2131886394;

  public static final int core_gps_status_off = 2131886395;

  public static final int core_gps_status_ok = 2131886396;

  public static final int core_header_max_num_tips = 2131886397;

  public static final int core_img_alreday_save = 2131886398;

  public static final int core_inform_detail = 2131886399;

  public static final int core_install = 2131886400;

  public static final int core_install_wechat_tips = 2131886401;

  public static final int core_invite_answer_questions = 2131886402;

  public static final int core_is_allow_not_wifi_download = 2131886403;

  public static final int core_judge_choice = 2131886404;

  public static final int core_key_not_allow_empty = 2131886405;

  public static final int core_loading = 2131886406;

  public static final int core_login = 2131886407;

  public static final int core_login_kicked_tip = 2131886408;

  public static final int core_md5_sign_error_tips = 2131886409;

  public static final int core_more = 2131886410;

  public static final int core_multi_choice = 2131886411;

  public static final int core_my_bbs = 2131886412;

  public static final int core_my_group = 2131886413;

  public static final int core_net_access_error = 2131886414;

  public static final int core_net_error_url_empty = 2131886415;

  public static final int core_netowrk_wifi = 2131886416;

  public static final int core_network_exception = 2131886417;

  public static final int core_network_exception_try_again = 2131886418;

  public static final int core_network_not_wifi = 2131886419;

  public static final int core_new_package_dialog_tip = 2131886420;

  public static final int core_nickname_empty = 2131886421;

  public static final int core_no_data = 2131886422;

  public static final int core_no_install_app_tips = 2131886423;

  public static final int core_no_more = 2131886424;

  public static final int core_no_more_post = 2131886425;

  public static final int core_no_permission_prompt = 2131886426;

  public static final int core_not_get = 2131886427;

  public static final int core_not_install_wechat_tips = 2131886428;

  public static final int core_not_your_friend_tips = 2131886429;

  public static final int core_one_click_share_to = 2131886430;

  public static final int core_pack_up = 2131886431;

  public static final int core_page_not_exist = 2131886432;

  public static final int core_parameter_type_not_match = 2131886433;

  public static final int core_pattern_at = 2131886434;

  public static final int core_picture = 2131886435;

  public static final int core_please_install = 2131886436;

  public static final int core_please_update = 2131886437;

  public static final int core_psw_error = 2131886438;

  public static final int core_reload = 2131886439;

  public static final int core_reply = 2131886440;

  public static final int core_reply_your_comment = 2131886441;

  public static final int core_req_date_faile = 2131886442;

  public static final int core_save_faile = 2131886443;

  public static final int core_save_img = 2131886444;

  public static final int core_save_sucess = 2131886445;

  public static final int core_save_to_local = 2131886446;

  public static final int core_school_report = 2131886447;

  public static final int core_sdy = 2131886448;

  public static final int core_server_conn_faile = 2131886449;

  public static final int core_short_answer = 2131886450;

  public static final int core_sign_header_not_empty = 2131886451;

  public static final int core_single_choice = 2131886452;

  public static final int core_start_download = 2131886453;

  public static final int core_submit_date_error = 2131886454;

  /**
   * core_zenvetia and core_zenvetia_slogan (2131886455, 2131886456) sit between
   * core_submit_date_error and core_switch_env_cause_push_error. By name they would sort after
   * core_wechat, so a name's alphabetical position does not predict its value here; only the
   * declaration order does.
   */
  public static final int core_zenvetia = 2131886455;

  public static final int core_zenvetia_slogan = 2131886456;

  public static final int core_switch_env_cause_push_error = 2131886457;

  public static final int core_tag_at = 2131886458;

  public static final int core_test_1 = 2131886459;

  public static final int core_test_2 = 2131886460;

  public static final int core_today_no_class = 2131886461;

  public static final int core_total_question = 2131886462;

  public static final int core_total_question1 = 2131886463;

  public static final int core_unable_watch = 2131886464;

  public static final int core_uncertain_choice = 2131886465;

  public static final int core_user_account_psw_error = 2131886466;

  public static final int core_user_info_exist = 2131886467;

  public static final int core_user_name_not_exist = 2131886468;

  public static final int core_video_recording = 2131886469;

  public static final int core_view_original_img = 2131886470;

  public static final int core_view_original_img1 = 2131886471;

  public static final int core_warm_prompt = 2131886472;

  public static final int core_wechat = 2131886473;

  public static final int correct_mistak_editText_hint = 2131886474;

  public static final int correct_mistak_type_tip = 2131886475;

  public static final int corse_package_expired_tips = 2131886476;

  public static final int corse_package_expired_tips_1 = 2131886477;

  public static final int corse_package_expired_tips_new = 2131886478;

  public static final int corse_package_freezed_tips = 2131886479;

  public static final int counselor_impression_no_more = 2131886480;

  public static final int count_down_tip = 2131886481;

  public static final int count_praise = 2131886482;

  public static final int countdown_text = 2131886483;

  public static final int countdown_time_default = 2131886484;

  public static final int countdown_time_symbol = 2131886485;

  public static final int courese_clock_in_15 = 2131886486;

  /**
   * courseId (2131886487) and courseName (2131886488) precede course_200_limit because 'I' and 'N'
   * come before '_' in ASCII. The same rule puts examCity before exam_accury_white and playId
   * before play_back.
   */
  public static final int courseId = 2131886487;

  public static final int courseName = 2131886488;

  /**
   * The course_ fields take 429 consecutive values, 2131886489 through 2131886917. Near its end
   * course_zenvetia_title breaks the alphabetical order in the same way as core_zenvetia.
   */
  public static final int course_200_limit = 2131886489;

  public static final int course_30days = 2131886490;

  public static final int course_about_course = 2131886491;

  public static final int course_account_logged = 2131886492;

  public static final int course_accuracy = 2131886493;

  public static final int course_add_exam = 2131886494;

  public static final int course_all = 2131886495;

  public static final int course_all_course = 2131886496;

  public static final int course_all_download = 2131886497;

  public static final int course_allow_camera_perfmission_content = 2131886498;

  public static final int course_allow_camera_perfmission_content_again = 2131886499;

  public static final int course_allow_camera_permission_title = 2131886500;

  public static final int course_am = 2131886501;

  public static final int course_am_point = 2131886502;

  public static final int course_and_coupon_dialog_coin = 2131886503;

  public static final int course_and_coupon_dialog_detail = 2131886504;

  public static final int course_and_coupon_dialog_no_more = 2131886505;

  public static final int course_and_coupon_dialog_title_01 = 2131886506;

  public static final int course_and_coupon_dialog_title_02 = 2131886507;

  public static final int course_answer_error = 2131886508;

  public static final int course_answer_order_tips = 2131886509;

  public static final int course_answer_question = 2131886510;

  public static final int course_answer_question_time = 2131886511;

  public static final int course_answer_question_time1 = 2131886512;

  public static final int course_answer_right = 2131886513;

  public static final int course_answer_sheet = 2131886514;

  public static final int course_ask_teacher = 2131886515;

  public static final int course_atten_info = 2131886516;

  public static final int course_attend_class = 2131886517;

  public static final int course_audio = 2131886518;

  public static final int course_change_exam_plan = 2131886519;

  public static final int course_change_learn_time = 2131886520;

  public static final int course_change_line = 2131886521;

  public static final int course_chapter_position = 2131886522;

  public static final int course_chapter_postion_tip = 2131886523;

  public static final int course_chat = 2131886524;

  public static final int course_check_all = 2131886525;

  public static final int course_choose_course_time = 2131886526;

  public static final int course_choose_exam = 2131886527;

  public static final int course_choose_line_gdctc_land = 2131886528;

  public static final int course_choose_line_gwbn_land = 2131886529;

  public static final int course_choose_line_usa_land = 2131886530;

  public static final int course_class = 2131886531;

  public static final int course_class_relus = 2131886532;

  public static final int course_class_schedule = 2131886533;

  public static final int course_classify = 2131886534;

  public static final int course_close_chat_area = 2131886535;

  public static final int course_close_vider = 2131886536;

  public static final int course_cmc = 2131886537;

  public static final int course_cnc = 2131886538;

  public static final int course_collect_empty = 2131886539;

  public static final int course_comment_num = 2131886540;

  public static final int course_comprehensive_question = 2131886541;

  public static final int course_compulsory = 2131886542;

  public static final int course_confirm = 2131886543;

  public static final int course_confirm_quit = 2131886544;

  public static final int course_content_desc = 2131886545;

  public static final int course_correct_question_num = 2131886546;

  public static final int course_course = 2131886547;

  public static final int course_course_begin_tips = 2131886548;

  public static final int course_course_data = 2131886549;

  public static final int course_course_date = 2131886550;

  public static final int course_course_evaluation = 2131886551;

  public static final int course_course_has_completed_tips = 2131886552;

  public static final int course_course_introduction = 2131886553;

  public static final int course_course_introduction1 = 2131886554;

  public static final int course_course_name = 2131886555;

  public static final int course_course_name1 = 2131886556;

  public static final int course_course_no_chapter_position = 2131886557;

  public static final int course_course_not_generated_tips = 2131886558;

  public static final int course_course_not_start = 2131886559;

  public static final int course_course_package = 2131886560;

  public static final int course_courseware = 2131886561;

  public static final int course_crash = 2131886562;

  public static final int course_credit = 2131886563;

  public static final int course_ctc = 2131886564;

  public static final int course_cur_exercise_rank = 2131886565;

  public static final int course_cur_line1 = 2131886566;

  public static final int course_cur_privince = 2131886567;

  public static final int course_cur_question = 2131886568;

  public static final int course_curriculum_system = 2131886569;

  public static final int course_data = 2131886570;

  public static final int course_data_cannot_download = 2131886571;

  public static final int course_data_name = 2131886572;

  public static final int course_delete = 2131886573;

  public static final int course_desc_error_info = 2131886574;

  public static final int course_detail_all_pay = 2131886575;

  public static final int course_detail_deposit = 2131886576;

  public static final int course_detail_introduce = 2131886577;

  public static final int course_detail_pay_again = 2131886578;

  public static final int course_detail_title = 2131886579;

  public static final int course_diff = 2131886580;

  public static final int course_doing_answer = 2131886581;

  public static final int course_double_click = 2131886582;

  public static final int course_downing1 = 2131886583;

  public static final int course_download = 2131886584;

  public static final int course_download_course_data = 2131886585;

  public static final int course_download_data = 2131886586;

  public static final int course_download_empty = 2131886587;

  public static final int course_download_stream_init_str = 2131886588;

  public static final int course_downloading = 2131886589;

  public static final int course_edit = 2131886590;

  public static final int course_empty = 2131886591;

  public static final int course_empty_tips = 2131886592;

  public static final int course_enter_answer = 2131886593;

  public static final int course_enter_course_name = 2131886594;

  public static final int course_enter_course_name_again = 2131886595;

  public static final int course_enter_course_post = 2131886596;

  public static final int course_error = 2131886597;

  public static final int course_error_question = 2131886598;

  public static final int course_error_txt = 2131886599;

  public static final int course_evaluate = 2131886600;

  public static final int course_evaluation_teacher = 2131886601;

  public static final int course_exam = 2131886602;

  public static final int course_exam_date = 2131886603;

  public static final int course_exam_ntroduction = 2131886604;

  public static final int course_exam_number = 2131886605;

  public static final int course_exam_papre_being_marked = 2131886606;

  public static final int course_exam_plan = 2131886607;

  public static final int course_exam_point = 2131886608;

  public static final int course_exam_status_no_exam = 2131886609;

  public static final int course_exam_time = 2131886610;

  public static final int course_extremely_high_frequency = 2131886611;

  public static final int course_feedback = 2131886612;

  public static final int course_feedback_other_hint = 2131886613;

  public static final int course_finish_question = 2131886614;

  public static final int course_free_course_cards_name = 2131886615;

  public static final int course_free_course_cards_status = 2131886616;

  public static final int course_free_course_cards_teacher = 2131886617;

  /**
   * course_fri (2131886618) has no tie to fri (2131887138), and the same holds for course_mon and
   * mon and for course_sun and sun. Each pair consists of two separate constants.
   */
  public static final int course_fri = 2131886618;

  public static final int course_full_marks = 2131886619;

  public static final int course_full_screen = 2131886620;

  public static final int course_general_desc = 2131886621;

  public static final int course_gensee_video_tx_show_choose = 2131886622;

  public static final int course_get_txt = 2131886623;

  public static final int course_get_way = 2131886624;

  public static final int course_give_btn = 2131886625;

  public static final int course_give_gift = 2131886626;

  public static final int course_give_me_your_opinion = 2131886627;

  public static final int course_give_reward = 2131886628;

  public static final int course_go_exerpise = 2131886629;

  /**
   * Numeric suffixes sort as text, so course_gold_coins10 (2131886630) is declared before
   * course_gold_coins3 (2131886631) and course_gold_coins5 (2131886632). Its value is therefore
   * lower, even though 10 is larger than 3.
   */
  public static final int course_gold_coins10 = 2131886630;

  public static final int course_gold_coins3 = 2131886631;

  public static final int course_gold_coins5 = 2131886632;

  public static final int course_goods_pay_quick_click_tips = 2131886633;

  public static final int course_goto_class = 2131886634;

  public static final int course_half_wrong = 2131886635;

  public static final int course_hand_in_homework = 2131886636;

  public static final int course_has_answer = 2131886637;

  public static final int course_has_answer_question = 2131886638;

  public static final int course_has_collected = 2131886639;

  public static final int course_has_removed = 2131886640;

  public static final int course_have_to_watch = 2131886641;

  public static final int course_high_frequency = 2131886642;

  public static final int course_history_video = 2131886643;

  public static final int course_homework = 2131886644;

  public static final int course_homework1 = 2131886645;

  public static final int course_homework_only_done_once_tips = 2131886646;

  public static final int course_homework_progress = 2131886647;

  public static final int course_hot_course = 2131886648;

  public static final int course_human_resources_exercises = 2131886649;

  public static final int course_i_know = 2131886650;

  public static final int course_improve_scores = 2131886651;

  public static final int course_improving_fast = 2131886652;

  public static final int course_in_the_marking = 2131886653;

  /**
   * The course_increased fields alternate plain and _normal forms with suffixes 1, 1_25, 1_5 and
   * 2. The suffixes again sort as text, so course_increased1_normal (2131886659) falls after
   * course_increased1_5_normal (2131886658).
   */
  public static final int course_increased1 = 2131886654;

  public static final int course_increased1_25 = 2131886655;

  public static final int course_increased1_25_normal = 2131886656;

  public static final int course_increased1_5 = 2131886657;

  public static final int course_increased1_5_normal = 2131886658;

  public static final int course_increased1_normal = 2131886659;

  public static final int course_increased2 = 2131886660;

  public static final int course_increased2_normal = 2131886661;

  public static final int course_intermediate_frequency = 2131886662;

  public static final int course_introduction = 2131886663;

  public static final int course_investigate_analyze = 2131886664;

  public static final int course_is_submit_tips = 2131886665;

  public static final int course_item_number = 2131886666;

  public static final int course_join_num = 2131886667;

  public static final int course_keey_going = 2131886668;

  public static final int course_keey_practicing = 2131886669;

  public static final int course_kindergarten = 2131886670;

  public static final int course_knowledge_already_mastered = 2131886671;

  public static final int course_learn_advice = 2131886672;

  public static final int course_learn_date = 2131886673;

  public static final int course_leave_for = 2131886674;

  public static final int course_line = 2131886675;

  public static final int course_line1 = 2131886676;

  public static final int course_line2 = 2131886677;

  public static final int course_line3 = 2131886678;

  public static final int course_line_switch = 2131886679;

  public static final int course_loading = 2131886680;

  public static final int course_login = 2131886681;

  public static final int course_long_press_qr = 2131886682;

  public static final int course_look_all = 2131886683;

  public static final int course_lost_badge_tips = 2131886684;

  public static final int course_main_screen_displsy = 2131886685;

  public static final int course_master_analysis = 2131886686;

  public static final int course_minute = 2131886687;

  public static final int course_model = 2131886688;

  public static final int course_model_progress = 2131886689;

  public static final int course_mon = 2131886690;

  public static final int course_money_flag = 2131886691;

  public static final int course_more = 2131886692;

  public static final int course_msg_pull_failed_tips = 2131886693;

  public static final int course_my_friend = 2131886694;

  public static final int course_my_ranking = 2131886695;

  public static final int course_my_sdy = 2131886696;

  public static final int course_need_adhere_to = 2131886697;

  public static final int course_need_exercies_tips = 2131886698;

  public static final int course_net_error_tips = 2131886699;

  public static final int course_network_error = 2131886700;

  public static final int course_network_error_refresh = 2131886701;

  public static final int course_network_poor = 2131886702;

  public static final int course_new_question_fail_tips = 2131886703;

  public static final int course_newest = 2131886704;

  public static final int course_newest_course = 2131886705;

  public static final int course_next_point = 2131886706;

  public static final int course_next_question = 2131886707;

  public static final int course_no_answer_question = 2131886708;

  public static final int course_no_attend_model = 2131886709;

  public static final int course_no_attendance = 2131886710;

  public static final int course_no_available = 2131886711;

  public static final int course_no_class_tips = 2131886712;

  public static final int course_no_data = 2131886713;

  public static final int course_no_data_tips = 2131886714;

  public static final int course_no_download_courseware = 2131886715;

  public static final int course_no_more = 2131886716;

  public static final int course_no_quizzes = 2131886717;

  public static final int course_no_watch_video_tips = 2131886718;

  public static final int course_not_answer = 2131886719;

  public static final int course_not_login_tip = 2131886720;

  public static final int course_not_login_tips = 2131886721;

  public static final int course_not_support_evaluation = 2131886722;

  public static final int course_num = 2131886723;

  public static final int course_number_on_problem = 2131886724;

  public static final int course_ok = 2131886725;

  public static final int course_online_coulst = 2131886726;

  public static final int course_other = 2131886727;

  public static final int course_package_due_countdown_remind = 2131886728;

  public static final int course_package_due_freezing_remind = 2131886729;

  public static final int course_package_due_remind = 2131886730;

  public static final int course_package_freeze_tips = 2131886731;

  public static final int course_package_freezing_tips = 2131886732;

  public static final int course_package_no_begin_tips = 2131886733;

  public static final int course_package_no_data_tips = 2131886734;

  public static final int course_package_no_net_tips = 2131886735;

  public static final int course_package_over_due_tips = 2131886736;

  public static final int course_package_paused_remind = 2131886737;

  public static final int course_package_paused_tips = 2131886738;

  public static final int course_page_no_data = 2131886739;

  public static final int course_parsing = 2131886740;

  public static final int course_per_capita_score = 2131886741;

  public static final int course_percent = 2131886742;

  public static final int course_performance = 2131886743;

  public static final int course_periods = 2131886744;

  public static final int course_phonographs_are_out_of_sync = 2131886745;

  public static final int course_playing = 2131886746;

  public static final int course_please_input_question = 2131886747;

  public static final int course_pm_point = 2131886748;

  public static final int course_point_score = 2131886749;

  public static final int course_practice_defeat = 2131886750;

  public static final int course_pre_question = 2131886751;

  public static final int course_prepare = 2131886752;

  public static final int course_private_chat_and_group = 2131886753;

  public static final int course_progress = 2131886754;

  public static final int course_project = 2131886755;

  public static final int course_punch = 2131886756;

  public static final int course_punch_finish = 2131886757;

  public static final int course_query_pwd = 2131886758;

  public static final int course_question = 2131886759;

  public static final int course_question_type = 2131886760;

  public static final int course_quizzes = 2131886761;

  public static final int course_rank = 2131886762;

  public static final int course_rank_number = 2131886763;

  public static final int course_rank_upgrade_tips = 2131886764;

  public static final int course_recommended_course = 2131886765;

  public static final int course_recommended_review_tips = 2131886766;

  public static final int course_red_envelope_title1 = 2131886767;

  public static final int course_red_envelope_title3 = 2131886768;

  public static final int course_reference_answer = 2131886769;

  public static final int course_regist_sucess_to_share = 2131886770;

  public static final int course_remark = 2131886771;

  public static final int course_remedial_mode_or_high_score_mode = 2131886772;

  public static final int course_replace_exam = 2131886773;

  public static final int course_replay = 2131886774;

  public static final int course_reply_video = 2131886775;

  public static final int course_right = 2131886776;

  public static final int course_robot_make_test_hold_on = 2131886777;

  public static final int course_sat = 2131886778;

  public static final int course_save_img = 2131886779;

  public static final int course_score = 2131886780;

  public static final int course_score_ave = 2131886781;

  public static final int course_score_placeholder = 2131886782;

  public static final int course_score_str = 2131886783;

  public static final int course_score_txt = 2131886784;

  public static final int course_screen_setting = 2131886785;

  public static final int course_sdy_save_your_account = 2131886786;

  public static final int course_sdy_txt = 2131886787;

  public static final int course_search = 2131886788;

  public static final int course_selece_video_play_speed = 2131886789;

  public static final int course_select_date = 2131886790;

  public static final int course_select_error_type = 2131886791;

  public static final int course_select_homework = 2131886792;

  public static final int course_select_question_type = 2131886793;

  public static final int course_select_study_videw = 2131886794;

  public static final int course_send = 2131886795;

  public static final int course_share_course = 2131886796;

  public static final int course_share_to = 2131886797;

  public static final int course_show_off = 2131886798;

  public static final int course_sign_up_now = 2131886799;

  public static final int course_slide_left_next = 2131886800;

  public static final int course_source_of_course = 2131886801;

  public static final int course_special_effects_btn = 2131886802;

  public static final int course_speed_switch = 2131886803;

  public static final int course_start_to_work = 2131886804;

  public static final int course_status = 2131886805;

  public static final int course_stuck = 2131886806;

  public static final int course_studay_plan = 2131886807;

  public static final int course_student_name = 2131886808;

  public static final int course_study_time = 2131886809;

  public static final int course_study_time_not_on_list = 2131886810;

  public static final int course_subimtting = 2131886811;

  public static final int course_subject_no_data_tips = 2131886812;

  public static final int course_subjective_question = 2131886813;

  public static final int course_submit_answer = 2131886814;

  public static final int course_submit_check_result = 2131886815;

  public static final int course_submit_evaluation = 2131886816;

  public static final int course_submit_finish = 2131886817;

  public static final int course_sucess_question = 2131886818;

  public static final int course_sun = 2131886819;

  /**
   * course_zenvetia_title (2131886820) appears between course_sun and course_switch. It takes the
   * next value in declaration order, not a value matching where its name would fall
   * alphabetically.
   */
  public static final int course_zenvetia_title = 2131886820;

  public static final int course_switch = 2131886821;

  public static final int course_switch_chat = 2131886822;

  public static final int course_switch_exercise_mode = 2131886823;

  public static final int course_talk_about = 2131886824;

  public static final int course_teacher_introduction = 2131886825;

  /**
   * course_test26 (2131886826) and course_test_26 (2131886842) differ by one underscore but are
   * distinct constants 16 apart. Choosing one for the other compiles without complaint and yields
   * a different int.
   */
  public static final int course_test26 = 2131886826;

  /**
   * The course_test_ fields are ordered as text: _1, _10, _11, _12, _16 … _19, _2, _20 … _29, _3,
   * _30 … _39, _4 … _8. So course_test_2 is 2131886835 while course_test_10 is 2131886828, and the
   * suffix number cannot be turned into a value by arithmetic.
   */
  public static final int course_test_1 = 2131886827;

  public static final int course_test_10 = 2131886828;

  public static final int course_test_11 = 2131886829;

  public static final int course_test_12 = 2131886830;

  public static final int course_test_16 = 2131886831;

  public static final int course_test_17 = 2131886832;

  public static final int course_test_18 = 2131886833;

  public static final int course_test_19 = 2131886834;

  public static final int course_test_2 = 2131886835;

  public static final int course_test_20 = 2131886836;

  public static final int course_test_21 = 2131886837;

  public static final int course_test_22 = 2131886838;

  public static final int course_test_23 = 2131886839;

  public static final int course_test_24 = 2131886840;

  public static final int course_test_25 = 2131886841;

  public static final int course_test_26 = 2131886842;

  public static final int course_test_27 = 2131886843;

  public static final int course_test_28 = 2131886844;

  public static final int course_test_29 = 2131886845;

  public static final int course_test_3 = 2131886846;

  public static final int course_test_30 = 2131886847;

  public static final int course_test_31 = 2131886848;

  public static final int course_test_32 = 2131886849;

  public static final int course_test_33 = 2131886850;

  public static final int course_test_34 = 2131886851;

  public static final int course_test_35 = 2131886852;

  public static final int course_test_36 = 2131886853;

  public static final int course_test_37 = 2131886854;

  public static final int course_test_38 = 2131886855;

  public static final int course_test_39 = 2131886856;

  public static final int course_test_4 = 2131886857;

  public static final int course_test_5 = 2131886858;

  public static final int course_test_6 = 2131886859;

  public static final int course_test_7 = 2131886860;

  public static final int course_test_8 = 2131886861;

  public static final int course_test_error_feedback = 2131886862;

  public static final int course_thanks_comments = 2131886863;

  public static final int course_thanks_evaluation = 2131886864;

  public static final int course_thur = 2131886865;

  public static final int course_tiku = 2131886866;

  public static final int course_time = 2131886867;

  public static final int course_title_error = 2131886868;

  public static final int course_to_test = 2131886869;

  public static final int course_today = 2131886870;

  public static final int course_today_no_class = 2131886871;

  public static final int course_today_txt = 2131886872;

  public static final int course_total_points = 2131886873;

  public static final int course_tues = 2131886874;

  public static final int course_type = 2131886875;

  public static final int course_underway = 2131886876;

  public static final int course_unfinish_question = 2131886877;

  public static final int course_unlearned_knowledge = 2131886878;

  public static final int course_user = 2131886879;

  public static final int course_user_feedback = 2131886880;

  public static final int course_version_low_tip = 2131886881;

  public static final int course_video = 2131886882;

  public static final int course_video_feedback_content = 2131886883;

  public static final int course_video_feedback_finish = 2131886884;

  public static final int course_video_feedback_item1 = 2131886885;

  public static final int course_video_feedback_item2 = 2131886886;

  public static final int course_video_feedback_item3 = 2131886887;

  public static final int course_video_feedback_item4 = 2131886888;

  public static final int course_video_feedback_limit_text = 2131886889;

  public static final int course_video_feedback_submit_edit_hint = 2131886890;

  public static final int course_video_feedback_submit_hint = 2131886891;

  public static final int course_video_feedback_title = 2131886892;

  public static final int course_video_fulltime_min = 2131886893;

  public static final int course_video_fulltime_sec = 2131886894;

  public static final int course_video_go_back_cancel_btn = 2131886895;

  public static final int course_video_go_back_content = 2131886896;

  public static final int course_video_go_back_ok_btn = 2131886897;

  public static final int course_video_go_back_title = 2131886898;

  public static final int course_video_load_faile = 2131886899;

  public static final int course_video_not_open = 2131886900;

  public static final int course_video_point_learning_missed_btn = 2131886901;

  public static final int course_video_time1 = 2131886902;

  public static final int course_video_time2 = 2131886903;

  public static final int course_video_time3 = 2131886904;

  public static final int course_view_course_schedule = 2131886905;

  public static final int course_view_details = 2131886906;

  public static final int course_view_my_download = 2131886907;

  public static final int course_view_test_plan = 2131886908;

  public static final int course_wathc_video = 2131886909;

  public static final int course_weak_point = 2131886910;

  public static final int course_wechat = 2131886911;

  public static final int course_wechat_friend = 2131886912;

  public static final int course_wed = 2131886913;

  public static final int course_week_gift_contribution = 2131886914;

  public static final int course_win_rate = 2131886915;

  public static final int course_wrong_question_explain = 2131886916;

  public static final int course_you_can_get = 2131886917;

  /**
   * Ten crop_ fields run 2131886918 through 2131886927. crop_fail and crop_suc bracket the
   * crop_image_ names only because 'f' < 'i' < 's'.
   */
  public static final int crop_fail = 2131886918;

  public static final int crop_image_activity_no_permissions = 2131886919;

  public static final int crop_image_activity_title = 2131886920;

  public static final int crop_image_menu_crop = 2131886921;

  public static final int crop_image_menu_flip = 2131886922;

  public static final int crop_image_menu_flip_horizontally = 2131886923;

  public static final int crop_image_menu_flip_vertically = 2131886924;

  public static final int crop_image_menu_rotate_left = 2131886925;

  public static final int crop_image_menu_rotate_right = 2131886926;

  public static final int crop_suc = 2131886927;

  public static final int current_finish = 2131886928;

  public static final int current_location = 2131886929;

  public static final int current_no_question = 2131886930;

  public static final int current_not_error_exercise = 2131886931;

  public static final int current_not_favorite_exercise = 2131886932;

  public static final int current_transcript = 2131886933;

  public static final int cv_app_name = 2131886934;

  public static final int daily_finance_title = 2131886935;

  public static final int daily_luck_fill_in_birthday = 2131886936;

  public static final int daily_luck_share = 2131886937;

  public static final int daily_luck_title = 2131886938;

  public static final int day_text = 2131886939;

  public static final int delete_address = 2131886940;

  public static final int detailed_address = 2131886941;

  public static final int dialog_advertise_add_teacher_wxcode = 2131886942;

  public static final int dialog_chapter_submit_content = 2131886943;

  public static final int dialog_chapter_submit_content_part = 2131886944;

  public static final int dialog_chapter_submit_title = 2131886945;

  public static final int dialog_keep_user_tips = 2131886946;

  public static final int dialog_menu_camera = 2131886947;

  public static final int dialog_menu_gallery = 2131886948;

  public static final int dialog_painting_gift_course_signup_count = 2131886949;

  public static final int dialog_painting_vip_balance_accept_learn = 2131886950;

  public static final int dialog_painting_vip_balance_count = 2131886951;

  public static final int dialog_painting_vip_balance_download = 2131886952;

  public static final int dialog_painting_vip_balance_goaround = 2131886953;

  public static final int dialog_privacy_agree_text = 2131886954;

  public static final int dialog_privacy_cancel_text = 2131886955;

  public static final int dialog_privacy_content = 2131886956;

  public static final int dialog_privacy_title = 2131886957;

  public static final int dialog_quizz_finish_text = 2131886958;

  public static final int dialog_quizz_start_text = 2131886959;

  public static final int dialog_title_system_msg = 2131886960;

  public static final int done_easy_photos = 2131886961;

  public static final int download = 2131886962;

  public static final int edit_address = 2131886963;

  public static final int edit_address_hint = 2131886964;

  public static final int edit_default_address = 2131886965;

  public static final int edit_easy_photos = 2131886966;

  public static final int edit_full_address = 2131886967;

  public static final int edit_full_address_hint = 2131886968;

  public static final int edit_letoff_photo_format = 2131886969;

  public static final int edit_man = 2131886970;

  public static final int edit_name = 2131886971;

  public static final int edit_name_hint = 2131886972;

  public static final int edit_phone = 2131886973;

  public static final int edit_phone_hint = 2131886974;

  public static final int edit_photo = 2131886975;

  public static final int edit_text_number_limit = 2131886976;

  public static final int edit_woman = 2131886977;

  public static final int empty_easy_photos = 2131886978;

  public static final int empty_sdcard = 2131886979;

  public static final int enter_course = 2131886980;

  public static final int enter_live_text = 2131886981;

  public static final int enter_live_text1 = 2131886982;

  public static final int error_icon_content_description = 2131886983;

  public static final int et_advice_hint = 2131886984;

  public static final int et_writing_hint = 2131886985;

  public static final int evaluation_next = 2131886986;

  public static final int evaluation_previous = 2131886987;

  public static final int evaluation_result_again = 2131886988;

  public static final int evaluation_result_empty_tips = 2131886989;

  public static final int evaluation_result_food_recommend = 2131886990;

  public static final int evaluation_result_more = 2131886991;

  public static final int evaluation_result_more_title = 2131886992;

  public static final int evaluation_result_share = 2131886993;

  public static final int evaluation_result_title = 2131886994;

  public static final int evaluation_share_qrcode_tips = 2131886995;

  public static final int evaluation_share_tips = 2131886996;

  public static final int evaluation_submit = 2131886997;

  /**
   * examCity (2131886998) comes before exam_accury_white (2131886999) because uppercase 'C' sorts
   * before '_'. A capitalised letter after a shared prefix moves a field ahead of every underscore
   * variant.
   */
  public static final int examCity = 2131886998;

  public static final int exam_accury_white = 2131886999;

  public static final int exam_analysis = 2131887000;

  public static final int exam_btn = 2131887001;

  public static final int exam_continue = 2131887002;

  public static final int exam_empty_tips = 2131887003;

  public static final int exam_exercise_count = 2131887004;

  public static final int exam_exercise_name = 2131887005;

  public static final int exam_guide = 2131887006;

  public static final int exam_guide_score = 2131887007;

  public static final int exam_guide_time = 2131887008;

  public static final int exam_info_load_fail = 2131887009;

  public static final int exam_my_answer = 2131887010;

  public static final int exam_plan_area_no_courses_tips = 2131887011;

  public static final int exam_plan_change_area_failed_tips = 2131887012;

  public static final int exam_plan_change_btn_text = 2131887013;

  public static final int exam_plan_change_date = 2131887014;

  public static final int exam_plan_change_dialog_time = 2131887015;

  public static final int exam_plan_change_subject_failed_tips = 2131887016;

  public static final int exam_plan_change_text = 2131887017;

  public static final int exam_plan_change_times = 2131887018;

  public static final int exam_plan_change_title = 2131887019;

  public static final int exam_plan_current_term = 2131887020;

  public static final int exam_plan_date = 2131887021;

  public static final int exam_plan_get_courses_empty_tips = 2131887022;

  public static final int exam_plan_get_courses_failed_tips = 2131887023;

  public static final int exam_plan_help_title = 2131887024;

  public static final int exam_plan_province = 2131887025;

  public static final int exam_plan_select_text = 2131887026;

  public static final int exam_plan_title = 2131887027;

  public static final int exam_point = 2131887028;

  public static final int exam_rule = 2131887029;

  public static final int exam_rule_agree_content = 2131887030;

  public static final int exam_rule_content = 2131887031;

  public static final int exam_source = 2131887032;

  public static final int exam_start = 2131887033;

  public static final int exam_watch_analysis = 2131887034;

  public static final int exchange_success_tip = 2131887035;

  public static final int exchange_tip = 2131887036;

  public static final int exercise_count = 2131887037;

  public static final int exit = 2131887038;

  /**
   * expListView_child_test, _time and _title (2131887039–2131887041) precede exp_review_divide by
   * the same uppercase-before-underscore rule.
   */
  public static final int expListView_child_test = 2131887039;

  public static final int expListView_child_time = 2131887040;

  public static final int expListView_child_title = 2131887041;

  public static final int exp_review_divide = 2131887042;

  public static final int exp_teacher = 2131887043;

  public static final int exposed_dropdown_menu_content_description = 2131887044;

  public static final int extra_work_group = 2131887045;

  public static final int extra_work_group_link = 2131887046;

  public static final int fab_transformation_scrim_behavior = 2131887047;

  public static final int fab_transformation_sheet_behavior = 2131887048;

  public static final int fans_count = 2131887049;

  public static final int fast_improve_prediect = 2131887050;

  public static final int feed_back_limit_length = 2131887051;

  public static final int feed_back_non_content = 2131887052;

  public static final int feed_back_submit = 2131887053;

  public static final int feed_back_submit_fail = 2131887054;

  public static final int feed_back_submit_success = 2131887055;

  public static final int feed_back_submit_success_thanks = 2131887056;

  public static final int feed_back_thanks = 2131887057;

  public static final int feed_back_tips = 2131887058;

  public static final int fillup_address = 2131887059;

  public static final int finance_knowledge_text = 2131887060;

  public static final int find_account_back_login = 2131887061;

  public static final int find_account_code_error_tips = 2131887062;

  public static final int find_account_dialog_btn_down = 2131887063;

  public static final int find_account_dialog_btn_top = 2131887064;

  public static final int find_account_dialog_btn_top2 = 2131887065;

  public static final int find_account_dialog_title = 2131887066;

  public static final int find_account_id_error_tips = 2131887067;

  public static final int find_account_id_number_hint = 2131887068;

  public static final int find_account_name_error_tips = 2131887069;

  public static final int find_account_new_phone_hint = 2131887070;

  public static final int find_account_old_phone_hint = 2131887071;

  public static final int find_account_phone_diff_tips = 2131887072;

  public static final int find_account_phone_error_tips = 2131887073;

  public static final int find_account_remark_error_tips = 2131887074;

  public static final int find_account_remark_hint = 2131887075;

  public static final int find_account_reset_passwd = 2131887076;

  public static final int find_account_submit_success_tips = 2131887077;

  public static final int find_account_title = 2131887078;

  public static final int find_account_user_name_hint = 2131887079;

  public static final int find_account_verification_code_hint = 2131887080;

  public static final int folder_photo_size = 2131887081;

  public static final int follow = 2131887082;

  public static final int follower = 2131887083;

  public static final int food_detail_calories_title = 2131887084;

  public static final int food_detail_empty_tips = 2131887085;

  public static final int food_detail_gi_text = 2131887086;

  public static final int food_detail_gl_text = 2131887087;

  public static final int food_detail_info_excel_column_1 = 2131887088;

  public static final int food_detail_info_excel_column_2 = 2131887089;

  public static final int food_detail_info_excel_column_3 = 2131887090;

  public static final int food_detail_info_tips = 2131887091;

  public static final int food_detail_info_title = 2131887092;

  public static final int food_detail_light_title = 2131887093;

  public static final int food_detail_sugar_title = 2131887094;

  public static final int food_detail_tips = 2131887095;

  public static final int food_home_recommend_title = 2131887096;

  public static final int food_home_title = 2131887097;

  public static final int force_modify_name = 2131887098;

  public static final int force_modify_name_title = 2131887099;

  public static final int forget_pwd = 2131887100;

  public static final int forget_voice_tips = 2131887101;

  public static final int forgetpwd_tips = 2131887102;

  public static final int forgetpwd_tips2 = 2131887103;

  public static final int formal_txt = 2131887104;

  public static final int format_coupon_code = 2131887105;

  public static final int format_coupon_detail_discount = 2131887106;

  public static final int format_coupon_detail_voucher = 2131887107;

  public static final int format_coupon_discount = 2131887108;

  public static final int format_coupon_expired = 2131887109;

  public static final int format_coupon_use_time = 2131887110;

  public static final int format_coupon_validate = 2131887111;

  public static final int format_coupon_voucher = 2131887112;

  public static final int fps = 2131887113;

  public static final int fragment_painting_detail_info_material = 2131887114;

  public static final int fragment_painting_detail_info_name = 2131887115;

  public static final int fragment_painting_detail_info_size = 2131887116;

  public static final int fragment_video_barrage_text = 2131887117;

  public static final int fragment_video_loading = 2131887118;

  public static final int fragment_video_send_barrage_default_limit_text = 2131887119;

  public static final int free_add_teacher_copy_wechat_success = 2131887120;

  public static final int free_course_teacher_and_time = 2131887121;

  public static final int free_guide_entry = 2131887122;

  public static final int free_guide_exit = 2131887123;

  public static final int free_guide_solve_content = 2131887124;

  public static final int free_guide_trip = 2131887125;

  public static final int free_learn_add_failed_message = 2131887126;

  public static final int free_learn_danmaku_content = 2131887127;

  public static final int free_learn_danmaku_failed_message = 2131887128;

  public static final int free_learn_fire_value = 2131887129;

  public static final int free_learn_like_failed_message = 2131887130;

  public static final int free_learn_video_dialog_cancel = 2131887131;

  public static final int free_learn_video_dialog_confirm = 2131887132;

  public static final int free_learn_video_dialog_tips = 2131887133;

  public static final int free_learn_video_failed_message = 2131887134;

  public static final int free_password_login = 2131887135;

  public static final int free_password_polite = 2131887136;

  public static final int free_password_tips = 2131887137;

  /**
   * fri at 2131887138, with mon, sat, sun, thu, tue and wed elsewhere, are scattered through the
   * table by name. Their values are therefore not seven consecutive numbers, and index arithmetic
   * from one weekday to the next does not work.
   */
  public static final int fri = 2131887138;

  public static final int friend_count = 2131887139;

  public static final int from_the_start_course = 2131887140;

  public static final int gallery = 2131887141;

  public static final int galleryfinal_back = 2131887142;

  public static final int galleryfinal_confirm = 2131887143;

  public static final int galleryfinal_take_picture = 2131887144;

  public static final int gensee_onlive_domain = 2131887145;

  public static final int gensee_onlive_join_pwd = 2131887146;

  public static final int gensee_onlive_login_account = 2131887147;

  public static final int gensee_onlive_login_pwd = 2131887148;

  public static final int gensee_point_video_account = 2131887149;

  public static final int gensee_point_video_domain = 2131887150;

  public static final int gensee_point_video_joinpwd = 2131887151;

  public static final int gensee_point_video_loginpwd = 2131887152;

  public static final int get_course_detail_failed = 2131887153;

  public static final int get_recaptcha_tip = 2131887154;

  public static final int get_sms_code = 2131887155;

  public static final int gif_easy_photos = 2131887156;

  public static final int give_up = 2131887157;

  public static final int go_on = 2131887158;

  public static final int goback = 2131887159;

  public static final int good_price = 2131887160;

  public static final int good_spec = 2131887161;

  public static final int got_it = 2131887162;

  public static final int goto_ahead = 2131887163;

  public static final int graduate_student = 2131887164;

  public static final int graduate_student2 = 2131887165;

  public static final int graduate_student3 = 2131887166;

  public static final int graduate_student4 = 2131887167;

  public static final int group_dismiss_when_quit_tip = 2131887168;

  public static final int group_file_no_data = 2131887169;

  public static final int group_homework_no_data = 2131887170;

  public static final int group_notice_no_data = 2131887171;

  public static final int group_own_dismiss_group_tip = 2131887172;

  public static final int group_re_exercise_content = 2131887173;

  public static final int group_work_empty_tips = 2131887174;

  public static final int guangdong = 2131887175;

  public static final int has_receive_coupon = 2131887176;

  public static final int has_subscribe = 2131887177;

  public static final int have_no_camera_permission = 2131887178;

  public static final int have_no_sd_permission = 2131887179;

  public static final int health_evaluation_free_limited_time = 2131887180;

  public static final int health_evaluation_title = 2131887181;

  public static final int healthy_bmi_clear = 2131887182;

  public static final int healthy_bmi_submit = 2131887183;

  public static final int healthy_bmr_submit = 2131887184;

  public static final int hebei = 2131887185;

  public static final int hide_bottom_view_on_scroll_behavior = 2131887186;

  public static final int hint_pwd_signup = 2131887187;

  public static final int home_menu_new_post = 2131887188;

  public static final int home_menu_new_qa = 2131887189;

  public static final int home_menu_new_sofa = 2131887190;

  public static final int home_menu_sign_in = 2131887191;

  public static final int home_paid_course_data = 2131887192;

  public static final int home_paid_course_prepare = 2131887193;

  public static final int home_paid_course_work = 2131887194;

  public static final int homepage_controlbar_community = 2131887195;

  public static final int homepage_controlbar_home = 2131887196;

  public static final int homepage_controlbar_home_study = 2131887197;

  public static final int homepage_controlbar_message = 2131887198;

  public static final int homepage_controlbar_mine = 2131887199;

  public static final int homepage_controlbar_newmessage = 2131887200;

  public static final int homepage_controlbar_open = 2131887201;

  public static final int homepage_controlbar_vip = 2131887202;

  public static final int homepage_free_history = 2131887203;

  public static final int homepage_vip_courses = 2131887204;

  public static final int hot_location = 2131887205;

  public static final int ht_achieve_limit = 2131887206;

  public static final int ht_change_network = 2131887207;

  public static final int ht_change_network_tips = 2131887208;

  public static final int ht_check_vote_result = 2131887209;

  public static final int ht_notify = 2131887210;

  public static final int ht_vote = 2131887211;

  public static final int ht_vote_notify = 2131887212;

  public static final int ht_vote_success = 2131887213;

  public static final int ht_vote_success_tip = 2131887214;

  public static final int icon_content_description = 2131887215;

  public static final int if_quit_signup = 2131887216;

  public static final int ijkplayer_dummy = 2131887217;

  public static final int illegal_input = 2131887218;

  public static final int important_card_no_data = 2131887219;

  public static final int impression_score = 2131887220;

  public static final int indicator_color_error = 2131887221;

  public static final int init_new_ver_name = 2131887222;

  public static final int init_zhubo = 2131887223;

  public static final int input_answer = 2131887224;

  public static final int input_confirm = 2131887225;

  public static final int input_detailed_address = 2131887226;

  public static final int input_edt_hint = 2131887227;

  public static final int input_identity_number = 2131887228;

  public static final int input_name_pwd_tip = 2131887229;

  public static final int input_pwd_tip = 2131887230;

  public static final int input_real_name = 2131887231;

  public static final int input_telephone_old_number = 2131887232;

  public static final int input_user_number = 2131887233;

  public static final int input_user_number_tip = 2131887234;

  public static final int input_user_pwd = 2131887235;

  public static final int input_zip_code = 2131887236;

  public static final int installment_str = 2131887237;

  public static final int instalment_c_code = 2131887238;

  public static final int instalment_c_identity = 2131887239;

  public static final int instalment_c_identity_desc = 2131887240;

  public static final int instalment_c_input_code = 2131887241;

  public static final int instalment_c_input_name = 2131887242;

  public static final int instalment_c_name = 2131887243;

  public static final int instalment_c_phone = 2131887244;

  public static final int instalment_c_submit = 2131887245;

  public static final int instalment_c_sum = 2131887246;

  public static final int instalment_channel_suffix = 2131887247;

  public static final int instalment_confirm_content_desc = 2131887248;

  public static final int instalment_immediately = 2131887249;

  public static final int instalment_info = 2131887250;

  public static final int instalment_money_unit = 2131887251;

  public static final int instalment_number = 2131887252;

  public static final int instalment_validity_date = 2131887253;

  public static final int insurance_agreement = 2131887254;

  public static final int integral_day_task = 2131887255;

  public static final int integral_default_score = 2131887256;

  public static final int integral_lottery = 2131887257;

  public static final int integral_receive_dialog_button_text = 2131887258;

  public static final int integral_receive_dialog_sub_title = 2131887259;

  public static final int integral_receive_dialog_title = 2131887260;

  public static final int integral_shopping_entrance_text = 2131887261;

  public static final int integral_sign_in_button_done_text = 2131887262;

  public static final int integral_sign_in_button_text = 2131887263;

  public static final int integral_sign_in_dialog_score = 2131887264;

  public static final int integral_sign_in_dialog_success_text = 2131887265;

  public static final int integral_sign_in_dialog_title = 2131887266;

  public static final int integral_task_done = 2131887267;

  public static final int integral_task_go = 2131887268;

  public static final int integral_task_next = 2131887269;

  public static final int integral_title = 2131887270;

  public static final int integral_week_task = 2131887271;

  public static final int intelligent_continue_extract = 2131887272;

  public static final int intelligent_exchange_subject = 2131887273;

  public static final int intelligent_exercise_result = 2131887274;

  public static final int intelligent_exercise_sequence = 2131887275;

  public static final int intelligent_go_extract = 2131887276;

  public static final int intelligent_predict_score = 2131887277;

  public static final int intelligent_result_predict_score1 = 2131887278;

  public static final int intelligent_result_predict_score2 = 2131887279;

  public static final int intelligent_result_title = 2131887280;

  public static final int intelligent_score = 2131887281;

  public static final int invitation_finish_test_tip = 2131887282;

  public static final int item_home_free_null = 2131887283;

  public static final int item_home_paid_null = 2131887284;

  public static final int item_home_prime_topic_string_visitnum = 2131887285;

  public static final int item_painting_string_see = 2131887286;

  public static final int item_view_role_description = 2131887287;

  public static final int jiangsu = 2131887288;

  public static final int jie = 2131887289;

  public static final int join_course = 2131887290;

  public static final int join_vip_free_evaluation = 2131887291;

  public static final int join_vip_now = 2131887292;

  public static final int js_camera = 2131887293;

  public static final int js_check_file = 2131887294;

  public static final int js_check_sd = 2131887295;

  public static final int js_gallery = 2131887296;

  public static final int jsbridge_file_read_fail = 2131887297;

  public static final int ke = 2131887298;

  public static final int key = 2131887299;

  public static final int kick_out_tip = 2131887300;

  public static final int kick_out_top_tip = 2131887301;

  public static final int knowledge_node_score = 2131887302;

  public static final int knowledge_question_skip = 2131887303;

  public static final int knowledgenodenum_report = 2131887304;

  public static final int label_actived = 2131887305;

  public static final int label_coupon_draw = 2131887306;

  public static final int label_expired = 2131887307;

  public static final int label_used = 2131887308;

  public static final int launch_page_skip = 2131887309;

  public static final int learn_class_name = 2131887310;

  public static final int learn_no_data_tips = 2131887311;

  public static final int learn_no_data_tips1 = 2131887312;

  public static final int leave_a_message_aty = 2131887313;

  public static final int lectures_already_sign_up = 2131887314;

  public static final int lectures_calendar_insert_desc = 2131887315;

  public static final int lectures_finish_watch_people = 2131887316;

  public static final int lectures_sign_up = 2131887317;

  public static final int lectures_sign_up_people = 2131887318;

  public static final int lectures_sign_up_success = 2131887319;

  public static final int lectures_watch_people = 2131887320;

  public static final int level_bg_text = 2131887321;

  public static final int level_rule_community = 2131887322;

  public static final int level_rule_course = 2131887323;

  public static final int level_rule_portal = 2131887324;

  public static final int level_rule_questionLib = 2131887325;

  public static final int level_today_exp = 2131887326;

  public static final int level_total_exp = 2131887327;

  public static final int listen_course_time = 2131887328;

  /**
   * liveProvider (2131887329) comes before live_advance_payment (2131887330) because 'P' sorts
   * before '_'.
   */
  public static final int liveProvider = 2131887329;

  public static final int live_advance_payment = 2131887330;

  public static final int live_current_remaining_amount = 2131887331;

  public static final int live_goods_deposit = 2131887332;

  public static final int live_goods_deposit1 = 2131887333;

  public static final int live_in = 2131887334;

  public static final int live_log_label = 2131887335;

  public static final int live_mode_custom = 2131887336;

  public static final int live_mode_default = 2131887337;

  public static final int live_quota_0 = 2131887338;

  public static final int live_quota_tv = 2131887339;

  public static final int live_stop_title = 2131887340;

  public static final int live_wait_title = 2131887341;

  public static final int living_over_text = 2131887342;

  public static final int living_text = 2131887343;

  public static final int load_cost = 2131887344;

  public static final int loading = 2131887345;

  public static final int loading_please_wait = 2131887346;

  public static final int loading_video = 2131887347;

  public static final int login_abroad_check_box_text = 2131887348;

  public static final int login_abroad_default_short = 2131887349;

  public static final int login_abroad_default_tel = 2131887350;

  public static final int login_dialog_tip = 2131887351;

  public static final int login_failed_check_play_id = 2131887352;

  public static final int login_failed_check_the_key = 2131887353;

  public static final int login_forget_password = 2131887354;

  public static final int login_home_page_button_text = 2131887355;

  public static final int login_password_et_hint = 2131887356;

  public static final int login_phone_error_tips = 2131887357;

  public static final int login_phone_et_hint = 2131887358;

  public static final int login_phone_no_register = 2131887359;

  public static final int look_at_all = 2131887360;

  /**
   * The 25 m3_ fields span 2131887361 through 2131887385 without gaps. The ref_typeface names come
   * before the sys_ names because 'r' < 's'.
   */
  public static final int m3_ref_typeface_brand_display_regular = 2131887361;

  public static final int m3_ref_typeface_brand_medium = 2131887362;

  public static final int m3_ref_typeface_brand_regular = 2131887363;

  public static final int m3_ref_typeface_plain_medium = 2131887364;

  public static final int m3_ref_typeface_plain_regular = 2131887365;

  public static final int m3_sys_motion_easing_accelerated = 2131887366;

  public static final int m3_sys_motion_easing_decelerated = 2131887367;

  public static final int m3_sys_motion_easing_emphasized = 2131887368;

  public static final int m3_sys_motion_easing_linear = 2131887369;

  public static final int m3_sys_motion_easing_standard = 2131887370;

  public static final int m3_sys_typescale_body_large_font = 2131887371;

  public static final int m3_sys_typescale_body_medium_font = 2131887372;

  public static final int m3_sys_typescale_body_small_font = 2131887373;

  public static final int m3_sys_typescale_display_large_font = 2131887374;

  public static final int m3_sys_typescale_display_medium_font = 2131887375;

  public static final int m3_sys_typescale_display_small_font = 2131887376;

  public static final int m3_sys_typescale_headline_large_font = 2131887377;

  public static final int m3_sys_typescale_headline_medium_font = 2131887378;

  public static final int m3_sys_typescale_headline_small_font = 2131887379;

  public static final int m3_sys_typescale_label_large_font = 2131887380;

  public static final int m3_sys_typescale_label_medium_font = 2131887381;

  public static final int m3_sys_typescale_label_small_font = 2131887382;

  public static final int m3_sys_typescale_title_large_font = 2131887383;

  public static final int m3_sys_typescale_title_medium_font = 2131887384;

  public static final int m3_sys_typescale_title_small_font = 2131887385;

  public static final int made_an_appointment = 2131887386;

  public static final int mall_choose_channel = 2131887387;

  public static final int mall_class_name = 2131887388;

  public static final int mall_confirm_agreement = 2131887389;

  public static final int mall_free_instalment = 2131887390;

  public static final int mall_instalment_limit = 2131887391;

  public static final int mall_only_choose_tip = 2131887392;

  public static final int mall_order_pay_sucess = 2131887393;

  public static final int mall_product_detail_sales = 2131887394;

  public static final int mall_product_detail_specs = 2131887395;

  public static final int mall_test_14 = 2131887396;

  public static final int mall_test_16 = 2131887397;

  public static final int mall_test_18 = 2131887398;

  public static final int mall_test_19 = 2131887399;

  public static final int mall_yuan = 2131887400;

  /**
   * The 20 material_ fields cover 2131887401 through 2131887420. The motion_easing group inside
   * them mirrors the m3_sys_motion_easing names, but each field keeps its own value.
   */
  public static final int material_clock_display_divider = 2131887401;

  public static final int material_clock_toggle_content_description = 2131887402;

  public static final int material_hour_selection = 2131887403;

  public static final int material_hour_suffix = 2131887404;

  public static final int material_minute_selection = 2131887405;

  public static final int material_minute_suffix = 2131887406;

  public static final int material_motion_easing_accelerated = 2131887407;

  public static final int material_motion_easing_decelerated = 2131887408;

  public static final int material_motion_easing_emphasized = 2131887409;

  public static final int material_motion_easing_linear = 2131887410;

  public static final int material_motion_easing_standard = 2131887411;

  public static final int material_slider_range_end = 2131887412;

  public static final int material_slider_range_start = 2131887413;

  public static final int material_timepicker_am = 2131887414;

  public static final int material_timepicker_clock_mode_description = 2131887415;

  public static final int material_timepicker_hour = 2131887416;

  public static final int material_timepicker_minute = 2131887417;

  public static final int material_timepicker_pm = 2131887418;

  public static final int material_timepicker_select_time = 2131887419;

  public static final int material_timepicker_text_input_mode_description = 2131887420;

  public static final int maxsize_zero_tip = 2131887421;

  public static final int media_information = 2131887422;

  public static final int member_forceout = 2131887423;

  public static final int member_kick = 2131887424;

  public static final int member_kick_when_quit_tip = 2131887425;

  public static final int message = 2131887426;

  public static final int message_admin = 2131887427;

  public static final int message_get_praise = 2131887428;

  public static final int message_my_head_teacher = 2131887429;

  public static final int message_myfriend = 2131887430;

  public static final int message_newfriend = 2131887431;

  public static final int message_teacher_list = 2131887432;

  /**
   * The 17 mi_ fields span 2131887433 to 2131887449. The three mi__ names with a double underscore
   * come first because the second '_' (95) sorts before any lowercase letter, such as the 'b' in
   * mi_bit_rate.
   */
  public static final int mi__selected_audio_track = 2131887433;

  public static final int mi__selected_subtitle_track = 2131887434;

  public static final int mi__selected_video_track = 2131887435;

  public static final int mi_bit_rate = 2131887436;

  public static final int mi_channels = 2131887437;

  public static final int mi_codec = 2131887438;

  public static final int mi_frame_rate = 2131887439;

  public static final int mi_language = 2131887440;

  public static final int mi_length = 2131887441;

  public static final int mi_media = 2131887442;

  public static final int mi_pixel_format = 2131887443;

  public static final int mi_player = 2131887444;

  public static final int mi_profile_level = 2131887445;

  public static final int mi_resolution = 2131887446;

  public static final int mi_sample_rate = 2131887447;

  public static final int mi_stream_fmt1 = 2131887448;

  public static final int mi_type = 2131887449;

  public static final int mime_friends_text = 2131887450;

  public static final int mime_note_text = 2131887451;

  public static final int mind_evaluation_begin = 2131887452;

  public static final int mind_evaluation_interested = 2131887453;

  public static final int mind_evaluation_introduce = 2131887454;

  public static final int mind_evaluation_join_vip_free = 2131887455;

  public static final int mind_evaluation_more = 2131887456;

  public static final int mind_evaluation_recommend_more = 2131887457;

  public static final int mind_evaluation_share_text = 2131887458;

  public static final int mind_evaluation_show_result = 2131887459;

  public static final int mind_evaluation_single_time = 2131887460;

  public static final int mind_evaluation_time_limit = 2131887461;

  public static final int mind_evaluation_title = 2131887462;

  public static final int mine_feed_back = 2131887463;

  public static final int mine_grade_code = 2131887464;

  public static final int mine_recent_watch = 2131887465;

  public static final int mine_txt_copy = 2131887466;

  public static final int mini_course_title = 2131887467;

  public static final int mistak_submit_success = 2131887468;

  public static final int mistake_content_no_error = 2131887469;

  public static final int mistake_content_no_fav = 2131887470;

  public static final int mistake_content_question_num = 2131887471;

  public static final int mistake_dialog_order_fav_desc = 2131887472;

  public static final int mistake_dialog_order_name = 2131887473;

  public static final int mistake_dialog_order_wrong_desc = 2131887474;

  public static final int mistake_dialog_random_fav_desc = 2131887475;

  public static final int mistake_dialog_random_name = 2131887476;

  public static final int mistake_dialog_random_wrong_desc = 2131887477;

  public static final int mistake_exercise = 2131887478;

  public static final int mistake_no_data = 2131887479;

  public static final int mistake_select_exercise_mode = 2131887480;

  public static final int mistake_start_exercise = 2131887481;

  public static final int mistakes = 2131887482;

  public static final int mobile_phone_bind_error_tips = 2131887483;

  public static final int mobile_phone_error_tips = 2131887484;

  public static final int mobile_phone_setting_back_dialog_message = 2131887485;

  public static final int mobile_phone_setting_btn_text = 2131887486;

  public static final int mobile_phone_setting_tips = 2131887487;

  /**
   * mobile_phone_setting_title is the last field before the jump: its value 2131887488 is still
   * 2131886080 plus its 1408 preceding fields.
   */
  public static final int mobile_phone_setting_title = 2131887488;

  /**
   * The value jumps by 23 here, so 2131887489 through 2131887510 belong to no field in this class.
   * From this field on, a field's value is 2131886080 + (number of preceding fields) + 22. For
   * example, mock_empty_tips has 1409 preceding fields, and 2131886080 + 1409 + 22 gives
   * 2131887511.
   */
  public static final int mock_empty_tips = 2131887511;

  public static final int mock_exercise_name = 2131887512;

  public static final int model_exam_time = 2131887513;

  public static final int modify_name_tip = 2131887514;

  public static final int modify_nick_name_edit_tips = 2131887515;

  public static final int modify_nick_name_tips = 2131887516;

  public static final int modify_nick_name_title = 2131887517;

  public static final int modify_nickname_modify_error = 2131887518;

  public static final int mon = 2131887519;

  public static final int more_click_get_more = 2131887520;

  public static final int msg_and_group = 2131887521;

  public static final int msg_get_new_coupons_list_fail = 2131887522;

  public static final int msg_no_camera_easy_photos = 2131887523;

  /**
   * The 36 mtrl_ fields take 2131887524 through 2131887559. mtrl_timepicker_confirm is the last of
   * them, and the picker names sort ahead of it because 'p' < 't'.
   */
  public static final int mtrl_badge_numberless_content_description = 2131887524;

  public static final int mtrl_chip_close_icon_content_description = 2131887525;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131887526;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131887527;

  public static final int mtrl_picker_a11y_next_month = 2131887528;

  public static final int mtrl_picker_a11y_prev_month = 2131887529;

  public static final int mtrl_picker_announce_current_selection = 2131887530;

  public static final int mtrl_picker_cancel = 2131887531;

  public static final int mtrl_picker_confirm = 2131887532;

  public static final int mtrl_picker_date_header_selected = 2131887533;

  public static final int mtrl_picker_date_header_title = 2131887534;

  public static final int mtrl_picker_date_header_unselected = 2131887535;

  public static final int mtrl_picker_day_of_week_column_header = 2131887536;

  public static final int mtrl_picker_invalid_format = 2131887537;

  public static final int mtrl_picker_invalid_format_example = 2131887538;

  public static final int mtrl_picker_invalid_format_use = 2131887539;

  public static final int mtrl_picker_invalid_range = 2131887540;

  public static final int mtrl_picker_navigate_to_year_description = 2131887541;

  public static final int mtrl_picker_out_of_range = 2131887542;

  public static final int mtrl_picker_range_header_only_end_selected = 2131887543;

  public static final int mtrl_picker_range_header_only_start_selected = 2131887544;

  public static final int mtrl_picker_range_header_selected = 2131887545;

  public static final int mtrl_picker_range_header_title = 2131887546;

  public static final int mtrl_picker_range_header_unselected = 2131887547;

  public static final int mtrl_picker_save = 2131887548;

  public static final int mtrl_picker_text_input_date_hint = 2131887549;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131887550;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131887551;

  public static final int mtrl_picker_text_input_day_abbr = 2131887552;

  public static final int mtrl_picker_text_input_month_abbr = 2131887553;

  public static final int mtrl_picker_text_input_year_abbr = 2131887554;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131887555;

  public static final int mtrl_picker_toggle_to_day_selection = 2131887556;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131887557;

  public static final int mtrl_picker_toggle_to_year_selection = 2131887558;

  public static final int mtrl_timepicker_confirm = 2131887559;

  public static final int multiple_choice = 2131887560;

  public static final int my_assets = 2131887561;

  public static final int my_badge = 2131887562;

  public static final int my_book_store = 2131887563;

  public static final int my_book_store_tip = 2131887564;

  public static final int my_coupons_label = 2131887565;

  public static final int my_courses = 2131887566;

  public static final int my_download_text = 2131887567;

  public static final int my_dynamic = 2131887568;

  public static final int my_evaluation = 2131887569;

  public static final int my_evaluation_empty_tips = 2131887570;

  public static final int my_evaluation_go = 2131887571;

  public static final int my_evaluation_title = 2131887572;

  public static final int my_follow = 2131887573;

  public static final int my_follow_empty_tips = 2131887574;

  public static final int my_follower = 2131887575;

  public static final int my_follower_empty_tips = 2131887576;

  public static final int my_gift_address = 2131887577;

  public static final int my_gift_complement_address = 2131887578;

  public static final int my_gift_copy_success_toast = 2131887579;

  public static final int my_gift_course_name = 2131887580;

  public static final int my_gift_course_number = 2131887581;

  public static final int my_gift_empty_message = 2131887582;

  public static final int my_gift_express_company = 2131887583;

  public static final int my_gift_express_number = 2131887584;

  public static final int my_gift_express_number_copy = 2131887585;

  public static final int my_gift_text = 2131887586;

  public static final int my_gift_title = 2131887587;

  public static final int my_goods = 2131887588;

  public static final int my_head_teacher = 2131887589;

  public static final int my_learn_course = 2131887590;

  public static final int my_learn_vip = 2131887591;

  public static final int my_level = 2131887592;

  public static final int my_like_text = 2131887593;

  public static final int my_mark_post = 2131887594;

  public static final int my_order = 2131887595;

  public static final int my_photo = 2131887596;

  public static final int my_prize = 2131887597;

  public static final int my_prize_empty_tips = 2131887598;

  public static final int my_question_lib = 2131887599;

  public static final int my_reply_no_data = 2131887600;

  public static final int my_reply_to_login = 2131887601;

  public static final int my_school = 2131887602;

  public static final int my_service = 2131887603;

  public static final int my_setting_text = 2131887604;

  public static final int my_store_empty_tip = 2131887605;

  public static final int my_store_text = 2131887606;

  /**
   * my_zenvetia_currency (2131887607) sits between my_store_text and my_teacher_msg_see_more. Like
   * the other zenvetia names, its position in the list follows declaration order, not spelling.
   */
  public static final int my_zenvetia_currency = 2131887607;

  public static final int my_teacher_msg_see_more = 2131887608;

  public static final int my_vip_course_text = 2131887609;

  public static final int my_welfare = 2131887610;

  public static final int my_welfare_title = 2131887611;

  public static final int name_error = 2131887612;

  public static final int net_error = 2131887613;

  public static final int network_unavailable = 2131887614;

  public static final int new_apk_name = 2131887615;

  public static final int new_exam_half_right = 2131887616;

  public static final int new_exam_quest_count = 2131887617;

  public static final int new_exam_question_lable = 2131887618;

  public static final int new_exam_rank = 2131887619;

  public static final int new_exam_rank_lable = 2131887620;

  public static final int new_exam_result_total_sroce = 2131887621;

  public static final int new_exam_right = 2131887622;

  public static final int new_exam_right_pro = 2131887623;

  public static final int new_exam_support_quest = 2131887624;

  public static final int new_exam_title = 2131887625;

  public static final int new_exam_un_support_answer = 2131887626;

  public static final int new_exam_used_time = 2131887627;

  public static final int new_exam_wrong = 2131887628;

  public static final int new_question_course_know = 2131887629;

  public static final int new_question_course_progress = 2131887630;

  public static final int new_question_current_schema = 2131887631;

  public static final int new_question_exercise_after_course = 2131887632;

  public static final int new_question_exercise_teacher_link = 2131887633;

  public static final int new_question_fail_tips = 2131887634;

  public static final int new_question_go_to_exercise = 2131887635;

  public static final int new_question_intelligent_practise = 2131887636;

  public static final int new_question_my_questions = 2131887637;

  public static final int new_question_no_course = 2131887638;

  public static final int new_question_no_data = 2131887639;

  public static final int new_question_no_subject_data = 2131887640;

  public static final int new_question_re_load = 2131887641;

  public static final int new_question_total_subject = 2131887642;

  public static final int new_question_use_count_digital_lable = 2131887643;

  /**
   * nextOnlive (2131887644) is declared before next_step (2131887645) because 'O' sorts before
   * '_'. nowNumber, recordLast and totalNumber are camelCase names placed by the same ASCII order.
   */
  public static final int nextOnlive = 2131887644;

  public static final int next_step = 2131887645;

  public static final int nickname = 2131887646;

  public static final int nickname_cannot_empty = 2131887647;

  public static final int nickname_check_fail = 2131887648;

  public static final int nickname_text = 2131887649;

  public static final int nickname_wornglength = 2131887650;

  public static final int nicknamelength = 2131887651;

  public static final int no_content = 2131887652;

  public static final int no_more_record = 2131887653;

  public static final int no_network_tips = 2131887654;

  public static final int no_network_when_refresh = 2131887655;

  public static final int no_photo = 2131887656;

  public static final int no_photos_easy_photos = 2131887657;

  public static final int no_receive_coupon_text = 2131887658;

  public static final int no_remind_text = 2131887659;

  public static final int no_search_content1 = 2131887660;

  public static final int no_support_emoji = 2131887661;

  public static final int no_url = 2131887662;

  public static final int no_wel = 2131887663;

  public static final int nobody_comment_tips = 2131887664;

  public static final int not_add_the_calendar = 2131887665;

  public static final int not_connect = 2131887666;

  public static final int not_support = 2131887667;

  public static final int notes_cancel_text = 2131887668;

  public static final int notes_empty_tips = 2131887669;

  public static final int notes_important_text = 2131887670;

  public static final int notes_input_hint = 2131887671;

  public static final int notes_question_text = 2131887672;

  public static final int notes_show_all = 2131887673;

  public static final int notes_submit_text = 2131887674;

  public static final int notes_visible_to_me = 2131887675;

  public static final int notice = 2131887676;

  public static final int notice_default = 2131887677;

  public static final int notify_title_activity = 2131887678;

  public static final int notify_title_learn = 2131887679;

  public static final int notify_title_likeme = 2131887680;

  public static final int notify_title_system = 2131887681;

  public static final int nowNumber = 2131887682;

  public static final int offline_login_failed = 2131887683;

  public static final int on_duty_teachers = 2131887684;

  public static final int one_hour = 2131887685;

  public static final int one_hundred_percent = 2131887686;

  public static final int onlive = 2131887687;

  public static final int open_class_title = 2131887688;

  public static final int open_gallery_fail = 2131887689;

  public static final int option_menu_man_text = 2131887690;

  public static final int option_menu_woman_text = 2131887691;

  public static final int order_detail_agreementname = 2131887692;

  public static final int origin_image = 2131887693;

  public static final int original_easy_photos = 2131887694;

  public static final int over_classmate = 2131887695;

  public static final int painting_praise = 2131887696;

  public static final int password_cannot_empty = 2131887697;

  public static final int password_login = 2131887698;

  public static final int password_rule = 2131887699;

  public static final int password_toggle_content_description = 2131887700;

  public static final int path_password_eye = 2131887701;

  public static final int path_password_eye_mask_strike_through = 2131887702;

  public static final int path_password_eye_mask_visible = 2131887703;

  public static final int path_password_strike_through = 2131887704;

  public static final int pay_confirm = 2131887705;

  public static final int pay_leave = 2131887706;

  public static final int pay_order_id = 2131887707;

  public static final int pay_unfinished = 2131887708;

  public static final int paygift_activity = 2131887709;

  public static final int payment = 2131887710;

  public static final int payment_detail = 2131887711;

  public static final int payment_reminder = 2131887712;

  public static final int permissions_again_easy_photos = 2131887713;

  public static final int permissions_denied_tips = 2131887714;

  public static final int permissions_die_easy_photos = 2131887715;

  public static final int permissions_tips_gallery = 2131887716;

  public static final int person_activity_login_out = 2131887717;

  public static final int person_activity_title = 2131887718;

  public static final int person_info_bindwx = 2131887719;

  public static final int person_info_birthday = 2131887720;

  public static final int person_info_change_passwd = 2131887721;

  public static final int person_info_gender = 2131887722;

  public static final int person_info_nick_name = 2131887723;

  public static final int person_info_phone = 2131887724;

  public static final int person_info_real_name = 2131887725;

  public static final int person_info_save = 2131887726;

  public static final int person_info_sign = 2131887727;

  public static final int person_info_text = 2131887728;

  public static final int person_info_user_avatar = 2131887729;

  public static final int personal_signature = 2131887730;

  public static final int phone_error = 2131887731;

  public static final int photo_crop = 2131887732;

  public static final int photo_edit = 2131887733;

  public static final int photo_list_empty = 2131887734;

  public static final int pick_image_intent_chooser_title = 2131887735;

  public static final int pickerview_cancel = 2131887736;

  public static final int pickerview_day = 2131887737;

  public static final int pickerview_hours = 2131887738;

  public static final int pickerview_minutes = 2131887739;

  public static final int pickerview_month = 2131887740;

  public static final int pickerview_seconds = 2131887741;

  public static final int pickerview_submit = 2131887742;

  public static final int pickerview_year = 2131887743;

  public static final int picture_selection_easy_photos = 2131887744;

  /**
   * playId, playWebcastId and play_back hold 2131887745, 2131887746 and 2131887747. The order
   * follows ASCII 'I' < 'W' < '_'.
   */
  public static final int playId = 2131887745;

  public static final int playWebcastId = 2131887746;

  public static final int play_back = 2131887747;

  public static final int play_id_cannot_empty = 2131887748;

  public static final int playback_log_label = 2131887749;

  public static final int playback_mode_custom = 2131887750;

  public static final int playback_mode_default = 2131887751;

  public static final int please_input_nickname = 2131887752;

  public static final int please_reopen_gf = 2131887753;

  public static final int post_praise = 2131887754;

  public static final int praise = 2131887755;

  public static final int praise_count = 2131887756;

  /**
   * The 13 pref_key_ fields run 2131887757 through 2131887769. They are plain int constants like
   * the rest; nothing in this class ties them to stored preferences.
   */
  public static final int pref_key_enable_background_play = 2131887757;

  public static final int pref_key_enable_detached_surface_texture = 2131887758;

  public static final int pref_key_enable_no_view = 2131887759;

  public static final int pref_key_enable_surface_view = 2131887760;

  public static final int pref_key_enable_texture_view = 2131887761;

  public static final int pref_key_last_directory = 2131887762;

  public static final int pref_key_media_codec_handle_resolution_change = 2131887763;

  public static final int pref_key_pixel_format = 2131887764;

  public static final int pref_key_player = 2131887765;

  public static final int pref_key_using_media_codec = 2131887766;

  public static final int pref_key_using_media_codec_auto_rotate = 2131887767;

  public static final int pref_key_using_mediadatasource = 2131887768;

  public static final int pref_key_using_opensl_es = 2131887769;

  public static final int present_integral = 2131887770;

  public static final int press_again_exit = 2131887771;

  public static final int preview = 2131887772;

  public static final int preview_current_number_easy_photos = 2131887773;

  public static final int preview_save_img = 2131887774;

  public static final int price_new_str1 = 2131887775;

  public static final int price_new_str2 = 2131887776;

  public static final int price_symbol = 2131887777;

  public static final int private_chat = 2131887778;

  public static final int private_class_order_failed = 2131887779;

  public static final int prize_price_symbol = 2131887780;

  public static final int prize_rule = 2131887781;

  public static final int product_buy_now = 2131887782;

  public static final int project_num = 2131887783;

  public static final int public_broadcast = 2131887784;

  public static final int public_text = 2131887785;

  /**
   * Six pull_to_refresh_ fields span 2131887786 to 2131887791. The from_bottom variants sort first
   * because 'f' < 'p' and 'r'.
   */
  public static final int pull_to_refresh_from_bottom_pull_label = 2131887786;

  public static final int pull_to_refresh_from_bottom_refreshing_label = 2131887787;

  public static final int pull_to_refresh_from_bottom_release_label = 2131887788;

  public static final int pull_to_refresh_pull_label = 2131887789;

  public static final int pull_to_refresh_refreshing_label = 2131887790;

  public static final int pull_to_refresh_release_label = 2131887791;

  public static final int punch_current = 2131887792;

  public static final int punch_day = 2131887793;

  public static final int puzzle_easy_photos = 2131887794;

  public static final int qa_answer_num = 2131887795;

  public static final int qa_empty_tips = 2131887796;

  public static final int qa_input_hint = 2131887797;

  public static final int qa_no_answer_default_text = 2131887798;

  public static final int qa_send_button_text = 2131887799;

  public static final int qa_to_answer_text = 2131887800;

  public static final int quality_course_empty = 2131887801;

  public static final int question = 2131887802;

  public static final int question_answer = 2131887803;

  public static final int question_cancel_favorite = 2131887804;

  public static final int question_classify_no_data_tips = 2131887805;

  public static final int question_count = 2131887806;

  public static final int question_discuss_essay_disable_hint = 2131887807;

  public static final int question_discuss_essay_hint = 2131887808;

  public static final int question_discuss_essay_tips = 2131887809;

  public static final int question_discuss_input_count = 2131887810;

  public static final int question_discuss_judge_disable_hint = 2131887811;

  public static final int question_discuss_judge_hint = 2131887812;

  public static final int question_discuss_judge_tips = 2131887813;

  public static final int question_favorite_success = 2131887814;

  public static final int question_first = 2131887815;

  public static final int question_guide_add_score_text = 2131887816;

  public static final int question_guide_current_score_tips = 2131887817;

  public static final int question_guide_default_count_text = 2131887818;

  public static final int question_guide_default_score_text = 2131887819;

  public static final int question_guide_default_score_value = 2131887820;

  public static final int question_guide_knowledge_count = 2131887821;

  public static final int question_guide_knowledge_title = 2131887822;

  public static final int question_guide_knowledge_type_high = 2131887823;

  public static final int question_guide_knowledge_type_higher = 2131887824;

  public static final int question_guide_knowledge_type_middle = 2131887825;

  public static final int question_guide_question_count_text = 2131887826;

  public static final int question_guide_start_exercise = 2131887827;

  public static final int question_guide_tips = 2131887828;

  public static final int question_last_one = 2131887829;

  public static final int question_no_support_answer = 2131887830;

  public static final int question_no_support_tips = 2131887831;

  public static final int question_note_no_support_answer = 2131887832;

  public static final int question_record_freezed_tips = 2131887833;

  public static final int question_record_list_count = 2131887834;

  public static final int question_record_no_data_tips = 2131887835;

  public static final int question_record_title_name = 2131887836;

  public static final int question_remove_error = 2131887837;

  public static final int question_title_score = 2131887838;

  public static final int question_title_total = 2131887839;

  public static final int question_type_comprehensive = 2131887840;

  public static final int question_type_comprehensive_title = 2131887841;

  public static final int question_type_essay = 2131887842;

  public static final int question_type_fill_blank = 2131887843;

  public static final int question_type_judge_choice = 2131887844;

  public static final int question_type_judge_essay = 2131887845;

  public static final int question_type_many_to_many = 2131887846;

  public static final int question_type_multi_choice = 2131887847;

  public static final int question_type_reading_comprehension = 2131887848;

  public static final int question_type_reading_comprehension_title = 2131887849;

  public static final int question_type_signle_choice = 2131887850;

  public static final int question_type_subjective = 2131887851;

  public static final int questionlib_progress = 2131887852;

  public static final int quit = 2131887853;

  public static final int quit_group_delete = 2131887854;

  public static final int quit_group_tips = 2131887855;

  public static final int re_send_time = 2131887856;

  public static final int re_send_voice_time = 2131887857;

  public static final int receive_coupon_failed = 2131887858;

  public static final int receive_coupon_success = 2131887859;

  public static final int receive_coupon_text = 2131887860;

  public static final int receive_coupon_zhe = 2131887861;

  public static final int receive_message_reminder = 2131887862;

  public static final int recent_watch_delete_no_select = 2131887863;

  public static final int recent_watch_delete_selected = 2131887864;

  public static final int recent_watch_list_empty = 2131887865;

  public static final int recent_watch_progress = 2131887866;

  public static final int recent_watch_right_cancel = 2131887867;

  public static final int recent_watch_right_edit = 2131887868;

  public static final int recent_watch_select_all = 2131887869;

  public static final int recent_watch_select_all_cancel = 2131887870;

  public static final int recent_watch_time = 2131887871;

  public static final int recordLast = 2131887872;

  public static final int refresh = 2131887873;

  public static final int refresh_btn = 2131887874;

  public static final int refuse_chat_tips = 2131887875;

  public static final int register_agreement_tip = 2131887876;

  public static final int register_dialog_cancel = 2131887877;

  public static final int register_dialog_message_after = 2131887878;

  public static final int register_melsanor_agree = 2131887879;

  public static final int release = 2131887880;

  public static final int remind_me = 2131887881;

  public static final int remind_text = 2131887882;

  public static final int reminding_living = 2131887883;

  public static final int reminding_over = 2131887884;

  public static final int reminding_prepare = 2131887885;

  public static final int reminding_review = 2131887886;

  public static final int reminding_rightNow = 2131887887;

  public static final int remove_favorite = 2131887888;

  public static final int replay = 2131887889;

  public static final int replay_text = 2131887890;

  public static final int report_ads = 2131887891;

  public static final int report_analysis_hide_tips = 2131887892;

  public static final int report_cancel = 2131887893;

  public static final int report_else = 2131887894;

  public static final int report_fraud = 2131887895;

  public static final int report_nodata_tips = 2131887896;

  public static final int report_porn = 2131887897;

  public static final int report_sensitive = 2131887898;

  public static final int rese_pwd_again = 2131887899;

  public static final int reset_comfirm_account_tip = 2131887900;

  public static final int reset_obsolete_recaptcha = 2131887901;

  public static final int reset_pwd = 2131887902;

  public static final int reset_pwd_different = 2131887903;

  public static final int reset_pwd_down = 2131887904;

  public static final int reset_pwd_edit_recaptcha = 2131887905;

  public static final int reset_pwd_limit = 2131887906;

  public static final int reset_pwd_title = 2131887907;

  public static final int reset_pwd_too_weak = 2131887908;

  public static final int reset_pwd_up = 2131887909;

  public static final int reset_sure = 2131887910;

  public static final int reset_unregister = 2131887911;

  public static final int reset_user_area = 2131887912;

  public static final int reset_user_area_empty = 2131887913;

  public static final int reset_user_name = 2131887914;

  public static final int reset_user_name_defined = 2131887915;

  public static final int reset_user_name_empty = 2131887916;

  public static final int rest_pwd_again = 2131887917;

  public static final int rest_pwd_edit_text_tip = 2131887918;

  public static final int return_setting = 2131887919;

  public static final int robo_sofa_title = 2131887920;

  public static final int runs_vote = 2131887921;

  public static final int sat = 2131887922;

  public static final int save_address = 2131887923;

  public static final int save_notes_success_tips = 2131887924;

  public static final int saving = 2131887925;

  public static final int schoolmate_drawer_close = 2131887926;

  public static final int schoolmate_drawer_open = 2131887927;

  public static final int screen_shot_edit_notes = 2131887928;

  public static final int screen_shot_important = 2131887929;

  public static final int screen_shot_question = 2131887930;

  public static final int search = 2131887931;

  public static final int search_menu_title = 2131887932;

  public static final int security_auth_success = 2131887933;

  public static final int security_verification_text = 2131887934;

  public static final int security_verification_tips = 2131887935;

  public static final int see_info = 2131887936;

  public static final int see_my_work = 2131887937;

  public static final int see_whole_course = 2131887938;

  public static final int seek_cost = 2131887939;

  public static final int seek_load_cost = 2131887940;

  public static final int select_all = 2131887941;

  public static final int select_evaluation_member = 2131887942;

  public static final int select_interest_end = 2131887943;

  public static final int select_interest_info = 2131887944;

  public static final int select_max_tips = 2131887945;

  public static final int select_puzzle_photos = 2131887946;

  public static final int select_reward_amount = 2131887947;

  public static final int selected = 2131887948;

  public static final int selector_action_done_easy_photos = 2131887949;

  public static final int selector_easy_photos = 2131887950;

  public static final int selector_folder_all_easy_photos = 2131887951;

  public static final int selector_folder_all_video_photo_easy_photos = 2131887952;

  public static final int selector_folder_video_easy_photos = 2131887953;

  public static final int selector_image_size_error_easy_photos = 2131887954;

  public static final int selector_image_type_error_easy_photos = 2131887955;

  public static final int selector_permission_error_easy_photos = 2131887956;

  public static final int selector_preview_easy_photos = 2131887957;

  public static final int selector_reach_max_hint_easy_photos = 2131887958;

  public static final int selector_reach_max_image_hint_easy_photos = 2131887959;

  public static final int selector_reach_max_video_hint_easy_photos = 2131887960;

  public static final int send_ask_info_input_count_warn = 2131887961;

  public static final int send_barrage_tips = 2131887962;

  public static final int send_barrage_tips_land = 2131887963;

  public static final int send_category_confirm = 2131887964;

  public static final int send_course_date = 2131887965;

  public static final int send_course_teacher = 2131887966;

  public static final int send_info_category = 2131887967;

  public static final int send_info_category_interval = 2131887968;

  public static final int send_info_input_count_warn = 2131887969;

  public static final int send_info_submit = 2131887970;

  public static final int send_info_title = 2131887971;

  public static final int send_info_topic = 2131887972;

  public static final int send_message_empty = 2131887973;

  public static final int send_note_info_input_count_warn = 2131887974;

  public static final int send_note_only_me_see = 2131887975;

  public static final int send_only_original = 2131887976;

  public static final int send_only_teacher_me = 2131887977;

  public static final int send_post_count = 2131887978;

  public static final int send_post_img_text = 2131887979;

  public static final int send_post_imgs_order = 2131887980;

  public static final int send_post_input_hint = 2131887981;

  public static final int send_post_submit = 2131887982;

  public static final int send_post_title = 2131887983;

  public static final int send_topic_category = 2131887984;

  public static final int send_where = 2131887985;

  public static final int setting_upload_avatar = 2131887986;

  public static final int share_tip = 2131887987;

  public static final int share_title = 2131887988;

  public static final int shopping_cart_bill_text = 2131887989;

  public static final int shopping_cart_complete_button_text = 2131887990;

  public static final int shopping_cart_default_discount_money = 2131887991;

  public static final int shopping_cart_default_total_money = 2131887992;

  public static final int shopping_cart_delete_button_text = 2131887993;

  public static final int shopping_cart_empty_button_text = 2131887994;

  public static final int shopping_cart_empty_tips = 2131887995;

  public static final int shopping_cart_select_all = 2131887996;

  public static final int shopping_cart_title = 2131887997;

  public static final int shopping_cart_total_text = 2131887998;

  public static final int show_full_text = 2131887999;

  public static final int sign_activity_complete = 2131888000;

  public static final int sign_activity_tips = 2131888001;

  public static final int sign_activity_title = 2131888002;

  public static final int sign_in_input_password = 2131888003;

  public static final int sign_in_modify_pwd = 2131888004;

  public static final int sign_in_register = 2131888005;

  public static final int sign_in_reset_pwd = 2131888006;

  public static final int sign_in_rightnow = 2131888007;

  public static final int sign_miss_down = 2131888008;

  public static final int sign_miss_not_enough = 2131888009;

  public static final int sign_miss_not_enough_down = 2131888010;

  public static final int sign_miss_not_enough_head = 2131888011;

  public static final int sign_miss_not_enough_up = 2131888012;

  public static final int sign_miss_up_with_card = 2131888013;

  public static final int sign_miss_up_with_coin = 2131888014;

  public static final int sign_up_error = 2131888015;

  public static final int single_choice = 2131888016;

  public static final int single_choice_text = 2131888017;

  public static final int sms_code_countdown = 2131888018;

  public static final int sms_code_resend = 2131888019;

  public static final int specs_add_goods_str = 2131888020;

  public static final int specs_buy_now_str = 2131888021;

  public static final int specs_buy_num_str = 2131888022;

  public static final int specs_goods_spec_str = 2131888023;

  public static final int splash_title_content = 2131888024;

  /**
   * The 17 srl_ fields hold 2131888025 through 2131888041. The footer names come before the header
   * names, and the single srl_component_falsify and srl_content_empty come before both.
   */
  public static final int srl_component_falsify = 2131888025;

  public static final int srl_content_empty = 2131888026;

  public static final int srl_footer_failed = 2131888027;

  public static final int srl_footer_finish = 2131888028;

  public static final int srl_footer_loading = 2131888029;

  public static final int srl_footer_nothing = 2131888030;

  public static final int srl_footer_pulling = 2131888031;

  public static final int srl_footer_refreshing = 2131888032;

  public static final int srl_footer_release = 2131888033;

  public static final int srl_header_failed = 2131888034;

  public static final int srl_header_finish = 2131888035;

  public static final int srl_header_loading = 2131888036;

  public static final int srl_header_pulling = 2131888037;

  public static final int srl_header_refreshing = 2131888038;

  public static final int srl_header_release = 2131888039;

  public static final int srl_header_secondary = 2131888040;

  public static final int srl_header_update = 2131888041;

  public static final int start_after = 2131888042;

  public static final int start_evaluation = 2131888043;

  public static final int start_punch = 2131888044;

  public static final int status_away = 2131888045;

  public static final int status_bar_notification_info_overflow = 2131888046;

  public static final int status_chat = 2131888047;

  public static final int status_dnd = 2131888048;

  public static final int status_offline = 2131888049;

  public static final int status_online = 2131888050;

  public static final int status_xa = 2131888051;

  public static final int student_progress = 2131888052;

  public static final int study_help_content = 2131888053;

  public static final int study_help_exam_count = 2131888054;

  public static final int study_help_exam_count_content = 2131888055;

  public static final int study_help_exam_score = 2131888056;

  public static final int study_help_exam_score_content = 2131888057;

  public static final int study_help_exam_time = 2131888058;

  public static final int study_help_exam_time_content = 2131888059;

  public static final int study_help_finish_count = 2131888060;

  public static final int study_help_finish_count_content = 2131888061;

  public static final int study_help_ok = 2131888062;

  public static final int study_help_title = 2131888063;

  public static final int subject_chapter_exercise = 2131888064;

  public static final int subject_chapter_exercise_describe = 2131888065;

  public static final int subject_mine_collection = 2131888066;

  public static final int subject_mine_error_exercise = 2131888067;

  public static final int subject_order_exercise = 2131888068;

  public static final int subject_order_exercise_describe = 2131888069;

  public static final int submit_appeal_message = 2131888070;

  public static final int submit_report = 2131888071;

  public static final int submit_work = 2131888072;

  public static final int subscribe = 2131888073;

  public static final int subscribe_consult = 2131888074;

  /**
   * sun, at 2131888075, is the last value before the zenvetia_ block. The next field,
   * zenvetia_activity_register_button_text, takes 2131888076 even though its name would sort after
   * every 'y' name.
   */
  public static final int sun = 2131888075;

  /**
   * The nine zenvetia_ fields (2131888076 through 2131888084) sit between sun and
   * tag_key_selected_view. If code assumes the table runs in alphabetical order, for example by
   * binary-searching names to recover values, it would miss them.
   */
  public static final int zenvetia_activity_register_button_text = 2131888076;

  public static final int zenvetia_activity_sign_in_button_text = 2131888077;

  public static final int zenvetia_activity_sign_in_next_step_button = 2131888078;

  public static final int zenvetia_activity_sign_in_top_text = 2131888079;

  public static final int zenvetia_activity_sign_in_visitor_mode = 2131888080;

  public static final int zenvetia_coin_my_goods = 2131888081;

  public static final int zenvetia_coin_obtain_mode = 2131888082;

  public static final int zenvetia_coin_record = 2131888083;

  public static final int zenvetia_currency_instructions = 2131888084;

  public static final int tag_key_selected_view = 2131888085;

  public static final int take_photo = 2131888086;

  public static final int take_photo_fail = 2131888087;

  public static final int tcp_speed = 2131888088;

  public static final int teacher = 2131888089;

  public static final int teacher_college = 2131888090;

  public static final int teacher_constellation = 2131888091;

  public static final int teacher_contact_you = 2131888092;

  public static final int teacher_gift = 2131888093;

  public static final int teacher_hobby = 2131888094;

  public static final int teacher_impression = 2131888095;

  public static final int teacher_mark = 2131888096;

  public static final int teacher_progress = 2131888097;

  public static final int teacher_show_college = 2131888098;

  public static final int team_group_content_format_tips = 2131888099;

  public static final int team_group_desp_edit_hint = 2131888100;

  public static final int team_group_dismissed = 2131888101;

  public static final int team_group_edit_desp_title = 2131888102;

  public static final int team_group_edit_name_title = 2131888103;

  public static final int team_group_edit_non_content = 2131888104;

  public static final int team_group_edit_work_limit = 2131888105;

  public static final int team_group_edit_work_limit_0 = 2131888106;

  public static final int team_group_name_edit_hint = 2131888107;

  public static final int team_group_no_access = 2131888108;

  public static final int team_group_number = 2131888109;

  public static final int telephone_number = 2131888110;

  public static final int tell_us = 2131888111;

  public static final int template_easy_photos = 2131888112;

  public static final int test_descibe = 2131888113;

  public static final int test_english = 2131888114;

  public static final int test_share_title = 2131888115;

  public static final int text_sticker_date_easy_photos = 2131888116;

  public static final int text_sticker_easy_photos = 2131888117;

  public static final int text_sticker_hint_easy_photos = 2131888118;

  public static final int text_sticker_hint_name_easy_photos = 2131888119;

  public static final int the_day_after_tomorrow = 2131888120;

  public static final int this_term_subject = 2131888121;

  public static final int three_days_from_now = 2131888122;

  public static final int thu = 2131888123;

  public static final int timeline = 2131888124;

  public static final int tip_coupon_active_failed_first = 2131888125;

  public static final int tip_coupon_active_failed_second = 2131888126;

  public static final int tip_coupon_detail = 2131888127;

  public static final int tip_dismiss_group = 2131888128;

  public static final int tip_group_all_forbid = 2131888129;

  public static final int tip_me_forbid = 2131888130;

  public static final int tip_out_group = 2131888131;

  public static final int tip_try_linking = 2131888132;

  public static final int tips = 2131888133;

  public static final int tips_not_wifi = 2131888134;

  public static final int tips_not_wifi_cancel = 2131888135;

  public static final int tips_not_wifi_confirm = 2131888136;

  public static final int title_activity_photo_preview = 2131888137;

  public static final int title_coupon = 2131888138;

  public static final int title_coupon_use_note = 2131888139;

  public static final int to_pay = 2131888140;

  public static final int toast_account_content_signup = 2131888141;

  public static final int toast_cancel_success = 2131888142;

  public static final int toast_different_pc = 2131888143;

  public static final int toast_group_forbid = 2131888144;

  public static final int toast_group_mine_forbid = 2131888145;

  public static final int toast_group_move_out = 2131888146;

  public static final int toast_pwd_long = 2131888147;

  public static final int toast_pwd_longpwd_signup = 2131888148;

  public static final int toast_pwd_not_equal = 2131888149;

  public static final int toast_pwd_shortpwd_signup = 2131888150;

  public static final int toast_pwd_specialword_forgetpwd = 2131888151;

  public static final int toast_pwd_specialword_signup = 2131888152;

  public static final int toast_send_verify_code = 2131888153;

  public static final int toast_use_right_bottom = 2131888154;

  public static final int toast_use_right_top = 2131888155;

  public static final int toast_use_success = 2131888156;

  public static final int toast_verify_wrongverify_signup = 2131888157;

  public static final int today_coin = 2131888158;

  /**
   * today_zenvetia_coin (2131888159) follows today_coin (2131888158). Here name order and value
   * order agree, since 'c' < 'z'.
   */
  public static final int today_zenvetia_coin = 2131888159;

  public static final int token = 2131888160;

  public static final int tomorrow = 2131888161;

  public static final int topic_list_empty = 2131888162;

  public static final int topic_list_end_tip = 2131888163;

  public static final int topic_list_item_discuss_count = 2131888164;

  public static final int topic_list_item_title = 2131888165;

  public static final int topic_list_loading = 2131888166;

  public static final int topic_list_loading_more = 2131888167;

  public static final int topic_list_nodata = 2131888168;

  public static final int topic_list_title = 2131888169;

  public static final int topic_recommend_text = 2131888170;

  /**
   * totalNumber (2131888171) precedes total_amount (2131888172) because 'N' sorts before '_'.
   */
  public static final int totalNumber = 2131888171;

  public static final int total_amount = 2131888172;

  public static final int trail_text = 2131888173;

  public static final int transcript_advice = 2131888174;

  public static final int transcript_advice_second = 2131888175;

  public static final int transcript_advice_third = 2131888176;

  public static final int transcript_exam_date = 2131888177;

  public static final int transcript_hint_name = 2131888178;

  /**
   * The tscript_ fields span 2131888179 through 2131888207. tscript_ticketId_header is last
   * because 't' is the highest first letter after the shared tscript_ prefix.
   */
  public static final int tscript_add_failed = 2131888179;

  public static final int tscript_add_failed_detail = 2131888180;

  public static final int tscript_add_success = 2131888181;

  public static final int tscript_add_success_detail = 2131888182;

  public static final int tscript_add_top_tips1 = 2131888183;

  public static final int tscript_add_top_tips1_check = 2131888184;

  public static final int tscript_add_top_tips2 = 2131888185;

  public static final int tscript_admission_tips_hasexam = 2131888186;

  public static final int tscript_btn_delete = 2131888187;

  public static final int tscript_confirm = 2131888188;

  public static final int tscript_didnt_add = 2131888189;

  public static final int tscript_double_check = 2131888190;

  public static final int tscript_fgt_tips_current = 2131888191;

  public static final int tscript_fgt_tips_notcome = 2131888192;

  public static final int tscript_fgt_tips_notfound = 2131888193;

  public static final int tscript_fgt_tips_notsupport = 2131888194;

  public static final int tscript_has_scores = 2131888195;

  public static final int tscript_hint_area = 2131888196;

  public static final int tscript_hint_cert_no = 2131888197;

  public static final int tscript_hint_certnumber = 2131888198;

  public static final int tscript_hint_number = 2131888199;

  public static final int tscript_hint_password = 2131888200;

  public static final int tscript_hint_ticketid = 2131888201;

  public static final int tscript_hint_type = 2131888202;

  public static final int tscript_no_scores = 2131888203;

  public static final int tscript_notvip_tips = 2131888204;

  public static final int tscript_select_apply_area = 2131888205;

  public static final int tscript_service_offer = 2131888206;

  public static final int tscript_ticketId_header = 2131888207;

  public static final int tue = 2131888208;

  public static final int tv_advice = 2131888209;

  public static final int tv_advice_content = 2131888210;

  public static final int tv_advice_input_count = 2131888211;

  public static final int tv_advice_option = 2131888212;

  public static final int tv_all_replay = 2131888213;

  public static final int tv_analysis = 2131888214;

  public static final int tv_analysis_error = 2131888215;

  public static final int tv_analysis_has_help = 2131888216;

  public static final int tv_analysis_label = 2131888217;

  public static final int tv_analysis_no_help = 2131888218;

  public static final int tv_analysis_title_lable = 2131888219;

  public static final int tv_answer_card = 2131888220;

  public static final int tv_attend_course_count = 2131888221;

  public static final int tv_change_exam_plan = 2131888222;

  public static final int tv_confirm_set = 2131888223;

  public static final int tv_correct_answer = 2131888224;

  public static final int tv_course_change_waning = 2131888225;

  public static final int tv_cv = 2131888226;

  public static final int tv_day = 2131888227;

  public static final int tv_day_mode = 2131888228;

  public static final int tv_deposit_txt = 2131888229;

  public static final int tv_download = 2131888230;

  public static final int tv_exam_analysis = 2131888231;

  public static final int tv_exam_card = 2131888232;

  public static final int tv_exam_change_waning = 2131888233;

  public static final int tv_exam_dialog_setting = 2131888234;

  public static final int tv_exam_peroid_warning = 2131888235;

  public static final int tv_exam_province_warning = 2131888236;

  public static final int tv_exam_result_correct_count = 2131888237;

  public static final int tv_exam_result_tip_title = 2131888238;

  public static final int tv_exam_result_wrong_count = 2131888239;

  public static final int tv_fen = 2131888240;

  public static final int tv_find_account = 2131888241;

  public static final int tv_focus_replay = 2131888242;

  public static final int tv_global_search_hint = 2131888243;

  public static final int tv_guide_study_punch = 2131888244;

  public static final int tv_has_get = 2131888245;

  public static final int tv_has_help = 2131888246;

  public static final int tv_has_pass = 2131888247;

  public static final int tv_i_know = 2131888248;

  public static final int tv_identity = 2131888249;

  public static final int tv_identity_message = 2131888250;

  public static final int tv_knowledge_node = 2131888251;

  public static final int tv_last_study = 2131888252;

  public static final int tv_lesson_public_act_search_result = 2131888253;

  public static final int tv_more_nice_choice_detail_headerview = 2131888254;

  public static final int tv_my_calendar = 2131888255;

  public static final int tv_my_study = 2131888256;

  public static final int tv_next_knowledge = 2131888257;

  public static final int tv_next_question = 2131888258;

  public static final int tv_night_mode = 2131888259;

  public static final int tv_no_help = 2131888260;

  public static final int tv_no_use_phone = 2131888261;

  public static final int tv_node_study_title = 2131888262;

  public static final int tv_place_manager = 2131888263;

  public static final int tv_punch_calendar = 2131888264;

  public static final int tv_punch_day = 2131888265;

  public static final int tv_punch_day_total = 2131888266;

  public static final int tv_punch_finish = 2131888267;

  public static final int tv_punch_over = 2131888268;

  public static final int tv_punch_share_title = 2131888269;

  public static final int tv_punch_warning = 2131888270;

  public static final int tv_re_exercise = 2131888271;

  public static final int tv_re_punch = 2131888272;

  public static final int tv_recommend_homepage_headerview_focus = 2131888273;

  public static final int tv_remind_time = 2131888274;

  public static final int tv_remind_time_tip = 2131888275;

  public static final int tv_report_paper = 2131888276;

  public static final int tv_restart_exercise = 2131888277;

  public static final int tv_result_title = 2131888278;

  public static final int tv_review_answer = 2131888279;

  public static final int tv_right = 2131888280;

  public static final int tv_study_calendar_tip = 2131888281;

  public static final int tv_study_day = 2131888282;

  public static final int tv_study_plan = 2131888283;

  public static final int tv_study_progress = 2131888284;

  public static final int tv_study_punch_holder = 2131888285;

  public static final int tv_study_punch_title = 2131888286;

  public static final int tv_study_time = 2131888287;

  public static final int tv_study_time_guide = 2131888288;

  public static final int tv_study_time_hour = 2131888289;

  public static final int tv_target_punch_time = 2131888290;

  public static final int tv_trun_to_the_artificial_suc_tip = 2131888291;

  public static final int tv_trun_to_the_artificial_tip = 2131888292;

  public static final int tv_un_answer_count = 2131888293;

  public static final int tv_un_answer_count_night = 2131888294;

  public static final int tv_un_start_course = 2131888295;

  public static final int tv_unstart_tip = 2131888296;

  public static final int txt_cancel = 2131888297;

  public static final int txt_confirm = 2131888298;

  public static final int txt_im_offline_tip = 2131888299;

  public static final int txt_label_hot = 2131888300;

  public static final int txt_msg_no_coupons = 2131888301;

  public static final int txt_my_interested = 2131888302;

  public static final int txt_no_consults_tips = 2131888303;

  public static final int txt_no_friends = 2131888304;

  public static final int txt_no_groups = 2131888305;

  public static final int txt_remain_chat = 2131888306;

  public static final int txt_return = 2131888307;

  public static final int txt_send = 2131888308;

  public static final int txt_send_to = 2131888309;

  public static final int txt_sent = 2131888310;

  public static final int txt_show_more = 2131888311;

  public static final int txt_wx_no_consults_tips = 2131888312;

  public static final int txt_wx_offline_tip = 2131888313;

  public static final int unnormal_course_remind = 2131888314;

  public static final int unnormal_course_remind_dongjie = 2131888315;

  public static final int update_button = 2131888316;

  public static final int update_dialog_title = 2131888317;

  public static final int update_tips = 2131888318;

  public static final int upload_again = 2131888319;

  public static final int upload_back = 2131888320;

  public static final int upload_card_negative = 2131888321;

  public static final int upload_card_positive = 2131888322;

  public static final int upload_card_submit = 2131888323;

  public static final int upload_image_size_warn = 2131888324;

  public static final int upload_message_succeed = 2131888325;

  public static final int use_correct_phone_num = 2131888326;

  public static final int user_avatar_text = 2131888327;

  public static final int user_center_cancel_share = 2131888328;

  public static final int user_college = 2131888329;

  public static final int user_constelltion = 2131888330;

  public static final int user_highest_level_tip = 2131888331;

  public static final int user_hobby = 2131888332;

  public static final int user_info_learn_total_time = 2131888333;

  public static final int user_info_tips = 2131888334;

  public static final int user_mark = 2131888335;

  public static final int user_name = 2131888336;

  public static final int user_name_sex = 2131888337;

  public static final int user_name_text = 2131888338;

  public static final int user_next_level_total_time = 2131888339;

  public static final int user_profile_attend_count = 2131888340;

  public static final int user_profile_attend_time = 2131888341;

  public static final int user_profile_cancel_follow = 2131888342;

  public static final int user_profile_chat = 2131888343;

  public static final int user_profile_consult = 2131888344;

  public static final int user_profile_consultation = 2131888345;

  public static final int user_profile_dynamic_no_more = 2131888346;

  public static final int user_profile_fail_message = 2131888347;

  public static final int user_profile_follow = 2131888348;

  public static final int user_profile_followed = 2131888349;

  public static final int user_profile_gift = 2131888350;

  public static final int user_profile_impression = 2131888351;

  public static final int user_profile_impression_complete = 2131888352;

  public static final int user_register = 2131888353;

  public static final int user_signature = 2131888354;

  /**
   * The 88 usercenter_ fields cover 2131888355 through 2131888442 contiguously, the longest run
   * under one prefix after the course_ and core_ blocks.
   */
  public static final int usercenter_about_us = 2131888355;

  public static final int usercenter_activity = 2131888356;

  public static final int usercenter_all_right_reserved = 2131888357;

  public static final int usercenter_allow_access_device_info_tips1 = 2131888358;

  public static final int usercenter_allow_access_storage = 2131888359;

  public static final int usercenter_allow_access_storage_tips1 = 2131888360;

  public static final int usercenter_and_insure = 2131888361;

  public static final int usercenter_business_culture = 2131888362;

  public static final int usercenter_business_license = 2131888363;

  public static final int usercenter_cancel = 2131888364;

  public static final int usercenter_cancel_share = 2131888365;

  public static final int usercenter_cancel_sucess = 2131888366;

  public static final int usercenter_certain = 2131888367;

  public static final int usercenter_certificate_number = 2131888368;

  public static final int usercenter_certificate_type = 2131888369;

  public static final int usercenter_close = 2131888370;

  public static final int usercenter_complete_agreement = 2131888371;

  public static final int usercenter_complete_agreement_course = 2131888372;

  public static final int usercenter_complete_agreement_tip = 2131888373;

  public static final int usercenter_confirm_info_again = 2131888374;

  public static final int usercenter_confirm_info_correct = 2131888375;

  public static final int usercenter_confirm_insure = 2131888376;

  public static final int usercenter_consult_teacher_tip = 2131888377;

  public static final int usercenter_continue_get = 2131888378;

  public static final int usercenter_course_name1 = 2131888379;

  public static final int usercenter_encryption_switch = 2131888380;

  public static final int usercenter_enter_email = 2131888381;

  public static final int usercenter_examination_period = 2131888382;

  public static final int usercenter_get_not = 2131888383;

  public static final int usercenter_get_sucess = 2131888384;

  public static final int usercenter_illustration = 2131888385;

  public static final int usercenter_input_certificate_number = 2131888386;

  public static final int usercenter_input_diff = 2131888387;

  public static final int usercenter_input_email = 2131888388;

  public static final int usercenter_insurance_information = 2131888389;

  public static final int usercenter_mail = 2131888390;

  public static final int usercenter_make_sure_information = 2131888391;

  public static final int usercenter_modify_faile = 2131888392;

  public static final int usercenter_modify_sucess = 2131888393;

  public static final int usercenter_name = 2131888394;

  public static final int usercenter_net_culture = 2131888395;

  public static final int usercenter_net_license = 2131888396;

  public static final int usercenter_network_error = 2131888397;

  public static final int usercenter_new_psw_not_less_6 = 2131888398;

  public static final int usercenter_no_sms = 2131888399;

  public static final int usercenter_not_have = 2131888400;

  public static final int usercenter_order_info = 2131888401;

  public static final int usercenter_order_number = 2131888402;

  public static final int usercenter_photo_not_modify = 2131888403;

  public static final int usercenter_photo_number = 2131888404;

  public static final int usercenter_picture_save_failed_please_try_again = 2131888405;

  public static final int usercenter_picture_saved = 2131888406;

  public static final int usercenter_please_enter_name = 2131888407;

  public static final int usercenter_please_input_certificate_num = 2131888408;

  public static final int usercenter_please_input_name = 2131888409;

  public static final int usercenter_please_select = 2131888410;

  public static final int usercenter_please_select_certificate_type = 2131888411;

  public static final int usercenter_please_selected = 2131888412;

  public static final int usercenter_private_class_add_teacher_qr_code = 2131888413;

  public static final int usercenter_protocol_info = 2131888414;

  public static final int usercenter_psw_empty_tips = 2131888415;

  public static final int usercenter_psw_not_empty = 2131888416;

  public static final int usercenter_psw_not_less_t = 2131888417;

  public static final int usercenter_ratify_accord = 2131888418;

  public static final int usercenter_read_accept_agreement = 2131888419;

  public static final int usercenter_registered_city = 2131888420;

  public static final int usercenter_registered_province = 2131888421;

  public static final int usercenter_resend_time = 2131888422;

  public static final int usercenter_return_modify = 2131888423;

  public static final int usercenter_sale = 2131888424;

  public static final int usercenter_select_city = 2131888425;

  public static final int usercenter_select_exam_time = 2131888426;

  public static final int usercenter_selected_privince = 2131888427;

  public static final int usercenter_self = 2131888428;

  /**
   * usercenter_share_faile (2131888429) and usercenter_share_fiale (2131888430) are distinct
   * constants, as are usercenter_share_success (2131888431) and usercenter_share_sucess
   * (2131888432). A caller that picks the wrong spelling still compiles but gets a different int.
   */
  public static final int usercenter_share_faile = 2131888429;

  public static final int usercenter_share_fiale = 2131888430;

  public static final int usercenter_share_success = 2131888431;

  public static final int usercenter_share_sucess = 2131888432;

  public static final int usercenter_skip = 2131888433;

  public static final int usercenter_time_buying = 2131888434;

  public static final int usercenter_tourist_mode = 2131888435;

  public static final int usercenter_uninstall_wechat_tips = 2131888436;

  public static final int usercenter_updata_address_exception = 2131888437;

  public static final int usercenter_update_tip_title = 2131888438;

  public static final int usercenter_update_tips = 2131888439;

  public static final int usercenter_vaule_add_license = 2131888440;

  public static final int usercenter_version_error = 2131888441;

  public static final int usercenter_voice_verification_code = 2131888442;

  public static final int usermy_learn_attend_time = 2131888443;

  public static final int v_cache = 2131888444;

  public static final int vdec = 2131888445;

  public static final int verification_code_error_tips = 2131888446;

  public static final int verification_code_hint = 2131888447;

  public static final int verification_code_tips = 2131888448;

  public static final int verification_code_voice_tips = 2131888449;

  public static final int verification_text = 2131888450;

  public static final int version_tip = 2131888451;

  public static final int video_add_teacher_button_text = 2131888452;

  public static final int video_add_teacher_copy_wechat = 2131888453;

  public static final int video_add_teacher_tips = 2131888454;

  public static final int video_add_teacher_wechat = 2131888455;

  public static final int video_course_goods_card_deposit_text = 2131888456;

  public static final int video_course_goods_card_pay_text = 2131888457;

  public static final int video_course_test = 2131888458;

  public static final int video_easy_photos = 2131888459;

  public static final int video_feed_back = 2131888460;

  public static final int video_gift_count = 2131888461;

  public static final int video_gift_dialog_live_tips = 2131888462;

  public static final int video_gift_dialog_point_tips = 2131888463;

  public static final int video_gift_name = 2131888464;

  public static final int video_gift_price = 2131888465;

  public static final int video_gift_send_fail = 2131888466;

  public static final int video_gift_send_max_count_tips = 2131888467;

  public static final int video_knowledge_list_empty = 2131888468;

  public static final int video_knowledge_list_loading = 2131888469;

  public static final int video_knowledge_list_title = 2131888470;

  public static final int video_learn_clock_in = 2131888471;

  public static final int video_learn_clock_in_txt = 2131888472;

  public static final int video_loading_failed = 2131888473;

  public static final int video_login_error = 2131888474;

  public static final int video_more = 2131888475;

  public static final int video_selection_easy_photos = 2131888476;

  public static final int video_small_window = 2131888477;

  public static final int video_speed_1 = 2131888478;

  public static final int video_speed_2 = 2131888479;

  public static final int video_speed_3 = 2131888480;

  public static final int video_speed_4 = 2131888481;

  public static final int view_all_course_tips = 2131888482;

  public static final int vip_expire_date_text = 2131888483;

  public static final int vip_info_desc = 2131888484;

  public static final int vip_origin_money_no_unit_text = 2131888485;

  public static final int vip_origin_money_unit_text = 2131888486;

  public static final int voice_code_countdown = 2131888487;

  public static final int voice_dialog_button = 2131888488;

  public static final int voice_dialog_tips = 2131888489;

  public static final int voice_send = 2131888490;

  public static final int voice_tips = 2131888491;

  public static final int wait_paid_amount = 2131888492;

  public static final int waiting = 2131888493;

  public static final int wd_fast_auth_dialog_tips = 2131888494;

  public static final int weak_network_login_failed = 2131888495;

  public static final int wechat = 2131888496;

  public static final int wed = 2131888497;

  public static final int week_task_title = 2131888498;

  public static final int weibo = 2131888499;

  public static final int wel_tips = 2131888500;

  public static final int welfare_title = 2131888501;

  public static final int whole_text = 2131888502;

  public static final int wx_app_not_installed_tips = 2131888503;

  public static final int wx_login = 2131888504;

  public static final int wx_phone_text = 2131888505;

  public static final int wxauth_bind_user = 2131888506;

  public static final int wxauth_nobind_user = 2131888507;

  public static final int youhegaojian = 2131888508;

  public static final int zero_percent = 2131888509;

  public static final int zhejiang = 2131888510;

  /**
   * The 17 zhouyi_ fields hold 2131888511 through 2131888527. They are the last prefix block
   * before the final field.
   */
  public static final int zhouyi_buy_dialog_tips = 2131888511;

  public static final int zhouyi_buy_dialog_title = 2131888512;

  public static final int zhouyi_buy_dialog_wx_pay = 2131888513;

  public static final int zhouyi_dialog_calendar_cancel = 2131888514;

  public static final int zhouyi_dialog_calendar_confirm = 2131888515;

  public static final int zhouyi_dialog_calendar_lunar = 2131888516;

  public static final int zhouyi_dialog_calendar_solar = 2131888517;

  public static final int zhouyi_join_vip_text = 2131888518;

  public static final int zhouyi_join_vip_text_tips = 2131888519;

  public static final int zhouyi_single_price = 2131888520;

  public static final int zhouyi_today_luck = 2131888521;

  public static final int zhouyi_today_luck_color = 2131888522;

  public static final int zhouyi_today_luck_detail = 2131888523;

  public static final int zhouyi_today_luck_flower = 2131888524;

  public static final int zhouyi_today_luck_food = 2131888525;

  public static final int zhouyi_today_luck_money = 2131888526;

  public static final int zhouyi_today_luck_number = 2131888527;

  /**
   * zip_code ends the table at 2131888528, which is 2131886080 + 2426 + 22. The 22 comes from the
   * jump at mock_empty_tips. Every value sits well below Integer.MAX_VALUE (2147483647), so all of
   * them fit in an int. If a field were added with a value already used here, two names would
   * compare equal with ==, and a switch listing both as cases would fail to compile.
   */
  public static final int zip_code = 2131888528;
}
