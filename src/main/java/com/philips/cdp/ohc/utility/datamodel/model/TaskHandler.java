/*
 * Runs database requests on one background HandlerThread. Callers post Messages through
 * addMessages, and QueueHandler reads the request id from arg1. When obj is an ArrayList built by
 * DbUtils.getCallBacksList, it calls the callback at index 0 with the whole list, the id and the
 * resolver at index 2; any other obj goes to BaseContainerHelper.execute. Every container helper
 * is built with a reference to this handler and is exposed through a getter. Messages are handled
 * in send order on that one thread, so requests do not run concurrently.
 */
package com.philips.cdp.ohc.utility.datamodel.model;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVikContainerHelper;
import com.philips.cdp.ohc.utility.datamodel.model.brushheadscache.ElviVikCacheContainerHelper;
import com.philips.cdp.ohc.utility.datamodel.model.device.DeviceContainerHelper;
import com.philips.cdp.ohc.utility.datamodel.model.dpvisit.EventContainerHelper;
import com.philips.cdp.ohc.utility.datamodel.model.flossmoment.FlossMomentContainerHelper;
import com.philips.cdp.ohc.utility.datamodel.model.insurance.InsuranceContainerHelper;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScoreContainerHelper;
import com.philips.cdp.ohc.utility.datamodel.model.profile.ProfileContainerHelper;
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPacketContainerHelper;
import com.philips.cdp.ohc.utility.datamodel.model.rinsemoment.RinseMomentContainerHelper;
import com.philips.cdp.ohc.utility.datamodel.model.session.SessionBaselineContainerHelper;
import com.philips.cdp.ohc.utility.datamodel.model.session.SessionContainerHelper;
import com.philips.cdp.ohc.utility.datamodel.model.sessioncache.SessionCacheContainerHelper;
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummaryContainerHelper;
import com.philips.cdp.ohc.utility.datamodel.model.settingspreference.SettingsPreferenceContainerHelper;
import com.philips.cdp.ohc.utility.datamodel.model.tonguecleanmoment.TongueCleanMomentContainerHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;

public class TaskHandler {

	private static final String DB_HANDLER_THREAD = "DBHandlerThread";

	/**
	 * Replaced on each reset; queueHandler must come from the same reset, since it is bound to
	 * this thread's looper.
	 */
	private HandlerThread handlerThread;
	private Handler queueHandler;

	private ProfileContainerHelper profileContainerHelper;
	private SessionContainerHelper sessionContainerHelper;
	private RawSensorPacketContainerHelper rawSensorPacketContainerHelper;

	private DeviceContainerHelper deviceContainerHelper;
	private PelveRixScoreContainerHelper mmScoreContainerHelper;
	private FlossMomentContainerHelper fmScoreContainerHelper;
	private TongueCleanMomentContainerHelper tongueCleanMomentContainerHelper;
	private RinseMomentContainerHelper rinseMomentContainerHelper;
	private EventContainerHelper eventContainerHelper;
	private ElviVikContainerHelper elviVikContainerHelper;
	private SessionCacheContainerHelper sessionCacheContainerHelper;
	private InsuranceContainerHelper insuranceContainerHelper;
	private OfflineSessionSummaryContainerHelper offlineSessionSummaryContainerHelper;
	private SettingsPreferenceContainerHelper settingsPreferenceContainerHelper;
	private ElviVikCacheContainerHelper elviVikCacheContainerHelper;
	private SessionBaselineContainerHelper sessionBaselineContainerHelper;



	/**
	 * Starts the background thread at construction, so addMessages works right away.
	 */
	public TaskHandler() {
		reset();
	}

	/**
	 * Runs from reset, so each reset gives fresh helpers bound to this handler; references taken
	 * earlier from the getters keep pointing to the old ones.
	 */
	private void initializeContainerHelpers() {
		profileContainerHelper = new ProfileContainerHelper(this);
		sessionContainerHelper = new SessionContainerHelper(this);
		rawSensorPacketContainerHelper = new RawSensorPacketContainerHelper(this);
		deviceContainerHelper = new DeviceContainerHelper(this);
		mmScoreContainerHelper = new PelveRixScoreContainerHelper(this);
		fmScoreContainerHelper = new FlossMomentContainerHelper(this);
		tongueCleanMomentContainerHelper = new TongueCleanMomentContainerHelper(this);
		rinseMomentContainerHelper = new RinseMomentContainerHelper(this);
		eventContainerHelper = new EventContainerHelper(this);
		elviVikContainerHelper = new ElviVikContainerHelper(this);
		sessionCacheContainerHelper = new SessionCacheContainerHelper(this);
		insuranceContainerHelper = new InsuranceContainerHelper(this);
		offlineSessionSummaryContainerHelper = new OfflineSessionSummaryContainerHelper(this);
		settingsPreferenceContainerHelper = new SettingsPreferenceContainerHelper(this);
		elviVikCacheContainerHelper = new ElviVikCacheContainerHelper(this);
		sessionBaselineContainerHelper = new SessionBaselineContainerHelper(this);
	}

