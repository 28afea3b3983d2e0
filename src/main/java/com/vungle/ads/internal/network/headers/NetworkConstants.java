/*
 * Declares forty-eight public static String fields that are not final, so each value is shared
 * across the whole process and any code may replace it at any time; a read before the first
 * assignment yields null, Java's default for reference fields.
 */
package com.vungle.ads.internal.network.headers;

/**
 * Holds shared string values. None of the fields has an initial value.
 */
public class NetworkConstants {
    /**
     * As a static field this exists once per loaded class, not once per instance, so callers
     * should check it for null before use.
     */
    public static String constant01;
    public static String constant02;
    public static String constant03;
    public static String constant04;
    public static String constant05;
    public static String constant06;
    public static String constant07;
    public static String constant08;
    public static String constant09;
    public static String constant10;
    public static String constant11;
    public static String constant12;
    public static String constant13;
    public static String constant14;
    public static String constant15;
    public static String constant16;
    public static String constant17;
    public static String constant18;
    public static String constant19;
    public static String constant20;
    public static String constant21;
    public static String constant22;
    public static String constant23;
    public static String constant24;
    public static String constant25;
    public static String constant26;
    public static String constant27;
    public static String constant28;
    public static String constant29;
    public static String constant30;
    public static String constant31;
    public static String constant32;
    public static String constant33;
    public static String constant34;
    public static String constant35;
    public static String constant36;
    public static String constant37;
    public static String constant38;
    public static String constant39;
    public static String constant40;
    public static String constant41;
    public static String constant42;
    public static String constant43;
    public static String constant44;
    public static String constant45;
    public static String constant46;
    public static String constant47;
    /**
     * The fields are numbered 01 to 48 without gaps, and nothing in this class ties a number to a
     * particular value.
     */
    public static String constant48;
}
