/*
 * Holds the SQL that creates the OnBoarding table and runs it on create, while an upgrade only
 * logs the two versions.
 */
package com.philips.cdp.ohc.utility.datamodel.model.onboarding;

import com.philips.cdp.ohc.utility.log.PririrenLog;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * OnBoardingTable : creates the "OnBoarding" table
 */
public class OnBoardingTable {

    /**
     * The UNIQUE constraint on QuestionIndex lets each question have at most one row, which
     * OnBoardingContainer relies on when it updates by QuestionIndex.
     */
    private static final String DATABASE_CREATE = "create table " + "OnBoarding" +
            "(" + "_id" + " INTEGER NOT NULL PRIMARY KEY" + " UNIQUE, " + "QuestionIndex" + " INTEGER NOT NULL" + " UNIQUE, " + "AnswerIndex" + " INTEGER NOT NULL);";

    /**
     * Not instantiable, so use the static methods.
     */
    private OnBoardingTable() {
    }

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        PririrenLog.d("OnBoarding"," Old Vesion:" + oldVersion + " new Version: " + newVersion);
    }
}
