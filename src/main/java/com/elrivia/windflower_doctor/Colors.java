/*
 * Holds a flat table of named int constants with no methods and no state beyond these values.
 * Every value shares the high part 0x7f0c and differs only in its low 16 bits, which run from
 * 0x0000 to 0x00c6 with no gap and no repeat across the 199 fields. Callers read the fields
 * directly through the class name. Each field is a static final int set from a literal, so javac
 * copies its value into every class that uses it, and a changed number here reaches those callers
 * only after they are recompiled as well.
 */
package com.elrivia.windflower_doctor;

/**
 * The class is final, so it cannot be subclassed. With no constructor written, Java supplies a
 * public no-argument one, so an instance can be created, but every field is static and an instance
 * holds nothing beyond what the class name already reaches.
 */
public final class Colors {
    /**
     * This opens the second numbering run. The 23 fields whose low part lies in 0x00b0–0x00c6 are
     * scattered through the alphabetical list and numbered in alphabetical order among themselves,
     * while the other 176 take 0x0000–0x00af in alphabetical order. A field's value therefore
     * cannot be read off its place in the file, and a new field must be checked against both runs.
     * If two fields shared a value, any equality test could not tell them apart, and they could
     * not both be case labels in one switch.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0c00b0;

    public static final int abc_background_cache_hint_selector_material_light = 0x7f0c00b1;

    /**
     * This is the lowest value in the table, 0x7f0c0000, or 2131492864 in decimal, and it opens
     * the first run. The next values, 0x0001–0x0003, belong to the _normal, _pressed and _selected
     * names below, while abc_search_url_text, which sits between them alphabetically, belongs to
     * the second run at 0x00b6.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0c0000;

    public static final int abc_primary_text_disable_only_material_dark = 0x7f0c00b2;

    public static final int abc_primary_text_disable_only_material_light = 0x7f0c00b3;

    /**
     * A _dark name sorts just before its _light twin, so each pair gets consecutive values, here
     * 0x00b4 and 0x00b5. Nothing in this class ties the two together, so code that picks one for a
     * theme must name each field itself.
     */
    public static final int abc_primary_text_material_dark = 0x7f0c00b4;

    public static final int abc_primary_text_material_light = 0x7f0c00b5;

    public static final int abc_search_url_text = 0x7f0c00b6;

    public static final int abc_search_url_text_normal = 0x7f0c0001;

    public static final int abc_search_url_text_pressed = 0x7f0c0002;

    public static final int abc_search_url_text_selected = 0x7f0c0003;

    public static final int abc_secondary_text_material_dark = 0x7f0c00b7;

    public static final int abc_secondary_text_material_light = 0x7f0c00b8;

    public static final int accent_material_dark = 0x7f0c0004;

    public static final int accent_material_light = 0x7f0c0005;

    public static final int alertdialog_line = 0x7f0c0006;

    /**
     * Worked example of the inlining: a use of this field elsewhere compiles to the literal
     * 0x7f0c0007, which is 2131492864 + 7 = 2131492871. Every value stays below Integer.MAX_VALUE,
     * so none of them is negative.
     */
    public static final int app_name = 0x7f0c0007;

    public static final int ask_time_text = 0x7f0c0008;

    public static final int background = 0x7f0c0009;

    public static final int background_floating_material_dark = 0x7f0c000a;

    public static final int background_floating_material_light = 0x7f0c000b;

    public static final int background_material_dark = 0x7f0c000c;

    public static final int background_material_light = 0x7f0c000d;

    public static final int balance_green = 0x7f0c000e;

    public static final int black = 0x7f0c000f;

    public static final int black_bank = 0x7f0c0010;

    public static final int black_text = 0x7f0c0011;

    public static final int black_text_color = 0x7f0c0012;

    public static final int blue = 0x7f0c0013;

    public static final int blue_stoke = 0x7f0c0014;

    public static final int bluetools = 0x7f0c0015;

    public static final int bright_foreground_disabled_material_dark = 0x7f0c0016;

