/*
 * Restore step for insurance moments. checkForMoments asks the backend for them, and onMomentFound
 * keeps the returned array and walks it one moment at a time. Each moment's details are copied
 * into a new Insurance, which is then matched by name and id against the local store; a match is
 * updated, otherwise a new record is stored. The store and update callbacks call storeNextMoments
 * again, so the walk is a chain of callbacks that share the insurances array and the currentItem
 * index. It ends by moving the manager to the ElviVik state.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.MomentResponse;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.TimeUtils;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.HashMap;

public class RestoreStateInsurance extends RestoreStates {
	private static final String TAG = "Backend";
	/**
	 * Index of the next moment to store. It starts at 0, only grows, and is not reset in this
	 * class.
	 */
	private int currentItem;
	/**
	 * Moments returned by the backend, set in onMomentFound before the walk starts and read at
	 * each step.
	 */
	private Moments[] insurances;

	public RestoreStateInsurance(Context context,
			DataRestoreManager dataRestore) {
		super(context, dataRestore, MomentResponse.class);
	}

	@Override
	public void checkForMoments() {
		// Replies go to the shared listener; onMomentFound casts them to MomentResponse, the class
		// given to super.
		AppServices.getBackendService(context).getInsuranceMoment(
				httpClientDateRestoreResponseListener);
	}

	@Override
	public void checkForNextMomentType() {
		PririrenLog.v(TAG, "checkForNextMomentType ");
		// Advances to the ElviVik step: the state is updated before checkForExistingMoment is
		// asked to look again.
		dataRestoreManager.updateRestoreState(dataRestoreManager
				.getRestoreStateElviVik());
		dataRestoreManager.checkForExistingMoment();
	}

	@Override
	public void restoreMoments() {
		// Starts the walk. Each later step is triggered from a storage callback, not from a loop.
		storeNextMoments();
	}

	@Override
	public RestoreState getRestoreState() {
		return RestoreState.RESTORE_STATE_INSURANCE;
	}

	@Override
	protected void onMomentFound(Object response) {
		MomentResponse momentResponse = (MomentResponse) response;
		insurances = momentResponse.getMoments();
		// A null or empty array is handled as no moments found.
		if (insurances != null && insurances.length > 0) {
			restoreMoments();
		} else {
			onMomentNotFound();
		}
	}

	private void storeNextMoments() {
		// The post-increment moves past an item before it is stored, so a failed item is not
		// retried. With two moments, calls at index 0 and 1 store both, and the third call sees 2
		// is not below length 2 and moves to the next state.
		if (insurances.length > currentItem) {
			PririrenLog.v(TAG, "storeNextMoments ");
			storeDataCoreMomentLocally(insurances[currentItem++]);

		} else {
			checkForNextMomentType();
		}
	}

	private void storeDataCoreMomentLocally(final Moments insuranceMoment) {
		PririrenLog.v(TAG, "storeDataCoreMomentLocally ");
		// A null moment, or one without details, is skipped by going straight on to the next.
		if (insuranceMoment == null || insuranceMoment.getDetails() == null) {
			storeNextMoments();
			return;
		}
		storeMomentDetailsLocally(insuranceMoment);
	}

	private void storeMomentDetailsLocally(
			final Moments insuranceMoment) {
		try {
			final Insurance insurance = new Insurance();
			insurance.setGuid(insuranceMoment.getGuid());
			// A null or non-numeric version is caught and logged; the moment is still stored
			// without a parsed version.
			parseInsuranceVersion(insurance, insuranceMoment.getVersion());
			HashMap<String, String> detailTypes = new HashMap<>(7);
			// The details become a key/value map; if a key repeats, the later value wins. The size
			// 7 is only the initial capacity.
			for (Detail detail : insuranceMoment.details) {
				detailTypes.put(detail.type, detail.value);
			}

			String companyName = detailTypes.get("company");
			PririrenLog.d(TAG, "Insurance Company:" + companyName);
			// A missing company becomes an empty string and is reported to analytics. The name is
			// also one of the two lookup keys used below.
			if (companyName == null) {
				companyName = "";
				AnalyticsTracker.trackAction("sendData", "technicalError",
						"Company name is null for Insurance moment.");
			}
			insurance.setInsuranceName(companyName);

			String insuranceId = detailTypes.get("id");
			PririrenLog.d(TAG, "Insurance Id:" + insuranceId);

			insurance.setInsuranceId(insuranceId);

			String insuranceSubgroup1 = detailTypes.get("subgroup1");
			PririrenLog.d(TAG, "Insurance subgroup1:" + insuranceSubgroup1);
			insurance.setSubGroup1(insuranceSubgroup1);

			String insuranceSubgroup2 = detailTypes.get("subgroup2");
			PririrenLog.d(TAG, "Insurance subgroup2:" + insuranceSubgroup2);
			insurance.setSubGroup2(insuranceSubgroup2);

			String consentState = detailTypes.get("consent");
			PririrenLog.d(TAG, "Consent State:" + consentState);
			// Consent is left unchanged when the key is absent. The match ignores case, so "TRUE"
			// gives 1 and any other text, such as "yes", gives 0.
			if (consentState != null) {
				insurance.setConsent(consentState
						.equalsIgnoreCase("true") ? 1 : 0);
			}

			String consentStartString = detailTypes.get("consent_start");
			PririrenLog.d(TAG, "Consent Start:" + consentStartString);
			// The consent dates go through parseDate even when missing; only the onboarding
			// timestamp below is guarded against null.
			insurance.setConsentStart(TimeUtils.parseDate(consentStartString));

			String consentEditedString = detailTypes.get("consent_edited");
			PririrenLog.d(TAG, "Consent Edited:" + consentEditedString);
			insurance.setConsentEdited(TimeUtils
					.parseDate(consentEditedString));

			String consentEndString = detailTypes.get("consent_end");
			PririrenLog.d(TAG, "Consent End:" + consentEndString);
			insurance.setConsentEnd(TimeUtils.parseDate(consentEndString));

			String insuranceUserState = detailTypes.get("2xUserState");
			PririrenLog.d(TAG, "Insurance 2xUserState:" + insuranceUserState);
			insurance.setUserState(insuranceUserState);

			String insuranceDpAppointmentStatus = detailTypes.get("DpAppointmentStatus");
			PririrenLog.d(TAG, "Insurance DpAppointmentStatus:"
					+ insuranceDpAppointmentStatus);
			insurance.setDpAppointmentStatus(insuranceDpAppointmentStatus);

			String insuranceDpAppointmentResponse = detailTypes
					.get("DpAppointmentResponse");
			PririrenLog.d(TAG, "Insurance DpAppointmentResponse:"
					+ insuranceDpAppointmentResponse);
			insurance.setDpAppointmentResponse(insuranceDpAppointmentResponse);

			String insuranceProgramCode = detailTypes.get("programCode");
			PririrenLog.d(TAG, "Insurance programCode:" + insuranceProgramCode);
			insurance.setProgramCode(insuranceProgramCode);

			String programOnboardedTimeStamp = detailTypes.get("onboardTimeStamp");
			PririrenLog.d(TAG, "Insurance onboardTimeStamp:"
					+ programOnboardedTimeStamp);
			if (programOnboardedTimeStamp != null) {
				insurance.setOnboardedTimeStamp(TimeUtils
						.parseDate(programOnboardedTimeStamp));
			}

			// Restored records are marked synced and tied to the profile currently held in the
			// cache.
			insurance.setSynced(true);
			final String profileId = AppServices.getCache(
					context).getProfile().getId();
			insurance.setProfileId(profileId);

			// Looks up a local record by insurance name and id. The callback then chooses between
			// updating that record and inserting the new one, and continues the walk from there.
			AppServices
					.getTaskHandler(context)
					.getInsuranceContainerHelper()
					.getInsuranceForNameId(
							(index, result) -> {
								if (result == null) {
									storeInsuranceMomentLocally(insurance);
								} else {
									// A non-null result is treated as a list. Only its first entry
									// is updated; any other matches are left as they are.
									ArrayList<?> list = (ArrayList<?>) result;
									if (list != null && !list.isEmpty()) {
										Insurance existingInsurance = (Insurance) list
												.get(0);
										// Only GUID, version, user state and the two appointment
										// fields are copied over. The local consent values,
										// subgroups and program code are kept.
										existingInsurance
												.setGuid(insurance.getGuid());
										existingInsurance
												.setVersion(insurance
														.getVersion());
										existingInsurance
												.setUserState(insurance
														.getUserState());
										existingInsurance
												.setDpAppointmentStatus(insurance
														.getDpAppointmentStatus());
										existingInsurance
												.setDpAppointmentResponse(insurance
														.getDpAppointmentResponse());
										// The existing record counts as synced only if its consent
										// agrees with the backend's, compared as zero or non-zero.
										// For example, local 1 against backend 0 leaves it
										// unsynced.
										existingInsurance
												.setSynced((existingInsurance
														.getConsent() != 0) == (insurance
																.getConsent() != 0));
										AppServices
												.getTaskHandler(context)
												.getInsuranceContainerHelper()
												.updateInsuranceDataCore(
														(indexUpdate, resultUpdate) -> {
															// The update result is ignored; the walk continues
															// either way.
															storeNextMoments();
														},
														context.getContentResolver(),
														existingInsurance);
									} else {
										storeInsuranceMomentLocally(insurance);
									}
								}
							}, context.getContentResolver(),
							insurance.getInsuranceName(),
							insurance.getInsuranceId());

		} catch (Exception e) {
			// An exception here is logged and the moment skipped, so the chain moves on to the
			// next moment and, at the end, the next state.
			PririrenLog.d(TAG, "Error in Storing Insurance Moment:" + e);
			storeNextMoments();
		}

	}

	/**
	 * Inserts the new record; the insert callback resumes the walk with the next moment.
	 */
	private void storeInsuranceMomentLocally(Insurance insurance) {
		PririrenLog.v(TAG, "storeInsuranceMomentLocally ");
		AppServices
				.getTaskHandler(context)
				.getInsuranceContainerHelper()
				.storeInsurance(
						insurance,
						(index, result) -> {
							PririrenLog.v(TAG,
									"storeInsuranceMomentLocally inserted ");
							storeNextMoments();
						}, context.getContentResolver());
	}

	private void parseInsuranceVersion(Insurance insurance, String version) {
		try {
			insurance.setVersion(Integer.parseInt(version));
		} catch (NumberFormatException e) {
			PririrenLog.printStackTrace(e);
		}
	}
}
