/*
 * Holds int identifiers for animation resources, one public static final constant per name. The 48
 * values run one by one from 0x7f040000 to 0x7f04002f, with the names in alphabetical order, so
 * each name has its own value and a name's position gives its offset from the first.
 */
package com.elrivia.windflower_doctor;

public final class AnimRes {
  public static final int abc_fade_in = 0x7f040000;
  public static final int abc_fade_out = 0x7f040001;
  public static final int abc_grow_fade_in_from_bottom = 0x7f040002;
  public static final int abc_popup_enter = 0x7f040003;
  public static final int abc_popup_exit = 0x7f040004;
  public static final int abc_shrink_fade_out_from_bottom = 0x7f040005;
  public static final int abc_slide_in_bottom = 0x7f040006;
  public static final int abc_slide_in_top = 0x7f040007;
  public static final int abc_slide_out_bottom = 0x7f040008;
  public static final int abc_slide_out_top = 0x7f040009;
  /**
   * The dialog_ pair continues straight after the ten abc_ entries, at offsets 10 and 11.
   */
  public static final int dialog_enter = 0x7f04000a;
  public static final int dialog_exit = 0x7f04000b;
  public static final int down_to_up_translate = 0x7f04000c;
  public static final int down_to_up_translate2 = 0x7f04000d;
  public static final int fab_in = 0x7f04000e;
  public static final int fab_out = 0x7f04000f;
  public static final int fade_ins = 0x7f040010;
  public static final int in_lefttoright = 0x7f040011;
  public static final int left_to_right_translate = 0x7f040012;
  public static final int left_to_right_translate2 = 0x7f040013;
  public static final int more_anim = 0x7f040014;
  public static final int out_righttoleft = 0x7f040015;
  public static final int push_bottom_in_2 = 0x7f040016;
  public static final int right_to_left_translate = 0x7f040017;
  public static final int right_to_left_translate2 = 0x7f040018;
  public static final int slide_in_from_bottom = 0x7f040019;
  public static final int slide_in_from_top = 0x7f04001a;
  public static final int slide_out_to_bottom = 0x7f04001b;
  public static final int slide_out_to_top = 0x7f04001c;
  public static final int snackbar_in = 0x7f04001d;
  public static final int snackbar_out = 0x7f04001e;
  /**
   * The six tran_ names sit at offsets 31 to 36, finish entries before start entries, as
   * alphabetical order puts them.
   */
  public static final int tran_finish_act_in = 0x7f04001f;
  public static final int tran_finish_act_out = 0x7f040020;
  public static final int tran_finish_pop_out = 0x7f040021;
  public static final int tran_start_act_in = 0x7f040022;
  public static final int tran_start_act_out = 0x7f040023;
  public static final int tran_start_pop_in = 0x7f040024;
  /**
   * The four umeng_socialize_ values run from 0x7f040025 to 0x7f040028, that is offsets 37 to 40
   * from abc_fade_in.
   */
  public static final int umeng_socialize_fade_in = 0x7f040025;
  public static final int umeng_socialize_fade_out = 0x7f040026;
  public static final int umeng_socialize_shareboard_animation_in = 0x7f040027;
  public static final int umeng_socialize_shareboard_animation_out = 0x7f040028;
  public static final int umeng_socialize_slide_in_from_bottom = 0x7f040029;
  public static final int umeng_socialize_slide_out_from_bottom = 0x7f04002a;
  public static final int up_to_down_translate = 0x7f04002b;
  public static final int up_to_down_translate2 = 0x7f04002c;
  public static final int video_list_fade_from_right = 0x7f04002d;
  public static final int video_list_from_right_in = 0x7f04002e;
  /**
   * zoom_out is last alphabetically, so it holds the highest value, 0x7f04002f, offset 47.
   */
  public static final int zoom_out = 0x7f04002f;
}