    public static final int bright_foreground_disabled_material_light = 0x7f0c0017;

    public static final int bright_foreground_inverse_material_dark = 0x7f0c0018;

    public static final int bright_foreground_inverse_material_light = 0x7f0c0019;

    public static final int bright_foreground_material_dark = 0x7f0c001a;

    public static final int bright_foreground_material_light = 0x7f0c001b;

    public static final int btn_red = 0x7f0c001c;

    public static final int bule_money = 0x7f0c001d;

    public static final int button_material_dark = 0x7f0c001e;

    public static final int button_material_light = 0x7f0c001f;

    public static final int cheng_se = 0x7f0c0020;

    public static final int collection_text = 0x7f0c00b9;

    public static final int counter_text_color = 0x7f0c0021;

    public static final int current_day_of_month = 0x7f0c0022;

    public static final int cyan = 0x7f0c0023;

    public static final int danlantools = 0x7f0c0024;

    public static final int dark_gray = 0x7f0c0025;

    public static final int day_disabled_background_color = 0x7f0c0026;

    public static final int day_disabled_text_color = 0x7f0c0027;

    /**
     * The default_*_indicator fields take nine consecutive values, 0x0028 through 0x0030, in the
     * order they are listed.
     */
    public static final int default_circle_indicator_fill_color = 0x7f0c0028;

    public static final int default_circle_indicator_page_color = 0x7f0c0029;

    public static final int default_circle_indicator_stroke_color = 0x7f0c002a;

    public static final int default_line_indicator_selected_color = 0x7f0c002b;

    public static final int default_line_indicator_unselected_color = 0x7f0c002c;

    public static final int default_title_indicator_footer_color = 0x7f0c002d;

    public static final int default_title_indicator_selected_color = 0x7f0c002e;

    public static final int default_title_indicator_text_color = 0x7f0c002f;

    public static final int default_underline_indicator_selected_color = 0x7f0c0030;

    public static final int dim_foreground_disabled_material_dark = 0x7f0c0031;

    public static final int dim_foreground_disabled_material_light = 0x7f0c0032;

    public static final int dim_foreground_material_dark = 0x7f0c0033;

    public static final int dim_foreground_material_light = 0x7f0c0034;

    public static final int error_color = 0x7f0c0035;

    public static final int experts_name = 0x7f0c0036;

    public static final int experts_name_possion = 0x7f0c0037;

    public static final int fab_stroke_end_inner_color = 0x7f0c0038;

    public static final int fab_stroke_end_outer_color = 0x7f0c0039;

    public static final int fab_stroke_top_inner_color = 0x7f0c003a;

    public static final int fab_stroke_top_outer_color = 0x7f0c003b;

    public static final int fengexian = 0x7f0c003c;

    public static final int form_public_text = 0x7f0c003d;

    public static final int gray = 0x7f0c003e;

    public static final int gray_bank = 0x7f0c003f;

    public static final int gray_bg = 0x7f0c0040;

    public static final int green_text_color = 0x7f0c0041;

    public static final int header_view_tag_color = 0x7f0c0042;

    public static final int highlighted_text_material_dark = 0x7f0c0043;

    public static final int highlighted_text_material_light = 0x7f0c0044;

    public static final int hint_foreground_material_dark = 0x7f0c0045;

    public static final int hint_foreground_material_light = 0x7f0c0046;

    public static final int hint_text_color = 0x7f0c0047;

    public static final int input_box_bg = 0x7f0c0048;

    public static final int input_box_bottom_text = 0x7f0c0049;

    public static final int input_box_line = 0x7f0c004a;

    public static final int item_state = 0x7f0c004b;

    public static final int left_right_button_text = 0x7f0c00ba;

    public static final int line_color = 0x7f0c004c;

    public static final int link_text_material_dark = 0x7f0c004d;

    public static final int link_text_material_light = 0x7f0c004e;

    public static final int list_item_title = 0x7f0c004f;

    public static final int login_submit = 0x7f0c00bb;

