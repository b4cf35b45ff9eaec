/*
 * Turns session requests into queued messages and routes their results back to callers. Each
 * public request method puts a request code in Message.arg1 and an argument list in Message.obj,
 * then hands the message to the TaskHandler. onResponse takes a list in that same layout together
 * with a request code. It reads the arguments back by position, runs the matching SessionContainer
 * query or update with the given ContentResolver, and passes the outcome to the
 * CallerDataCallback. storeSession and updateSessionByID first create the shared
 * SessionContentObserver, which onResponse signals after a successful write.
 */
package com.philips.cdp.ohc.utility.datamodel.model.session;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Message;

import com.philips.cdp.ohc.utility.customobserver.SessionContentObserver;
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.ContainerHelperCallback;
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary;
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile;
import com.philips.cdp.ohc.utility.datamodel.model.provider.HelperConstants;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ContainerHelperCallback through onResponse, so one instance both issues requests and
 * handles their results. Each instance works against a single SessionContainer for its whole
 * lifetime.
 */
public class SessionContainerHelper implements ContainerHelperCallback {

    /**
     * Every public request method only builds a message and passes it here. None of them touches
     * sessionContainer directly; container work happens only inside onResponse.
     */
    protected TaskHandler taskHandler;

    /**
     * Does the actual reads and writes against the ContentResolver. It is built once by the
     * constructor through createNewSessionContainer and is never reassigned in this class.
     */
    protected SessionContainer sessionContainer;

    /**
     * Stays null until storeSession or updateSessionByID calls createSessionContentObserver. After
     * that, the same instance receives every later write notification.
     */
    protected SessionContentObserver sessionContentObserver;

    /**
     * Factory hook called from the constructor, so a subclass can supply its own container. An
     * override runs before the subclass's field initialisers and constructor body, so it must not
     * read subclass fields.
     */
    protected SessionContainer createNewSessionContainer() {
        return new SessionContainer();
    }

    public SessionContainerHelper(TaskHandler taskHandler) {
        this.taskHandler = taskHandler;
        // Set here, before any request can be queued, so every onResponse branch finds a container
        // to call.
        this.sessionContainer = createNewSessionContainer();
    }

    public SessionContainer getSessionContainer() {
        return sessionContainer;
    }

    /**
     * Queues a lookup whose own arguments sit at indexes 3 to 5 as profileId, isActive and remark.
     * onResponse reads them back in that order, so the add order here and the get indexes there
     * must change together.
     */
    public void getLastSessionOnMode(String profileId, boolean isActive, String remark,
                                     CallerDataCallback callerDataCallback, ContentResolver contentResolver) {
        // arg1 carries the request code that onResponse switches on, and obj carries the argument
        // list.
        Message msg = new Message();
        msg.arg1 = HelperConstants.GET_LAST_SESSION_ON_MODE;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(profileId);
        // The primitive is stored as a Boolean. The (boolean) cast in onResponse works only while
        // this value stays a boolean; any other boxed type there would throw ClassCastException.
        list.add(isActive);
        list.add(remark);
        msg.obj = list;
        // This only enqueues. The Session reaches the caller through callerDataCallback when
        // onResponse handles GET_LAST_SESSION_ON_MODE, not as a return value.
        taskHandler.addMessages(msg);
    }

