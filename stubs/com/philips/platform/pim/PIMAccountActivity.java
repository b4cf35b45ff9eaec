// Stand-in for the maker's sign-in component (PIM) account page (the SDK is not served by any
// registry): where a signed-in user manages the account, shown over the screen that launched the
// component. It names the signed-in account; the user leaves it with back.
package com.philips.platform.pim;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PIMAccountActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView account = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        account.setPadding(padding, padding, padding, padding);
        account.setText("Your account\n" + new PIMUserManager(new PIMSettings(this)).getString(PIMUserManager.EMAIL));
        setContentView(account);
    }
}
