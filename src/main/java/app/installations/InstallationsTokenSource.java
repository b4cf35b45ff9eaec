/*
 * Supplies an installation auth token, optionally force-refreshed, and the installation id as
 * asynchronous Tasks.
 */
package app.installations;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

public interface InstallationsTokenSource {
  Task<InstallationTokenResult> getToken(boolean forceRefresh);

  Task<String> getId();
}
