/*
 * Reads and writes brushing session rows through an Android ContentResolver at the session content
 * URI. Each query method builds an SQL selection string and maps the cursor it gets back into
 * Session objects. Most readers pass the cursor to getSessionsFromCursor, or call cursorToSession
 * per row and close the cursor themselves. The "last session" lookups walk the cursor backwards to
 * skip tongue-clean sessions. Brush-head serial numbers are first read from the ElviVik table and
 * then placed in an IN clause on the rfid column. Writes insert, bulk insert, update and delete
 * rows by _id, and the class holds no mutable fields.
 */
package com.philips.cdp.ohc.utility.datamodel.model.session;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.philips.cdp.ohc.utility.datamodel.model.DbUtils;
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVikContainer;
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile;
import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants;
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummary;
import com.philips.cdp.ohc.utility.helper.UtilityHelpers;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SessionContainer {
	/**
	 * Both keywords carry a space on each side, so they can be concatenated between clauses
	 * without adding separators.
	 */
	private static final String KEYWORD_ASC = " ASC ";
	private static final String KEYWORD_AND = " AND ";

	/**
	 * Returns unconsolidated sessions whose rfid is in serialNumbers, leaving out purpose 2 and
	 * any row with a nonzero sessionInValidity. serialNumbers is pasted between the parentheses as
	 * it is, so the caller passes already quoted, comma-separated values such as those built by
	 * getBHSerialNumbers. Returns null when contentResolver is null.
	 */
	public List<Session> getConsolidatedOnlineSessionsForBHSerialNumber(final ContentResolver contentResolver,
																		final String serialNumbers) {
		List<Session> sessions = null;
			if (contentResolver != null) {
			StringBuilder selection = new StringBuilder();
			// With serialNumbers "'A1','B2'" this builds "rfid IN ('A1','B2') AND isConsolidated =
			// 0 AND purpose != 2 AND sessionInValidity = 0".
			selection.append("rfid").append(" " + "IN" + " ").append
					("(").append(serialNumbers).append(")")
					.append(KEYWORD_AND).append("isConsolidated").append(" = 0")
					.append(KEYWORD_AND).
							append("purpose")
					.append(" != ").append(2).append(
					KEYWORD_AND + "sessionInValidity" + " = 0");
			Cursor cursor = contentResolver.query(getSessionContentUri(), null, selection.toString(), null, null);
			cursor.moveToFirst();
			// getSessionsFromCursor rewinds to the first row itself, maps every row and closes the
			// cursor. If nothing matches it returns the list from DbUtils.emptyArrayList().
			sessions = getSessionsFromCursor(cursor);
		}
		return sessions;
	}

	/**
	 * Inserts one row built from Session.getContentValues and returns the Uri the provider reports
	 * for it.
	 */
	protected Uri storeSession(final ContentResolver mContentResolver, final Session session) {
		return mContentResolver.insert(getSessionContentUri(), session.getContentValues());
	}

	/**
	 * Sizes the array from the list, fills it in list order and sends everything in a single
	 * bulkInsert. An empty list skips the provider call and returns 0; otherwise the provider's
	 * reported count is returned.
	 */
	public int storeSession(final ContentResolver mContentResolver, List<Session> sessions) {
		ContentValues[] contentValueList = new ContentValues[sessions.size()];
		int i = 0;
		int mBulkInsertCount = 0;
		if (!sessions.isEmpty()) {
			for (Session session : sessions) {
				contentValueList[i++] = session.getContentValues();
			}
			mBulkInsertCount = mContentResolver.bulkInsert(getSessionContentUri(), contentValueList);
		}
		return mBulkInsertCount;
	}

	/**
	 * Looks up the serial numbers of this profile's brush heads for the given model, then
	 * delegates to the rfid-based overload. Returns null when the resolver is null or when no
	 * brush head matches, because getBHSerialNumbers returns null in that case.
	 */
	public List<Session> getConsolidatedOnlineSessionsForBHSerialNumber(final String profileID, final int toothBrushModelID,
			final ContentResolver contentResolver) {
		List<Session> sessions = null;
		if (contentResolver != null) {
			StringBuilder selectionArgs = getBHSerialNumbers(profileID, toothBrushModelID, contentResolver);
			if (selectionArgs != null) {
				sessions = getConsolidatedOnlineSessionsForBHSerialNumber(contentResolver, selectionArgs.toString());
			}
		}
		return sessions;
	}

	/**
	 * Builds the parenthesised list used after NOT IN. Each serial number is escaped by
	 * sqlEscapeString, which wraps it in single quotes and doubles inner quotes. Serials A1 and B2
	 * give "('A1','B2')", and an empty list gives "()".
	 */
	private String buildElviVikSelectionArgsForInClause(List<ElviVik> elviVikList) {
		StringBuilder selection = new StringBuilder();
		selection.append("(");
		for (int i = 0; i < elviVikList.size(); i++) {
			selection.append(DatabaseUtils.sqlEscapeString(String.valueOf(elviVikList.get(i).getSerialNumber())));
			// A comma goes only between items, never after the last one.
			if (i < elviVikList.size() - 1) {
				selection.append(",");
			}
		}
		selection.append(")");
		return selection.toString();
	}

	/**
	 * Reads the profile's valid ElviVik rows for one model, with both values bound as ? arguments.
	 * It maps each row through ElviVikContainer and hands the list to
	 * UtilityHelpers.quotedSerialNumbers, which produces the text for an IN clause. Returns null
	 * when the cursor is null or empty, and the callers use that to skip the session query.
	 */
	private StringBuilder getBHSerialNumbers(String profileID,
			int toothbrushModelID, ContentResolver contentResolver) {
		StringBuilder selectionArgs = null;
		String args[] = new String[2];
		args[0] = profileID;
		args[1] = String.valueOf(toothbrushModelID);
		Cursor elvivikCursor = contentResolver.query(DBConstants.ELVIVIK_CONTENT_URI, null, "profileID" +
				" = ? AND "
				+ "modelId" + " = ?" + KEYWORD_AND + "sessionInValidity" + " = 0",
				args, null);
		if (elvivikCursor != null && elvivikCursor.getCount() > 0) {
			final ElviVikContainer container = new ElviVikContainer();
			List<ElviVik> elviVikList = new ArrayList<ElviVik>();
			// getCount() > 0 guarantees a first row, so the do-while can read before it advances.
			elvivikCursor.moveToFirst();
			do {
				ElviVik bh = container.getElviVik(elvivikCursor);
				elviVikList.add(bh);
			} while (elvivikCursor.moveToNext());
			elvivikCursor.close();
			selectionArgs = UtilityHelpers.quotedSerialNumbers(elviVikList);
		}
		return selectionArgs;
	}

	// midnight of the day 180 days ago
	private Calendar getCalendar() {
		// Calendar.getInstance uses the default time zone, so the midnight computed below is local
		// midnight.
		Calendar midnight = Calendar.getInstance();
		midnight.setTime(new Date());
		midnight.add(Calendar.DAY_OF_YEAR, -180);
		midnight.setTime(midnight.getTime());
		// Keeps the year, month and day of the date 180 days back and sets hour, minute and second
		// to zero. A call at 15:30 lands on 00:00:00 of the day 180 days earlier.
		midnight.set(midnight.get(Calendar.YEAR),
				midnight.get(Calendar.MONTH), midnight.get(Calendar.DAY_OF_MONTH),
				0, 0, 0);
		return midnight;
	}

	/**
	 * Builds one selection for the public consolidated-session queries. Profile is bound as ?. The
	 * rfid filter is added only for a non-null serial and is escaped. Unconsolidated,
	 * non-tongue-clean and valid rows are always required, and results are sorted by ascending
	 * startTime. Returns null when the resolver is null.
	 */
	private List<Session> getConsolidatedSession(final ContentResolver contentResolver, String profileID,
			long startTime, long endTime,
			String bhSerialNumber) {
		List<Session> sessions = null;
		String SELECTION_BRUSHING_SESSION = "";
		if (contentResolver != null) {
			SELECTION_BRUSHING_SESSION = "profileID" + " = ? AND ";
			if (bhSerialNumber != null) {
				SELECTION_BRUSHING_SESSION = SELECTION_BRUSHING_SESSION + "rfid" + " = "
						+ DatabaseUtils.sqlEscapeString(bhSerialNumber) + KEYWORD_AND;
			}
			// The time window is added only when both bounds are nonzero; a zero on either side
			// drops it entirely. With no serial and bounds 100 and 200 the selection becomes
			// "profileID = ? AND startTime >= 100 AND startTime <= 200 AND isConsolidated = 0 AND
			// brushingMode != 'TONGUE_CLEAN' AND sessionInValidity = 0".
			if (startTime != 0 && endTime != 0) {
				SELECTION_BRUSHING_SESSION = SELECTION_BRUSHING_SESSION + "startTime" + " >= " +
						startTime
						+ KEYWORD_AND + "startTime" + " <= " + endTime + KEYWORD_AND;
			}
			SELECTION_BRUSHING_SESSION = SELECTION_BRUSHING_SESSION + "isConsolidated"
					+ " = 0 AND " + "brushingMode" + " != \'" + "TONGUE_CLEAN"
					+ "\' AND sessionInValidity = 0";
			String args[] = new String[1];
			args[0] = profileID;
			String SORT_ORDER = "startTime" + KEYWORD_ASC;
			Cursor cursor = contentResolver.query(getSessionContentUri(), null, SELECTION_BRUSHING_SESSION, args,
					SORT_ORDER);
			sessions = getSessionsFromCursor(cursor);
		}
		return sessions;
	}

	/**
	 * Falls back to 0 when the cursor's projection has no mmScoreVersion column (getColumnIndex
	 * returns -1), so cursors without that column still map.
	 */
	private int getPelveRixScoreVersion(Cursor cursor) {
		int index = cursor.getColumnIndex("mmScoreVersion");
		if (index > -1)
			return cursor.getInt(index);
		return 0;
	}

	/**
	 * Reads the summary by fixed column positions 10 to 15, matching the column order of the
	 * SELECT in getPRBrushingSessionInfoWithInTimeStamp. It is therefore only meaningful for that
	 * cursor. Position 14, the CoverageUpper column, is the one tested for NULL.
	 */
	private OfflineSessionSummary getOfflineSessionSummary(final Cursor cursor) {

		// if no offline summary is joined to the session, return null as session summary
		if (cursor.getString(14) == null)
			return null;

		final OfflineSessionSummary sessionSummary = new OfflineSessionSummary();

		// Positions 10 to 15 map in order to scrubbing upper and lower, pressure upper and lower,
		// and coverage upper and lower.
		sessionSummary.setScrubbingUpper(cursor.getFloat(10));
		sessionSummary.setScrubbingLower(cursor.getFloat(11));
		sessionSummary.setPressureUpper(cursor.getFloat(12));
		sessionSummary.setPressureLower(cursor.getFloat(13));
		sessionSummary.setCoverageUpper(cursor.getFloat(14));
		sessionSummary.setCoverageLower(cursor.getFloat(15));

		return sessionSummary;
	}

	/**
	 * Prefers the stored sessionInValidity column. When the projection lacks it, the value is
	 * derived from the session's start time, so the start time must already be set on the session.
	 */
	private int getSessionInValidity(Session session, Cursor cursor) {
		int index = cursor.getColumnIndex("sessionInValidity");
		if (index > -1)
			return cursor.getInt(index);
		else
			return getSessionValidity(session.getStartTime());
	}

	/**
	 * Returns 1 for a start time later than the current clock and 0 otherwise. A start one minute
	 * ahead gives 1; a start equal to now gives 0.
	 */
	private int getSessionValidity(long startTime) {
		long currentTimeStamp = System.currentTimeMillis();
		if (startTime > currentTimeStamp)
			return 1;
		else
			return 0;
	}

	/**
	 * Binds profileID as the only ? argument, so SELECTION must contain exactly one placeholder.
	 * Rows are sorted by ascending startTime. Unlike getSessionsFromCursor, this returns null
	 * rather than an empty list when the cursor is null or has no rows.
	 */
	private List<Session> getSessionsForCloudUpload(final ContentResolver contentResolver, String profileID,
			String SELECTION) {
		Cursor cursor;
		List<Session> sessions = null;
		String args[] = new String[1];
		args[0] = profileID;
		cursor = contentResolver.query(getSessionContentUri(), null, SELECTION, args, "startTime"
				+ KEYWORD_ASC);
		if (null != cursor) {
			if (cursor.getCount() > 0) {
				sessions = new ArrayList<Session>();
				cursor.moveToFirst();
				do {
					Session session = cursorToSession(cursor);
					sessions.add(session);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}

		return sessions;
	}

	/**
	 * Sorts matches by ascending startTime and scans from the newest row backwards. It returns the
	 * first session that is not tongue-clean, or null when no row matches or every row is
	 * tongue-clean.
	 */
	private Session queryLastSession(final ContentResolver contentResolver, String selectionClause,
			String[] selectionArgs) {

		Cursor cursor;
		Session session = null;
		cursor = contentResolver.query(getSessionContentUri(), null,
				selectionClause, selectionArgs, "startTime"
						+ KEYWORD_ASC);
		if (null != cursor) {
			if (cursor.getCount() > 0) {
				cursor.moveToLast();
				do {
					session = cursorToSession(cursor);
					// Clearing the session before moving on keeps the result null if the scan runs
					// out of rows while still on a tongue-clean session.
					if (session.isTongueClean()) {
						session = null;
					} else break;
				} while (cursor.moveToPrevious());
			}
			cursor.close();
		}

		return session;
	}

	/**
	 * Copies the four handle settings only when handleIntensity is in the projection; the other
	 * three columns are then read by name as well. When it is absent, the available column names
	 * are logged at debug level and the session keeps its defaults.
	 */
	private void setHandleSettingsToSession(final Session session, final Cursor cursor) {

		if(cursor.getColumnIndex("handleIntensity") > -1) {
			session.setIntensity(cursor.getInt(cursor.getColumnIndex("handleIntensity")));
			session.setScrubbingFeedback(cursor.getInt(cursor.getColumnIndex("scrubbingFeedback")));
			session.setAdaptiveIntensity(cursor.getInt(cursor.getColumnIndex("adaptiveIntensity")));
			session.setPressureFeedback(cursor.getInt(cursor.getColumnIndex("pressureFeedback")));
		}else{
			PririrenLog.d("Model", "**** Column not found, Available columns: " + Arrays.toString(cursor.getColumnNames()));
		}
	}

	/**
	 * Maps the row at the cursor's current position into a new Session by column name. The caller
	 * positions the cursor and closes it. Only three lookups tolerate a missing column:
	 * sessionInValidity, mmScoreVersion and the handle settings. Every other name is read as if it
	 * is present.
	 */
	protected Session cursorToSession(Cursor cursor) {

		Session session = new Session();
		session.setId(cursor.getInt(cursor.getColumnIndex("_id")));
		session.setProfileID(cursor.getString(cursor.getColumnIndex("profileID")));
		session.setSessionId(cursor.getInt(cursor.getColumnIndex("session_id")));
		session.setElviVikWear(cursor.getDouble(cursor.getColumnIndex("elviVikWear")));
		session.setBrushingMode(cursor.getString(cursor.getColumnIndex("brushingMode")));
		session.setSourceType(cursor.getString(cursor.getColumnIndex("sourceType")));
		session.setSourceId(cursor.getString(cursor.getColumnIndex("sourceId")));
		session.setPurpose(cursor.getInt(cursor.getColumnIndex("purpose")));
		session.setPelveRixVersion(cursor.getString(cursor.getColumnIndex("mmVersion")));
		session.setAlgorithmVersion(cursor.getString(cursor.getColumnIndex("algoVersion")));
		session.setFwVersion(cursor.getString(cursor.getColumnIndex("fwVersion")));
		session.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
		session.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
		session.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));
		session.setDownwardTime(cursor.getInt(cursor.getColumnIndex("downTime")));
		session.setIsConsolidatedSession(cursor.getInt(cursor.getColumnIndex("isConsolidated")));
		session.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
		// active, synced and isBaseline are stored as integers, and any nonzero value becomes
		// true.
		session.setActive(cursor.getInt(cursor.getColumnIndex("active")) != 0);
		session.setSynced((cursor.getInt(cursor.getColumnIndex("synced")) != 0));
		session.setGuid(cursor.getString(cursor.getColumnIndex("dc_id")));
		session.setBhSerialNumber(cursor.getString(cursor.getColumnIndex("rfid")));
		session.setPressureCount(cursor.getInt(cursor.getColumnIndex("PressureCount")));
		session.setSessionTimestamp(cursor.getLong(cursor.getColumnIndex("session_timestamp")));
		session.setFaultySessionIdFromHandle(cursor.getLong(cursor.getColumnIndex("faultySessionId")));
		session.setIsBaseline(cursor.getInt(cursor.getColumnIndex("isBaseline")) != 0);
		session.setScrubbingCount(cursor.getInt(cursor.getColumnIndex("scrubbingCount")));
		// Must come after setStartTime, because the fallback in getSessionInValidity reads the
		// session's start time.
		session.setSessionInValidity(getSessionInValidity(session, cursor));
		session.setPelveRixScoreVersion(getPelveRixScoreVersion(cursor));
		setHandleSettingsToSession(session, cursor);
		return session;
	}

	/**
	 * Deletes by the _id primary key, bound as ?, and returns the number of rows the provider
	 * deleted, which is 0 when the id is absent.
	 */
	public int deleteSessionBySessionId(final ContentResolver mContentResolver, int idToDelete) {
		int count;
		String args[] = new String[1];
		args[0] = String.valueOf(idToDelete);
		count = mContentResolver.delete(getSessionContentUri(), "_id" + " = ?", args);
		return count;
	}

	/**
	 * sessionIdsList is appended straight after IN, so the caller supplies the parentheses.
	 * "(3,7,9)" yields "_id IN (3,7,9)".
	 */
	public int deleteSessionBySessionsIDs(final ContentResolver mContentResolver, String sessionIdsList) {
		String SELECTION_PROFILE;
		SELECTION_PROFILE = "_id" + " IN " + sessionIdsList;
		int count = mContentResolver.delete(getSessionContentUri(), SELECTION_PROFILE, null);
		return count;
	}

	/**
	 * Exact rfid match plus the optional time window; see getConsolidatedSession for the
	 * zero-bound rule.
	 */
	public List<Session> getConsolidatedSessionByBHSerialNumber(final ContentResolver contentResolver,
			String profileID,
			long startTime, long endTime, String bhSerialNumber) {
		return getConsolidatedSession(contentResolver, profileID, startTime, endTime, bhSerialNumber);
	}

	/**
	 * Passes a null serial, so sessions from any brush head of the profile are returned.
	 */
	public List<Session> getConsolidatedSessionByProfileWithinTimeStamp(final ContentResolver contentResolver,
			String profileID,
			long startTime, long endTime) {
		return getConsolidatedSession(contentResolver, profileID, startTime, endTime, null);
	}

	/**
	 * Like the rfid IN query above, but it keeps consolidated rows and purpose 2 rows; only
	 * sessionInValidity = 0 is required. serialNumbers goes into the IN clause as it is given.
	 */
	public List<Session> getConsolidatedSessionForBHSerialNumbers(final ContentResolver contentResolver,
			final String serialNumbers) {
		List<Session> sessions = null;
		if (contentResolver != null) {
			StringBuilder selection = new StringBuilder();
			selection.append("rfid").append(" " + "IN" + " ").append
					("(").append(serialNumbers).append(")")
					.append(KEYWORD_AND).append(
					"sessionInValidity" + " = 0");
			Cursor cursor = contentResolver.query(getSessionContentUri(), null, selection.toString(), null, null);
			sessions = getSessionsFromCursor(cursor);
		}
		return sessions;
	}

	/**
	 * Matches purpose below 2 and non-tongue-clean rows for the profile, with no sessionInValidity
	 * filter. No sort order is passed, so the row returned is whichever one the provider yields
	 * first. Returns null when nothing matches.
	 */
	public Session getFirstOnlineBrushingSession(final ContentResolver contentResolver, String profileID) {
		Cursor cursor;
		Session session = null;
		String SELECTION_PROFILE;
		String args[] = new String[1];

		SELECTION_PROFILE = "profileID" + " = ? AND " + "purpose" + " < "
				+ 2 + KEYWORD_AND + "brushingMode" + " != \'" + "TONGUE_CLEAN" + "\'";
		args[0] = profileID;
		String SORT_ORDER = null;
		cursor = contentResolver.query(getSessionContentUri(), null, SELECTION_PROFILE, args, SORT_ORDER);
		if (null != cursor) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				session = cursorToSession(cursor);

			}
			cursor.close();
		}
		return session;
	}

	/**
	 * isOffline switches between purpose = 2 and purpose != 2. The mode and currentSessionId are
	 * bound, and sessionInValidity may be 0 or 4. No sort order is given, so "last but one" means
	 * the second-to-last row in provider order, and at least two rows are needed. If the rows come
	 * back as session_id 5, 6, 7 and currentSessionId is 7, the row with session_id 6 is chosen.
	 */
	public Session getLastButOneSessionBasedOnMode(final ContentResolver contentResolver, String profileID,
			boolean isOffline, String mode, long currentSessionId) {
		Cursor cursor;
		Session session = null;

		String sessionPurposeCondition = isOffline ? KEYWORD_AND + "purpose" + " = " + 2 :
				KEYWORD_AND + "purpose" + " != "
						+ 2;
		String SELECTION_PROFILE = "profileID" + " = ?" + sessionPurposeCondition + KEYWORD_AND + "brushingMode" + " = ?"+ KEYWORD_AND +
				"session_id" + " <= ?"+ KEYWORD_AND + "(" + "sessionInValidity" + " = 0 OR " +
				"sessionInValidity" + " = 4)";

		String args[] = new String[3];

		args[0] = profileID;
		args[1] = mode;
		args[2] = String.valueOf(currentSessionId);
		cursor = contentResolver.query(getSessionContentUri(), null,
				SELECTION_PROFILE, args, null);
		if (null != cursor) {
			if (cursor.getCount() > 1) {
				cursor.moveToLast();
				cursor.moveToPrevious();
				session = cursorToSession(cursor);
				// Returns null instead of falling back to an earlier row when
				// Session.isTongueClean reports the chosen row.
				if (session.isTongueClean()) {
					session = null;
				}
			}
			cursor.close();
		}

		return session;
	}

	/**
	 * Restricts endTime to the range from local midnight 180 days ago up to now. Both bounds are
	 * embedded as literal milliseconds computed on each call. Only valid sessions are included.
	 * queryLastSession then returns the newest non-tongue-clean one by startTime, or null.
	 */
	public Session getLastSession(final ContentResolver contentResolver, String profileID) {
		String SELECTION_PROFILE;
		String args[] = new String[1];

		SELECTION_PROFILE = "profileID" + " = ?" + KEYWORD_AND + "endTime" + " > " + getCalendar().getTimeInMillis()
				+ KEYWORD_AND +
				"endTime" + " <= " + System.currentTimeMillis() + KEYWORD_AND + "sessionInValidity" + " = 0";
		args[0] = profileID;

		return queryLastSession(contentResolver, SELECTION_PROFILE, args);
	}

	/**
	 * Same purpose and mode filter as the last-but-one lookup, but only sessionInValidity 0 is
	 * accepted and a single row is enough. Takes the last row in provider order and returns null
	 * if it is tongue-clean.
	 */
	public Session getLastSessionBasedOnMode(final ContentResolver contentResolver, String profileID, boolean
			isOffline, String mode) {
		Cursor cursor;
		Session session = null;

		String sessionPurposeCondition = isOffline ? KEYWORD_AND + "purpose" + " = " + 2 :
				KEYWORD_AND + "purpose" + " != "
						+ 2;
		String SELECTION_PROFILE = "profileID" + " = ?" + sessionPurposeCondition + KEYWORD_AND
				+ "brushingMode" + " = ?" + KEYWORD_AND + "sessionInValidity" + " = 0";
		String args[] = new String[2];

		args[0] = profileID;
		args[1] = mode;
		cursor = contentResolver.query(getSessionContentUri(), null,
				SELECTION_PROFILE, args, null);
		if (null != cursor) {
			if (cursor.getCount() > 0) {
				cursor.moveToLast();
				session = cursorToSession(cursor);
				if (session.isTongueClean()) {
					session = null;
				}
			}
			cursor.close();
		}

		return session;
	}

	/* retrieves the last session for the selected toothbrush */
	public Session getLastSessionOnSerialNumber(final ContentResolver contentResolver, final String profileID,
			final String sourceId) {

		String SELECTION_PROFILE;
		String args[] = new String[2];

		// Uses the same 180-day endTime window as getLastSession and additionally binds sourceId
		// as the second ?. The device filter uses the sourceId column, not rfid.
		SELECTION_PROFILE = "profileID" + " = ?" + KEYWORD_AND + "endTime" + " > " + getCalendar().getTimeInMillis()
				+ KEYWORD_AND +
				"endTime" + " <= " + System.currentTimeMillis() + KEYWORD_AND + "sourceId" + " = ?" + KEYWORD_AND
				+ "sessionInValidity" + " = 0";

		args[0] = profileID;
		args[1] = sourceId;

		return queryLastSession(contentResolver, SELECTION_PROFILE, args);
	}

	/**
	 * Passes a complete SELECT statement in the selection position against
	 * DBConstants.SESSION_CONTENT_URI. Only sessions in the inclusive startTime window that are
	 * unconsolidated, valid, active and not tongue-clean are kept, and rfids of
	 * associatedBrushHeads are excluded. checkTime picks ascending or descending startTime order.
	 * The result list is created up front, so it is empty rather than null when the resolver is
	 * null or nothing matches.
	 */
	public List<SessionDataWithSummary> getPRBrushingSessionInfoWithInTimeStamp(final ContentResolver
			contentResolver, String
			profileID, final long startTimeFrame, final long endTimeFrame, final boolean checkTime, List<ElviVik>
			associatedBrushHeads) {
			List<SessionDataWithSummary> listSessionInfo = new ArrayList<SessionDataWithSummary>();
		if (contentResolver != null) {
			// The offline summary is joined only for purpose 2, so for any other session its six
			// columns come back NULL. GROUP BY Sessions._id collapses the PelveRixScores rows into
			// one row per session, each joined as "segment,score" pairs separated by '|', e.g.
			// "3,80|4,65".
			String SELECTION_BRUSHING_SESSION = "SELECT Sessions._id, "
					+ "Sessions.session_id, "
					+ "Sessions.purpose, "
					+ "Sessions.startTime, "
					+ "Sessions.duration, "
					+ "Sessions.rfid, "
					+ "Sessions.pressureCount, "
					+ "Sessions.session_timestamp, "
					+ "Sessions.downTime, "
					+ "Sessions.mmScoreVersion, "
					+ "offlineSessionSummary.scrubbingUpper, "
					+ "offlineSessionSummary.scrubbingLower, "
					+ "offlineSessionSummary.pressureUpper, "
					+ "offlineSessionSummary.pressureLower, "
					+ "offlineSessionSummary.CoverageUpper, "
					+ "offlineSessionSummary.CoverageLower, "
					+ "GROUP_CONCAT(PelveRixScores.watsonSubSegment || ',' || PelveRixScores.locationscore, '|') as allCoverage, "
					+ "GROUP_CONCAT(PelveRixScores.watsonSubSegment || ',' || PelveRixScores.pressureScore, '|') as allPressure, "
					+ "GROUP_CONCAT(PelveRixScores.watsonSubSegment || ',' || PelveRixScores.scrubbingScore, '|') as allScrubbing "
					+ "FROM Sessions" +
					" LEFT JOIN PelveRixScores" +
					" ON " +
					"(PelveRixScores.session_id = Sessions._id)" +
					" LEFT JOIN offlineSessionSummary" +
					" ON " +
					"(offlineSessionSummary.session_id = Sessions._id" + KEYWORD_AND + "Sessions.purpose = " +
					2 + ")" +
					" WHERE "
					+ "Sessions.startTime >= ?" + KEYWORD_AND +
					"Sessions.startTime <= ? "
					+ KEYWORD_AND + "Sessions.isConsolidated = 0"
					+ KEYWORD_AND + "Sessions.profileID = ?" + KEYWORD_AND
					+
					"Sessions.brushingMode != \'TONGUE_CLEAN\'" + KEYWORD_AND
					+ "Sessions.sessionInValidity = 0" + KEYWORD_AND
					+ "Sessions.active = 1" + KEYWORD_AND
					+ "Sessions.rfid NOT IN "
					+ buildElviVikSelectionArgsForInClause(associatedBrushHeads)
					+ " GROUP BY Sessions._id"
					+ " ORDER BY " +
					"Sessions.startTime" + " " + (checkTime ? "ASC" :
					"DESC");

			// The order matches the three ? placeholders in the statement: startTime lower bound,
			// startTime upper bound, then profileID.
			String[] SELECTION_ARGS = new String[3];
			SELECTION_ARGS[0] = String.valueOf(startTimeFrame);
			SELECTION_ARGS[1] = String.valueOf(endTimeFrame);
			SELECTION_ARGS[2] = profileID;
			final Cursor cursor = contentResolver.query(
					DBConstants.SESSION_CONTENT_URI, null, SELECTION_BRUSHING_SESSION, SELECTION_ARGS, null);
			if (null != cursor) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						/* Get offline Session Summary if any available */
						OfflineSessionSummary offlineSessionSummary = getOfflineSessionSummary(
								cursor);
						// Positions 0 to 9 follow the first ten selected Sessions columns.
						// Positions 16 to 18 are the concatenated coverage, pressure and scrubbing
						// strings, which are NULL when a session has no PelveRixScores rows.
						SessionDataWithSummary sessionDataWithSummary = new SessionDataWithSummary((cursor.getLong(0)), (cursor.getLong(1)),
								(cursor.getInt(2)), (cursor.getLong(3)), (cursor.getInt(4)), (cursor.getString(5)),
								(cursor.getInt(6)), (cursor.getLong(7)), (cursor.getInt(8)), (cursor.getInt(9)),
								offlineSessionSummary, cursor.getString(16), cursor.getString(17), cursor.getString(18));
						listSessionInfo.add(sessionDataWithSummary);
					} while (cursor.moveToNext());
				}
				cursor.close();
			}
		}
		return listSessionInfo;
	}

	/**
	 * Looks up by _id and also requires sessionInValidity = 0, so an invalid row comes back as
	 * null just like a missing one.
	 */
	public Session getSessionById(final ContentResolver contentResolver, long sessionId) {
		Cursor cursor;
		Session session = null;
		String SELECTION_PROFILE;
		String args[] = new String[1];

		SELECTION_PROFILE = "_id" + "= ?" + KEYWORD_AND + "sessionInValidity" + " = 0";
		args[0] = String.valueOf(sessionId);
		cursor = contentResolver.query(getSessionContentUri(), null, SELECTION_PROFILE, args, null);
		if (null != cursor) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				session = cursorToSession(cursor);
			}
			cursor.close();
		}
		return session;
	}

	/**
	 * Binds all four values, so the row must match profile, sourceId, session_id and purpose
	 * together and be valid. Returns the first matching row or null.
	 */
	Session getSessionByIdAndSerialNumber(final ContentResolver contentResolver, String profileID, long id,
			String sourceId, int sessionType) {
		Cursor cursor;
		Session session = null;
		String SELECTION_PROFILE;
		String args[] = new String[4];

		SELECTION_PROFILE = "profileID" + "= ?" + KEYWORD_AND + "sourceId" + "= ?"
				+ KEYWORD_AND + "session_id" + "= ?" + KEYWORD_AND + "purpose" + "= ?"+ KEYWORD_AND + "sessionInValidity" + " = 0";

		args[0] = profileID;
		args[1] = sourceId;
		args[2] = String.valueOf(id);
		args[3] = String.valueOf(sessionType);

		cursor = contentResolver.query(getSessionContentUri(), null, SELECTION_PROFILE, args, null);
		if (null != cursor) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				session = cursorToSession(cursor);
			}
			cursor.close();
		}
		return session;
	}

	/**
	 * Matches session_id inside an inclusive startTime window, accepting sessionInValidity 0 or 4.
	 * No profile filter is applied, so when several rows match, the first one returned is used.
	 */
	public Session getSessionByIdInTime(final ContentResolver contentResolver, int id, long startTime, long
			endTime) {
		Cursor cursor;
		Session session = null;
		String SELECTION_PROFILE;
		String args[] = new String[3];

		SELECTION_PROFILE = "session_id" + "= ?" + KEYWORD_AND + "startTime" + " >= ?"
				+ KEYWORD_AND + "startTime" + " <= ?" + KEYWORD_AND + "(" + "sessionInValidity" + " = 0 OR "
				+ "sessionInValidity" + " = 4)";
		args[0] = String.valueOf(id);
		args[1] = String.valueOf(startTime);
		args[2] = String.valueOf(endTime);
		cursor = contentResolver.query(getSessionContentUri(), null, SELECTION_PROFILE, args, null);
		if (null != cursor) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				session = cursorToSession(cursor);

			}
			cursor.close();
		}
		return session;
	}

	/**
	 * Every query built on this method follows an override in a subclass.
	 * getPRBrushingSessionInfoWithInTimeStamp and getThresholdData use
	 * DBConstants.SESSION_CONTENT_URI directly and are not affected.
	 */
	protected Uri getSessionContentUri() {
		return DBConstants.SESSION_CONTENT_URI;
	}

	/**
	 * The projection is the MIN(startTime) aggregate over the profile's unconsolidated valid
	 * sessions, read from column 0. startTime stays 0 when the provider returns no cursor.
	 */
	public long getSessionTimeWithLowestTimeStamp(final ContentResolver contentResolver, String profileID) {
		long startTime = 0;
		String[] projection = new String[1];
		projection[0] = "MIN(" + "startTime" + ") as minStartTime";

		String selection = "profileID" + " = ? AND " + "isConsolidated"
				+ " = 0 AND sessionInValidity = 0";
		String args[] = new String[1];
		args[0] = profileID;
		Cursor cursor = contentResolver.query(getSessionContentUri(), projection, selection, args, null);
		if (null != cursor) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
			}
			startTime = cursor.getLong(0);
			cursor.close();
		}
		return startTime;
	}

	public List<Session> getSessionsByProfileWithinTimeStamp(final ContentResolver contentResolver,
			String profileID, long startTime, long endTime) {
		List<Session> sessions = null;
		String SELECTION_PROFILE;
		if (contentResolver != null) {
			SELECTION_PROFILE = "profileID" + " = ? AND " + "startTime" + " >= ?"
					+ KEYWORD_AND + "startTime" + " <= ? AND sessionInValidity = 0";

			String args[] = new String[3];
			args[0] = profileID;
			args[1] = String.valueOf(startTime);
			args[2] = String.valueOf(endTime);
			final Cursor cursor = contentResolver.query(getSessionContentUri(), null, SELECTION_PROFILE, args, null);
			sessions = getSessionsFromCursor(cursor);
		}
		return sessions;
	}

	/**
	 * The ORDER BY clause is appended inside the selection; it does not change the count, which is
	 * simply the number of unconsolidated valid sessions for the profile.
	 */
	public int getSessionsCount(final ContentResolver contentResolver, String profileID) {
		int sessionCount = 0;
		String SELECTION_PROFILE;
		String args[] = new String[1];

		SELECTION_PROFILE = "profileID" + " = ? AND " + "isConsolidated"
				+ " = 0 AND " + "sessionInValidity" + " = 0 ORDER BY " + "endTime"
				+ " DESC";
		args[0] = profileID;
		final Cursor cursor = contentResolver.query(getSessionContentUri(), null, SELECTION_PROFILE, args, null);
		sessionCount = cursor.getCount();
		cursor.close();
		return sessionCount;
	}

	/**
	 * Resolves the profile's brush-head serials for the model, then limits them to the time
	 * window. Returns null when the resolver is null or no brush head matches.
	 */
	public List<Session> getSessionsForBHSerialNumber(final String profileID, final int toothbrushModelID,
			final long startTime, final long endTime, final ContentResolver contentResolver) {
		List<Session> sessions = null;
			if (contentResolver != null) {
			final StringBuilder selectionArgs = getBHSerialNumbers(profileID, toothbrushModelID, contentResolver);
			if (selectionArgs != null) {
				sessions = getSessionsForBHSerialNumberWithDuration(contentResolver, selectionArgs.toString(),
						startTime, endTime);
			}
		}
		return sessions;
	}

	/**
	 * selectionArgs is the raw text inside IN (...). The startTime window is inclusive and
	 * embedded as literals, and rows must be unconsolidated and valid.
	 */
	public List<Session> getSessionsForBHSerialNumberWithDuration(final ContentResolver contentResolver,
			final String selectionArgs, long startTime, long endTime) {
		List<Session> sessions = null;
		if (contentResolver != null) {
			StringBuilder selection = new StringBuilder();
			selection.append("rfid").append(" " + "IN" + " ").append
					("(").append(selectionArgs).append(")").append(KEYWORD_AND).
					append("isConsolidated").append(" = 0").append(KEYWORD_AND)
					.append("startTime")
					.append(" >= ").append(startTime).append(KEYWORD_AND).append("startTime")
					.append(" <= ").append(endTime).append(KEYWORD_AND + "sessionInValidity" + " = 0");
			Cursor cursor = contentResolver.query(getSessionContentUri(), null, selection.toString(), null, null);
			cursor.moveToFirst();
			sessions = getSessionsFromCursor(cursor);
		}
		return sessions;
	}

	/**
	 * ORDER BY and LIMIT are appended to the selection, with the limit bound as a second ?. A
	 * limit of 0 or less means no limit. A limit of 5 gives "... ORDER BY endTime DESC LIMIT ?"
	 * with arguments {id, "5"}. Returns null when no session is found.
	 */
	public List<Session> getSessionsForProfile(final ContentResolver contentResolver, Profile profile,
			int
			limit) {
		String selection = "profileID" + " = ? AND " + "sessionInValidity" + " = 0 ORDER BY "
				+ "endTime" + " DESC";
		String[] args = { profile.id };
		if (limit > 0) {
			selection += " LIMIT ?";
			args = new String[2];
			args[0] = profile.id;
			args[1] = "" + limit;
		}
		Cursor cursor = contentResolver.query(getSessionContentUri(), null, selection, args, null);
		List<Session> sessions = null;
		if (null != cursor) {
			PririrenLog.d("Model", "**** Got Count in getAllSessions = " + cursor.getCount());
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				sessions = new ArrayList<Session>(cursor.getCount());
				do {
					Session session = cursorToSession(cursor);
					sessions.add(session);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return sessions;
	}

	/**
	 * Shared cursor mapper. A null or empty cursor yields DbUtils.emptyArrayList(); otherwise it
	 * returns a new list with one Session per row in cursor order. Any non-null cursor is closed
	 * here, so callers must not use it afterwards.
	 */
	protected List<Session> getSessionsFromCursor(final Cursor cursor) {
		List<Session> sessions = DbUtils.emptyArrayList();
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				sessions = new ArrayList<Session>();
				cursor.moveToFirst();
				do {
					Session session = cursorToSession(cursor);
					sessions.add(session);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return sessions;
	}

	/**
	 * Selects every unsynced session of the profile regardless of validity or consolidation,
	 * sorted oldest first. Returns null when there are none.
	 */
	public List<Session> getSessionsToUploadToCloud(final ContentResolver contentResolver, String profileID) {
		String SELECTION;
		SELECTION = "profileID" + " = ? AND " + "synced" + " = 0";
		return getSessionsForCloudUpload(contentResolver, profileID, SELECTION);
	}

	/**
	 * Passes a full SELECT in the selection position. It returns at most aThresholdLimit _id
	 * values of valid sessions that started before currentTime and are synced or consolidated. No
	 * ORDER BY is given, so which ids fill the limit depends on the database.
	 */
	public List<Integer> getThresholdData(ContentResolver contentResolver, long currentTime, int aThresholdLimit) {
		List<Integer> thresholdList = new ArrayList<Integer>();
		String[] SELECTION_ARGS = {String.valueOf(currentTime), String.valueOf(aThresholdLimit)};
		Cursor cursor = contentResolver.query(
				DBConstants.SESSION_CONTENT_URI, null,
				"SELECT " + "_id" +
						" FROM " + "Sessions" +
						" WHERE " + "Sessions" + "." + "startTime"
						+ " < ?" +
						KEYWORD_AND + "(" + "Sessions" + "." + "synced" +
						" = " + 1 + " OR " +
						"Sessions" + "." + "isConsolidated" + " = 1)" + KEYWORD_AND +
						"Sessions" + "." + "sessionInValidity" + " = 0" +
						" LIMIT ?"
				, SELECTION_ARGS, null);
		if (cursor != null) {
			// The cursor starts before the first row, so calling moveToNext first visits every
			// row, and the loop does nothing for an empty result.
			while (cursor.moveToNext()) {
				thresholdList.add(cursor.getInt(cursor.getColumnIndex("_id")));
			}
		}
		if (cursor != null) {
			cursor.close();
		}

		return thresholdList;
	}

	/**
	 * No profile filter is applied: every active, valid tongue-clean session in the inclusive
	 * window is returned, sorted by ascending startTime. The mode value is bound as the third ?.
	 */
	public List<Session> getTongueCleanSessionsByProfileWithinTimeStamp(final ContentResolver contentResolver,
			long startTime, long endTime) {
		List<Session> sessions = null;
		String SELECTION;
		if (contentResolver != null) {
			SELECTION = "startTime" + " >= ?"
					+ KEYWORD_AND + "startTime" + " <= ?"
					+ KEYWORD_AND + "brushingMode" + " = ?"
					+ KEYWORD_AND + "sessionInValidity" + " = 0"
					+ KEYWORD_AND + "active" + " = 1";

			String args[] = new String[3];
			args[0] = String.valueOf(startTime);
			args[1] = String.valueOf(endTime);
			args[2] = "TONGUE_CLEAN";
			String SORT_ORDER = "startTime" + KEYWORD_ASC;
			Cursor cursor = contentResolver.query(getSessionContentUri(), null, SELECTION, args, SORT_ORDER);
			sessions = getSessionsFromCursor(cursor);
		}
		return sessions;
	}

	/**
	 * The GROUP BY is appended to the selection. Dividing by 1000 converts milliseconds to
	 * seconds, and 'unixepoch' without 'localtime' groups by UTC calendar day. Only sessions with
	 * a duration of at least 120 are considered, and SQLite returns one arbitrary row's columns
	 * per day. The zero-bound rule for the time window matches getConsolidatedSession.
	 */
	public List<Session> getTwoMinBrushingForEachDayWithInTimeStamp(final ContentResolver contentResolver,
			String profileID,
			long startTime, long endTime) {
		List<Session> sessions = null;
		String SELECTION_BRUSHING_SESSION = "";
		if (contentResolver != null) {
			SELECTION_BRUSHING_SESSION = "profileID" + " = ? AND ";
			if (startTime != 0 && endTime != 0) {
				SELECTION_BRUSHING_SESSION = SELECTION_BRUSHING_SESSION + "startTime" + " >= "
						+ startTime
						+ KEYWORD_AND + "startTime" + " <= " + endTime + KEYWORD_AND;
			}
			SELECTION_BRUSHING_SESSION = SELECTION_BRUSHING_SESSION + "isConsolidated"
					+ " = 0" + KEYWORD_AND + "duration" + " >= 120" + KEYWORD_AND + "brushingMode"
					+ " != " + "'" + "TONGUE_CLEAN" + "'" + KEYWORD_AND + "sessionInValidity"
					+ " = 0 GROUP"
					+ " BY DATE(" + "startTime" + " / 1000, 'unixepoch')";
			String args[] = new String[1];
			args[0] = profileID;
			String SORT_ORDER = "startTime" + KEYWORD_ASC;
			Cursor cursor = contentResolver.query(getSessionContentUri(), null, SELECTION_BRUSHING_SESSION, args,
					SORT_ORDER);
			sessions = getSessionsFromCursor(cursor);
		}
		return sessions;
	}

	/**
	 * Writes only the inactivation values from the session to the row with the session's own _id
	 * and returns the number of rows updated.
	 */
	public int updateSessionAsInactive(ContentResolver contentResolver, Session session) {
		int rowsUpdated;
		ContentValues values = session.getContentValuesForInactivation();
		final String selection = "_id" + " = ?";
		final String[] selectionArgs = new String[1];
		selectionArgs[0] = String.valueOf(session.getId());
		rowsUpdated = contentResolver.update(getSessionContentUri(), values,
				selection, selectionArgs);
		return rowsUpdated;
	}

	/**
	 * Targets the row given by sessionId rather than session.getId(), so one session's update
	 * values can be written onto a different row.
	 */
	public int updateSessionBySessionId(ContentResolver contentResolver, Session session, long sessionId) {
		int rowsUpdated = 0;
		ContentValues values = session.getContentValuesToUpdate();
		final String selection = "_id" + " = ?";
		final String[] selectionArgs = new String[1];
		selectionArgs[0] = String.valueOf(sessionId);
		rowsUpdated = contentResolver.update(getSessionContentUri(), values,
				selection, selectionArgs);
		return rowsUpdated;
	}

	/**
	 * Writes the cloud-sync values to the session's own row by _id and returns the provider's
	 * count of updated rows, which is 0 when no row has that id.
	 */
	public int updateSessionWithCloudData(final ContentResolver contentResolver, Session session) {
		int rowsUpdated;
		ContentValues values = session.getContentValueForCloudSync();
		final String selection = "_id" + " = ?";
		final String[] selectionArgs = new String[1];
		selectionArgs[0] = String.valueOf(session.getId());
		rowsUpdated = contentResolver.update(getSessionContentUri(), values,
				selection, selectionArgs);

		return rowsUpdated;
	}
}
