/*
 * Base for the insurance screens that fixes the order of onCreate. It first registers a back-press
 * callback, then removes the title before the superclass creates the window, then hides the action
 * bar. After that it builds the subclass's presenter, passes it any intent extras, and runs
 * initView followed by initData. Back presses go to the presenter's onProceed instead of finishing
 * the activity, unless a subclass overrides handleBackPress.
 */
package com.philips.cdp.ohc.pririren.welcomeinsurance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;

import com.philips.cdp.ohc.pririren.BaseCoreActivity;

public abstract class InsuranceActivityBase extends BaseCoreActivity implements InsuranceView {

    /**
     * Set in onCreate before initView and initData run, so subclasses can use it there;
     * handleBackPress dereferences it.
     */
    protected InsuranceActivityPresenter presenter;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initUi(Bundle bundle) {

    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public int getContainerId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The callback is added enabled, so the default back behaviour of finishing the activity
        // never runs and every press is routed to handleBackPress.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress();
            }
        });
        // Android requires requestWindowFeature before the content view is set, which is why this
        // call comes ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        Intent intent = getIntent();
        presenter = createPresenter();
        if (intent.getExtras() != null) {
            presenter.readIntentExtras(intent);
        }

        initView();
        initData();
    }

    protected abstract InsuranceActivityPresenter createPresenter();

    protected abstract void initView();

    protected abstract void initData();

    protected void handleBackPress() {
        presenter.onProceed();
    }
}
