/*
 * Holds four fixed int identifiers that callers use by name instead of by number.
 */
package app.error;

public final class ErrorIds {
    public static final int close_icon = 2131231042;
    public static final int invalid_credential = 2131231994;
    public static final int no_internet = 2131232176;
    public static final int went_wrong = 2131232437;
}
