/*
 * Holds two int view identifiers with adjacent values, 0x7f0b0000 and 0x7f0b0001.
 */
package com.elrivia.windflower_doctor;

public final class IdRes {
  public static final int simple_ui_layer_controllayer = 0x7f0b0000;
  public static final int sv_videoview_layers2 = 0x7f0b0001;
}
