package com.rallano.wallpapertrukoleng.config;

/**
 * The wallpaper that DetailWallpaper shows; both are set before it opens.
 */
public class Utils {

    /** What Glide loads: the image's URI or URL as a String. */
    public static String IMAGE_WALL;

    /** The wallpaper's name; it is saved as NAME_WALL + ".jpg". */
    public static String NAME_WALL;
}
