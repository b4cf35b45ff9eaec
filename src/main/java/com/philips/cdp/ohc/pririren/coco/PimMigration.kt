/*
 * Migrates the user's Janrain login to PIM, then exchanges the PIM credentials through the
 * AuthSatk wrapper, tracking progress in cocoStatus.pimMigration. Without internet it returns at
 * once and leaves the status and the attempted flag unchanged. Otherwise it sets the status to
 * IN_PROGRESS and records the attempt in preferences whether or not migration works. It marks
 * COMPLETE on migration failure, on token success, or when logout finishes after a token failure.
 * The caller's callback runs on every path.
 */
package com.philips.cdp.ohc.pririren.coco

import com.philips.cdp.ohc.pririren.coco.plf.PlfAuthSatk
import com.philips.cdp.ohc.pririren.coco.plf.PlfPim
import com.philips.cdp.ohc.pririren.utils.NetworkUtil
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.platform.authsatk.AuthSatkException

class PimMigration(
    private val plfPim: PlfPim,
    private val plfAuthSatk: PlfAuthSatk,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    val cocoStatus: CocoStatus
) : PlfBase() {

    fun migrateUser(migrationComplete: () -> Unit) {
        if (NetworkUtil.hasInternetConnection(UtilityAppContext.getAppContext())) {
            cocoStatus.pimMigration.status = CocoStatus.Status.IN_PROGRESS
            plfPim.migrateJanrainUserToPIM(onUserMigrationSuccess = {
                logI("migrateJanrainUserToPIM Success ")
                sharedPreferencesHelper.generalPreference.setIsPIMMigrationAttempted(true)
                exchangeToken(migrationComplete) {
                    migrationComplete()
                }
            }, onUserMigrationFailure = {
                logI("migrateJanrainUserToPIM failed ")
                sharedPreferencesHelper.generalPreference.setIsPIMMigrationAttempted(true)
                cocoStatus.pimMigration.status = CocoStatus.Status.COMPLETE
                migrationComplete()
            })
        } else {
            logI("migrateUser failed as Internet not available ")
            // Neither the attempted flag nor the status changes on this path.
            migrationComplete()
        }
    }

    /**
     * On failure, onFailure runs right after logout is started, not after it finishes. The
     * COMPLETE status may therefore be set after the caller has already continued.
     */
    private fun exchangeToken(onSuccess: () -> Unit, onFailure: (AuthSatkException) -> Unit) {
        plfAuthSatk.exchangeToken(
            plfPim.emailOrMobileNumber,
            plfPim.accessToken,
            onTokenExchangeSuccess = {
                logI("Post onUserMigrationSuccess exchange token success")
                cocoStatus.pimMigration.status = CocoStatus.Status.COMPLETE
                onSuccess()
            },
            onTokenExchangeFailed = {
                logI("Post onUserMigrationSuccess exchange token failed... Logout user")
                logOutUser(onLogOutComplete = {
                    cocoStatus.pimMigration.status = CocoStatus.Status.COMPLETE
                })
                onFailure(it)
            })
    }

    /**
     * onLogOutComplete runs on both logout outcomes, before logging, so the status reaches
     * COMPLETE whether or not logout works.
     */
    private fun logOutUser(onLogOutComplete: () -> Unit) {
        plfPim.logOut(onUserLogoutSuccess = {
            onLogOutComplete()
            logI("Post onUserMigrationSuccess exchange token failed... Logout success")
        }, onUserLogoutFailure = {
            onLogOutComplete()
            logI("Post onUserMigrationSuccess exchange token failed... Logout failed ${it.errCode}")
        })
    }
}
