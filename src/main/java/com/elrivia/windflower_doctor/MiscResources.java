/*
 * Fixes three int constants for raw resource names, numbered consecutively from 2131034112.
 */
package com.elrivia.windflower_doctor;

// Raw resource IDs.
public final class MiscResources {
    public static final int china_city_name = 2131034112;
    public static final int config = 2131034113;
    public static final int libsplayer = 2131034114;
}
