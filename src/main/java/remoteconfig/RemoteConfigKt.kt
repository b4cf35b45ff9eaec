package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import n9.j_2

/**
 * Remote config instance.
 * Will always return non-null instance.
 */
val z8.a_2.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

/**
 * Builds the 'remote config' settings.
 */
inline fun buildRemoteConfigSettings(
    init: j_2.b_2.() -> Unit
) = j_2.b_2()
    .apply(init)
    .c()
