/*
 * Single-method callback interface, so a lambda can implement onPositiveButtonClick.
 */
package app.dialog2;

public interface DialogClickListener {
    void onPositiveButtonClick();
}
