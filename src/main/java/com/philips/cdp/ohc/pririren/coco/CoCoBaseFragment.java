/*
 * Hosts nested content inside its own container. After a login check, it shows the toolbar, builds
 * a launcher for that container and hands control to the subclass's handleControlToCoCo. The
 * back-stack depth at hand-over is recorded. Every later back-stack change hides the keyboard and
 * pops this fragment once the depth drops below that mark. Title updates sent through the
 * launcher's action bar listener reach the toolbar only while the fragment in the container is a
 * BackEventListener. A failed re-login goes down the same back path.
 */
package com.philips.cdp.ohc.pririren.coco;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.philips.cdp.ohc.pririren.ConsentBaseFragment;
import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.utils.PririrenUtils;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.platform.uappframework.launcher.FragmentLauncher;
import com.philips.platform.uappframework.listener.ActionBarListener;
import com.philips.platform.uappframework.listener.BackEventListener;

public abstract class CoCoBaseFragment extends ConsentBaseFragment implements FragmentManager.OnBackStackChangedListener {
    private static final String TAG = "CoCoBaseFragment";
    protected FragmentLauncher fragmentLauncher;
    /**
     * Activity back-stack depth recorded when control is handed over, or when the logged-out
     * dialog is shown; canPopUpFragment compares the current depth against it.
     */
    private int mInitFragmentBackStackCount = 0;

    private final ActionBarListener actionBarClickListener = new ActionBarListener() {

        private static final long serialVersionUID = -1634104255719312075L;

        @Override
        public void updateActionBar(int i, boolean b) {
            // Titles from the nested content are applied only when the fragment in
            // coco_main_container implements BackEventListener; otherwise the update is dropped.
            if (isCoCoFragmentVisible()) {
                TextView text = ((TextView) rootView.findViewById(R.id.title));
                text.setText(i);
            }
        }

        @Override
        public void updateActionBar(String s, boolean b) {
            if (isCoCoFragmentVisible()) {
                TextView text = ((TextView) rootView.findViewById(R.id.title));
                text.setText(s);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.coco_host_fragment;
    }

    @Override
    public void bindView(View v) {
    }

    @Override
    public void unbindView() {

    }

    protected abstract int getDefaultTitle();

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * This function will handle control to CoCo
     * Ex: Create the frgament and launch
     * Callers should override the CoCo fragment and pass the control to the specific CoCo fragment
     */
    protected abstract void handleControlToCoCo(View baseView, Bundle arguments);

    public void hideKeyboard() {
        if (getContext() == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            // requireView throws IllegalStateException when the fragment has no view; that case is
            // logged and the keyboard is left as it is.
            inputMethodManager.hideSoftInputFromWindow(this.requireView().getWindowToken(), 0);
        } catch (IllegalStateException e) {
            PririrenLog.e(TAG, "IllegalStateException" + e);
        }
    }

    @Override
    public void initUiOnViewCreated() {

        // With no logged-in user holding a token, setup stops here; onReLoginComplete(true) runs
        // this method again from the start.
        if (checkForReLogin()) {
            return;
        }

        initToolbar();

        // The launcher gets actionBarClickListener, whose updateActionBar calls set the toolbar
        // title.
        fragmentLauncher = new FragmentLauncher(getActivity(), R.id.coco_main_container, actionBarClickListener);

        // Posting to the main looper defers this work to a later message; isAdded guards against
        // the fragment having been detached in the meantime.
        new Handler(Looper.getMainLooper())
                .post(() -> {
                    if (isAdded()) {
                        // The depth is read before the listener is added and before
                        // handleControlToCoCo pushes anything, so it is the baseline for later
                        // pops.
                        mInitFragmentBackStackCount = requireActivity().getSupportFragmentManager().getBackStackEntryCount();
                        logI(TAG, "mInitFragmentBackStackCount  :" + mInitFragmentBackStackCount);
                        getParentFragmentManager().addOnBackStackChangedListener(this);
                        handleControlToCoCo(rootView, getArguments());
                    }
                });
    }

    protected boolean checkForReLogin() {
        if (!PririrenUtils.isUserLoggedInWithToken()) {
            final View toolbar = rootView.findViewById(R.id.toolbar);
            toolbar.setVisibility(View.INVISIBLE);
            // Recording the depth here gives canPopUpFragment a baseline when a failed re-login
            // leads to handleBackPress.
            mInitFragmentBackStackCount = requireActivity().getSupportFragmentManager().getBackStackEntryCount();
            showUserLoggedOutDialog();
            return true;
        }
        return false;
    }

    protected int getInitFragmentBackStackEntryCount() {
        return mInitFragmentBackStackCount;
    }

    /**
     * False when there is no activity or when nothing is in coco_main_container, since a null
     * lookup fails instanceof.
     */
    boolean isCoCoFragmentVisible() {
        if (getActivity() == null) {
            return false;
        }
        Fragment cocoHostFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.coco_main_container);
        return cocoHostFragment instanceof BackEventListener;
    }

    protected boolean canPopUpFragment() {
        int mCurrentFragmentBackStackCount = getParentFragmentManager().getBackStackEntryCount();
        logI(TAG, "handleBackPress called "
                + mCurrentFragmentBackStackCount + "/" + mInitFragmentBackStackCount);
        // Example: baseline 3 and current 2 gives -1, so the fragment pops; a current depth of 3
        // or 4 gives 0 or 1, so it stays.
        return mCurrentFragmentBackStackCount - mInitFragmentBackStackCount < 0;
    }

    @Override
    public void onBackStackChanged() {
        if (!isAdded()) {
            return;
        }
        logI(TAG, "onBackStackChanged : " + getParentFragmentManager().getBackStackEntryCount());
        handleBackPress();
    }

    @Override
    public void onDestroy() {
        // Unregistering keeps onBackStackChanged from running after the fragment is destroyed.
        getParentFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroy();
    }

    private void handleBackPress() {
        if (!isAdded()) {
            return;
        }
        hideKeyboard();
        if (canPopUpFragment()) {
            // The listener is removed before popping, so the pop's own back-stack change does not
            // re-enter handleBackPress.
            getParentFragmentManager().removeOnBackStackChangedListener(this);
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void onReLoginComplete(boolean complete) {
        // True reruns the whole setup, login check included; false behaves like a back press,
        // which pops only if the depth is below the baseline.
        if (complete) {
            initUiOnViewCreated();
        } else {
            handleBackPress();
        }
    }

    private void initToolbar() {
        final View toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        final TextView titleTextView = rootView.findViewById(R.id.title);
        titleTextView.setText(getDefaultTitle());
        // The back arrow goes through the activity's OnBackPressedDispatcher, so the press reaches
        // registered back callbacks just as a system back press would.
        rootView.findViewById(R.id.backButton)
                .setOnClickListener(view -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
    }
}
