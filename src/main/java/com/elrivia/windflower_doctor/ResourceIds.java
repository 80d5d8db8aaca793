/*
 * Holds 556 named int constants, each public static final, with no methods and no state beyond
 * them; other code reads them by name as identifiers. All the values are distinct, and together
 * they cover every integer from 2131099648 through 2131100203. As a check, 2131100203 − 2131099648
 * + 1 = 556, which equals the field count, so the range has no gaps. Declaration order does not
 * follow numeric order: the thirteen lowest values sit in a group declared near the middle, and
 * one field in the opening group holds a value far beyond its neighbours.
 */
package com.elrivia.windflower_doctor;

/**
 * Marked final so it cannot be subclassed; no constructor is declared, so Java supplies a public
 * no-argument one, but an instance would carry nothing because every member is static. Every
 * initializer is a constant expression, so the compiler copies each number into any class that
 * names it. Changing a value here therefore reaches other classes only when they are recompiled.
 * The same property lets these names serve as switch case labels, and because the values are
 * distinct, grouping any of them in one switch cannot produce duplicate labels.
 */
public final class ResourceIds
{
  /**
   * The opening group rises by one per field, from 2131099661 here up to 2131099673 at
   * UMUpdateTitle, with one exception at UMUpdateCheck. To find the constant next to a given
   * number, sort by value instead of reading the fields in order.
   */
  public static final int UMAppUpdate = 2131099661;
  public static final int UMBreak_Network = 2131099662;
  public static final int UMDialog_InstallAPK = 2131099663;
  public static final int UMGprsCondition = 2131099664;
  public static final int UMIgnore = 2131099665;
  public static final int UMNewVersion = 2131099666;
  public static final int UMNotNow = 2131099667;
  public static final int UMTargetSize = 2131099668;
  public static final int UMToast_IsUpdating = 2131099669;
  /**
   * 2131099781 lies outside the 2131099661–2131099673 run around it. It fills the single slot
   * between Thick_diameter (2131099780) and abc_action_bar_home_description_format (2131099782),
   * so a neighbour in source order is not a neighbour in value.
   */
  public static final int UMUpdateCheck = 2131099781;
  /**
   * The step of one resumes here at 2131099670, the value right after 2131099669 two fields above,
   * and continues through 2131099673.
   */
  public static final int UMUpdateContent = 2131099670;
  public static final int UMUpdateNow = 2131099671;
  public static final int UMUpdateSize = 2131099672;
  public static final int UMUpdateTitle = 2131099673;
  /**
   * From here the values climb by one per field with no break through Thick_diameter, so the last
   * value is 2131099674 + 106 = 2131099780. The run crosses several lowercase groups and then the
   * uppercase-initial group below.
   */
  public static final int button_cancel_download = 2131099674;
  public static final int button_queue_for_wifi = 2131099675;
  public static final int button_start_now = 2131099676;
  public static final int cancel_running_download = 2131099677;
  public static final int delete_download = 2131099678;
  public static final int deselect_all = 2131099679;
  public static final int dialog_cannot_resume = 2131099680;
  public static final int dialog_failed_body = 2131099681;
  public static final int dialog_file_already_exists = 2131099682;
  public static final int dialog_file_missing_body = 2131099683;
  public static final int dialog_insufficient_space_on_cache = 2131099684;
  public static final int dialog_insufficient_space_on_external = 2131099685;
  public static final int dialog_media_not_found = 2131099686;
  public static final int dialog_paused_body = 2131099687;
  public static final int dialog_queued_body = 2131099688;
  public static final int dialog_running_body = 2131099689;
  public static final int dialog_title_not_available = 2131099690;
  public static final int dialog_title_queued_body = 2131099691;
  /**
   * The download-related group continues the same step: download_error is 2131099692, and
   * download_unknown_title nine fields later is 2131099701.
   */
  public static final int download_error = 2131099692;
  public static final int download_menu_sort_by_date = 2131099693;
  public static final int download_menu_sort_by_size = 2131099694;
  public static final int download_no_application_title = 2131099695;
  public static final int download_paused = 2131099696;
  public static final int download_queued = 2131099697;
  public static final int download_running = 2131099698;
  public static final int download_success = 2131099699;
  public static final int download_title = 2131099700;
  public static final int download_unknown_title = 2131099701;
  public static final int keep_queued_download = 2131099702;
  public static final int missing_title = 2131099703;
  public static final int no_downloads = 2131099704;
  public static final int notification_download_complete = 2131099705;
  public static final int notification_download_failed = 2131099706;
  public static final int notification_filename_extras = 2131099707;
  public static final int notification_filename_separator = 2131099708;
  public static final int notification_need_wifi_for_size = 2131099709;
  public static final int pause_download = 2131099710;
  /**
   * The five permdesc_ constants (2131099711–2131099715) come just before the five permlab_
   * constants (2131099716–2131099720). Matching names in the two sets therefore differ by exactly
   * 5, for example permdesc_downloadManager 2131099714 and permlab_downloadManager 2131099719,
   * though no code here relies on that gap.
   */
  public static final int permdesc_accessAllDownloads = 2131099711;
  public static final int permdesc_downloadCacheNonPurgeable = 2131099712;
  public static final int permdesc_downloadCompletedIntent = 2131099713;
  public static final int permdesc_downloadManager = 2131099714;
  public static final int permdesc_downloadManagerAdvanced = 2131099715;
  public static final int permlab_accessAllDownloads = 2131099716;
  public static final int permlab_downloadCacheNonPurgeable = 2131099717;
  public static final int permlab_downloadCompletedIntent = 2131099718;
  public static final int permlab_downloadManager = 2131099719;
  public static final int permlab_downloadManagerAdvanced = 2131099720;
  public static final int remove_download = 2131099721;
  public static final int resume_download = 2131099722;
  public static final int retry_download = 2131099723;
  /**
   * This prefixed set still follows the step of one, covering 2131099724 through 2131099737 over
   * its fourteen fields.
   */
  public static final int umeng_common_action_cancel = 2131099724;
  public static final int umeng_common_action_continue = 2131099725;
  public static final int umeng_common_action_info_exist = 2131099726;
  public static final int umeng_common_action_pause = 2131099727;
  public static final int umeng_common_download_failed = 2131099728;
  public static final int umeng_common_download_finish = 2131099729;
  public static final int umeng_common_download_notification_prefix = 2131099730;
  public static final int umeng_common_info_interrupt = 2131099731;
  public static final int umeng_common_network_break_alert = 2131099732;
  public static final int umeng_common_patch_finish = 2131099733;
  public static final int umeng_common_pause_notification_prefix = 2131099734;
  public static final int umeng_common_silent_download_finish = 2131099735;
  public static final int umeng_common_start_download_notification = 2131099736;
  public static final int umeng_common_start_patch_notification = 2131099737;
  /**
   * Four fields with values 2131099738–2131099741; the next field, AC, follows directly at
   * 2131099742.
   */
  public static final int wifi_recommended_body = 2131099738;
  public static final int wifi_recommended_title = 2131099739;
  public static final int wifi_required_body = 2131099740;
  public static final int wifi_required_title = 2131099741;
  /**
   * The uppercase-initial fields start here. Java names are case-sensitive, so several of them
   * share a spelling with lowercase fields further down but are separate constants with different
   * values. Writing the wrong case still compiles and silently yields the other number.
   */
  public static final int AC = 2131099742;
  public static final int AC_FL_BPD = 2131099743;
  public static final int AC_FL_BPD_not_be_null = 2131099744;
  public static final int AC_rule = 2131099745;
  public static final int BPD = 2131099746;
  public static final int BPD_rule = 2131099747;
  /**
   * B_ultrasonic_time is 2131099748, while the lowercase b_ultrasonic_time further down is
   * 2131099807. The two names are not interchangeable.
   */
  public static final int B_ultrasonic_time = 2131099748;
  public static final int B_ultrasonic_time_of_time_not_null = 2131099749;
  public static final int B_weight_calculating = 2131099750;
  public static final int Check_the_duedate_calculating = 2131099751;
  /**
   * Double_top_diameter is 2131099752, while double_top_diameter further down is 2131099871, a
   * difference of 119.
   */
  public static final int Double_top_diameter = 2131099752;
  public static final int Double_top_diameter_calculating = 2131099753;
  public static final int Double_top_diameter_rule = 2131099754;
  public static final int Due_date = 2131099755;
  public static final int Due_date_time = 2131099756;
  public static final int Duedate_time_of_time_not_null = 2131099757;
  public static final int FL = 2131099758;
  public static final int FL_rule = 2131099759;
  public static final int From_the_due_date = 2131099760;
  public static final int Gestational_age_time_specified_date_in_the_last_period_of_time = 2131099761;
  public static final int Gestational_age_today = 2131099762;
  /**
   * Gestational_sac is 2131099763, while the lowercase gestational_sac is 2131099889; each name
   * resolves only to its own value.
   */
  public static final int Gestational_sac = 2131099763;
  public static final int Gestational_sac_calculating = 2131099764;
  public static final int HC = 2131099765;
  public static final int HC_AC_FL_BPD = 2131099766;
  public static final int HC_rule = 2131099767;
  /**
   * Head_arm_length is 2131099768, while head_arm_length further down is 2131099899.
   */
  public static final int Head_arm_length = 2131099768;
  public static final int Head_arm_length_calculating = 2131099769;
  public static final int Length_to_diameter = 2131099770;
  public static final int Please_fill_the_whole_Double_top_diameter_or_The_femur_length = 2131099771;
  public static final int Please_fill_the_whole_Gestational_sac = 2131099772;
  public static final int Please_fill_the_whole_Head_arm_length = 2131099773;
  public static final int Specify_the_gestational_weeks_of_time = 2131099774;
  public static final int Specify_the_gestational_weeks_of_time_not_null = 2131099775;
  public static final int The_femur_length = 2131099776;
  public static final int The_femur_length_calculating = 2131099777;
  public static final int The_femur_length_rule = 2131099778;
  public static final int The_gestational_age = 2131099779;
  /**
   * Ends the long one-step run begun at button_cancel_download; 2131099780 is one below the
   * out-of-place value given to UMUpdateCheck.
   */
  public static final int Thick_diameter = 2131099780;
  /**
   * The abc_ group mixes two ranges. Nine of its fields, including this one, hold the lowest
   * values in the class, and with four more lowercase abc_ names that rise with them they cover
   * 2131099648–2131099660. The other four abc_ fields hold 2131099782–2131099785. Source order
   * alternates between the two ranges, so this group is not sorted by value.
   */
  public static final int abc_action_bar_home_description = 2131099648;
  /**
   * 2131099782 and the next field's 2131099783 continue on from UMUpdateCheck's 2131099781, not
   * from the 2131099648 value just above.
   */
  public static final int abc_action_bar_home_description_format = 2131099782;
  public static final int abc_action_bar_home_subtitle_description_format = 2131099783;
  /**
   * Back in the low range: 2131099649, one above abc_action_bar_home_description.
   */
  public static final int abc_action_bar_up_description = 2131099649;
  public static final int abc_action_menu_overflow_description = 2131099650;
  public static final int abc_action_mode_done = 2131099651;
  public static final int abc_activity_chooser_view_see_all = 2131099652;
  public static final int abc_activitychooserview_choose_application = 2131099653;
  /**
   * 2131099784 sits between 2131099653 and 2131099654 in source order; the low range picks up
   * again on the following field.
   */
  public static final int abc_search_hint = 2131099784;
  public static final int abc_searchview_description_clear = 2131099654;
  public static final int abc_searchview_description_query = 2131099655;
  public static final int abc_searchview_description_search = 2131099656;
  public static final int abc_searchview_description_submit = 2131099657;
  public static final int abc_searchview_description_voice = 2131099658;
  public static final int abc_shareactionprovider_share_with = 2131099659;
  public static final int abc_shareactionprovider_share_with_application = 2131099660;
  /**
   * 2131099785 is the last value below the final run. The next field starts that run at
   * 2131099786.
   */
  public static final int abc_toolbar_collapse_description = 2131099785;
  /**
   * From here to the end of the class, each field is exactly one above the one before. A field k
   * places after this one therefore holds 2131099786 + k. For example, close, 56 places later, is
   * 2131099842, and select_refuse_answer_reason, 256 places later, is 2131100042.
   */
  public static final int about_us = 2131099786;
  public static final int account_case = 2131099787;
  public static final int add = 2131099788;
  public static final int add_ask_count = 2131099789;
  public static final int advice = 2131099790;
  public static final int advice_defult = 2131099791;
  public static final int age_count = 2131099792;
  public static final int agreed = 2131099793;
  public static final int agreement = 2131099794;
  public static final int alipay_account = 2131099795;
  public static final int animalheat = 2131099796;
  public static final int any_time_one_day = 2131099797;
  public static final int any_time_one_day_char = 2131099798;
  public static final int any_time_one_day_period_of_times = 2131099799;
  public static final int app = 2131099800;
  public static final int app_name = 2131099801;
  public static final int appbar_scrolling_view_behavior = 2131099802;
  public static final int appreciates_balance_of_payments = 2131099803;
  public static final int arrive_turn_to_consultation = 2131099804;
  public static final int arriving = 2131099805;
  public static final int authentication_information = 2131099806;
  /**
   * Lowercase counterpart of B_ultrasonic_time, with value 2131099807 (2131099786 + 21), not
   * 2131099748.
   */
  public static final int b_ultrasonic_time = 2131099807;
  public static final int baby_times_left = 2131099808;
  public static final int back_verify = 2131099809;
  public static final int balance = 2131099810;
  public static final int balances = 2131099811;
  public static final int bank_address = 2131099812;
  public static final int bank_card_number = 2131099813;
  public static final int bank_name = 2131099814;
  public static final int base_definition = 2131099815;
  public static final int bellyband = 2131099816;
  public static final int bill_note = 2131099817;
  public static final int bind_by_weixin = 2131099818;
  public static final int bloodpressure = 2131099819;
  public static final int buffer_percent_text = 2131099820;
  public static final int calculating = 2131099821;
  public static final int cancle = 2131099822;
  public static final int cannot_switch_player = 2131099823;
  public static final int card_account = 2131099824;
  public static final int card_number = 2131099825;
  public static final int case_1 = 2131099826;
  public static final int case_2 = 2131099827;
  public static final int case_3 = 2131099828;
  public static final int certificates_as_example_and_the_breastpiece = 2131099829;
  public static final int change_alipay = 2131099830;
  public static final int change_bank_card = 2131099831;
  public static final int charge_back = 2131099832;
  public static final int charge_back_not_be_null = 2131099833;
  public static final int choice_report_reason = 2131099834;
  public static final int cif_definition = 2131099835;
  public static final int class_old = 2131099836;
  public static final int class_pre = 2131099837;
  public static final int click_login = 2131099838;
  public static final int clinic_information = 2131099839;
  public static final int clinic_opened_agreement = 2131099840;
  public static final int clinic_service_setting = 2131099841;
  public static final int close = 2131099842;
  public static final int close_question = 2131099843;
  public static final int close_question_ask = 2131099844;
  public static final int collection = 2131099845;
  public static final int collection_video = 2131099846;
  public static final int commonly_used_email = 2131099847;
  public static final int contact_customer_service = 2131099848;
  public static final int contact_us = 2131099849;
  public static final int count_per = 2131099850;
  public static final int current_balance = 2131099851;
  public static final int current_question_closed = 2131099852;
  public static final int default_type = 2131099853;
  public static final int defult_empty_search_text = 2131099854;
  public static final int defult_empty_text = 2131099855;
  public static final int delete = 2131099856;
  public static final int delete_all = 2131099857;
  public static final int depart_hospital = 2131099858;
  public static final int desc_list_item_icon = 2131099859;
  public static final int determine = 2131099860;
  public static final int diagnose_remark_is_save = 2131099861;
  public static final int discussion_case_report = 2131099862;
  public static final int dlna = 2131099863;
  public static final int dlna_connect_to_device = 2131099864;
  public static final int dlna_please_select_device = 2131099865;
  public static final int dlna_switch_to_mobile = 2131099866;
  public static final int doctor_position = 2131099867;
  public static final int doctor_verify = 2131099868;
  public static final int document_scanning = 2131099869;
  public static final int done = 2131099870;
  /**
   * Lowercase counterpart of Double_top_diameter: 2131099871 here against 2131099752 there.
   */
  public static final int double_top_diameter = 2131099871;
  public static final int download = 2131099872;
  public static final int edit = 2131099873;
  public static final int edit_grop_name = 2131099874;
  public static final int empty_search_video = 2131099875;
  public static final int empty_video_charge = 2131099876;
  public static final int empty_video_text = 2131099877;
  public static final int error_note = 2131099878;
  public static final int family_sick_history_left = 2131099879;
  public static final int fault_reason = 2131099880;
  public static final int fetalmovement = 2131099881;
  public static final int find_password = 2131099882;
  public static final int focus_on = 2131099883;
  public static final int focus_on_and_monthly = 2131099884;
  public static final int for_record = 2131099885;
  public static final int forgot_account = 2131099886;
  public static final int generic_error = 2131099887;
  public static final int generic_server_down = 2131099888;
  /**
   * 2131099889 is this field's value; the uppercase Gestational_sac, earlier in the class, is
   * 2131099763.
   */
  public static final int gestational_sac = 2131099889;
  public static final int gestational_sac_rule = 2131099890;
  public static final int gestational_weeks_calculating = 2131099891;
  public static final int get_code = 2131099892;
  public static final int get_record = 2131099893;
  public static final int goto_payment_account = 2131099894;
  public static final int group_type = 2131099895;
  public static final int hard_player = 2131099896;
  public static final int has_nothing_to_do_with_illness = 2131099897;
  public static final int have_withdrawal_balance_of_payments = 2131099898;
  /**
   * 2131099899 here; the uppercase Head_arm_length earlier in the class is 2131099768.
   */
  public static final int head_arm_length = 2131099899;
  public static final int head_arm_length_rule = 2131099900;
  public static final int high_definition = 2131099901;
  public static final int history_ask = 2131099902;
  public static final int history_question = 2131099903;
  public static final int hospital_tv = 2131099904;
  public static final int how_to_make_score = 2131099905;
  public static final int i_agreement = 2131099906;
  public static final int if_contact_customer_service = 2131099907;
  public static final int im_sorry = 2131099908;
  public static final int in_remind = 2131099909;
  public static final int in_the_department = 2131099910;
  public static final int in_verify = 2131099911;
  public static final int input_other_reason = 2131099912;
  public static final int insert_telephone = 2131099913;
  public static final int integral_gain_strategy = 2131099914;
  public static final int integral_zone = 2131099915;
  public static final int invite_colleagues = 2131099916;
  public static final int invite_content = 2131099917;
  public static final int invite_doctor = 2131099918;
  public static final int invite_message = 2131099919;
  public static final int invite_title = 2131099920;
  public static final int is_gootat = 2131099921;
  public static final int learning_zone = 2131099922;
  public static final int left_count = 2131099923;
  public static final int live = 2131099924;
  public static final int login = 2131099925;
  public static final int make_sure_close = 2131099926;
  public static final int make_sure_delete = 2131099927;
  public static final int make_up_recommend = 2131099928;
  public static final int mark = 2131099929;
  public static final int maybe_you_like = 2131099930;
  public static final int mediacontroller_play_pause = 2131099931;
  public static final int message_notification = 2131099932;
  public static final int month = 2131099933;
  public static final int monthly = 2131099934;
  public static final int monthly_application = 2131099935;
  public static final int monthly_balance_of_payments = 2131099936;
  public static final int monthly_num = 2131099937;
  public static final int monthly_settlement_records = 2131099938;
  public static final int most_short_length = 2131099939;
  public static final int my_card = 2131099940;
  public static final int my_collection = 2131099941;
  /**
   * Continuing the same step, my_income is 2131099786 + 156 = 2131099942.
   */
  public static final int my_income = 2131099942;
  public static final int my_score = 2131099943;
  public static final int my_sicker = 2131099944;
  public static final int name = 2131099945;
  public static final int name_age_status = 2131099946;
  public static final int name_level = 2131099947;
  public static final int name_position = 2131099948;
  public static final int name_remark = 2131099949;
  public static final int nbsp = 2131099950;
  public static final int need_finished_application = 2131099951;
  public static final int net_error_check_net = 2131099952;
  public static final int net_exp_check_and_retry = 2131099953;
  public static final int net_no_good_retry = 2131099954;
  public static final int network_exception = 2131099955;
  public static final int network_exist_exception = 2131099956;
  public static final int network_timeout = 2131099957;
  public static final int next = 2131099958;
  public static final int nipt = 2131099959;
  public static final int no_internet = 2131099960;
  public static final int not_good_at_field = 2131099961;
  public static final int not_null = 2131099962;
  public static final int not_replay = 2131099963;
  public static final int not_verified = 2131099964;
  public static final int off_line_video = 2131099965;
  public static final int on_load = 2131099966;
  public static final int oneself_sick_history_left = 2131099967;
  public static final int open_question = 2131099968;
  public static final int other_reason = 2131099969;
  /**
   * The eight p2refresh_ constants occupy 2131099970–2131099977 and are separate from the seven
   * pull_to_refresh_ constants further down.
   */
  public static final int p2refresh_doing_end_refresh = 2131099970;
  public static final int p2refresh_doing_head_refresh = 2131099971;
  public static final int p2refresh_end_click_load_more = 2131099972;
  public static final int p2refresh_end_load_more = 2131099973;
  public static final int p2refresh_head_load_more = 2131099974;
  public static final int p2refresh_pull_to_refresh = 2131099975;
  public static final int p2refresh_refresh_lasttime = 2131099976;
  public static final int p2refresh_release_refresh = 2131099977;
  public static final int pay_years = 2131099978;
  public static final int payment_account = 2131099979;
  public static final int payment_note = 2131099980;
  public static final int picture = 2131099981;
  public static final int playNum = 2131099982;
  public static final int play_go_on = 2131099983;
  public static final int play_list = 2131099984;
  public static final int play_time = 2131099985;
  public static final int please_input = 2131099986;
  public static final int please_input_alipay_account = 2131099987;
  public static final int please_input_bank_card_number = 2131099988;
  public static final int please_input_card_name = 2131099989;
  public static final int please_input_card_number = 2131099990;
  public static final int please_input_name = 2131099991;
  public static final int please_input_true_card_number = 2131099992;
  public static final int please_input_ture_telephone = 2131099993;
  public static final int please_insert_code = 2131099994;
  public static final int please_insert_password = 2131099995;
  public static final int please_insert_telephone = 2131099996;
  public static final int please_insert_telephone_or_email = 2131099997;
  public static final int please_insert_the_new_pass = 2131099998;
  public static final int please_insert_the_reserved_telephone = 2131099999;
  public static final int please_insert_true_name = 2131100000;
  public static final int please_inset_new_password = 2131100001;
  public static final int please_select = 2131100002;
  public static final int points_for = 2131100003;
  public static final int post_document = 2131100004;
  public static final int pregnancy_times_left = 2131100005;
  public static final int preserve = 2131100006;
  /**
   * The seven pull_to_refresh_ constants, 2131100007–2131100013, are distinct from the p2refresh_
   * values. Each set has to be used through its own names; neither stands in for the other.
   */
  public static final int pull_to_refresh_from_bottom_pull_label = 2131100007;
  public static final int pull_to_refresh_from_bottom_refreshing_label = 2131100008;
  public static final int pull_to_refresh_from_bottom_release_label = 2131100009;
  public static final int pull_to_refresh_pull_label = 2131100010;
  public static final int pull_to_refresh_refreshing_label = 2131100011;
  public static final int pull_to_refresh_release_label = 2131100012;
  public static final int pull_to_refresh_tap_label = 2131100013;
  public static final int question_askforme = 2131100014;
  public static final int question_askforother = 2131100015;
  public static final int question_hall = 2131100016;
  public static final int question_message = 2131100017;
  public static final int re_get_code = 2131100018;
  public static final int re_input = 2131100019;
  public static final int re_sure_pass = 2131100020;
  public static final int reason_notification = 2131100021;
  public static final int recommend = 2131100022;
  public static final int record_pregnancy = 2131100023;
  public static final int refund_balance_of_payments = 2131100024;
  public static final int refuse = 2131100025;
  public static final int refuse_answer_reason_not_be_null = 2131100026;
  public static final int refuse_time = 2131100027;
  public static final int refuse_to_answer = 2131100028;
  public static final int regist_success = 2131100029;
  public static final int register_fxz = 2131100030;
  public static final int registration = 2131100031;
  public static final int remind_text = 2131100032;
  public static final int reset_your_password = 2131100033;
  public static final int reward_policy = 2131100034;
  public static final int save = 2131100035;
  public static final int save_setting = 2131100036;
  public static final int score_zone = 2131100037;
  public static final int select_charge_back_reason = 2131100038;
  public static final int select_hospital = 2131100039;
  public static final int select_insert = 2131100040;
  public static final int select_payment = 2131100041;
  /**
   * 2131100042 = 2131099786 + 256, matching the one-per-field rule of this run.
   */
  public static final int select_refuse_answer_reason = 2131100042;
  public static final int select_theme = 2131100043;
  public static final int send = 2131100044;
  public static final int set_payment_account = 2131100045;
  public static final int setting_help = 2131100046;
  public static final int sex_tv = 2131100047;
  public static final int share_qr_content = 2131100048;
  public static final int share_qr_title = 2131100049;
  public static final int share_wechart = 2131100050;
  public static final int share_wechart_circle = 2131100051;
  public static final int share_weixin = 2131100052;
  public static final int shit = 2131100053;
  public static final int sick_family_his = 2131100054;
  public static final int sick_manage = 2131100055;
  public static final int sick_persion_his = 2131100056;
  public static final int sick_service = 2131100057;
  public static final int sleep = 2131100058;
  public static final int soft_feedback = 2131100059;
  public static final int soft_player = 2131100060;
  public static final int soft_version = 2131100061;
  public static final int soft_version_info = 2131100062;
  public static final int someone_somenum = 2131100063;
  public static final int sorry_cannot_switch_player = 2131100064;
  public static final int sorry_video_cannot_play = 2131100065;
  public static final int sport = 2131100066;
  public static final int status_bar_notification_info_overflow = 2131100067;
  public static final int submit = 2131100068;
  public static final int suggestin = 2131100069;
  public static final int super_definition = 2131100070;
  public static final int sure_agreed = 2131100071;
  public static final int sure_close = 2131100072;
  public static final int sure_close_question = 2131100073;
  public static final int sure_delete_all = 2131100074;
  public static final int sure_delete_video = 2131100075;
  public static final int sure_open_question = 2131100076;
  public static final int sure_refuse = 2131100077;
  public static final int sure_reset = 2131100078;
  public static final int switch_player = 2131100079;
  public static final int system_message = 2131100080;
  public static final int system_settings = 2131100081;
  public static final int take_photo = 2131100082;
  public static final int take_picture = 2131100083;
  public static final int text_diagnose_content = 2131100084;
  public static final int the_calculating_unit = 2131100085;
  public static final int the_last_period_of_time = 2131100086;
  public static final int the_last_period_of_time_char = 2131100087;
  public static final int the_last_period_of_time_not_null = 2131100088;
  public static final int the_last_period_of_times = 2131100089;
  public static final int the_present_is_not_clear = 2131100090;
  public static final int the_vaccine = 2131100091;
  public static final int the_words_technique = 2131100092;
  public static final int threed_definition = 2131100093;
  public static final int timer = 2131100094;
  public static final int times_balance_of_payments = 2131100095;
  public static final int tip_click_to_replay = 2131100096;
  public static final int title_activity_score_history = 2131100097;
  public static final int title_activity_video_list = 2131100098;
  public static final int today_mark_score = 2131100099;
  public static final int total_balance_of_payments = 2131100100;
  public static final int true_name = 2131100101;
  public static final int turn_to_consultation = 2131100102;
  public static final int tv_diagnose_remark = 2131100103;
  public static final int type = 2131100104;
  /**
   * This prefixed set spans 2131100105 through 2131100160 over 56 consecutive fields: 2131100160 −
   * 2131100105 + 1 = 56.
   */
  public static final int umeng_common_icon = 2131100105;
  public static final int umeng_example_home_btn_plus = 2131100106;
  public static final int umeng_socialize_back = 2131100107;
  public static final int umeng_socialize_cancel_btn_str = 2131100108;
  public static final int umeng_socialize_comment = 2131100109;
  public static final int umeng_socialize_comment_detail = 2131100110;
  public static final int umeng_socialize_content_hint = 2131100111;
  public static final int umeng_socialize_friends = 2131100112;
  public static final int umeng_socialize_img_des = 2131100113;
  public static final int umeng_socialize_login = 2131100114;
  public static final int umeng_socialize_login_qq = 2131100115;
  public static final int umeng_socialize_msg_hor = 2131100116;
  public static final int umeng_socialize_msg_min = 2131100117;
  public static final int umeng_socialize_msg_sec = 2131100118;
  public static final int umeng_socialize_near_At = 2131100119;
  public static final int umeng_socialize_network_break_alert = 2131100120;
  public static final int umeng_socialize_send = 2131100121;
  public static final int umeng_socialize_send_btn_str = 2131100122;
  public static final int umeng_socialize_share = 2131100123;
  public static final int umeng_socialize_share_content = 2131100124;
  public static final int umeng_socialize_text_add_custom_platform = 2131100125;
  public static final int umeng_socialize_text_authorize = 2131100126;
  public static final int umeng_socialize_text_choose_account = 2131100127;
  public static final int umeng_socialize_text_comment_hint = 2131100128;
  public static final int umeng_socialize_text_douban_key = 2131100129;
  public static final int umeng_socialize_text_friend_list = 2131100130;
  public static final int umeng_socialize_text_loading_message = 2131100131;
  public static final int umeng_socialize_text_login_fail = 2131100132;
  public static final int umeng_socialize_text_qq_key = 2131100133;
  public static final int umeng_socialize_text_qq_zone_key = 2131100134;
  public static final int umeng_socialize_text_renren_key = 2131100135;
  public static final int umeng_socialize_text_sina_key = 2131100136;
  public static final int umeng_socialize_text_tencent_key = 2131100137;
  public static final int umeng_socialize_text_tencent_no_connection = 2131100138;
  public static final int umeng_socialize_text_tencent_no_install = 2131100139;
  public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131100140;
  public static final int umeng_socialize_text_tencent_version_no_match = 2131100141;
  /**
   * 2131100142 = 2131099786 + 356; the step of one still holds this far down.
   */
  public static final int umeng_socialize_text_ucenter = 2131100142;
  public static final int umeng_socialize_text_unauthorize = 2131100143;
  public static final int umeng_socialize_text_visitor = 2131100144;
  public static final int umeng_socialize_text_waitting = 2131100145;
  public static final int umeng_socialize_text_waitting_message = 2131100146;
  public static final int umeng_socialize_text_waitting_qq = 2131100147;
  public static final int umeng_socialize_text_waitting_qzone = 2131100148;
  public static final int umeng_socialize_text_waitting_redirect = 2131100149;
  public static final int umeng_socialize_text_waitting_share = 2131100150;
  public static final int umeng_socialize_text_waitting_weixin = 2131100151;
  public static final int umeng_socialize_text_waitting_weixin_circle = 2131100152;
  public static final int umeng_socialize_text_waitting_yixin = 2131100153;
  public static final int umeng_socialize_text_waitting_yixin_circle = 2131100154;
  public static final int umeng_socialize_text_weixin_circle_key = 2131100155;
  public static final int umeng_socialize_text_weixin_key = 2131100156;
  public static final int umeng_socialize_tip_blacklist = 2131100157;
  public static final int umeng_socialize_tip_loginfailed = 2131100158;
  public static final int umeng_socialize_ucenter_login_title_guide = 2131100159;
  public static final int umeng_socialize_ucenter_login_title_platform = 2131100160;
  /**
   * Follows directly after the prefixed set, at 2131100161.
   */
  public static final int update = 2131100161;
  public static final int update_icon = 2131100162;
  public static final int update_password = 2131100163;
  public static final int upload_picture = 2131100164;
  public static final int user_center = 2131100165;
  public static final int verify_commit = 2131100166;
  public static final int verify_commit_content = 2131100167;
  public static final int verify_fault = 2131100168;
  public static final int verify_ing = 2131100169;
  public static final int verify_never = 2131100170;
  public static final int verify_no = 2131100171;
  public static final int verify_notice = 2131100172;
  public static final int verify_pass = 2131100173;
  public static final int video_VIP = 2131100174;
  public static final int video_VIP_status = 2131100175;
  public static final int video_author = 2131100176;
  public static final int video_cannot_play = 2131100177;
  public static final int video_chareged = 2131100178;
  public static final int video_charge_ensure = 2131100179;
  public static final int video_charge_need = 2131100180;
  public static final int video_charge_notenough = 2131100181;
  public static final int video_charge_sucess = 2131100182;
  public static final int video_charge_vip_content = 2131100183;
  public static final int video_charge_vip_title = 2131100184;
  public static final int video_charged = 2131100185;
  public static final int video_class = 2131100186;
  public static final int video_info = 2131100187;
  public static final int video_loading = 2131100188;
  public static final int video_score = 2131100189;
  public static final int video_type = 2131100190;
  public static final int video_vip_false = 2131100191;
  /**
   * Five fields sharing one prefix, 2131100192–2131100196, still on the step of one.
   */
  public static final int vitamio_init_decoders = 2131100192;
  public static final int vitamio_videoview_error_button = 2131100193;
  public static final int vitamio_videoview_error_text_invalid_progressive_playback = 2131100194;
  public static final int vitamio_videoview_error_text_unknown = 2131100195;
  public static final int vitamio_videoview_error_title = 2131100196;
  public static final int weight = 2131100197;
  public static final int weight_calculating = 2131100198;
  public static final int width_to_diameter = 2131100199;
  public static final int wifi_download_note = 2131100200;
  public static final int wifi_note = 2131100201;
  public static final int women_class = 2131100202;
  /**
   * The highest value in the class. Every int from 2131099648 up to this one is used exactly once,
   * so a constant added later needs a value outside that range to keep all values distinct.
   */
  public static final int your_net_is_no_good = 2131100203;
}
