package firmwareupgrade;

/**
 * States request transitions with setState and fetch their targets from these getters. States call
 * stop or finish from their onExit.
 */
public interface UpgradeStateMachine {
    void stop();

    UpgradeState getReadyState();

    UpgradeState getFinishedState();

    UpgradeState getInitState();

    UpgradeState getDisconnectedState();

    UpgradeState getFailedState();

    UpgradeState getVersionCheckState();

    UpgradeState getAbortedState();

    UpgradeState getBackgroundFailedState();

    void finish();

    void setState(UpgradeState next);

    UpgradeState getBackgroundFinishedState();
}
