// Stand-in for the maker's consent settings widget (CSW) permission row (the SDK is not served by
// any registry): consent text, a switch reported to the presenter and a help link reported to the
// help listener. The text binding and the help click are open for the app's own rows.
package com.philips.platform.csw.permission.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.platform.csw.permission.ConsentView;
import com.philips.platform.csw.permission.ConsentViewPresenter;
import com.philips.platform.csw.permission.HelpClickListener;

public class PermissionViewHolder extends RecyclerView.ViewHolder {
    static final int CONSENT_TEXT_ID = 1;
    static final int SWITCH_ID = 2;
    static final int HELP_ID = 3;

    protected final HelpClickListener helpClickListener;
    protected final TextView consentText;
    private final CompoundButton toggle;
    private final TextView helpLink;
    private final ConsentViewPresenter presenter;

    public PermissionViewHolder(@NonNull View itemView, HelpClickListener helpClickListener, ConsentViewPresenter presenter) {
        super(itemView);
        this.helpClickListener = helpClickListener;
        this.presenter = presenter;
        consentText = itemView.findViewById(CONSENT_TEXT_ID);
        toggle = itemView.findViewById(SWITCH_ID);
        helpLink = itemView.findViewById(HELP_ID);
    }

    void bind(ConsentView consentView) {
        bindConsentText(consentView);
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(consentView.isChecked());
        toggle.setOnCheckedChangeListener((button, granted) -> {
            if (presenter != null) presenter.onConsentToggled(consentView, granted);
        });
        helpLink.setOnClickListener(v -> onHelpClicked(consentView));
    }

    public void onHelpClicked(ConsentView consentView) {
        helpClickListener.onHelpClicked(consentView.getHelpText());
    }

    public void bindConsentText(ConsentView consentView) {
        if (consentView.getConsentText() != 0) consentText.setText(consentView.getConsentText());
    }
}