    /**
     * The material_blue_grey_ and material_deep_teal_ fields take 0x0050–0x0054 in order. The
     * numeric suffix in each name plays no part in its value.
     */
    public static final int material_blue_grey_800 = 0x7f0c0050;

    public static final int material_blue_grey_900 = 0x7f0c0051;

    public static final int material_blue_grey_950 = 0x7f0c0052;

    public static final int material_deep_teal_200 = 0x7f0c0053;

    public static final int material_deep_teal_500 = 0x7f0c0054;

    public static final int mcv_text_date_dark = 0x7f0c00bc;

    public static final int mcv_text_date_light = 0x7f0c00bd;

    public static final int message_status_text = 0x7f0c00be;

    public static final int my_question_state_text = 0x7f0c00bf;

    public static final int new_linecolor = 0x7f0c0055;

    public static final int normal_text = 0x7f0c0056;

    public static final int num_text = 0x7f0c0057;

    public static final int poin_blue = 0x7f0c0058;

    public static final int poin_gray = 0x7f0c0059;

    public static final int poin_red = 0x7f0c005a;

    public static final int poin_zi = 0x7f0c005b;

    public static final int pop_style_text_color = 0x7f0c00c0;

    public static final int press_blue = 0x7f0c005c;

    public static final int primary_dark_material_dark = 0x7f0c005d;

    public static final int primary_dark_material_light = 0x7f0c005e;

    public static final int primary_material_dark = 0x7f0c005f;

    public static final int primary_material_light = 0x7f0c0060;

    public static final int primary_text_default_material_dark = 0x7f0c0061;

    public static final int primary_text_default_material_light = 0x7f0c0062;

    public static final int primary_text_disabled_material_dark = 0x7f0c0063;

    public static final int primary_text_disabled_material_light = 0x7f0c0064;

    public static final int province_line_border = 0x7f0c0065;

    public static final int public_age_day_color = 0x7f0c0066;

    public static final int public_background = 0x7f0c0067;

    public static final int public_bg = 0x7f0c0068;

    public static final int public_bg_color = 0x7f0c0069;

    public static final int public_black_color = 0x7f0c006a;

    public static final int public_blue = 0x7f0c006b;

    public static final int public_gray_text = 0x7f0c006c;

    public static final int public_line_color = 0x7f0c006d;

    public static final int public_name_color = 0x7f0c006e;

    public static final int red = 0x7f0c006f;

    public static final int red_bg = 0x7f0c0070;

    public static final int red_text_color = 0x7f0c0071;

    public static final int rippe_color = 0x7f0c0072;

    public static final int ripple_material_dark = 0x7f0c0073;

    public static final int ripple_material_light = 0x7f0c0074;

    public static final int secondary_text_default_material_dark = 0x7f0c0075;

    public static final int secondary_text_default_material_light = 0x7f0c0076;

    public static final int secondary_text_disabled_material_dark = 0x7f0c0077;

    public static final int secondary_text_disabled_material_light = 0x7f0c0078;

    public static final int selected_day_background = 0x7f0c0079;

    public static final int shadow_end_color = 0x7f0c007a;

    public static final int shadow_mid_color = 0x7f0c007b;

    public static final int shadow_start_color = 0x7f0c007c;

    public static final int slide_bk = 0x7f0c007d;

    public static final int slide_item_bk = 0x7f0c007e;

    public static final int snackbar_background_color = 0x7f0c007f;

    public static final int statusbar_bg = 0x7f0c0080;

    /**
     * stoke_color (0x0081) and stroke_color (0x0082) are separate constants, so a comparison
     * against one never matches the other.
     */
    public static final int stoke_color = 0x7f0c0081;

    public static final int stroke_color = 0x7f0c0082;

    public static final int stroke_line = 0x7f0c0083;

    public static final int submit_green = 0x7f0c0084;

    public static final int submit_sick_edit = 0x7f0c0085;

    public static final int switch_thumb_disabled_material_dark = 0x7f0c0086;

