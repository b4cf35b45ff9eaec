// Stand-in for the maker's consent settings widget (CSW) permission list adapter (the SDK is not
// served by any registry). Rows are plain views built in code; createViewHolder(View, ...) is open
// so the app can supply its own row holder. A switch change is stored through the platform's consent
// manager (that the widget was started with), which hands it to the app's handler of the consent's types.
package com.philips.platform.csw.permission.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.platform.appinfra.consentmanager.PostConsentCallback;
import com.philips.platform.csw.CswDependencies;
import com.philips.platform.csw.CswInterface;
import com.philips.platform.csw.permission.ConsentView;
import com.philips.platform.pif.chi.ConsentError;
import com.philips.platform.csw.permission.ConsentViewPresenter;
import com.philips.platform.csw.permission.HelpClickListener;

import java.util.List;

public class PermissionAdapter extends RecyclerView.Adapter<PermissionViewHolder> {
    private final List<ConsentView> consentViews;
    private final HelpClickListener helpClickListener;
    /** Records each switch change on its row and stores it; a store that fails leaves the row as it was. */
    private final ConsentViewPresenter presenter = (consentView, granted) -> {
        consentView.setChecked(granted);
        CswDependencies dependencies = CswInterface.getDependencies();
        if (dependencies == null) return;
        dependencies.getAppInfra().getConsentManager().storeConsentState(consentView.getDefinition(), granted,
                new PostConsentCallback() {
                    @Override
                    public void onPostConsentSuccess() {
                    }

                    @Override
                    public void onPostConsentFailed(ConsentError error) {
                        consentView.setChecked(!granted);
                    }
                });
    };

    public PermissionAdapter(List<ConsentView> consentViews, HelpClickListener helpClickListener) {
        this.consentViews = consentViews;
        this.helpClickListener = helpClickListener;
    }

    public PermissionViewHolder createViewHolder(View view, HelpClickListener helpClickListener, ConsentViewPresenter presenter) {
        return new PermissionViewHolder(view, helpClickListener, presenter);
    }

    @NonNull
    @Override
    public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(parent.getContext());
        text.setId(PermissionViewHolder.CONSENT_TEXT_ID);
        row.addView(text);
        Switch toggle = new Switch(parent.getContext());
        toggle.setId(PermissionViewHolder.SWITCH_ID);
        row.addView(toggle);
        TextView help = new TextView(parent.getContext());
        help.setId(PermissionViewHolder.HELP_ID);
        help.setText("What does this mean?");
        row.addView(help);
        return createViewHolder(row, helpClickListener, presenter);
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionViewHolder holder, int position) {
        holder.bind(consentViews.get(position));
    }

    @Override
    public int getItemCount() {
        return consentViews.size();
    }
}
