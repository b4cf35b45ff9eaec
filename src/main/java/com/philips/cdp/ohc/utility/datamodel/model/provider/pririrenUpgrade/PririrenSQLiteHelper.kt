/*
 * Opens the encrypted "Pririren.db" SQLCipher database with the given password at schema version
 * 37. When the database is new, it asks each table class to create its table. When an older file
 * is opened, onUpgrade logs both versions and builds the 9.x and 10.x upgrade helpers on first
 * use. It then runs every per-table upgrade step through upgradeTables and passes the old version
 * to the 9.x helper and then the 10.x helper. The helpers share the context, PreferenceStorage and
 * SharedPreferencesHelper instance that this class holds.
 */
package com.philips.cdp.ohc.utility.datamodel.model.provider.pririrenUpgrade

import android.content.Context

import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVikTable
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLikeTable
import com.philips.cdp.ohc.utility.datamodel.model.device.DeviceTable
import com.philips.cdp.ohc.utility.datamodel.model.dpvisit.EventTable
import com.philips.cdp.ohc.utility.datamodel.model.flossmoment.FlossMomentTable
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.InsightTable
import com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap.PrisaVoMapTable
import com.philips.cdp.ohc.utility.datamodel.model.insightweekly.InsightWeeklyTable
import com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap.InsightWeeklyPrivaNexMapTable
import com.philips.cdp.ohc.utility.datamodel.model.insurance.InsuranceTable
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScoreTable
import com.philips.cdp.ohc.utility.datamodel.model.profile.ProfileTable
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPacketTable
import com.philips.cdp.ohc.utility.datamodel.model.rinsemoment.RinseMomentTable
import com.philips.cdp.ohc.utility.datamodel.model.session.SessionBaselineTable
import com.philips.cdp.ohc.utility.datamodel.model.session.SessionTable
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummaryTable
import com.philips.cdp.ohc.utility.datamodel.model.settingspreference.SettingsPreferenceTable
import com.philips.cdp.ohc.utility.datamodel.model.tonguecleanmoment.TongueCleanMomentTable
import com.philips.cdp.ohc.utility.helper.PreferenceStorage
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog

import net.zetetic.database.DatabaseErrorHandler
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook
import net.zetetic.database.sqlcipher.SQLiteOpenHelper

internal class PririrenSQLiteHelper(context: Context, sqLiteDatabaseHook: SQLiteDatabaseHook?,databaseErrorHandler: DatabaseErrorHandler?,
                                   password: String) : SQLiteOpenHelper(context,  "Pririren.db",password,null, 37,0,databaseErrorHandler,sqLiteDatabaseHook,false) {
    private val context: Context = context
    private val preferenceStorage: PreferenceStorage = PreferenceStorage(context)
    private val sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context)
    /**
     * Both helpers stay null until onUpgrade runs, so opening a new database or one already at
     * version 37 never builds them.
     */
    private var pririren9xUpgradeHelper: Pririren9xUpgradeHelper? = null
    private var pririren10xUpgradeHelper: Pririren10xUpgradeHelper? = null

    /**
     * This method is used to update tables
     * Every table gets the old version and runs its own upgrade step for it
     */
    private fun upgradeTables(oldVersion: Int, database: SQLiteDatabase) {

        // Every upgrade calls all of these steps with the raw oldVersion and no check here, so any
        // decision about which version changes apply sits inside each table class.
        ProfileTable.onUpgrade(database, oldVersion)

        SessionTable.onUpgrade(database, oldVersion)

        RawSensorPacketTable.onUpgrade(database, oldVersion)

        // The BrushMoment table is dropped on every upgrade from any old version. Because of IF
        // EXISTS, this is a no-op once the table is gone, and no table of that name is created in
        // onCreate.
        database.execSQL("DROP TABLE IF EXISTS BrushMoment")

        DeviceTable.onUpgrade(database, oldVersion)

        // Unlike most steps, PelveRixScoreTable and EventTable get only oldVersion and no database
        // handle.
        PelveRixScoreTable.onUpgrade(oldVersion)

        FlossMomentTable.onUpgrade(database, oldVersion)

        TongueCleanMomentTable.onUpgrade(database, oldVersion)

        RinseMomentTable.onUpgrade(database, oldVersion)

        EventTable.onUpgrade(oldVersion)

        ElviVikTable.onUpgrade(database, oldVersion)

        InsuranceTable.onUpgrade(database, oldVersion)

        OfflineSessionSummaryTable.onUpgrade(database, oldVersion)

        SettingsPreferenceTable.onUpgrade(database, oldVersion)

        // The insight tables are used through a new instance on each call, while the other tables
        // are called directly on their class.
        InsightTable().onUpgrade(database, oldVersion)

        InsightWeeklyTable().onUpgrade(database, oldVersion)

        InsightWeeklyPrivaNexMapTable().onUpgrade(database, oldVersion)

        PrisaVoMapTable().onUpgrade(database, oldVersion)

        ContentLikeTable().onUpgrade(database, oldVersion)

        SessionBaselineTable.onUpgrade(database, oldVersion)

    }

    /**
     * This method is used to create tables
     * Here complete tables are built in one go and added
     */
    override fun onCreate(db: SQLiteDatabase) {
        // onCreate runs only for a new database file and neither calls upgradeTables nor builds
        // the upgrade helpers. A table therefore has to be listed both here and in upgradeTables
        // to exist on new installs and on upgraded ones.
        ProfileTable.onCreate(db)
        SessionTable.onCreate(db)
        RawSensorPacketTable.onCreate(db)
        DeviceTable.onCreate(db)
        PelveRixScoreTable.onCreate(db)
        FlossMomentTable.onCreate(db)
        TongueCleanMomentTable.onCreate(db)
        RinseMomentTable.onCreate(db)
        EventTable.onCreate(db)
        ElviVikTable.onCreate(db)
        InsuranceTable.onCreate(db)
        OfflineSessionSummaryTable.onCreate(db)
        SettingsPreferenceTable.onCreate(db)
        InsightTable().onCreate(db)
        InsightWeeklyTable().onCreate(db)
        InsightWeeklyPrivaNexMapTable().onCreate(db)
        PrisaVoMapTable().onCreate(db)
        ContentLikeTable().onCreate(db)
        SessionBaselineTable.onCreate(db)
    }

    /**
     * This method is called whenever the db is upgraded.
     * First the tables are updated, then the 9.x and 10.x upgrade helpers run for the old version
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        PririrenLog.i(TAG, "Upgrade DB : old version : $oldVersion new version : $newVersion")

        // Each helper is bound to the db of the first onUpgrade call on this instance. Because of
        // the null checks, a later call reuses the same helpers rather than building them on the
        // new db.
        if (pririren9xUpgradeHelper == null)
            pririren9xUpgradeHelper = Pririren9xUpgradeHelper(context, preferenceStorage, sharedPreferencesHelper, db)
        if (pririren10xUpgradeHelper == null)
            pririren10xUpgradeHelper = Pririren10xUpgradeHelper(context, preferenceStorage, sharedPreferencesHelper, db)


        // The table steps run before both helpers, so the helpers work on tables that have already
        // been upgraded.
        upgradeTables(oldVersion, db)

        // Both helpers get the same oldVersion in turn, the 9.x one first, and each decides for
        // itself what to do with it.
        pririren9xUpgradeHelper?.startUpgrade(oldVersion)
        pririren10xUpgradeHelper?.startUpgrade(oldVersion)
    }

    companion object {
        private const val TAG = "PririrenSQLiteHelper"
    }
}
