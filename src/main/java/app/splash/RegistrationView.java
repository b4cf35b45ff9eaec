/*
 * Declares what a registration screen offers: progress and error display, success, a typed dialog
 * that returns its ConnectionErrorDialog, and back navigation.
 */
package app.splash;

import app.dialog2.DialogClickListener;

public interface RegistrationView {

    void showProgressDialog();

    void showError();

    void hideProgressDialog();

    void showSuccess();

    ConnectionErrorDialog showDialog(int type, DialogClickListener listener);

    void navigateBack();
}
