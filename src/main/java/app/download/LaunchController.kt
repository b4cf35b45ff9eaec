package app.download

import android.annotation.SuppressLint
import android.content.Context
import androidx.navigation.NavController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Used to store various flags and variables across the package.
 */
@SuppressLint("StaticFieldLeak")
object LaunchController {

    /**
     * Reading either before assignment throws UninitializedPropertyAccessException, and
     * clearContext never resets them.
     */
    lateinit var configuration: Configuration
    lateinit var dlsThemeModel: DlsThemeModel

    /**
     * To store the current context that can be re-used across the library
     */
    var context: Context? = null

    /**
     * To store the navigation controller that can be re-used across the library
     */
    var navController: NavController? = null

    /**
     * To store the host navigation controller that can be re-used across the library
     */
    var hostNavController: NavController? = null
    var hostCallback: ((FileMetadata, Boolean) -> Unit)? = null
    var configurationChangeListener: ((android.content.res.Configuration) -> Unit)? = null

    var filesDirPath: String = ""
    var cacheDirPath: String = ""
    var appName: String = ""
    var launchState: OnboardingState = OnboardingState.Introduction()
    set(value) {
        // Resetting to Initial first is needed: updateDownloadState ignores everything once the
        // state is null, so without it InProgress could be dropped.
        if (value is OnboardingState.Preparing) {
            resetDownloadState()
            updateDownloadState(DownloadState.InProgress(value.source))
        }
        field = value
    }

    private val mutableDownloadState = MutableStateFlow<DownloadState?>(DownloadState.Initial)
    val downloadState = mutableDownloadState.asStateFlow()
    fun resetDownloadState() {
        mutableDownloadState.value = DownloadState.Initial
    }

    /**
     * Clears the stored context and navigation controllers.
     */
    fun clearContext() {
        // Configuration, callbacks, codes and both state flows are left untouched.
        context = null
        navController = null
        hostNavController = null
    }

    private val mutableScreenState = MutableStateFlow<ZipState?>(null)
    val screenState = mutableScreenState.asStateFlow()
    fun setScreenState(zipState: ZipState?) {
        mutableScreenState.value = zipState
    }

    // Once the download state is null, further updates are ignored.
    fun updateDownloadState(newState: DownloadState?) {
        // Null is terminal here; only resetDownloadState, directly or via a Preparing launchState,
        // makes the flow accept updates again.
        if (downloadState.value == null) {
            return
        }
        mutableDownloadState.value = newState
    }

}
