/*
 * Maps each layout name to a fixed int ID, as 271 public constants with no methods and no instance
 * state, read directly by name. The values form one unbroken run from 2130903040 to 2130903310,
 * each one above the entry before it. The names are listed in ascending character-code order, so
 * position in the list and value move together. Nothing here has to be called or set up first.
 */
package com.elrivia.windflower_doctor;

// Layout resource IDs.
public final class LayoutResources {
    /**
     * These are static final ints with constant initializers, which makes them compile-time
     * constants. javac copies the number into every class that reads them, so a changed value only
     * reaches callers that are recompiled, and the fields may serve as switch case labels. This
     * first entry also fixes the base of the run: subtracting 2130903040 from any value gives its
     * index in the list, here 0.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_material = 2130903049;
    public static final int abc_dialog_title_material = 2130903050;
    public static final int abc_expanded_menu_layout = 2130903051;
    public static final int abc_list_menu_item_checkbox = 2130903052;
    public static final int abc_list_menu_item_icon = 2130903053;
    public static final int abc_list_menu_item_layout = 2130903054;
    public static final int abc_list_menu_item_radio = 2130903055;
    public static final int abc_popup_menu_item_layout = 2130903056;
    public static final int abc_screen_content_include = 2130903057;
    public static final int abc_screen_simple = 2130903058;
    public static final int abc_screen_simple_overlay_action_mode = 2130903059;
    public static final int abc_screen_toolbar = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_select_dialog_material = 2130903063;
    public static final int abc_simple_dropdown_hint = 2130903064;
    /**
     * The 25 abc_ names end at 2130903064 just above, and the four account_ entries take
     * 2130903065 to 2130903068. account_balance sorts before account_balance_item because a name
     * that is a prefix of another comes first.
     */
    public static final int account_authentication = 2130903065;
    public static final int account_balance = 2130903066;
    public static final int account_balance_item = 2130903067;
    public static final int account_bank = 2130903068;
    /**
     * The activity_ names form the largest block, 52 entries from 2130903069 to 2130903120. As an
     * index check, 2130903069 minus 2130903040 is 29, which matches the 25 abc_ and 4 account_
     * entries before it.
     */
    public static final int activity_about_us = 2130903069;
    public static final int activity_add_advices_text = 2130903070;
    public static final int activity_add_sick_remark = 2130903071;
    public static final int activity_attestation = 2130903072;
    public static final int activity_baby_weight = 2130903073;
    public static final int activity_bank_name = 2130903074;
    public static final int activity_city = 2130903075;
    public static final int activity_clinic_information = 2130903076;
    public static final int activity_code2 = 2130903077;
    public static final int activity_doctor_verify = 2130903078;
    public static final int activity_feedback_problem = 2130903079;
    public static final int activity_history_asking = 2130903080;
    public static final int activity_hospital = 2130903081;
    public static final int activity_image_bucket = 2130903082;
    public static final int activity_image_grid = 2130903083;
    public static final int activity_integral_zone = 2130903084;
    public static final int activity_invite_explain = 2130903085;
    public static final int activity_learn_zone = 2130903086;
    public static final int activity_main1 = 2130903087;
    public static final int activity_message = 2130903088;
    public static final int activity_mothly_user_list = 2130903089;
    public static final int activity_my_advice = 2130903090;
    public static final int activity_my_down_load = 2130903091;
    /**
     * activity_my_in_come_web sorts ahead of activity_my_income because underscore, code 95, is
     * lower than the letter c, code 99. The order compares raw character codes, not dictionary
     * rules that skip punctuation.
     */
    public static final int activity_my_in_come_web = 2130903092;
    public static final int activity_my_income = 2130903093;
    public static final int activity_my_question_hall = 2130903094;
    public static final int activity_payment_account = 2130903095;
    public static final int activity_pesonaldetail = 2130903096;
    public static final int activity_photo = 2130903097;
    public static final int activity_question_online = 2130903098;
    public static final int activity_refuse_to_answer = 2130903099;
    public static final int activity_score_history = 2130903100;
    public static final int activity_select_advice = 2130903101;
    public static final int activity_set = 2130903102;
    public static final int activity_sick_binding = 2130903103;
    public static final int activity_sick_detail = 2130903104;
    public static final int activity_sick_remark = 2130903105;
    public static final int activity_tax = 2130903106;
    public static final int activity_user2 = 2130903107;
    public static final int activity_verify = 2130903108;
    public static final int activity_video = 2130903109;
    public static final int activity_video_charged = 2130903110;
    public static final int activity_video_collection = 2130903111;
    public static final int activity_video_detail = 2130903112;
    public static final int activity_video_list = 2130903113;
    public static final int activity_video_search = 2130903114;
    /**
     * activity_videos_list follows every activity_video_ name for the same reason: underscore
     * sorts below s. So activity_video_search (2130903114) precedes activity_videos_list
     * (2130903115).
     */
    public static final int activity_videos_list = 2130903115;
    public static final int activity_web = 2130903116;
    public static final int activity_words_technique = 2130903117;
    public static final int activity_wordstechniquedetail = 2130903118;
    public static final int activity_yuchanqi_item = 2130903119;
    public static final int activity_yunzhoucalculator = 2130903120;
    /**
     * Values keep counting across prefix changes with no gap. The last activity_ entry is
     * 2130903120, and adapter_integral_zone takes 2130903121.
     */
    public static final int adapter_integral_zone = 2130903121;
    public static final int adapter_score_history = 2130903122;
    public static final int adpter_point_for = 2130903123;
    public static final int advice_dialog = 2130903124;
    public static final int audit = 2130903125;
    public static final int bank_account = 2130903126;
    public static final int bank_info = 2130903127;
    public static final int bottom_relativelayout = 2130903128;
    public static final int calender_pop = 2130903129;
    public static final int change_password = 2130903130;
    public static final int chat_from_item = 2130903131;
    public static final int chat_to_item = 2130903132;
    public static final int custom_calendar_layout = 2130903133;
    public static final int custom_calendar_weeks_layout = 2130903134;
    public static final int custom_notification = 2130903135;
    public static final int date = 2130903136;
    public static final int default_decodingtype_adapter = 2130903137;
    public static final int delete_ok = 2130903138;
    public static final int delete_queren_pop = 2130903139;
    public static final int design_navigation_item = 2130903140;
    public static final int design_navigation_item_header = 2130903141;
    public static final int design_navigation_item_separator = 2130903142;
    public static final int design_navigation_item_subheader = 2130903143;
    public static final int design_navigation_menu = 2130903144;
    public static final int dialog_box_view = 2130903145;
    public static final int dialog_pic_verify = 2130903146;
    public static final int dialog_share_layout = 2130903147;
    public static final int dlna_connection_layout_include = 2130903148;
    public static final int dlna_device_list_item = 2130903149;
    public static final int dlna_list_layout_include = 2130903150;
    public static final int docagreement = 2130903151;
    public static final int drawer_list_item = 2130903152;
    public static final int edit_pop = 2130903153;
    public static final int empty_view = 2130903154;
    public static final int empty_view_layout = 2130903155;
    public static final int find_password = 2130903156;
    public static final int four = 2130903157;
    /**
     * The 21 fragment_ names occupy 2130903158 to 2130903178.
     */
    public static final int fragment_alipay_payment_layout = 2130903158;
    public static final int fragment_bank_payment_layout = 2130903159;
    public static final int fragment_cache = 2130903160;
    public static final int fragment_check_the_duedate = 2130903161;
    public static final int fragment_community = 2130903162;
    public static final int fragment_fetal_weight = 2130903163;
    public static final int fragment_find_people = 2130903164;
    public static final int fragment_focus_mothly_list = 2130903165;
    public static final int fragment_gestational_age_calculator = 2130903166;
    public static final int fragment_invite_doctor = 2130903167;
    public static final int fragment_list = 2130903168;
    public static final int fragment_message_one = 2130903169;
    public static final int fragment_my_question_list = 2130903170;
    public static final int fragment_pages = 2130903171;
    public static final int fragment_question = 2130903172;
    public static final int fragment_recommend_layout = 2130903173;
    public static final int fragment_test_content = 2130903174;
    public static final int fragment_webview = 2130903175;
    public static final int fragment_weight_chart = 2130903176;
    public static final int fragment_weight_record = 2130903177;
    public static final int fragment_women_hospital = 2130903178;
    public static final int groupuser_itme = 2130903179;
    public static final int indicater_layer_include = 2130903180;
    public static final int infodetails = 2130903181;
    public static final int inspection = 2130903182;
    /**
     * item1 precedes every item_ name because the digit 1 (code 49) sorts below underscore (code
     * 95). Together these 31 entries run from 2130903183 to 2130903213.
     */
    public static final int item1 = 2130903183;
    public static final int item_adapter_pic = 2130903184;
    public static final int item_advice_layout = 2130903185;
    public static final int item_bank = 2130903186;
    public static final int item_chacklist = 2130903187;
    public static final int item_city_select_layout = 2130903188;
    public static final int item_display = 2130903189;
    public static final int item_doctor = 2130903190;
    public static final int item_goodat_layout = 2130903191;
    public static final int item_history_ask = 2130903192;
    public static final int item_history_asking = 2130903193;
    public static final int item_hospital = 2130903194;
    public static final int item_image_bucket = 2130903195;
    public static final int item_image_grid = 2130903196;
    public static final int item_incache_layout = 2130903197;
    public static final int item_income_layout = 2130903198;
    public static final int item_maybe_you_like = 2130903199;
    public static final int item_mothly_application = 2130903200;
    public static final int item_my_question_state2 = 2130903201;
    public static final int item_published_grida = 2130903202;
    public static final int item_recomment_layout = 2130903203;
    public static final int item_select_type = 2130903204;
    public static final int item_sick_binding = 2130903205;
    public static final int item_sick_remarks = 2130903206;
    public static final int item_tools_adapter = 2130903207;
    public static final int item_video_cache_layout = 2130903208;
    public static final int item_video_collection = 2130903209;
    public static final int item_video_list = 2130903210;
    public static final int item_video_search = 2130903211;
    public static final int item_video_woman = 2130903212;
    public static final int item_words_technique = 2130903213;
    public static final int keywords_item = 2130903214;
    public static final int layout_photo_pop = 2130903215;
    public static final int layout_rollpagerview = 2130903216;
    public static final int layout_score_mark = 2130903217;
    public static final int layout_slideview = 2130903218;
    public static final int layout_snackbar = 2130903219;
    public static final int layout_snackbar_include = 2130903220;
    public static final int layout_tab_icon = 2130903221;
    public static final int layout_tab_text = 2130903222;
    public static final int list_footer = 2130903223;
    public static final int list_item_popupwindow = 2130903224;
    /**
     * load_history_layout precedes loading_dialog since underscore sorts below the letter i.
     */
    public static final int load_history_layout = 2130903225;
    public static final int loading_dialog = 2130903226;
    public static final int login = 2130903227;
    public static final int message_item_layout = 2130903228;
    public static final int move_dialogue = 2130903229;
    public static final int move_item = 2130903230;
    public static final int my_dialog = 2130903231;
    public static final int myrecordstatisticsduringpregnancy = 2130903232;
    /**
     * The eight notification_ entries span 2130903233 to 2130903240.
     */
    public static final int notification_media_action = 2130903233;
    public static final int notification_media_cancel_action = 2130903234;
    public static final int notification_template_big_media = 2130903235;
    public static final int notification_template_big_media_narrow = 2130903236;
    public static final int notification_template_lines = 2130903237;
    public static final int notification_template_media = 2130903238;
    public static final int notification_template_part_chronometer = 2130903239;
    public static final int notification_template_part_time = 2130903240;
    public static final int once_ask = 2130903241;
    public static final int one = 2130903242;
    public static final int one_item = 2130903243;
    public static final int onway_server = 2130903244;
    public static final int pager_layout = 2130903245;
    /**
     * The ten pop_ entries span 2130903246 to 2130903255. pop_show comes before pop_showimage
     * because a prefix sorts first.
     */
    public static final int pop_custorm_calendarlayout = 2130903246;
    public static final int pop_fetal_weight = 2130903247;
    public static final int pop_gestational_age_calculator = 2130903248;
    public static final int pop_image = 2130903249;
    public static final int pop_noty = 2130903250;
    public static final int pop_public_title_content = 2130903251;
    public static final int pop_rob = 2130903252;
    public static final int pop_show = 2130903253;
    public static final int pop_showimage = 2130903254;
    public static final int pop_view_big_img = 2130903255;
    public static final int postreportactivity = 2130903256;
    public static final int pull_to_refresh_header = 2130903257;
    public static final int pull_to_refresh_header_horizontal = 2130903258;
    public static final int pull_to_refresh_header_vertical = 2130903259;
    public static final int pull_to_refresh_list = 2130903260;
    public static final int question_null = 2130903261;
    public static final int questionhall_item = 2130903262;
    public static final int registration = 2130903263;
    public static final int renzhenginfo = 2130903264;
    public static final int replace_dialogue = 2130903265;
    public static final int reportactivity = 2130903266;
    /**
     * The six roboto_calendar_week_ entries carry suffixes 1 to 6 in the same order as their
     * values, 2130903267 to 2130903272. So week n is 2130903266 plus n; for example, week 4 is
     * 2130903270.
     */
    public static final int roboto_calendar_week_1 = 2130903267;
    public static final int roboto_calendar_week_2 = 2130903268;
    public static final int roboto_calendar_week_3 = 2130903269;
    public static final int roboto_calendar_week_4 = 2130903270;
    public static final int roboto_calendar_week_5 = 2130903271;
    public static final int roboto_calendar_week_6 = 2130903272;
    public static final int select_dialog_item_material = 2130903273;
    public static final int select_dialog_multichoice_material = 2130903274;
    public static final int select_dialog_singlechoice_material = 2130903275;
    /**
     * severset comes after the three select_dialog_ entries because the third letters compare l
     * before v.
     */
    public static final int severset = 2130903276;
    public static final int shit_record = 2130903277;
    public static final int showphoto = 2130903278;
    public static final int sick_header_view = 2130903279;
    public static final int simple_ui_control_layer = 2130903280;
    public static final int simple_ui_control_layer_horizon = 2130903281;
    public static final int status_bar_ongoing_event_progress_bar = 2130903282;
    public static final int support_simple_spinner_dropdown_item = 2130903283;
    public static final int sure_cancle_pop = 2130903284;
    public static final int tabcontent = 2130903285;
    public static final int takephoto_pop = 2130903286;
    public static final int tenant_service = 2130903287;
    public static final int three = 2130903288;
    public static final int time = 2130903289;
    public static final int tip_layout = 2130903290;
    public static final int toast_view_alertdialog = 2130903291;
    public static final int tools_activity = 2130903292;
    public static final int top_bar = 2130903293;
    public static final int top_bar_search = 2130903294;
    public static final int two = 2130903295;
    public static final int two_item = 2130903296;
    public static final int type_select_pop = 2130903297;
    public static final int umeng_common_download_notification = 2130903298;
    public static final int umeng_update_dialog = 2130903299;
    /**
     * user_control (2130903300) sorts before usercontrol_view (2130903301) because underscore is
     * lower than c.
     */
    public static final int user_control = 2130903300;
    public static final int usercontrol_view = 2130903301;
    public static final int video_fragment_item = 2130903302;
    public static final int video_list_sport = 2130903303;
    public static final int video_list_top_layout = 2130903304;
    public static final int video_play_error_layout = 2130903305;
    public static final int video_vip = 2130903306;
    public static final int weight_baby = 2130903307;
    public static final int weight_record = 2130903308;
    public static final int wheel_city = 2130903309;
    /**
     * This last entry sits at index 270 (2130903310 minus 2130903040), which gives the count of
     * 271 entries. Adding a name while keeping both the character order and the unbroken run would
     * shift every later value by one. Classes compiled against the old numbers would not see that
     * shift.
     */
    public static final int yunzhou_calculator = 2130903310;
}
