package app.splash;

/**
 * Outcome of a partner back-end notification: onDecline when the partner's server took the
 * notification, onProceed when it could not be sent and the flow goes on without it.
 */
public interface ConsentFlowCallback {
    void onProceed();

    void onDecline();
}
