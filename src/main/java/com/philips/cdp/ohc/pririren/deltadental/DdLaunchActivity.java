/*
 * Activity that acts as the view for a DeltaDentalPresenter. The presenter made in createPresenter
 * is started in initView and then calls back into the RegistrationView methods here. One of those
 * callbacks, showProgressDialog, launches UserRegistrationActivity through an activity-result
 * launcher, and its result code is routed back to the presenter. Other callbacks open
 * OnBoardingActivity, return to HomeActivity, or show error and progress dialogs. Analytics
 * lifecycle collection starts on resume and stops on both stop and destroy.
 */
package com.philips.cdp.ohc.pririren.deltadental;

import app.binding.DdLaunchActivityBinding;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBinding;

import app.dialog2.DialogClickListener;
import app.splash.ConnectionErrorDialog;
import app.splash.DeltaDentalPresenter;
import app.splash.DeltaDentalPresenterProvider;
import app.splash.RegistrationView;

import com.philips.cdp.ohc.pririren.main.HomeActivity;
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity;
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath;
import com.philips.cdp.ohc.pririren.userregistration.UserRegistrationActivity;
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceActivityBase;
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceActivityPresenter;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import progress.ProgressDialogHelper;

public class DdLaunchActivity extends InsuranceActivityBase implements DeltaDentalPresenterProvider, RegistrationView {
    /**
     * Null until createPresenter runs; initView, initData, handleBackPress and the result handler
     * all dereference it without a check.
     */
    protected DeltaDentalPresenter presenter3;
    private ActivityResultLauncher<Intent> resultLauncher;
    private ConnectionErrorDialog alertDialogPresenter;
    private ProgressDialogHelper progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because the Activity Result API throws IllegalStateException when
        // a launcher is registered after the activity has reached STARTED.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResultReceived);
    }

    private void onActivityResultReceived(ActivityResult result) {
        int responseCode = result.getResultCode();
        // The fixed request code 10 always passes the check in handleDialogResult, so only the
        // result code decides the branch.
        handleDialogResult(10, responseCode);
    }

    private void handleDialogResult(int requestCode, int responseCode) {
        // RESULT_OK continues with onUrCompleted, RESULT_CANCELED restarts the insurance flow, and
        // any other result code does nothing.
        if (requestCode == 10 && responseCode == RESULT_OK) {
            presenter3.onUrCompleted(this);
        } else if (requestCode == 10 && responseCode == RESULT_CANCELED) {
            presenter3.startInsuranceFlow(this);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AnalyticsTracker.stopCollectLifecycleData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.startCollectLifecycleData(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsTracker.stopCollectLifecycleData();
    }

    @Override
    public ConnectionErrorDialog showDialog(int dialogID, DialogClickListener dialogClickListener) {
        PririrenLog.d("Dialog", "Zalvoria Dialog called with :" + dialogID);
        if (alertDialogPresenter != null) {
            alertDialogPresenter.dismiss();
        }
        // The previous dialog is dismissed first so that one error dialog is on screen at a time.
        // A null listener is replaced by one that just dismisses on the positive button.
        alertDialogPresenter = new ConnectionErrorDialog(this, getSupportFragmentManager());
        alertDialogPresenter.showErrorDialog(dialogID, dialogClickListener != null ? dialogClickListener : createDismissListener(alertDialogPresenter));
        return alertDialogPresenter;
    }

    private DialogClickListener createDismissListener(ConnectionErrorDialog alertDialogPresenter) {
        return new DialogClickListener() {
            @Override
            public void onPositiveButtonClick() {
                alertDialogPresenter.dismiss();
            }
        };
    }

    @Override
    protected InsuranceActivityPresenter createPresenter() {
        if (presenter3 == null) {
            presenter3 = new DeltaDentalPresenter(this, this);
        }
        return presenter3;
    }

    @Override
    public DeltaDentalPresenter getPresenter() {
        return presenter3;
    }

    @Override
    public void handleBackPress() {
        presenter3.handleBackPress();
    }

    @Override
    public void navigateBack() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP finishes the activities above an existing HomeActivity in the task instead of
        // leaving them on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        presenter3.initialize();
        presenter3.start(this);

    }

    @Override
    protected void initData() {
        Insurance insurance = presenter3.getInsurance2();
        // With no insurance, the null is concatenated as the text "null", so the page name becomes
        // "InsuranceWelcomeScreennull".
        AnalyticsTracker.trackPage("InsuranceWelcomeScreen" + (insurance != null ? insurance.getInsuranceName() : null));
    }

    @Override
    public ViewBinding getViewBinding() {
        return DdLaunchActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showError() {
        // The helper is created lazily and reused, so hideProgressDialog dismisses the same
        // instance.
        if (progressDialog == null) progressDialog = new ProgressDialogHelper();
        progressDialog.show(this);
    }

    @Override
    public void showProgressDialog() {
        Intent intent = new Intent(this, UserRegistrationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The result of this launch arrives in onActivityResultReceived.
        resultLauncher.launch(intent);
    }

    @Override
    public void hideProgressDialog() {
        // Skips the dismiss when no helper was created or the dialog is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showSuccess() {
        Intent i = new Intent(this, OnBoardingActivity.class);
        i.putExtra("OnBoardingPath", OnBoardingPath.VENTURE);
        startActivity(i);
    }


}
