package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Remote config instance.
 * Will always return non-null instance.
 */
val com.google.firebase.Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

/**
 * Builds the 'remote config' settings.
 */
inline fun buildRemoteConfigSettings(
    init: FirebaseRemoteConfigSettings.Builder.() -> Unit
) = FirebaseRemoteConfigSettings.Builder()
    .apply(init)
    .build()
