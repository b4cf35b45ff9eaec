@file:JvmName("PlatformModuleKt")

package com.philips.ohc.multiplatform

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Exposes a Koin module that declares no definitions.
 */
val multiPlatformKoinModule : Module = module {

}
