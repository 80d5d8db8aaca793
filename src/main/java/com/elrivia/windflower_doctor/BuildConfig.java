package com.elrivia.windflower_doctor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elrivia.windflower_doctor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "QQ";
  public static final int VERSION_CODE = 36;
  public static final String VERSION_NAME = "3.2.5";
}