    /**
     * Same layout as the mode lookup up to index 3, with the serial number at index 4 in place of
     * the mode flags.
     */
    public void getLastSessionOnSerialNumber(String profileId, String serialNumber,
                                             CallerDataCallback callerDataCallback,
                                             ContentResolver contentResolver) {
        Message msg = new Message();
        msg.arg1 = HelperConstants.GET_LAST_SESSION_ON_SERIAL_NUMBER;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(profileId);
        list.add(serialNumber);

        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    /**
     * Carries only the profile id at index 3. The callback later receives a single Session for
     * this code.
     */
    public void getFirstOnlineBrushingSession(String profileId, CallerDataCallback callerDataCallback,
                                              ContentResolver contentResolver) {
        Message msg = new Message();
        msg.arg1 = HelperConstants.GET_FIRST_ONLINE_BRUSHING_SESSION;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(profileId);
        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    /**
     * Extends the mode lookup with timeStamp at index 6, stored as a Long because the parameter is
     * long. onResponse reads it as currentDateTimeStamp and passes it as the container's last
     * argument.
     */
    public void getLastButOneSessionOnMode(String profileId, boolean isActive, String remark, long timeStamp,
                                           CallerDataCallback callerDataCallback,
                                           ContentResolver contentResolver) {
        Message msg = new Message();
        msg.arg1 = HelperConstants.GET_LAST_BUTONE_SESSION_ON_MODE;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(profileId);
        list.add(isActive);
        list.add(remark);
        list.add(timeStamp);
        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    /**
     * Unlike the other range queries, this one queues no profile id: dateFrom and dateTo sit at
     * indexes 3 and 4, and the container receives only the resolver and the two dates.
     */
    public void getTongueCleanSessionsByWithinTimeStamp(long dateFrom, long dateTo,
                                                        CallerDataCallback callerDataCallback,
                                                        ContentResolver contentResolver) {
        Message msg = new Message();
        msg.arg1 = HelperConstants.GET_TONGUE_CLEAN_SESSIONS_WITHIN_TIMESTAMP_BY_PROFILE_ID;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(dateFrom);
        list.add(dateTo);

        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    /**
     * Only the profile id is carried. The answer is delivered to the callback as a List of
     * Session.
     */
    public void getSessionsToUploadToCloud(String profileId, CallerDataCallback callerDataCallback,
                                           ContentResolver contentResolver) {
        Message msg = new Message();
        msg.arg1 = HelperConstants.GET_SESSIONS_TO_UPLOAD_TO_CLOUD;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(profileId);
        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    /**
     * The request code is GET_CONSOLIDATED_SESSIONS_FOR_EACHDAY_WITHIN_TIMESTAMP. onResponse maps
     * it to the container's getTwoMinBrushingForEachDayWithInTimeStamp, using profileId, dateFrom
     * and dateTo from indexes 3 to 5.
     */
    public void getTwoMinBrushingForEachDayWithInTimeStamp(String profileId, long dateFrom, long dateTo,
                                                           CallerDataCallback callerDataCallback,
                                                           ContentResolver contentResolver) {
        Message msg = new Message();
        msg.arg1 = HelperConstants.GET_CONSOLIDATED_SESSIONS_FOR_EACHDAY_WITHIN_TIMESTAMP;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(profileId);
        list.add(dateFrom);
        list.add(dateTo);

        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    /**
     * The simplest request: the profile id at index 3, answered with one Session.
     */
    public void getLastSession(String profileId, CallerDataCallback callerDataCallback,
                               ContentResolver contentResolver) {
        Message msg = new Message();
        msg.arg1 = HelperConstants.GET_LAST_SESSION;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(profileId);
        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    /**
     * The serial number is queued before the dates, at index 4, with the dates at 5 and 6.
     * onResponse passes the serial number to the container after the dates, so the list order and
     * the container's parameter order differ. Reordering either side means checking the indexes on
     * both.
     */
    public void getConsolidatedSessionsForElviVik(String profileId, String bHSerialNumber, long dateFrom,
                                                    long dateTo,
                                                    CallerDataCallback callerDataCallback,
                                                    ContentResolver contentResolver) {
        Message msg = new Message();
        msg.arg1 = HelperConstants.GET_CONSOLIDATED_SESSIONS_FOR_BH;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(profileId);
        list.add(bHSerialNumber);
        list.add(dateFrom);
        list.add(dateTo);
        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    /**
     * lCurrentDateTime and lCurrentTimeStamp land at indexes 4 and 5. onResponse reads them as
     * dateFrom and dateTo for the container's consolidated range query.
     */
    public void getConsolidatedSessionInTime(String profileId, long lCurrentDateTime, long
            lCurrentTimeStamp, CallerDataCallback callerDataCallback,
                                             ContentResolver contentResolver) {
        Message msg = new Message();
        msg.arg1 = HelperConstants.GET_CONSOLIDATED_SESSIONS;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(profileId);
        list.add(lCurrentDateTime);
        list.add(lCurrentTimeStamp);
        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    /**
     * Same layout as getConsolidatedSessionInTime: profile id, then two Long bounds. The request
     * code routes it to the container's getSessionsByProfileWithinTimeStamp instead.
     */
    public void getSessionsByProfileWithinTimeStamp(String profileId, long dateFrom,
                                                    long dateTo,
                                                    CallerDataCallback callerDataCallback,
                                                    ContentResolver contentResolver) {
        Message msg = new Message();
        msg.arg1 = HelperConstants.GET_SESSION_WITHIN_TIMESTAMP_BY_PROFILE_ID;
        ArrayList<Object> list = new ArrayList<>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(profileId);
        list.add(dateFrom);
        list.add(dateTo);
        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    /**
     * Queues the whole Profile object rather than an id, plus limit as an Integer at index 4. Both
     * are handed to the container's getSessionsForProfile exactly as read back.
     */
    public void getSessionsForProfile(Profile profile, int limit,
                                      CallerDataCallback callerDataCallback,
                                      ContentResolver contentResolver) {
        Message msg = new Message();
        msg.arg1 = HelperConstants.GET_PROFILE_SESSIONS;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(profile);
        list.add(limit);
        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    /**
     * sessionId is an int here, so onResponse reads index 3 with (int). If this parameter became a
     * long, the boxed Long would make that cast throw ClassCastException.
     */
    public void getSessionBySessionInTime(int sessionId, long dateFrom,
                                          long dateTo,
                                          CallerDataCallback callerDataCallback,
                                          ContentResolver contentResolver) {
        Message msg = new Message();
        msg.arg1 = HelperConstants.GET_SESSION_BY_SESSION_IN_TIME;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(sessionId);
        list.add(dateFrom);
        list.add(dateTo);
        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    /**
     * The callback later gets the int row count returned by the container's delete, not a Session.
     */
    public void deleteSessionBySessionId(int sessionId, CallerDataCallback
            callerDataCallback, ContentResolver contentResolver) {
        Message msg = new Message();
        msg.arg1 = HelperConstants.DELETE_SESSION_BY_SESSION_ID;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(sessionId);
        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    /**
     * The parameter order differs from most siblings, with the resolver first and the id last. The
     * list layout is still the usual one, with id at index 3 as a Long.
     */
    public void getSessionById(ContentResolver contentResolver, CallerDataCallback
            callerDataCallback, long id) {
        Message msg = new Message();
        msg.arg1 = HelperConstants.GET_SESSION_BY_ID;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(id);
        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    /**
     * Creates the observer before queueing, so it exists when onResponse signals a stored row.
     * Without this, a store with a non-null Uri would call onSessionDbUpdated on a null field.
     */
    public void storeSession(Session session, CallerDataCallback callerDataCallback, ContentResolver
            contentResolver, Context context) {
        createSessionContentObserver(context);
        Message msg = new Message();
        msg.arg1 = HelperConstants.STORE_SESSION;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(session);
        list.add(context);
        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    /**
     * The String id at index 3 is read back as profileId. The callback receives an int count.
     */
    public void getSessionsCount(ContentResolver contentResolver, CallerDataCallback
            callerDataCallback, String id) {
        Message msg = new Message();
        msg.arg1 = HelperConstants.GET_SESSIONS_COUNT;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(id);
        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    /**
     * The largest payload: five request values at indexes 3 to 7, ending with isDefaultTimeline
     * and elviVikList. The callback receives a List of SessionDataWithSummary rather than Session
     * objects.
     */
    public void getPRBrushingInfoWithInTimeStamp(String profileId, long dateFrom, long dateTo,
                                                 CallerDataCallback callerDataCallback,
                                                 ContentResolver contentResolver, boolean isDefaultTimeline, List<ElviVik> elviVikList) {
        Message msg = new Message();
        msg.arg1 = HelperConstants.GET_PR_BRUSHING_SESSION_INFO;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(profileId);
        list.add(dateFrom);
        list.add(dateTo);
        list.add(isDefaultTimeline);
        list.add(elviVikList);
        msg.obj = list;
        taskHandler.addMessages(msg);

    }

    /**
     * commonReference goes to index 3, and onResponse reads it as profileId for the container. The
     * callback receives a long timestamp.
     */
    public void getSessionTimeWithLowestTimeStamp(ContentResolver contentResolver, CallerDataCallback callerDataCallback,
                                                  String commonReference) {
        Message msg = new Message();
        msg.arg1 = HelperConstants.GET_SESSIONS_LOWEST_TIME_STAMP;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(commonReference);
        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    /**
     * Uses request code GET_THRESHOLD_SESSION. timeStamp and profileNumber sit at indexes 3 and 4,
     * and the answer comes back as the List of Integer returned by getThresholdData.
     */
    public void getSessionIdsPostDate(CallerDataCallback callerDataCallback, ContentResolver contentResolver, long timeStamp, int profileNumber) {
        Message msg = new Message();
        msg.arg1 = HelperConstants.GET_THRESHOLD_SESSION;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(timeStamp);
        list.add(profileNumber);
        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    /**
     * Prepares the observer the same way storeSession does, because onResponse notifies it when
     * this update changes at least one row. The context is used only for that and is not queued.
     */
    public void updateSessionByID(Context context, Session session, long sessionId,
                                  CallerDataCallback callerDataCallback, ContentResolver contentResolver) {
        createSessionContentObserver(context);
        Message msg = new Message();
        msg.arg1 = HelperConstants.UPDATE_SESSION_BY_ID;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(session);
        list.add(sessionId);
        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    /**
     * Neither this method nor updateSessionAsInactive creates the observer, and their onResponse
     * branches never notify it. These writes reach only the callback.
     */
    public void updateSessionForCloud(Session session, CallerDataCallback callerDataCallback,
                                      ContentResolver contentResolver) {
        Message msg = new Message();
        msg.arg1 = HelperConstants.UPDATE_SESSION_FOR_CLOUD;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(session);
        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    public void updateSessionAsInactive(Session session, CallerDataCallback callerDataCallback,
                                        ContentResolver contentResolver) {
        Message msg = new Message();
        msg.arg1 = HelperConstants.UPDATE_SESSION_INACTIVE;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(session);
        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    /**
     * The int sessionNumber at index 6 is read back under the name timeStamp and handed to
     * getSessionByIdAndSerialNumber as its last argument. sessionId is stored as a Long at index
     * 4.
     */
    public void getSessionByIdForUniqueSerialNumber(ContentResolver contentResolver, CallerDataCallback callerDataCallback, String profileId, long sessionId, String serialNumber, int sessionNumber) {
        Message msg = new Message();
        msg.arg1 = HelperConstants.GET_SESSION_BY_ID_AND_SERIAL_NUMBER;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callerDataCallback);
        list.add(contentResolver);
        list.add(profileId);
        list.add(sessionId);
        list.add(serialNumber);
        list.add(sessionNumber);
        msg.obj = list;
        taskHandler.addMessages(msg);
    }

    // The list holds this helper, the callback and the resolver, followed by the request's own arguments from index 3.
    @Override
    public void onResponse(Object result, int requestCode, ContentResolver contentResolver) {
        // Logs each incoming request code together with the argument list, printed through the
        // list's toString.
        PririrenLog.v("DBTaskHandler", "Request Received  " + requestCode + " " + result);
        // Unchecked cast: a result that is not an ArrayList throws ClassCastException here, before
        // any branch runs. Each branch then relies on the layout its request method built, and
        // each primitive cast must match the boxed type that was added.
        ArrayList<Object> list = (ArrayList<Object>) result;
        switch (requestCode) {
            // Worked example: getLastSessionOnMode("p1", true, "r", cb, resolver) queues [helper,
            // cb, resolver, "p1", true, "r"]. Indexes 3, 4 and 5 therefore give id "p1", isActive
            // true and remark "r".
            case HelperConstants.GET_LAST_SESSION_ON_MODE: {
                String id = (String) list.get(3);
                boolean isActive = (boolean) list.get(4);
                String remark = (String) list.get(5);
                // The container runs inside this call, and its return value goes to the callback
                // at index 1 as is. The same pattern repeats in every branch below.
                Session session = sessionContainer.getLastSessionBasedOnMode(contentResolver, id,
                        isActive, remark);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, session);
            }
            break;
            // profileId and serialNumber are read from the same positions where
            // getLastSessionOnSerialNumber added them.
            case HelperConstants.GET_LAST_SESSION_ON_SERIAL_NUMBER: {
                String profileId = (String) list.get(3);
                String serialNumber = (String) list.get(4);
                Session session = sessionContainer.getLastSessionOnSerialNumber(contentResolver, profileId, serialNumber);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, session);
            }
            break;
            case HelperConstants.GET_FIRST_ONLINE_BRUSHING_SESSION: {
                String profileId = (String) list.get(3);
                Session session = sessionContainer.getFirstOnlineBrushingSession(contentResolver,
                        profileId);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, session);
            }
            break;

            // currentDateTimeStamp is the timeStamp that getLastButOneSessionOnMode added at index
            // 6; the other three values match the plain mode lookup.
            case HelperConstants.GET_LAST_BUTONE_SESSION_ON_MODE: {
                String id = (String) list.get(3);
                boolean isActive = (boolean) list.get(4);
                String remark = (String) list.get(5);
                long currentDateTimeStamp = (long) list.get(6);
                Session session = sessionContainer.getLastButOneSessionBasedOnMode(contentResolver, id,
                        isActive, remark, currentDateTimeStamp);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, session);
            }
            break;
            // Only the two dates at indexes 3 and 4 are read, and no profile id is passed to the
            // container.
            case HelperConstants.GET_TONGUE_CLEAN_SESSIONS_WITHIN_TIMESTAMP_BY_PROFILE_ID: {
                long dateFrom = (long) list.get(3);
                long dateTo = (long) list.get(4);
                List<Session> sessions = sessionContainer.getTongueCleanSessionsByProfileWithinTimeStamp(contentResolver, dateFrom, dateTo);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, sessions);

            }
            break;
            case HelperConstants.GET_SESSIONS_TO_UPLOAD_TO_CLOUD: {
                String profileId = (String) list.get(3);
                List<Session> sessions = sessionContainer.getSessionsToUploadToCloud(contentResolver, profileId);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, sessions);
            }
            break;

            // The three values are read in the order the request method added them and passed to
            // the container in that same order.
            case HelperConstants.GET_CONSOLIDATED_SESSIONS_FOR_EACHDAY_WITHIN_TIMESTAMP: {
                String profileId = (String) list.get(3);
                long dateFrom = (long) list.get(4);
                long dateTo = (long) list.get(5);
                List<Session> sessions = sessionContainer.getTwoMinBrushingForEachDayWithInTimeStamp(contentResolver, profileId, dateFrom, dateTo);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, sessions);
            }
            break;
            case HelperConstants.GET_LAST_SESSION: {
                String profileId = (String) list.get(3);
                Session session = sessionContainer.getLastSession(contentResolver, profileId);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, session);
            }
            break;
            // Index 6 holds the sessionNumber from getSessionByIdForUniqueSerialNumber. The (int)
            // cast matches that method's int parameter.
            case HelperConstants.GET_SESSION_BY_ID_AND_SERIAL_NUMBER: {
                String profileId = (String) list.get(3);
                long sessionId = (long) list.get(4);
                String serialNumber = (String) list.get(5);
                int timeStamp = (int) list.get(6);
                Session session = sessionContainer.getSessionByIdAndSerialNumber(contentResolver, profileId, sessionId, serialNumber, timeStamp);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, session);
            }
            break;
            // The dates are read from indexes 5 and 6 and passed before bHSerialNumber. This
            // follows the container's parameter order, not the list order.
            case HelperConstants.GET_CONSOLIDATED_SESSIONS_FOR_BH: {
                String profileId = (String) list.get(3);
                String bHSerialNumber = (String) list.get(4);
                long dateFrom = (long) list.get(5);
                long dateTo = (long) list.get(6);
                List<Session> sessions = sessionContainer.getConsolidatedSessionByBHSerialNumber(contentResolver, profileId, dateFrom, dateTo, bHSerialNumber);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, sessions);
            }
            break;

            // dateFrom and dateTo here are the lCurrentDateTime and lCurrentTimeStamp values
            // queued by getConsolidatedSessionInTime.
            case HelperConstants.GET_CONSOLIDATED_SESSIONS: {
                String profileId = (String) list.get(3);
                long dateFrom = (long) list.get(4);
                long dateTo = (long) list.get(5);

                List<Session> sessions = sessionContainer.getConsolidatedSessionByProfileWithinTimeStamp(contentResolver, profileId, dateFrom, dateTo);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, sessions);
            }
            break;
            // Identical reads to the consolidated branch above; only the container method called
            // differs.
            case HelperConstants.GET_SESSION_WITHIN_TIMESTAMP_BY_PROFILE_ID: {
                String profileId = (String) list.get(3);
                long dateFrom = (long) list.get(4);
                long dateTo = (long) list.get(5);

                List<Session> sessions = sessionContainer.getSessionsByProfileWithinTimeStamp(contentResolver, profileId, dateFrom, dateTo);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, sessions);
            }
            break;
            // limit comes back as the Integer added by getSessionsForProfile. The Profile is
            // passed on as the same reference that was queued.
            case HelperConstants.GET_PROFILE_SESSIONS: {
                Profile profile = (Profile) list.get(3);
                int limit = (int) list.get(4);
                List<Session> sessions = sessionContainer.getSessionsForProfile(contentResolver, profile, limit);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, sessions);
            }
            break;

            // The id is an int and both bounds are Longs, matching getSessionBySessionInTime's
            // parameter types.
            case HelperConstants.GET_SESSION_BY_SESSION_IN_TIME: {
                int id = (int) list.get(3);
                long dateFrom = ((long) list.get(4));
                long dateTo = ((long) list.get(5));
                Session session = sessionContainer.getSessionByIdInTime(contentResolver, id, dateFrom, dateTo);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, session);

            }
            break;
            // The deleted-row count is reported to the caller. No observer notification follows a
            // delete.
            case HelperConstants.DELETE_SESSION_BY_SESSION_ID: {
                int sessionId = (int) list.get(3);
                int row = sessionContainer.deleteSessionBySessionId(contentResolver, sessionId);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, row);
            }
            break;
            case HelperConstants.GET_SESSION_BY_ID: {
                long id = (long) list.get(3);
                Session session = sessionContainer.getSessionById(contentResolver, id);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, session);
            }
            break;

            // The caller gets the Uri first. Only afterwards, and only for a non-null Uri, is the
            // observer told that stored sessions changed.
            case HelperConstants.STORE_SESSION: {
                Session session = (Session) list.get(3);
                Uri uri = sessionContainer.storeSession(contentResolver, session);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, uri);

                // A null Uri skips the notification. For messages queued by storeSession,
                // sessionContentObserver is already non-null here, because that method created it
                // before queueing.
                if (uri != null) {
                    sessionContentObserver.onSessionDbUpdated();
                }

            }
            break;
            case HelperConstants.GET_SESSIONS_COUNT: {

                String profileId = (String) list.get(3);
                int count = sessionContainer.getSessionsCount(contentResolver, profileId);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, count);

            }
            break;
            // row > 0 means the container reported at least one updated row. Zero rows still go to
            // the caller but skip the observer.
            case HelperConstants.UPDATE_SESSION_BY_ID: {
                Session session = (Session) list.get(3);
                long id = (long) list.get(4);
                int row = sessionContainer.updateSessionBySessionId(contentResolver, session, id);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, row);
                if (row > 0) {
                    sessionContentObserver.onSessionDbUpdated();
                }
            }
            break;
            // The updated-row count goes to the caller only; this branch never calls the observer.
            case HelperConstants.UPDATE_SESSION_FOR_CLOUD: {
                Session session = (Session) list.get(3);
                int updatedRows = sessionContainer.updateSessionWithCloudData(contentResolver, session);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, updatedRows);

            }
            break;
            // Same shape as the cloud update: the Session from index 3 in, an int row count out,
            // and no observer call.
            case HelperConstants.UPDATE_SESSION_INACTIVE: {
                Session session = (Session) list.get(3);
                int updatedRows = sessionContainer.updateSessionAsInactive(contentResolver, session);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, updatedRows);
            }
            break;
            // Index 7 is cast back to List<ElviVik>. That cast is unchecked, so the element types
            // are not verified until the list is used.
            case HelperConstants.GET_PR_BRUSHING_SESSION_INFO: {
                String profileId = (String) list.get(3);
                long dateFrom = (long) list.get(4);
                long dateTo = (long) list.get(5);
                boolean isDefaultTimeline = (boolean) list.get(6);
                List<ElviVik> elviVikList = (List<ElviVik>) list.get(7);
                List<SessionDataWithSummary> id = sessionContainer.getPRBrushingSessionInfoWithInTimeStamp(contentResolver, profileId, dateFrom, dateTo, isDefaultTimeline, elviVikList);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, id);
            }
            break;
            // The String read as profileId is the commonReference passed to
            // getSessionTimeWithLowestTimeStamp.
            case HelperConstants.GET_SESSIONS_LOWEST_TIME_STAMP: {
                String profileId = (String) list.get(3);
                long timeStamp = sessionContainer.getSessionTimeWithLowestTimeStamp(contentResolver, profileId);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, timeStamp);
            }
            break;
            // startTime is the timeStamp queued by getSessionIdsPostDate, and profileNumber is
            // read as an int to match that method's parameter.
            case HelperConstants.GET_THRESHOLD_SESSION: {
                long startTime = (long) list.get(3);
                int profileNumber = (int) list.get(4);
                List<Integer> sessionIds = sessionContainer.getThresholdData(contentResolver, startTime, profileNumber);
                ((CallerDataCallback) list.get(1)).onContainerResponse(requestCode, sessionIds);
            }
            break;

            // An unknown code is only logged. No callback is invoked, so the caller receives
            // nothing for it.
            default:
                PririrenLog.v("DBTaskHandler", "ProfileContainerHelper no matching case");
        }
    }


    /**
     * Lazily creates one observer from the first Context supplied and keeps it. Later calls with a
     * different Context do not replace it.
     */
    protected void createSessionContentObserver(Context context) {
        if (sessionContentObserver == null) {
            sessionContentObserver = new SessionContentObserver(context);
        }
    }
}
