/*
 * Builds each table's CREATE TABLE statement from the subclass's name, column definitions and id
 * flag, and always appends the shared sync columns after them. onCreate runs that statement, and
 * each subclass decides in onUpgrade when to call it. The companion object holds the shared column
 * names and the content URI base used by table classes. It also holds a SQL builder that rewrites
 * week keys.
 */
package com.philips.cdp.ohc.utility.datamodel.model

import net.zetetic.database.sqlcipher.SQLiteDatabase

abstract class BaseTable {

    protected abstract val tableName: String
    protected abstract val columnData: Array<String>
    abstract val isColumnIdAutoIncrement: Boolean

    private val tableCreateStatement: String
        get() {
            // Example: autoincrement true, tableName "T" and columnData ["a TEXT"] give "create
            // table T ( _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, a TEXT,  active INTEGER
            // DEFAULT 1, ... version INTEGER DEFAULT 0  );". Every column entry ends in ", ", so
            // DEFAULT_COLUMNS must stay last because it closes the list without a trailing comma.
            var columns = COLUMN_ID + " INTEGER PRIMARY KEY" +
                    (if (isColumnIdAutoIncrement) " AUTOINCREMENT NOT NULL" else "") + ", "

            for (columnDatum in columnData) {
                columns += columnDatum + ", "
            }

            columns += " " + DEFAULT_COLUMNS

            return "create table " + tableName + " ( " + columns + " );"
        }

    fun onCreate(database: SQLiteDatabase) {
        // The statement has no IF NOT EXISTS, so running it against an existing table raises an
        // SQL error. Subclasses must call this only when the table is missing.
        database.execSQL(tableCreateStatement)
    }

    abstract fun onUpgrade(database: SQLiteDatabase, oldVersion: Int)

    companion object {

        /** Common columns for all tables.  */
        const val COLUMN_ID = "_id"
        const val COLUMN_ACTIVE = "active"
        const val COLUMN_SYNCED = "synced"
        const val COLUMN_DC_ID = "dc_id"
        const val COLUMN_VERSION = "version"

        /** Default values and data for each column.  */
        private const val DEFAULT_COLUMNS =
                "$COLUMN_ACTIVE INTEGER DEFAULT 1, $COLUMN_SYNCED INTEGER DEFAULT 0, $COLUMN_DC_ID TEXT DEFAULT NULL, $COLUMN_VERSION INTEGER DEFAULT 0 "

        /** Provider AUTHORITY  */
        private const val AUTHORITY = "com.philips.cdp.ohc.pririren.provider"

        // This base ends in "/" so that table classes can append their table name directly, as
        // ContentLikeTable.URI does.
        const val BASE_URI = "content://$AUTHORITY/"


        /**
         * Query over [tableName] for rows whose "week|...|year" value in column [weekId] lies after the
         * current week of the current year, returning that value as "week|year - 1".
         */
        fun getFutureInsights(weekId: String, tableName: String): String {
            // week is the text before the first '|'. For yearr, the inner INSTR finds the second
            // '|' inside the text after the first one, and adding the first '|' position plus 1
            // gives the start of the year. Example "12|x|2024": the first '|' is at 3,
            // INSTR("x|2024", '|') = 2, and the start is 2+3+1 = 6, giving "2024" and a result of
            // "12|2023".
            return "SELECT _id, week || \"|\" || (yearr - 1) AS newData from " +
                    "(SELECT _id,  \n" +
                    "\t$weekId,\n" +
                    "\tSUBSTR($weekId, 1, INSTR($weekId, '|')-1) as week, \n" +
                    "\tSUBSTR($weekId, INSTR(SUBSTR($weekId, INSTR($weekId, '|')+1), '|')+ INSTR($weekId, '|')+1) as yearr," +
                    "\n\tcast(strftime('%W') as INTEGER) as currentWeek,\n" +
                    "\tcast(strftime('%Y') as INTEGER) as currentYear\n" +
                    "\tFROM " + tableName + " \n" +
                    "\tWHERE currentWeek < week AND currentYear == yearr) AS OtherTable"


        }

    }
}