	/**
	 * The message is handled later on the background thread, in send order. After quit,
	 * sendMessage on the stopped looper returns false and the request is dropped.
	 */
	public void addMessages(Message requestMessage) {
        PririrenLog.d("DBTaskHandler", "Request inserted  "+requestMessage.arg1);
		queueHandler.sendMessage(requestMessage);
	}


	/**
	 * Protected, so a subclass can rename the thread; reset reads it before starting the thread.
	 */
	protected String getBackgroundThreadName() {
		return DB_HANDLER_THREAD;
	}

	public ElviVikCacheContainerHelper getElviVikCacheContainerHelper() {
		return elviVikCacheContainerHelper;
	}

	public ElviVikContainerHelper getElviVikContainerHelper() {
		return elviVikContainerHelper;
	}

	public DeviceContainerHelper getDeviceContainerHelper() {
		return deviceContainerHelper;
	}

	public EventContainerHelper getEventContainerHelper() {
		return eventContainerHelper;
	}

	public FlossMomentContainerHelper getFlossMomentContainerHelper() {
		return fmScoreContainerHelper;
	}

	public InsuranceContainerHelper getInsuranceContainerHelper() {
		return insuranceContainerHelper;
	}

	public PelveRixScoreContainerHelper getPelveRixScoreContainerHelper() {
		return mmScoreContainerHelper;
	}

	public OfflineSessionSummaryContainerHelper getOfflineSessionSummaryContainerHelper() {
		return offlineSessionSummaryContainerHelper;
	}

	public ProfileContainerHelper getProfileContainerHelper() {
		return profileContainerHelper;
	}

	public RawSensorPacketContainerHelper getRawSensorPacketContainerHelper() {
		return rawSensorPacketContainerHelper;
	}

	public RinseMomentContainerHelper getRinseMomentContainerHelper() {
		return rinseMomentContainerHelper;
	}

	public SessionBaselineContainerHelper getSessionBaselineContainerHelper() {
		return sessionBaselineContainerHelper;
	}

	public SessionCacheContainerHelper getSessionCacheContainerHelper() {
		return sessionCacheContainerHelper;
	}

	public SessionContainerHelper getSessionContainerHelper() {
		return sessionContainerHelper;
	}

	public SettingsPreferenceContainerHelper getSettingsPreferenceContainerHelper() {
		return settingsPreferenceContainerHelper;
	}

	public TongueCleanMomentContainerHelper getTongueCleanMomentContainerHelper() {
		return tongueCleanMomentContainerHelper;
	}

	/**
	 * quitSafely lets messages that are already due be handled, then stops the looper, and delayed
	 * ones are dropped. A later reset starts a new thread rather than reusing this one.
	 */
	public void quit() {

		if (null != handlerThread) {
			handlerThread.quitSafely();

		}

	}

	/**
	 * Builds a new thread, handler and helper set; getLooper blocks until the thread has prepared
	 * its looper, so queueHandler is ready on return.
	 */
	public void reset() {
		handlerThread = new HandlerThread(getBackgroundThreadName());
		handlerThread.start();
		queueHandler = new QueueHandler(handlerThread.getLooper());
		initializeContainerHelpers();
	}


	/**
	 * A static nested class, so it holds no reference to the enclosing TaskHandler.
	 */
	private static class QueueHandler extends Handler {
		QueueHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			int requestId = msg.arg1;
            PririrenLog.d("DBTaskHandler", "Request Received  "+requestId);
			final Object obj = msg.obj;

			// ArrayList payloads follow the DbUtils.getCallBacksList layout; the casts of slots 0
			// and 2 throw ClassCastException for any other layout.
			if (obj instanceof ArrayList) {
				ArrayList objectArrayList = (ArrayList) obj;

				ContainerHelperCallback callback =
						(ContainerHelperCallback) objectArrayList.get(0);
				callback.onResponse(obj, requestId,
						(ContentResolver) objectArrayList.get(2));

			} else {

				// Any other payload, including null, goes to BaseContainerHelper.execute.
				BaseContainerHelper.execute(obj);
			}

		}
	}
}
