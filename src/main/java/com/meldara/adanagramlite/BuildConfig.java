package com.meldara.adanagramlite;

/**
 * Compile-time generated constants.
 */
public final class BuildConfig {
	
  public static final boolean DEBUG = false;
}
