package app.installations;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.f_2;

/**
 * Both calls return asynchronous Tasks; forceRefresh is passed through as given.
 */
public interface InstallationsTokenSource {
  Task<f_2> getToken(boolean forceRefresh);

  Task<String> getId();
}
