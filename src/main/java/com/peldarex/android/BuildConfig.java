package com.peldarex.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.peldarex.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "playstore";
  public static final int VERSION_CODE = 1923042810;
  public static final String VERSION_NAME = "8.84.5";
  public static final String GIT_SHA = "c106ea305f";
}
