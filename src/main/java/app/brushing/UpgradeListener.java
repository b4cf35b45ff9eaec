/*
 * Callbacks for upgrade start, activation changes, cancellation, completion, errors and upload
 * progress.
 */
package app.brushing;

public interface UpgradeListener
{
	void onUpgradeStarted();

	void onUpgradeStateChanged(boolean activating);

	void onUpgradeCancelled();

	void onUpgradeFinished();

	void onUpgradeError();

	void onUploadProgress();

}
