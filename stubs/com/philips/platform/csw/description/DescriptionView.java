// Stand-in for the maker's consent settings widget (CSW) help description screen (the SDK is not
// served by any registry): a text page opened over a container view; what it shows is decided by
// bindDescription, which reads the string resource under "help" by default.
package com.philips.platform.csw.description;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class DescriptionView extends Fragment {
    public static final String HELP = "help";

    /** Opens fragment with args over the view viewId, on the back stack so back closes it. */
    public static void show(DescriptionView fragment, FragmentManager fragmentManager, int viewId, Bundle args) {
        if (fragmentManager == null) return;
        fragment.setArguments(args);
        fragmentManager.beginTransaction().add(viewId, fragment).addToBackStack(null).commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView description = new TextView(inflater.getContext());
        // Opaque, so the list underneath does not show through.
        description.setBackgroundColor(0xFFFFFFFF);
        bindDescription(description);
        return description;
    }

    public void bindDescription(TextView description) {
        Bundle args = getArguments();
        int help = args == null ? 0 : args.getInt(HELP);
        if (help != 0) description.setText(help);
    }
}
