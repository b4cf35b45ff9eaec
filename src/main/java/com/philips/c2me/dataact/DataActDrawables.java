package com.philips.c2me.dataact;

/**
 * Drawable ids of the data-act screens.
 * Each field is the R constant of the resource of the same name, so it stays a compile-time constant.
 */
public final class DataActDrawables {
    public static final int file_found = R.drawable.file_found;
}
