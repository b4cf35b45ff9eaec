/*
 * Holds eight public static final int identifiers that callers use by name instead of by number;
 * as compile-time constants, their values are copied into the code that uses them.
 */
package app.error;

public final class StringResources {
    public static final int generic_error_leading_tag = 2132019153;
    public static final int generic_error_trailing_tag = 2132019154;
    public static final int info_card_desc = 2132019176;
    public static final int info_card_image_desc = 2132019177;
    public static final int info_card_img = 2132019178;
    public static final int info_card_title = 2132019179;
    public static final int negative_action_btn = 2132019625;
    public static final int positive_action_btn = 2132019657;
}
