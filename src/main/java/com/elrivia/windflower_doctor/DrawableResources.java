/*
 * Holds a flat table of public int constants that other code reads by name, with no methods, no
 * mutable state and no call order to respect. The 589 values fill the range 2130837504 to
 * 2130838092 with no gap and no repeat. Of these, 585 names count up by one in declaration order
 * from a to zhiyezhao, and four names placed inside that run take the four values just after it.
 * Each field is a compile-time constant, so readers get the value copied into their own compiled
 * code, and an edit here reaches them only when they are recompiled.
 */
package com.elrivia.windflower_doctor;

    /**
     * Drawable resource ids.
     */
    public final class DrawableResources {

        /**
         * Lowest value in the table and the base of the run. A name's value is 2130837504 plus the
         * number of names declared above it, up to notification. For example, a has none above it
         * and gets 2130837504 itself.
         */
        public static final int a = 2130837504;
        /**
         * The abc_ names below take 59 consecutive values, 2130837505 through 2130837563. Because
         * every value in the table is distinct, any subset of these constants can serve as case
         * labels in one switch without a duplicate-label compile error.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2130837505;
        public static final int abc_btn_borderless_material = 2130837506;
        public static final int abc_btn_check_material = 2130837507;
        public static final int abc_btn_check_to_on_mtrl_000 = 2130837508;
        public static final int abc_btn_check_to_on_mtrl_015 = 2130837509;
        public static final int abc_btn_default_mtrl_shape = 2130837510;
        public static final int abc_btn_radio_material = 2130837511;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2130837512;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2130837513;
        public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837514;
        public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837515;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837516;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837517;
        public static final int abc_cab_background_internal_bg = 2130837518;
        public static final int abc_cab_background_top_material = 2130837519;
        public static final int abc_cab_background_top_mtrl_alpha = 2130837520;
        public static final int abc_dialog_material_background_dark = 2130837521;
        public static final int abc_dialog_material_background_light = 2130837522;
        public static final int abc_edit_text_material = 2130837523;
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837524;
        public static final int abc_ic_clear_mtrl_alpha = 2130837525;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837526;
        public static final int abc_ic_go_search_api_mtrl_alpha = 2130837527;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837528;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2130837529;
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837530;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837531;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837532;
        public static final int abc_ic_menu_share_mtrl_alpha = 2130837533;
        public static final int abc_ic_search_api_mtrl_alpha = 2130837534;
        public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837535;
        public static final int abc_item_background_holo_dark = 2130837536;
        public static final int abc_item_background_holo_light = 2130837537;
        public static final int abc_list_divider_mtrl_alpha = 2130837538;
        public static final int abc_list_focused_holo = 2130837539;
        public static final int abc_list_longpressed_holo = 2130837540;
        public static final int abc_list_pressed_holo_dark = 2130837541;
        public static final int abc_list_pressed_holo_light = 2130837542;
        public static final int abc_list_selector_background_transition_holo_dark = 2130837543;
        public static final int abc_list_selector_background_transition_holo_light = 2130837544;
        public static final int abc_list_selector_disabled_holo_dark = 2130837545;
        public static final int abc_list_selector_disabled_holo_light = 2130837546;
        public static final int abc_list_selector_holo_dark = 2130837547;
        public static final int abc_list_selector_holo_light = 2130837548;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837549;
        public static final int abc_popup_background_mtrl_mult = 2130837550;
        public static final int abc_ratingbar_full_material = 2130837551;
        public static final int abc_spinner_mtrl_am_alpha = 2130837552;
        public static final int abc_spinner_textfield_background_material = 2130837553;
        public static final int abc_switch_thumb_material = 2130837554;
        public static final int abc_switch_track_mtrl_alpha = 2130837555;
        public static final int abc_tab_indicator_material = 2130837556;
        public static final int abc_tab_indicator_mtrl_alpha = 2130837557;
        public static final int abc_text_cursor_mtrl_alpha = 2130837558;
        public static final int abc_textfield_activated_mtrl_alpha = 2130837559;
        public static final int abc_textfield_default_mtrl_alpha = 2130837560;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2130837561;
        public static final int abc_textfield_search_default_mtrl_alpha = 2130837562;
        public static final int abc_textfield_search_material = 2130837563;
        /**
         * The run carries on straight across the end of the abc_ group: about_us_icon is
         * 2130837564, one past abc_textfield_search_material's 2130837563.
         */
        public static final int about_us_icon = 2130837564;
        public static final int about_us_top_bg = 2130837565;
        public static final int account = 2130837566;
        public static final int ad_silent_normal = 2130837567;
        public static final int ad_silent_press = 2130837568;
        public static final int ad_silent_selcetor = 2130837569;
        public static final int add_edit = 2130837570;
        public static final int add_group = 2130837571;
        public static final int add_sick_remark = 2130837572;
        public static final int address_first = 2130837573;
        public static final int address_secend = 2130837574;
        public static final int advice_img = 2130837575;
        public static final int album = 2130837576;
        public static final int alertdialog_left_selector = 2130837577;
        public static final int alertdialog_right_selector = 2130837578;
        public static final int alertdialog_single_selector = 2130837579;
        public static final int animalheat_icon = 2130837580;
        public static final int arrows = 2130837581;
        /**
         * Fits the base formula: 78 names sit above b, so its value is 2130837504 + 78 =
         * 2130837582.
         */
        public static final int b = 2130837582;
        public static final int back = 2130837583;
        public static final int base_action_bar_bg = 2130837584;
        public static final int base_tabpager_indicator_selected = 2130837585;
        public static final int bellyband_icon = 2130837586;
        public static final int bg = 2130837587;
        public static final int bg_alipay = 2130837588;
        public static final int bg_bankcard = 2130837589;
        public static final int bg_bule = 2130837590;
        public static final int bg_close = 2130837591;
        public static final int bg_green = 2130837592;
        public static final int bg_have_msg = 2130837593;
        public static final int bg_have_msg_point = 2130837594;
        public static final int bg_have_msg_small = 2130837595;
        public static final int bg_jici = 2130837596;
        public static final int bg_job = 2130837597;
        public static final int bg_menu = 2130837598;
        public static final int bg_new_question = 2130837599;
        public static final int bg_open = 2130837600;
        public static final int bg_pass = 2130837601;
        public static final int bg_qiang = 2130837602;
        public static final int bg_sure = 2130837603;
        public static final int bg_user_head = 2130837604;
        public static final int bg_white = 2130837605;
        public static final int bgd_relatly_line = 2130837606;
        public static final int big_img_load = 2130837607;
        public static final int bloodpressure_icon = 2130837608;
        public static final int blue = 2130837609;
        public static final int blue_bg = 2130837610;
        public static final int blue_bg2 = 2130837611;
        public static final int bo_left = 2130837612;
        public static final int bo_right = 2130837613;
        public static final int bottom_button = 2130837614;
        public static final int bottom_line = 2130837615;
        public static final int bottom_line_bg = 2130837616;
        public static final int bottom_line_drawable = 2130837617;
        public static final int bt_answer = 2130837618;
        public static final int bt_nobgd = 2130837619;
        public static final int bt_queding = 2130837620;
        public static final int bt_quxiao = 2130837621;
        public static final int bt_shanchu = 2130837622;
        public static final int btn_retry_play = 2130837623;
        public static final int button_bg_tixian = 2130837624;
        public static final int button_bg_tixian2 = 2130837625;
        public static final int button_bg_white = 2130837626;
        public static final int button_time = 2130837627;
        /**
         * Fits the base formula: 124 names sit above c, so its value is 2130837504 + 124 =
         * 2130837628.
         */
        public static final int c = 2130837628;
        public static final int calculator = 2130837629;
        public static final int calculator_select = 2130837630;
        public static final int calculator_state = 2130837631;
        public static final int cancel = 2130837632;
        public static final int cancle1 = 2130837633;
        public static final int cancle_send = 2130837634;
        public static final int cancle_tools = 2130837635;
        public static final int cancle_wrong = 2130837636;
        public static final int ccc_background = 2130837637;
        public static final int center_button = 2130837638;
        public static final int center_question_drawable = 2130837639;
        public static final int certinly_normel = 2130837640;
        public static final int certinly_press = 2130837641;
        public static final int certinly_select_draw = 2130837642;
        public static final int change = 2130837643;
        public static final int changebo = 2130837644;
        public static final int changebt = 2130837645;
        public static final int chart = 2130837646;
        public static final int check_no = 2130837647;
        public static final int check_update = 2130837648;
        public static final int check_yes = 2130837649;
        public static final int checkbox_state = 2130837650;
        public static final int checklist_button_up = 2130837651;
        public static final int chose_bg = 2130837652;
        public static final int circle_line = 2130837653;
        public static final int click_select = 2130837654;
        public static final int close_tip = 2130837655;
        public static final int collection = 2130837656;
        public static final int collection_check = 2130837657;
        public static final int collection_drawable = 2130837658;
        public static final int collection_load = 2130837659;
        public static final int content_bg = 2130837660;
        public static final int content_bg_gray = 2130837661;
        public static final int content_bg_green = 2130837662;
        public static final int content_bg_white = 2130837663;
        public static final int content_bg_white_item_line = 2130837664;
        public static final int corners_bg = 2130837665;
        public static final int corners_bg_blue = 2130837666;
        public static final int corners_bg_blue_press = 2130837667;
        public static final int corners_bg_text = 2130837668;
        public static final int corners_bg_text_blue = 2130837669;
        public static final int corners_bg_white_stoke_bule = 2130837670;
        public static final int corners_bg_white_stoke_bule_small = 2130837671;
        public static final int corners_bg_white_stoke_red_small = 2130837672;
        public static final int corners_blue = 2130837673;
        public static final int corners_blue_small = 2130837674;
        public static final int corners_bottom_bg = 2130837675;
        public static final int corners_bw_sb = 2130837676;
        public static final int corners_bw_sg = 2130837677;
        public static final int corners_bw_sr = 2130837678;
        public static final int corners_gray = 2130837679;
        public static final int corners_gray_small = 2130837680;
        public static final int corners_graydark_small = 2130837681;
        public static final int corners_line_bg_white = 2130837682;
        public static final int corners_red = 2130837683;
        public static final int corners_toast_bg = 2130837684;
        public static final int corners_white = 2130837685;
        public static final int corners_white_no_stoke = 2130837686;
        public static final int corners_white_small = 2130837687;
        public static final int cutoff_rule = 2130837688;
        /**
         * Fits the base formula: 185 names sit above d, so its value is 2130837504 + 185 =
         * 2130837689.
         */
        public static final int d = 2130837689;
        public static final int decoding_setting = 2130837690;
        public static final int default_ptr_flip = 2130837691;
        public static final int default_ptr_rotate = 2130837692;
        public static final int definition_select_bg = 2130837693;
        public static final int delete_group = 2130837694;
        public static final int dialog_box_bg = 2130837695;
        public static final int dialog_box_edit_bg = 2130837696;
        public static final int dialog_box_left = 2130837697;
        public static final int dialog_box_right = 2130837698;
        public static final int dialog_title = 2130837699;
        public static final int dialog_yes = 2130837700;
        public static final int dlna_icon = 2130837701;
        public static final int dlna_list_bg = 2130837702;
        public static final int dlna_unable_icon = 2130837703;
        public static final int doing_bg = 2130837704;
        public static final int dot_check = 2130837705;
        public static final int dot_uncheck = 2130837706;
        public static final int down = 2130837707;
        public static final int down_arrow = 2130837708;
        public static final int download = 2130837709;
        public static final int download_delete = 2130837710;
        public static final int download_delete_button = 2130837711;
        public static final int download_delete_pressed = 2130837712;
        public static final int download_status = 2130837713;
        /**
         * Fits the base formula: 210 names sit above e, so its value is 2130837504 + 210 =
         * 2130837714.
         */
        public static final int e = 2130837714;
        public static final int edit = 2130837715;
        public static final int edit_button = 2130837716;
        public static final int edit_delete = 2130837717;
        public static final int edit_name = 2130837718;
        public static final int empty_image_gift = 2130837719;
        public static final int erweima = 2130837720;
        public static final int experts = 2130837721;
        /**
         * Fits the base formula: 218 names sit above f, so its value is 2130837504 + 218 =
         * 2130837722.
         */
        public static final int f = 2130837722;
        public static final int fab_background = 2130837723;
        public static final int fetalmovement_icon = 2130837724;
        public static final int finish = 2130837725;
        public static final int from_imgs = 2130837726;
        public static final int from_photo = 2130837727;
        /**
         * Fits the base formula: 224 names sit above g, so its value is 2130837504 + 224 =
         * 2130837728.
         */
        public static final int g = 2130837728;
        public static final int gestrue_brightness = 2130837729;
        public static final int getcode_drawable = 2130837730;
        public static final int go_to_question = 2130837731;
        public static final int gongpai = 2130837732;
        public static final int gray_bg_bottom_corner = 2130837733;
        public static final int groupuser_itme = 2130837734;
        public static final int guide1 = 2130837735;
        public static final int guide2 = 2130837736;
        public static final int guide3 = 2130837737;
        public static final int guide4 = 2130837738;
        public static final int handle = 2130837739;
        public static final int her_record = 2130837740;
        public static final int his_card = 2130837741;
        public static final int history_ask = 2130837742;
        public static final int ic_launcher = 2130837743;
        public static final int icon = 2130837744;
        public static final int icon_ = 2130837745;
        public static final int icon_alipay = 2130837746;
        public static final int icon_bank_card = 2130837747;
        public static final int icon_check = 2130837748;
        public static final int icon_choice_normal = 2130837749;
        public static final int icon_choice_seletced = 2130837750;
        public static final int icon_data_select = 2130837751;
        public static final int icon_diagnose_advise = 2130837752;
        public static final int icon_diagnose_clock = 2130837753;
        public static final int icon_doctor_advice_choice = 2130837754;
        public static final int icon_doctor_advice_choice_normal = 2130837755;
        public static final int icon_doctor_advice_choice_seletced = 2130837756;
        public static final int icon_error = 2130837757;
        public static final int icon_friends = 2130837758;
        public static final int icon_learn_online = 2130837759;
        public static final int icon_learn_online_normal = 2130837760;
        public static final int icon_learn_online_selected = 2130837761;
        public static final int icon_login_yincang_normal = 2130837762;
        public static final int icon_login_yincang_seletced = 2130837763;
        public static final int icon_me_authentication = 2130837764;
        public static final int icon_me_bill = 2130837765;
        public static final int icon_me_dm = 2130837766;
        public static final int icon_me_doownload = 2130837767;
        public static final int icon_me_erweima = 2130837768;
        public static final int icon_me_invite = 2130837769;
        public static final int icon_me_message = 2130837770;
        public static final int icon_me_pause = 2130837771;
        public static final int icon_me_set = 2130837772;
        public static final int icon_me_shouru = 2130837773;
        public static final int icon_me_study = 2130837774;
        public static final int icon_message = 2130837775;
        public static final int icon_nofi = 2130837776;
        public static final int icon_nowincome = 2130837777;
        public static final int icon_null = 2130837778;
        public static final int icon_queding_focused = 2130837779;
        public static final int icon_queding_unfocused = 2130837780;
        public static final int icon_question_online = 2130837781;
        public static final int icon_question_online_normal = 2130837782;
        public static final int icon_question_online_selected = 2130837783;
        public static final int icon_quxiao_focused = 2130837784;
        public static final int icon_quxiao_unfocused = 2130837785;
        public static final int icon_record = 2130837786;
        public static final int icon_score = 2130837787;
        public static final int icon_shanchu_focused = 2130837788;
        public static final int icon_shanchu_unfocused = 2130837789;
        public static final int icon_sick_manage = 2130837790;
        public static final int icon_tools = 2130837791;
        public static final int icon_tools_normal = 2130837792;
        public static final int icon_tools_selected = 2130837793;
        public static final int icon_user_center = 2130837794;
        public static final int icon_user_center_normal = 2130837795;
        public static final int icon_user_center_selected = 2130837796;
        public static final int icon_weixin = 2130837797;
        public static final int iconfont_iconfontjiangli = 2130837798;
        public static final int image_progress = 2130837799;
        public static final int indicater_brightness = 2130837800;
        public static final int indicater_progress = 2130837801;
        public static final int indicater_sound = 2130837802;
        public static final int indicator_arrow = 2130837803;
        public static final int indicator_bg_bottom = 2130837804;
        public static final int indicator_bg_top = 2130837805;
        public static final int input_photo = 2130837806;
        public static final int item_state = 2130837807;
        public static final int item_track = 2130837808;
        public static final int kebord = 2130837809;
        public static final int left_button_corner = 2130837810;
        public static final int left_button_corner_blue = 2130837811;
        public static final int left_button_corner_white = 2130837812;
        public static final int left_item_normel = 2130837813;
        public static final int left_item_select = 2130837814;
        public static final int left_layout_bg = 2130837815;
        public static final int left_nomel = 2130837816;
        public static final int left_question_drawable = 2130837817;
        public static final int left_select = 2130837818;
        public static final int left_select_draw = 2130837819;
        public static final int left_select_normel = 2130837820;
        public static final int left_select_press = 2130837821;
        public static final int leftline = 2130837822;
        public static final int lengxing = 2130837823;
        public static final int light_high = 2130837824;
        public static final int light_low = 2130837825;
        public static final int line = 2130837826;
        public static final int line_edit = 2130837827;
        public static final int list_default_icon = 2130837828;
        public static final int list_line = 2130837829;
        public static final int list_record = 2130837830;
        public static final int list_selector = 2130837831;
        public static final int loading = 2130837832;
        public static final int loading_iamge_progress = 2130837833;
        public static final int loading_img = 2130837834;
        public static final int loading_img_new = 2130837835;
        public static final int log_off_background = 2130837836;
        public static final int mark_angle = 2130837837;
        public static final int mark_status = 2130837838;
        public static final int mcv_action_next = 2130837839;
        public static final int mcv_action_previous = 2130837840;
        public static final int me_icon = 2130837841;
        public static final int me_icon_erweima = 2130837842;
        public static final int me_icon_huanzhe_control = 2130837843;
        public static final int me_icon_lixianshipin = 2130837844;
        public static final int me_icon_problem_fankui = 2130837845;
        public static final int me_icon_set = 2130837846;
        public static final int me_icon_shoucang = 2130837847;
        public static final int me_icon_tongzhi = 2130837848;
        public static final int me_icon_vip = 2130837849;
        public static final int me_icon_zhenshiservice = 2130837850;
        public static final int message_status_content_bg = 2130837851;
        public static final int message_status_content_bg_normal = 2130837852;
        public static final int message_status_content_bg_slected = 2130837853;
        public static final int mic = 2130837854;
        public static final int modification = 2130837855;
        public static final int more = 2130837856;
        public static final int more_noty = 2130837857;
        public static final int moth_corner = 2130837858;
        public static final int move_button = 2130837859;
        public static final int net_tip_icon = 2130837860;
        public static final int new_message = 2130837861;
        public static final int nipt = 2130837862;
        public static final int normal = 2130837863;
        public static final int normel_select = 2130837864;
        public static final int notice_image = 2130837865;
        /**
         * Last name that still fits the base formula, since 362 names above it give 2130837504 +
         * 362 = 2130837866. The line after it leaves the run.
         */
        public static final int notification = 2130837866;
        /**
         * Out of the run. Its value, 2130838089, is one past zhiyezhao's 2130838088 rather than
         * one past notification's 2130837866. Moving this line does not change its value, and
         * giving it 2130837867 would collide with orientation_lock_close.
         */
        public static final int notification_template_icon_bg = 2130838089;
        /**
         * Resumes the run at 2130837867, one past notification. From here to tab_bule the formula
         * is the base plus the names above minus one: 364 names above give 2130837504 + 364 − 1 =
         * 2130837867.
         */
        public static final int orientation_lock_close = 2130837867;
        public static final int orientation_lock_open = 2130837868;
        public static final int paly_anim = 2130837869;
        public static final int pass_line = 2130837870;
        public static final int pausebutton = 2130837871;
        public static final int pay_years = 2130837872;
        public static final int personl = 2130837873;
        public static final int pic_phiz_doctor = 2130837874;
        public static final int picker = 2130837875;
        public static final int picker_btn_bg = 2130837876;
        public static final int play = 2130837877;
        /**
         * The play_ctrl_ names below take 28 consecutive values, 2130837878 through 2130837905.
         * Inserting a value between two of them would need every later value in the run to shift,
         * and that shift reaches callers only on recompilation.
         */
        public static final int play_ctrl_back = 2130837878;
        public static final int play_ctrl_back_bg = 2130837879;
        public static final int play_ctrl_back_press_bg = 2130837880;
        public static final int play_ctrl_bottom_bg = 2130837881;
        public static final int play_ctrl_fullscreen = 2130837882;
        public static final int play_ctrl_fullscreen_bg = 2130837883;
        public static final int play_ctrl_fullscreen_press_bg = 2130837884;
        public static final int play_ctrl_pause = 2130837885;
        public static final int play_ctrl_pause_bg = 2130837886;
        public static final int play_ctrl_pause_press_bg = 2130837887;
        public static final int play_ctrl_play = 2130837888;
        public static final int play_ctrl_play_bg = 2130837889;
        public static final int play_ctrl_play_press_bg = 2130837890;
        public static final int play_ctrl_seek_backward = 2130837891;
        public static final int play_ctrl_seek_forward = 2130837892;
        public static final int play_ctrl_sound_ball = 2130837893;
        public static final int play_ctrl_sound_gestrue = 2130837894;
        public static final int play_ctrl_sound_gestrue_silent = 2130837895;
        public static final int play_ctrl_title_bg = 2130837896;
        public static final int play_ctrl_video_list = 2130837897;
        public static final int play_ctrl_video_list_bg = 2130837898;
        public static final int play_ctrl_video_list_item_bg = 2130837899;
        public static final int play_ctrl_video_list_press_bg = 2130837900;
        public static final int play_ctrl_volume = 2130837901;
        public static final int play_ctrl_volume_bg = 2130837902;
        public static final int play_ctrl_volume_mute = 2130837903;
        public static final int play_ctrl_volume_press_bg = 2130837904;
        public static final int play_ctrl_volume_progressbar_bg = 2130837905;
        public static final int play_error_tip = 2130837906;
        public static final int play_num_list = 2130837907;
        public static final int play_seek_flag_bg = 2130837908;
        public static final int play_seekbar_background = 2130837909;
        public static final int play_seekbar_color_bg = 2130837910;
        public static final int play_soundseekbar_background = 2130837911;
        public static final int playa = 2130837912;
        public static final int playb = 2130837913;
        public static final int playbutton = 2130837914;
        public static final int playbutton_default = 2130837915;
        public static final int playbutton_press = 2130837916;
        public static final int playc = 2130837917;
        public static final int player_right_panel_bg = 2130837918;
        public static final int playnum = 2130837919;
        public static final int poin_blue = 2130837920;
        public static final int poin_gray = 2130837921;
        public static final int poin_red = 2130837922;
        public static final int poin_zi = 2130837923;
        public static final int pop_background = 2130837924;
        public static final int pop_delete = 2130837925;
        public static final int pop_state = 2130837926;
        public static final int pop_title = 2130837927;
        public static final int popup_blue = 2130837928;
        public static final int press_button = 2130837929;
        public static final int progress_bar_large = 2130837930;
        public static final int public_load = 2130837931;
        public static final int qiang = 2130837932;
        public static final int quality_bg = 2130837933;
        public static final int quality_bg_normal = 2130837934;
        public static final int quality_bg_press = 2130837935;
        public static final int question_askforme = 2130837936;
        public static final int question_askforother = 2130837937;
        public static final int reason_checked = 2130837938;
        public static final int reason_normel = 2130837939;
        public static final int reason_state = 2130837940;
        public static final int recommend = 2130837941;
        public static final int record_animate_01 = 2130837942;
        public static final int record_animate_02 = 2130837943;
        public static final int record_animate_03 = 2130837944;
        public static final int record_animate_04 = 2130837945;
        public static final int record_bg = 2130837946;
        public static final int recycle_divider = 2130837947;
        public static final int refuse_to_answer = 2130837948;
        public static final int report = 2130837949;
        public static final int report_check = 2130837950;
        public static final int report_checked = 2130837951;
        public static final int report_edittext = 2130837952;
        public static final int report_unchecked = 2130837953;
        public static final int report_warning = 2130837954;
        public static final int resolution_textcolor = 2130837955;
        public static final int right_button_corner = 2130837956;
        public static final int right_button_corner_blue = 2130837957;
        public static final int right_button_corner_white = 2130837958;
        public static final int right_nomel = 2130837959;
        public static final int right_question_drawable = 2130837960;
        public static final int right_select = 2130837961;
        public static final int right_select_draw = 2130837962;
        public static final int right_select_normel = 2130837963;
        public static final int right_select_press = 2130837964;
        public static final int rightline = 2130837965;
        public static final int sak_to_me = 2130837966;
        public static final int score = 2130837967;
        public static final int search = 2130837968;
        public static final int search_box = 2130837969;
        public static final int search_btn = 2130837970;
        public static final int select_type_list_bg = 2130837971;
        public static final int selector = 2130837972;
        public static final int selector_tabtext = 2130837973;
        public static final int shape_left_bottom_corner = 2130837974;
        public static final int share_ = 2130837975;
        public static final int share_friend = 2130837976;
        public static final int shit_center = 2130837977;
        public static final int shit_center_press = 2130837978;
        public static final int shit_center_up = 2130837979;
        public static final int shit_icon = 2130837980;
        public static final int shit_left = 2130837981;
        public static final int shit_left_press = 2130837982;
        public static final int shit_left_up = 2130837983;
        public static final int shit_right = 2130837984;
        public static final int shit_right_press = 2130837985;
        public static final int shit_right_up = 2130837986;
        public static final int sick_remark = 2130837987;
        public static final int sick_service = 2130837988;
        public static final int sickerbind = 2130837989;
        public static final int sidebar_background = 2130837990;
        public static final int sleep_icon = 2130837991;
        public static final int snackbar_background = 2130837992;
        public static final int splash = 2130837993;
        public static final int sport_icon = 2130837994;
        /**
         * Last name before the next out-of-run entry, at 2130837995. The formula here uses minus
         * one: 492 names above give 2130837504 + 492 − 1 = 2130837995.
         */
        public static final int stop = 2130837995;
        /**
         * Second out-of-run entry, 2130838090, two past zhiyezhao, so the run skips it.
         */
        public static final int tab_bule = 2130838090;
        /**
         * Picks the run back up at 2130837996, exactly one past stop's 2130837995. The offset from
         * the base formula grows to minus two, since two lines above now sit outside the run.
         */
        public static final int tab_indicator = 2130837996;
        public static final int tab_text = 2130837997;
        /**
         * Third out-of-run entry, 2130838091, three past zhiyezhao.
         */
        public static final int tab_trans = 2130838091;
        /**
         * Continues the run at 2130837998, one past tab_text's 2130837997. The offset is now minus
         * three: 497 names above give 2130837504 + 497 − 3 = 2130837998.
         */
        public static final int tag_diagnose_green = 2130837998;
        public static final int tag_diagnose_red = 2130837999;
        public static final int take_photo = 2130838000;
        public static final int talk_user_bg = 2130838001;
        public static final int tellme = 2130838002;
        public static final int the_vaccine = 2130838003;
        public static final int the_words_technique = 2130838004;
        public static final int think_youlike = 2130838005;
        public static final int toask = 2130838006;
        public static final int toast_alert_btn_left_pressed = 2130838007;
        public static final int toast_alert_btn_right_pressed = 2130838008;
        public static final int toast_alert_btn_single_pressed = 2130838009;
        public static final int toast_trans_bg = 2130838010;
        public static final int tools_bg = 2130838011;
        public static final int tools_bg_bottom = 2130838012;
        public static final int top_bottom_line = 2130838013;
        public static final int top_bottom_line_no_space = 2130838014;
        public static final int top_button = 2130838015;
        /**
         * Fourth out-of-run entry and the highest value, 2130838092. This still leaves 2147483647
         * − 2130838092 = 16645555 below Integer.MAX_VALUE, so a new value one past it fits in an
         * int literal without overflow.
         */
        public static final int translate = 2130838092;
        /**
         * Continues the run at 2130838016, one past top_button's 2130838015. The offset is minus
         * four from here to the end of the table.
         */
        public static final int turn_to_consultation = 2130838016;
        public static final int tvicon = 2130838017;
        public static final int type_bg = 2130838018;
        public static final int type_icon = 2130838019;
        public static final int type_list_selector = 2130838020;
        /**
         * The run needs no special case at group boundaries: umeng_common_gradient_green is
         * 2130838021, one past type_list_selector's 2130838020.
         */
        public static final int umeng_common_gradient_green = 2130838021;
        public static final int umeng_common_gradient_orange = 2130838022;
        public static final int umeng_common_gradient_red = 2130838023;
        public static final int umeng_socialize_wechat = 2130838024;
        public static final int umeng_socialize_wechat_gray = 2130838025;
        public static final int umeng_socialize_wxcircle = 2130838026;
        public static final int umeng_socialize_wxcircle_gray = 2130838027;
        public static final int umeng_update_btn_check_off_focused_holo_light = 2130838028;
        public static final int umeng_update_btn_check_off_holo_light = 2130838029;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 2130838030;
        public static final int umeng_update_btn_check_on_focused_holo_light = 2130838031;
        public static final int umeng_update_btn_check_on_holo_light = 2130838032;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 2130838033;
        public static final int umeng_update_button_cancel_bg_focused = 2130838034;
        public static final int umeng_update_button_cancel_bg_normal = 2130838035;
        public static final int umeng_update_button_cancel_bg_selector = 2130838036;
        public static final int umeng_update_button_cancel_bg_tap = 2130838037;
        public static final int umeng_update_button_check_selector = 2130838038;
        public static final int umeng_update_button_close_bg_selector = 2130838039;
        public static final int umeng_update_button_ok_bg_focused = 2130838040;
        public static final int umeng_update_button_ok_bg_normal = 2130838041;
        public static final int umeng_update_button_ok_bg_selector = 2130838042;
        public static final int umeng_update_button_ok_bg_tap = 2130838043;
        public static final int umeng_update_close_bg_normal = 2130838044;
        public static final int umeng_update_close_bg_tap = 2130838045;
        public static final int umeng_update_dialog_bg = 2130838046;
        public static final int umeng_update_title_bg = 2130838047;
        public static final int umeng_update_wifi_disable = 2130838048;
        public static final int up_button = 2130838049;
        public static final int user_center_top_bottom_line = 2130838050;
        public static final int varify_take_photo = 2130838051;
        public static final int verify_bottom_line = 2130838052;
        public static final int verify_check = 2130838053;
        public static final int verify_normel = 2130838054;
        public static final int verify_state = 2130838055;
        public static final int verify_top_bottom_line = 2130838056;
        public static final int video_back = 2130838057;
        public static final int video_class = 2130838058;
        public static final int voice = 2130838059;
        public static final int voice_drawable = 2130838060;
        public static final int voice_to_short = 2130838061;
        /**
         * The vpi__ names below take seven consecutive values, 2130838062 through 2130838068. The
         * double underscore is part of each identifier as written, so callers must spell it that
         * way.
         */
        public static final int vpi__tab_indicator = 2130838062;
        public static final int vpi__tab_selected_focused_holo = 2130838063;
        public static final int vpi__tab_selected_holo = 2130838064;
        public static final int vpi__tab_selected_pressed_holo = 2130838065;
        public static final int vpi__tab_unselected_focused_holo = 2130838066;
        public static final int vpi__tab_unselected_holo = 2130838067;
        public static final int vpi__tab_unselected_pressed_holo = 2130838068;
        public static final int warn = 2130838069;
        public static final int we_chat = 2130838070;
        public static final int wechat_circle = 2130838071;
        public static final int weight = 2130838072;
        public static final int weight_icon = 2130838073;
        public static final int weight_select = 2130838074;
        public static final int weight_state = 2130838075;
        public static final int wheel_bg = 2130838076;
        public static final int wheel_val = 2130838077;
        public static final int white_bg = 2130838078;
        public static final int white_bg_bottom_corner = 2130838079;
        public static final int white_bg_bottom_left_corner = 2130838080;
        public static final int white_bg_bottom_right_corner = 2130838081;
        public static final int wifi = 2130838082;
        public static final int xian = 2130838083;
        public static final int yellowbar = 2130838084;
        public static final int yuchanqi = 2130838085;
        public static final int yuchanqi_select = 2130838086;
        public static final int yuchanqi_state = 2130838087;
        /**
         * Top of the run: 588 names above with offset minus four give 2130837504 + 588 − 4 =
         * 2130838088. The four out-of-run entries take 2130838089 to 2130838092, so a new name
         * needs 2130838093 or above to keep every value distinct.
         */
        public static final int zhiyezhao = 2130838088;
    }
