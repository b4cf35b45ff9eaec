// Stand-in for the maker's consent settings widget (CSW) permission screen (the SDK is not served by
// any registry): lists the consent definitions passed under "consentDefinitions" as rows with a
// switch and a help link. The row list and the adapter are open for the app to replace. The switches
// show the states the platform's consent manager holds for the user.
package com.philips.platform.csw.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.platform.appinfra.consentmanager.FetchConsentsCallback;
import com.philips.platform.csw.CswDependencies;
import com.philips.platform.csw.CswInterface;
import com.philips.platform.csw.description.DescriptionView;
import com.philips.platform.csw.permission.adapter.PermissionAdapter;
import com.philips.platform.pif.chi.ConsentError;
import com.philips.platform.pif.chi.datamodel.ConsentDefinition;
import com.philips.platform.pif.chi.datamodel.ConsentDefinitionStatus;
import com.philips.platform.pif.chi.datamodel.ConsentStates;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment implements HelpClickListener {
    public static final String CONSENT_DEFINITIONS = "consentDefinitions";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The screen's root carries the app's "permissionView" id, where help descriptions open.
        int id = getResources().getIdentifier("permissionView", "id", inflater.getContext().getPackageName());
        root.setId(id != 0 ? id : View.generateViewId());
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(createAdapter());
        showStoredStates(list);
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    private List<ConsentView> consentViews;

    /** The rows: one per definition in the arguments, in their order (the same rows on each call). */
    public List<ConsentView> getConsentViews() {
        if (consentViews != null) {
            return consentViews;
        }
        List<ConsentView> views = new ArrayList<>();
        consentViews = views;
        Bundle args = getArguments();
        Serializable definitions = args == null ? null : args.getSerializable(CONSENT_DEFINITIONS);
        if (definitions instanceof List) {
            for (Object definition : (List<?>) definitions) {
                if (definition instanceof ConsentDefinition) {
                    views.add(new ConsentView((ConsentDefinition) definition));
                }
            }
        }
        return views;
    }

    /** Fetches the rows' states from the consent manager the widget was started with, and shows them. */
    private void showStoredStates(RecyclerView list) {
        CswDependencies dependencies = CswInterface.getDependencies();
        List<ConsentView> views = getConsentViews();
        if (dependencies == null || views.isEmpty()) return;
        List<ConsentDefinition> definitions = new ArrayList<>();
        for (ConsentView view : views) {
            definitions.add(view.getDefinition());
        }
        dependencies.getAppInfra().getConsentManager().fetchConsentStates(definitions, new FetchConsentsCallback() {
            @Override
            public void onGetConsentsSuccess(List<ConsentDefinitionStatus> statuses) {
                list.post(() -> {
                    for (ConsentDefinitionStatus status : statuses) {
                        for (ConsentView view : views) {
                            if (view.getDefinition().equals(status.getConsentDefinition())) {
                                view.setChecked(status.getConsentState() == ConsentStates.active);
                            }
                        }
                    }
                    if (list.getAdapter() != null) list.getAdapter().notifyDataSetChanged();
                });
            }

            @Override
            public void onGetConsentsFailed(ConsentError error) {
            }
        });
    }

    public PermissionAdapter createAdapter() {
        return new PermissionAdapter(getConsentViews(), this);
    }

    @Override
    public void onHelpClicked(int helpText) {
        Bundle args = new Bundle();
        args.putInt(DescriptionView.HELP, helpText);
        View root = getView();
        if (root != null) {
            DescriptionView.show(new DescriptionView(), getChildFragmentManager(), root.getId(), args);
        }
    }
}
