// Stand-in for the maker's sign-in component (PIM) account page (the SDK is not served by any
// registry): where a signed-in user manages the account, shown over the screen that launched the
// component. It names the signed-in account and offers its deletion: a request is recorded on the
// account (DELETE_REQUESTED, which the app reads back as the account's delete status) and the page
// closes; otherwise the user leaves it with back.
package com.philips.platform.pim;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PIMAccountActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PIMUserManager user = new PIMUserManager(new PIMSettings(this));
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView account = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        account.setPadding(padding, padding, padding, padding);
        account.setText("Your account\n" + user.getString(PIMUserManager.EMAIL));
        page.addView(account);
        Button delete = new Button(this);
        delete.setText("Delete account");
        delete.setOnClickListener(v -> {
            user.update(PIMUserManager.DELETE_REQUESTED, true);
            finish();
        });
        page.addView(delete, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(page);
    }
}
