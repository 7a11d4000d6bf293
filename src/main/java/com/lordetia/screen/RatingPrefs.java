package com.lordetia.screen;

/**
 * The answer to the rating prompt.
 */
public class RatingPrefs {
    public static boolean rated;
}
