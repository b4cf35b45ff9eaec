/*
 * Registers in Koin, as singletons, the in-app notification controller, the local notification
 * content it reads, and the popup view; the controller and content both draw on the shared
 * CategoryProductInfo.
 */
package com.philips.cdp.ohc.pririren.dependancy

import android.content.Context
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import inappnotifications.InAppNotificationManager
import inappnotifications.LocalNotificationContent
import inappnotifications.NotificationController
import org.koin.core.module.Module
import org.koin.dsl.module
import popup.PopupNotificationPresenter
import popup.PopupNotificationView

val notification: Module = module {

    // Dependencies resolve lazily on first request, so defining LocalNotificationContent below
    // still works.
    single<NotificationController> {
        InAppNotificationManager(
            get<LocalNotificationContent>(),
            get<CategoryProductInfo>()
        )
    }

    single {
        LocalNotificationContent(
            get<Context>(),
            get<CategoryProductInfo>()
        )
    }

    // Bound only as PopupNotificationView, so asking Koin for PopupNotificationPresenter directly
    // finds no definition.
    single<PopupNotificationView> {
        PopupNotificationPresenter()
    }
}