    public static final int switch_thumb_disabled_material_light = 0x7f0c0087;

    /**
     * These two belong to the second run at 0x00c1 and 0x00c2, although the switch_thumb_ names
     * around them take 0x0086–0x0089 in the first run. Names that share a prefix do not always sit
     * in one numeric block.
     */
    public static final int switch_thumb_material_dark = 0x7f0c00c1;

    public static final int switch_thumb_material_light = 0x7f0c00c2;

    public static final int switch_thumb_normal_material_dark = 0x7f0c0088;

    public static final int switch_thumb_normal_material_light = 0x7f0c0089;

    public static final int tab_state_text = 0x7f0c00c3;

    public static final int tab_text = 0x7f0c00c4;

    public static final int text_color_notice = 0x7f0c008a;

    public static final int time_color = 0x7f0c008b;

    public static final int time_text = 0x7f0c008c;

    public static final int toast_bg = 0x7f0c008d;

    public static final int tools_blue = 0x7f0c008e;

    public static final int tools_green = 0x7f0c008f;

    public static final int tools_text = 0x7f0c00c5;

    public static final int transparent = 0x7f0c0090;

    /**
     * The umeng_socialize_ fields fill thirteen consecutive values, 0x0091 through 0x009d, in
     * alphabetical order.
     */
    public static final int umeng_socialize_color_group = 0x7f0c0091;

    public static final int umeng_socialize_comments_bg = 0x7f0c0092;

    public static final int umeng_socialize_divider = 0x7f0c0093;

    public static final int umeng_socialize_edit_bg = 0x7f0c0094;

    public static final int umeng_socialize_grid_divider_line = 0x7f0c0095;

    public static final int umeng_socialize_list_item_bgcolor = 0x7f0c0096;

    public static final int umeng_socialize_list_item_textcolor = 0x7f0c0097;

    public static final int umeng_socialize_text_friends_list = 0x7f0c0098;

    public static final int umeng_socialize_text_share_content = 0x7f0c0099;

    public static final int umeng_socialize_text_time = 0x7f0c009a;

    public static final int umeng_socialize_text_title = 0x7f0c009b;

    public static final int umeng_socialize_text_ucenter = 0x7f0c009c;

    public static final int umeng_socialize_ucenter_bg = 0x7f0c009d;

    public static final int verify_reason_text = 0x7f0c009e;

    public static final int video_bg_color = 0x7f0c009f;

    public static final int video_download_bg = 0x7f0c00a0;

    public static final int video_item_bg_blue = 0x7f0c00a1;

    public static final int video_item_text_color = 0x7f0c00a2;

    public static final int video_item_text_color_blue = 0x7f0c00a3;

    public static final int video_title_color = 0x7f0c00a4;

    /**
     * The vpi__ names with _holo_ take eight consecutive values, 0x00a5–0x00ac. vpi__dark_theme,
     * further down, belongs to the second run.
     */
    public static final int vpi__background_holo_dark = 0x7f0c00a5;

    public static final int vpi__background_holo_light = 0x7f0c00a6;

    public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0c00a7;

    public static final int vpi__bright_foreground_disabled_holo_light = 0x7f0c00a8;

    public static final int vpi__bright_foreground_holo_dark = 0x7f0c00a9;

    public static final int vpi__bright_foreground_holo_light = 0x7f0c00aa;

    public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f0c00ab;

    public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0c00ac;

    /**
     * At 0x00c6 this is the highest value in the table, 0x7f0c0000 + 198 = 2131493062, and it
     * closes the second run.
     */
    public static final int vpi__dark_theme = 0x7f0c00c6;

    public static final int wave_color = 0x7f0c00ad;

    public static final int wave_color_above = 0x7f0c00ae;

    /**
     * This is the last field in the file and holds 0x00af, the top of the first run. Since 0x00c6
     * is already taken, the lowest low part free of both runs is 0x00c7.
     */
    public static final int white = 0x7f0c00af;
}
