package com.vr9.cv62.tvl;

/**
 * Build settings that the about screen shows.
 */
public class AppConfig {
    /** The version of the backend library this build relies on. */
    public static String relyVersion = "1.0.0";
}
