/*
 * Runs the Amazon authorization-code sign-in with PKCE, swaps the code for access and refresh
 * tokens, and uses the access token to place replenishment orders, read subscription and order
 * state, and deregister. One eager singleton holds the tokens and listeners in fields and keeps
 * them in a store through AmazonDrsSettingsHelper. Each public request first reloads the tokens
 * from that store. If no record is found, it exchanges the saved authorization code once and then
 * reruns itself. An HTTP 400 from a backend call triggers one token refresh, after which
 * checkPendingRequests reruns the recorded request. Order results are mirrored into shared
 * preferences and analytics, and those preferences drive the reorder helpers.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

import android.content.Context;
import android.util.Base64;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.Scope;
import com.amazon.identity.auth.device.api.authorization.ScopeFactory;
import com.amazon.identity.auth.device.api.authorization.ProfileScope;
import com.philips.cdp.ohc.pririren.amazondrs.AmazonDrsDeRegisterListener;
import com.philips.cdp.ohc.pririren.amazondrs.DrsAvailabilityChecker;
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.sns.backend.DrsServiceRegistrationData;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.TimeUtils;
import com.philips.cdp.ohc.pririren.utils.NetworkUtil;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache;
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.device.Device;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import com.amazon.identity.auth.device.api.workflow.RequestContext;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.philips.cdp.ohc.pririren.amazondrs.DrsStatePresenter;

/**
 * Every request shares the same token fields, retry flags and saved listeners on the single
 * instance. A new request of the same kind replaces the listener that a later retry will call.
 */
public class AmazonDrs implements AmazonDrsApiInterface {
    /**
     * Prefix for the Authorization header. The trailing space separates it from the token, so a
     * token "abc" is sent as "Bearer abc".
     */
    private static final String BEARER = "Bearer ";
    private static final String TAG = "AmazonDrs";
    private static final String MSG = "Refresh Token  Failed";
    /**
     * Created when the class loads, so the constructor's stored-record lookup runs at most once
     * per process.
     */
    private static final AmazonDrs amazonDrs = new AmazonDrs();
    /**
     * These fields are filled from the store by setDrsTokenInformation, or from the authorization
     * and token responses. Every backend call reads them.
     */
    private String refreshToken;
    private String clientId;
    private String accessToken;
    /**
     * The verifier must last from launchAmazonLoginPage until getAccessToken sends it with the
     * authorization code. The challenge is only sent at launch.
     */
    private String codeChallenge;
    private String codeVerifier;
    private String redirectURI;
    private String authorizationCode;
    /**
     * Id of the last placed order. orderInfoBackend reloads it from shared preferences before each
     * query instead of relying on this field.
     */
    private String eventInstanceId;
    /**
     * Created once by registerRequestContextListener. launchAmazonLoginPage and onActivityResume
     * both depend on it.
     */
    private RequestContext requestContext;
    /**
     * Defaults to a NullDrsAmazonAuthorizeListener, so the authorization callbacks have a target
     * before any caller sets one.
     */
    private DrsAmazonAuthorizeListenerInterface drsAmazonAuthorizeListener = new NullDrsAmazonAuthorizeListener();
    /**
     * Which request to rerun after a token refresh: 0 none, 1 replenish, 2 subscription info, 3
     * order info, 4 deregister. It is set on the first 400 and returns to 0 only when a request
     * succeeds. While it is non-zero, a further 400 does not start another refresh.
     */
    private int amazonDrsRequestType = 0;
    /**
     * 0 before the first transport failure of a deregister call and 1 after it, which limits the
     * retries to one.
     */
    private int amazonDrsDeRegisterErrorType = 0;
    /**
     * Which request to rerun after an authorization-code exchange when no stored record was found:
     * 0 none, 1 replenish, 2 subscription info, 3 order info.
     */
    private int amazonDrsRequestTypeAccessToken = 0;
    /**
     * Last listeners passed to the public requests. The pending-request dispatchers reuse them to
     * reissue the same request.
     */
    private ReplenishListener localReplenishListener;
    private OrderInfoListener localOrderInfoListener;
    private SubscriptionInfoListener localSubscriptionInfoListener;
    /**
     * In-memory copy of the stored record. The store and update methods change it and then write
     * it back.
     */
    private AmazonDrsInfo amazonDrsInfo;

    /**
     * Set by a successful authorization and cleared by the next subscription-info result, so the
     * subscription event is tracked once per sign-in.
     */
    private boolean shouldTrackDrsSubscriptionEvent = false;

    private AmazonDrs() {
        // Without a context no lookup happens, and amazonDrsInfo stays unset until a later
        // setDrsTokenInformation.
        if (UtilityAppContext.getContext() != null) {
            AmazonDrsSettingsHelper.getAmazonDrsInfo(new CallerDataCallback() {
                @Override
                public void onContainerResponse(int reqCode, Object obj) {
                    // A missing record falls back to an empty AmazonDrsInfo, so the later setter
                    // calls have an object to fill.
                    if (obj != null) {
                        amazonDrsInfo = (AmazonDrsInfo) obj;
                    } else {
                        amazonDrsInfo = new AmazonDrsInfo();
                    }
                }
            }, UtilityAppContext.getContext().getContentResolver());
        }
    }

    private void replenishBackend(final ReplenishListener replenishListener) {
        // The two type strings name the result and input versions sent with the call. The
        // subscription, order and deregister calls pass their own pairs in the same way.
        Call<ReplenishResponse> replenishResponse = DrsClient.getDrsReplenishClient().replenish(BEARER + accessToken, "com.amazon.dash.replenishment.DrsReplenishResult@1.0", "com.amazon.dash.replenishment.DrsReplenishInput@1.0");

        PririrenLog.i(TAG, "DRS replenish start");
        replenishResponse.enqueue(new Callback<ReplenishResponse>() {
            @Override
            public void onFailure(Call<ReplenishResponse> call, Throwable t) {
                PririrenLog.d(TAG, t.getMessage());
                PririrenLog.d(TAG, "Replenish Failed");
                replenishListener.onReplenishReceived(ReplenishStatus.REPLENISH_CALL_FAILED);
            }

            @Override
            public void onResponse(Call<ReplenishResponse> call, Response<ReplenishResponse> response) {
                PririrenLog.d(TAG, "Replenish Response :" + response.toString());
                // On 200 the body is read directly. Other statuses take the 400 refresh branch or
                // report REPLENISH_CALL_FAILED.
                if (response.code() == 200) {

                    SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(UtilityAppContext.getContext());
                    // Cleared before the store below, which ends in checkPendingRequests. With 0
                    // there, that callback does nothing instead of placing the order again.
                    amazonDrsRequestType = 0;
                    // An ORDER_INPROGRESS answer keeps the earlier event instance id. Any other
                    // detail code replaces it in the database record and in shared preferences,
                    // where the order-status checks read it.
                    if (!response.body().getDetailCode().equals("ORDER_INPROGRESS")) {
                        eventInstanceId = response.body().getEventInstanceId();
                        updateAmazonInfoWithEventInstanceId(clientId, accessToken, refreshToken, eventInstanceId);
                        sharedPreferencesHelper.drsPreference.setDrsOrderEventInstanceId(eventInstanceId);


                    }
                    // Every 200 answer, ORDER_INPROGRESS included, marks the order as placed and
                    // resets the reorder reminders before the listener hears the outcome.
                    sharedPreferencesHelper.drsPreference.setDrsSnsOrderStatus(DrsSnsOrderStatus.ORDER_PLACED);
                    resetAutoReOrder();
                    PririrenLog.d(TAG, "Replenish Sucessed");

                    setReplenishstatus(response, replenishListener);

                } else if (response.code() == 400) {
                    // On the first 400 the request type goes from 0 to 1 and refreshToken runs. A
                    // successful refresh reaches updateAmazonInfoToDb, then checkPendingRequests
                    // case 1, which calls replenish again with localReplenishListener. A 200 on
                    // that retry resets the type to 0.
                    if (amazonDrsRequestType == 0) {
                        amazonDrsRequestType = 1;
                        refreshToken();

                    }
                } else {
                    replenishListener.onReplenishReceived(ReplenishStatus.REPLENISH_CALL_FAILED);
                }
            }
        });
    }


    /**
     * URL_SAFE swaps '+' and '/' for '-' and '_', NO_WRAP drops line breaks and NO_PADDING drops
     * trailing '=', which is the unpadded base64url form that PKCE values use.
     */
    final private String base64UrlEncode(byte[] arg) {

        return Base64.encodeToString(arg, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Hashes the verifier text with the named algorithm and base64url-encodes the digest. The
     * result is the S256 challenge passed at launch.
     */
    final private String generateCodeChallenge(String codeVerifier, String algorithm) throws NoSuchAlgorithmException {

        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);

        byte[] bytesOfMessage = codeVerifier.getBytes();

        // Holds the digest under the algorithm argument. With SHA-256 it is 32 bytes, which encode
        // to 43 characters.
        byte[] theMD5digest = messageDigest.digest(bytesOfMessage);

        return base64UrlEncode(theMD5digest);
    }

    final private String generateCodeVerifier() {
        return base64UrlEncode(generateRandomOctetSequence());
    }

    // PKCE parameters for the authorization code grant
    final private void generateProofKeyParameters() throws NoSuchAlgorithmException {
        // The verifier must be made first because the challenge is derived from it. Both stay in
        // fields until the token exchange.
        codeVerifier = generateCodeVerifier();
        codeChallenge = generateCodeChallenge(codeVerifier, "SHA-256");
    }

    /**
     * SecureRandom fills 32 bytes, 256 bits. Unpadded base64url turns them into a 43-character
     * verifier: 30 bytes give 40 characters and the last 2 bytes give 3.
     */
    private byte[] generateRandomOctetSequence() {
        SecureRandom rand = new SecureRandom();
        byte[] buf = new byte[32];
        rand.nextBytes(buf);
        return buf;
    }

    /**
     * Asynchronous refresh-token grant. On success the new tokens are stored, and the store
     * callback reruns whichever request amazonDrsRequestType records.
     */
    private void refreshToken() {

        DrsClient.getDrsRefreshTokenClient().refreshToken("refresh_token", refreshToken, clientId).enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                PririrenLog.d(TAG, MSG);
            }

            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                // A null body, as on an error status, is only logged. The pending flag stays set
                // and nothing is rerun.
                if (response.body() != null) {

                    PririrenLog.d(TAG, "refresh token sucess");
                    updateAccessTokenAndRefreshToken(response);
                } else {
                    PririrenLog.d(TAG, MSG);
                }
            }
        });
    }

    /**
     * Refresh used only to probe whether the authorization still holds. Its outcome goes to the
     * presenter instead of rerunning a pending request.
     */
    private void checkRefreshToken(final DrsStatePresenter drsStatePresenter) {
        DrsClient.getDrsRefreshTokenClient().refreshToken("refresh_token", refreshToken, clientId).enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                PririrenLog.d(TAG, MSG);
            }

            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                // Success also writes the tokens back through updateAmazonInfoToDb, so
                // checkPendingRequests runs there too.
                if (response.code() == 200 && response.body() != null) {

                    PririrenLog.d(TAG, "refresh token sucess");
                    updateAccessTokenAndRefreshToken(response);
                    drsStatePresenter.onTokenRefreshed();
                } else if (response.code() == 400 && response.errorBody() != null) {
                    // The error body is read as text and parsed as JSON. Read or parse failures
                    // are only logged.
                    try {
                        String invalidResponse = response.errorBody().string();
                        JSONObject jsonObject = null;
                        jsonObject = new JSONObject(invalidResponse);
                        PririrenLog.d(TAG, jsonObject.toString());
                        // Only invalid_grant is treated as a withdrawn authorization: local data
                        // is cleared and the presenter hears onDrsDeRegistered. Other 400 errors
                        // leave everything as it is.
                        if (jsonObject.get("error").equals("invalid_grant")) {
                            clearDataOnDeRegistration();
                            drsStatePresenter.onDrsDeRegistered();
                        }
                    } catch (IOException | JSONException e) {
                        PririrenLog.printStackTrace(e);
                    }
                }
            }
        });
    }

    /**
     * Runs after each successful code exchange. It fetches the account's user id with the new
     * access token and passes it to drsServiceRegistration.
     */
    private void getUserId() {
        DrsClient.getDrsUserIdClient().userId(BEARER + accessToken).enqueue(new Callback<UserIdResponse>() {
            @Override
            public void onFailure(Call<UserIdResponse> call, Throwable t) {
                PririrenLog.i(TAG, "getUserId response failed" + t);
            }

            @Override
            public void onResponse(Call<UserIdResponse> call, Response<UserIdResponse> response) {
                // An empty body stops the chain, and no service registration happens.
                if (response.body() == null) {
                    PririrenLog.i(TAG, "getUserId response empty");
                    return;
                }
                String userId = response.body().getUserId();
                PririrenLog.i("drsNotification", "getUserId response success" + userId);
                drsServiceRegistration(userId);
            }
        });
    }

    private void drsServiceRegistration(String userId) {
        DataCoreManager dataCoreManager = AppServices.getBackendService(UtilityAppContext.getContext());
        // Pairs the fetched user id with dataCoreManager.getUserId2() in the registration payload
        // sent to the app backend.
        DrsServiceRegistrationData drsServiceRegistrationData = new DrsServiceRegistrationData(userId, dataCoreManager.getUserId2());
        dataCoreManager.createDrsServiceRegister(new HttpClientResponseListener(null) {
            @Override
            public void onResponse(int responseCode, String responseData) {
                PririrenLog.d("drsNotification", "DRS Service registration response code:" + responseCode + " response:" + responseData);
                // Only 201 with a body is logged as success. The result is not reported to any
                // caller.
                if (responseCode == 201) {
                    if (responseData != null) {
                        PririrenLog.d("drsNotification", "DRS Service registration success" + responseCode);
                    }
                }
            }
        }, drsServiceRegistrationData);
    }

    /**
     * Loads the stored record only when the cache has a profile with an id and a task handler
     * exists. Otherwise the callback is never invoked, so the caller's listener gets no answer.
     */
    private void getAmazonInfoFromDb(CallerDataCallback callerDataCallback) {
        ApplicationCache applicationCache = UtilityAppContext.getApplicationCache();

        if (applicationCache == null || applicationCache.getProfile() == null) {
            PririrenLog.d(TAG, "applicationCache is null");
        } else {
            String profileId = applicationCache.getProfile().id;
            if (UtilityAppContext.getTaskHandler() != null && profileId != null) {
                AmazonDrsSettingsHelper.getAmazonDrsInfo(callerDataCallback, UtilityAppContext.getContext().getContentResolver());
            } else {
                PririrenLog.d(TAG, "profileId is null");
            }
        }
    }

    /**
     * Returns the eager instance through the interface type, so callers see only the
     * AmazonDrsApiInterface methods.
     */
    public static synchronized AmazonDrsApiInterface getInstance() {
        return amazonDrs;
    }


    /**
     * Builds the dash:replenish scope from the cached device's model and serial numbers. It
     * expects the application cache to hold a device.
     */
    private Scope getScope() {

        Device device = UtilityAppContext.getApplicationCache().getDevice();

        String deviceModelNumber = device.getModelNumber();

        String deviceSerial = device.getSerialNumber();

        PririrenLog.d(TAG, "Model number= " + deviceModelNumber + " Serial Number= " + deviceSerial);

        // Model and serial are concatenated into the scope option JSON, with both test flags fixed
        // to "false".
        String dashReplenishmentParams = "{\"device_model\":\"" + deviceModelNumber + "\", " + "\"serial\":\"" + deviceSerial + "\", " + "\"is_test_device\":\"false\", " + "\"should_include_non_live\":\"false\"}";
        Scope dashReplenishment = null;

        // If the text does not parse, the error is logged and null goes back to
        // launchAmazonLoginPage.
        try {
            dashReplenishment = ScopeFactory.scopeNamed("dash:replenish", new JSONObject(dashReplenishmentParams));
        } catch (JSONException e) {
            PririrenLog.printStackTrace(e);
        }
        return dashReplenishment;
    }


    /**
     * Gets subscription state for the listener, from the stored tokens if present, or after one
     * code exchange if not.
     */
    @Override
    public void subscriptionInfo(SubscriptionInfoListener subscriptionInfoListener) {

        // Saved so the refresh and code-exchange retries can call subscriptionInfo again with the
        // same listener.
        this.localSubscriptionInfoListener = subscriptionInfoListener;
        getAmazonInfoFromDb(new CallerDataCallback() {
            @Override
            public void onContainerResponse(int reqCode, Object obj) {
                PririrenLog.d(TAG, "AmazonDrsInfo ..." + "subscriptionInfo" + (obj == null ? "null" : "NotNull"));
                if (obj != null) {
                    // Finding a record clears the code-exchange flag, so a later empty lookup may
                    // try the exchange once more.
                    amazonDrsRequestTypeAccessToken = 0;
                    setDrsTokenInformation(obj);
                    subscriptionInfoBackend(subscriptionInfoListener);
                } else {
                    // First empty lookup: flag 0 becomes 2 and getAccessToken runs. After the
                    // tokens are stored, checkPendingRequestsForAccessToken case 2 calls
                    // subscriptionInfo again. If that lookup is empty too, the flag is 2, so it
                    // resets to 0 and the listener gets BAD_REQUEST.
                    if (amazonDrsRequestTypeAccessToken == 0) {
                        amazonDrsRequestTypeAccessToken = 2;
                        getAccessToken();
                    } else {
                        amazonDrsRequestTypeAccessToken = 0;
                        subscriptionInfoListener.onSubscriptionInfoReceived(SubscriptionStatus.BAD_REQUEST, null);
                    }
                }
            }
        });

    }

    /**
     * Calls the subscription endpoint with the current access token and maps the answer to a
     * SubscriptionStatus for the listener.
     */
    private void subscriptionInfoBackend(final SubscriptionInfoListener subscriptionInfoListener) {
        PririrenLog.i(TAG, "subscriptionInfo accessToken available: " + (accessToken != null));
        Call<Subscription> subscription = DrsClient.getDrsSubscriptionInfoClient().subscription(BEARER + accessToken, "com.amazon.dash.replenishment.DrsSubscriptionInfoResult@2.0", "com.amazon.dash.replenishment.DrsSubscriptionInfoInput@1.0");
        subscription.enqueue(new Callback<Subscription>() {
            @Override
            public void onFailure(Call<Subscription> call, Throwable t) {
                PririrenLog.d(TAG, "Get subscription info failed");
                subscriptionInfoListener.onSubscriptionInfoReceived(SubscriptionStatus.BAD_REQUEST, null);
            }

            @Override
            public void onResponse(Call<Subscription> call, Response<Subscription> response) {
                // The first 400 records type 2 and refreshes; the refresh path reruns
                // subscriptionInfo. A 400 while another refresh is already recorded reports
                // BAD_REQUEST.
                if (response.code() == 400) {
                    if (amazonDrsRequestType == 0) {
                        amazonDrsRequestType = 2;
                        refreshToken();
                    } else {
                        subscriptionInfoListener.onSubscriptionInfoReceived(SubscriptionStatus.BAD_REQUEST, null);
                    }
                } else if (response.code() == 200) {
                    // Type 0 is restored only when the body has the slot-1 product data that
                    // setSubscriptioInfoStatus reads.
                    if (isSubscribeResponseValid(response)) {
                        amazonDrsRequestType = 0;
                        PririrenLog.i(TAG, "subscriptionInfo response: " + response.body().toString());
                        setSubscriptioInfoStatus(response, subscriptionInfoListener);
                    } else {
                        subscriptionInfoListener.onSubscriptionInfoReceived(SubscriptionStatus.BAD_REQUEST, null);
                    }
                } else {
                    subscriptionInfoListener.onSubscriptionInfoReceived(SubscriptionStatus.BAD_REQUEST, null);
                }
            }
        });
    }

    private boolean isSubscribeResponseValid(Response<Subscription> response) {
        // Checks the chain in order, so each getter runs on a non-null object. The length check
        // guarantees the [0] access in setSubscriptioInfoStatus.
        if (response.body() == null ||
                response.body().getSlotsSubscriptionStatus() == null ||
                response.body().getSlotsSubscriptionStatus().getSlot1() == null ||
                response.body().getSlotsSubscriptionStatus().getSlot1().getProductInfoList().length == 0) {
            PririrenLog.i(TAG, "Subscription response incomplete: " + response.body());
            return false;
        }
        return true;
    }


    /**
     * Places an order for the listener, from the stored tokens if present, or after one code
     * exchange if not.
     */
    @Override
    public void replenish(final ReplenishListener replenishListener) {
        // Saved for the reruns triggered by checkPendingRequests and
        // checkPendingRequestsForAccessToken.
        this.localReplenishListener = replenishListener;
        getAmazonInfoFromDb(new CallerDataCallback() {
            @Override
            public void onContainerResponse(int reqCode, Object obj) {
                PririrenLog.d(TAG, "AmazonDrsInfo ..." + "getInfo");
                if (obj != null) {
                    amazonDrsRequestTypeAccessToken = 0;
                    setDrsTokenInformation(obj);
                    replenishBackend(replenishListener);
                } else {
                    // First empty lookup: flag 0 becomes 1 and getAccessToken runs, and the stored
                    // tokens then trigger replenish again. A second empty lookup resets the flag
                    // to 0 and reports DB_CALL_FAILED.
                    if (amazonDrsRequestTypeAccessToken == 0) {
                        amazonDrsRequestTypeAccessToken = 1;
                        getAccessToken();
                    } else {
                        amazonDrsRequestTypeAccessToken = 0;
                        replenishListener.onReplenishReceived(ReplenishStatus.DB_CALL_FAILED);
                    }
                }
            }
        });


    }

    /**
     * Queries the last order for the listener, from the stored tokens if present, or after one
     * code exchange if not.
     */
    @Override
    public void orderInfo(final OrderInfoListener orderInfoListener) {

        this.localOrderInfoListener = orderInfoListener;
        getAmazonInfoFromDb(new CallerDataCallback() {


            @Override
            public void onContainerResponse(int reqCode, Object obj) {
                PririrenLog.d(TAG, "AmazonDrsInfo ..." + "getInfo");
                if (obj != null) {
                    amazonDrsRequestTypeAccessToken = 0;
                    setDrsTokenInformation(obj);
                    orderInfoBackend(orderInfoListener);
                } else {
                    // Same single-exchange rule with flag value 3. A second empty lookup resets it
                    // and reports DB_CALL_FAILED with no data.
                    if (amazonDrsRequestTypeAccessToken == 0) {
                        amazonDrsRequestTypeAccessToken = 3;
                        getAccessToken();
                    } else {
                        amazonDrsRequestTypeAccessToken = 0;
                        orderInfoListener.onOrderInfoReceived(OrderInfoStatus.DB_CALL_FAILED, null);
                    }
                }
            }
        });

    }

    private void orderInfoBackend(final OrderInfoListener orderInfoListener) {
        // The order id comes from shared preferences, where replenishBackend saved it and where
        // clean-up sets it to null.
        eventInstanceId = SharedPreferencesHelper.getInstance(UtilityAppContext.getContext()).drsPreference.getDrsOrderEventInstanceId();
        Call<OrderInfo> orderInfo = DrsClient.getDrsOrderInfoClient().orderInfo(eventInstanceId, BEARER + accessToken, "com.amazon.dash.replenishment.DrsOrderInfoResult@1.0", "com.amazon.dash.replenishment.DrsOrderInfoInput@1.0");
        orderInfo.enqueue(new Callback<OrderInfo>() {
            @Override
            public void onFailure(Call<OrderInfo> call, Throwable t) {
                PririrenLog.i(TAG, "OrderInfo Response: Failure!");
                orderInfoListener.onOrderInfoReceived(OrderInfoStatus.ORDERINFO_CALL_FAILED, null);
            }

            @Override
            public void onResponse(Call<OrderInfo> call, Response<OrderInfo> response) {

                PririrenLog.d(TAG, "Order Info response :" + response.toString());
                // The first 400 records type 3 and refreshes, and the refresh path reruns
                // orderInfo. A 400 while another refresh is already recorded reports
                // ORDERINFO_CALL_FAILED.
                if (response.code() == 400) {
                    if (amazonDrsRequestType == 0) {
                        amazonDrsRequestType = 3;
                        refreshToken();

                    } else {
                        PririrenLog.i(TAG, "OrderInfo response: failure response 400");
                        orderInfoListener.onOrderInfoReceived(OrderInfoStatus.ORDERINFO_CALL_FAILED, null);
                    }
                } else if (response.code() == 200) {
                    if (response.body() != null) {
                        amazonDrsRequestType = 0;
                        PririrenLog.i(TAG, "OrderInfo response: " + response.body().toString());
                        // Preferences are updated from the order before the listener is called, so
                        // a listener that reads them sees the new status.
                        updatetDrsSnsOrderStatus(response);
                        setOrderInfoStatus(response, orderInfoListener);

                    } else {
                        orderInfoListener.onOrderInfoReceived(OrderInfoStatus.ORDERINFO_CALL_FAILED, null);
                    }
                } else {
                    orderInfoListener.onOrderInfoReceived(OrderInfoStatus.ORDERINFO_CALL_FAILED, null);
                }
            }
        });
    }

    /**
     * Mirrors the order status into shared preferences and analytics, separately from the status
     * mapping done for the listener.
     */
    private void updatetDrsSnsOrderStatus(Response<OrderInfo> response) {
        OrderInfoData orderInfoData = response.body().getOrderInfoData();
        OrderItems[] orderItems = orderInfoData.getOrderItems();
        // Only the first order item is read. Its status and expected delivery date drive the
        // stored state.
        String status = orderItems[0].getStatus();
        String expectedDeliveryDate = orderItems[0].getExpectedDeliveryDate();
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(UtilityAppContext.getContext());
        PririrenLog.d(TAG, "update order status : " + status + " Exepected devlivery date :" + expectedDeliveryDate);
        // The date is saved before the switch because the Shipped case compares the saved value
        // with now. If the response has no date, the older saved value is compared; 0 after a
        // reset always counts as past.
        if (expectedDeliveryDate != null) {
            long deliveryTime = TimeUtils.parseDateToMillis(expectedDeliveryDate);
            sharedPreferencesHelper.drsPreference.setDrsOrderExpectedDeliveryDate(deliveryTime);
        }
        // Statuses not listed here, such as Authorized or Pending, leave the stored state as it
        // is. Processing and Closed both clear the saved date through
        // updateDrsSnsOrderStatusAndDeliveryExpireDate.
        switch (status) {
            case "Processing":
                AnalyticsTracker.trackAction("sendData", "specialEvents", "purchase");
                updateDrsSnsOrderStatusAndDeliveryExpireDate(DrsSnsOrderStatus.ORDER_PLACED);
                break;
            case "Shipped":
                // Example: a saved date of yesterday sets the status to NONE and the date to 0. A
                // saved date of tomorrow sets ORDER_SHIPPED and keeps the date.
                if (sharedPreferencesHelper.drsPreference.getDrsOrderExpectedDeliveryDate() < System.currentTimeMillis()) {
                    updateDrsSnsOrderStatusAndDeliveryExpireDate(DrsSnsOrderStatus.NONE);
                    PririrenLog.i(TAG, "order status and exepected delivery date reset!");
                } else {
                    sharedPreferencesHelper.drsPreference.setDrsSnsOrderStatus(DrsSnsOrderStatus.ORDER_SHIPPED);
                }
                break;
            case "Closed":
                updateDrsSnsOrderStatusAndDeliveryExpireDate(DrsSnsOrderStatus.NONE);
                break;
            case "Canceled":
            // Both spellings get the same handling, including the one-time reorder notification
            // check.
            case "Cancelled":
                AnalyticsTracker.trackAction("sendData", "specialEvents", "DRScancelOrder");
                updateDrsSnsOrderStatusAndDeliveryExpireDate(DrsSnsOrderStatus.ORDER_CANCEL);
                checkBhStatusAndEnableOneTimeReoderNotification();
                break;
        }
    }

    /**
     * The annotation limits orderstatus to the DrsSnsOrderStatus constants. The saved delivery
     * date is zeroed whenever the status is set this way.
     */
    private void updateDrsSnsOrderStatusAndDeliveryExpireDate(@DrsSnsOrderStatus int orderstatus) {

        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(UtilityAppContext.getContext());
        sharedPreferencesHelper.drsPreference.setDrsSnsOrderStatus(orderstatus);
        sharedPreferencesHelper.drsPreference.setDrsOrderExpectedDeliveryDate(0L);

    }


    /**
     * Maps the first item's status string to an OrderInfoStatus and passes the order data along.
     */
    private void setOrderInfoStatus(Response<OrderInfo> response, OrderInfoListener orderInfoListener) {
        OrderInfoData orderInfoData = response.body().getOrderInfoData();

        OrderItems[] orderItems = orderInfoData.getOrderItems();
        String status = orderItems[0].getStatus();
        switch (status) {
            case "Authorized":
                orderInfoListener.onOrderInfoReceived(OrderInfoStatus.AUTHORIZE, orderInfoData);
                break;
            case "Canceled":
            case "Cancelled":
                orderInfoListener.onOrderInfoReceived(OrderInfoStatus.CANCELED, orderInfoData);
                break;
            case "Closed":
                orderInfoListener.onOrderInfoReceived(OrderInfoStatus.CLOSED, orderInfoData);
                break;
            case "Pending":
                orderInfoListener.onOrderInfoReceived(OrderInfoStatus.PENDING, orderInfoData);
                break;
            case "Processing":
                orderInfoListener.onOrderInfoReceived(OrderInfoStatus.PROCESSING, orderInfoData);
                break;
            case "Shipped":
                orderInfoListener.onOrderInfoReceived(OrderInfoStatus.SHIPPED, orderInfoData);
                break;
            case "Unknown":
                orderInfoListener.onOrderInfoReceived(OrderInfoStatus.UNKNOWN, orderInfoData);
                break;
            // An unrecognised status string reports ORDERINFO_CALL_FAILED with null data, so the
            // listener never sees a partial mapping.
            default:
                orderInfoListener.onOrderInfoReceived(OrderInfoStatus.ORDERINFO_CALL_FAILED, null);
        }
    }

    /**
     * Exchanges the authorization code, redirect URI, client id and saved PKCE verifier for
     * tokens. It runs after sign-in and when a request finds no stored record.
     */
    private void getAccessToken() {
        Call<SignUpResponse> signUp = DrsClient.getDrsRegistrationClient().registration("authorization_code", authorizationCode, redirectURI, clientId, codeVerifier);
        signUp.enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                // Transport failures are only logged. No listener hears of them, and the
                // code-exchange flag stays set.
                PririrenLog.d(TAG, t.getMessage());
            }

            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                if (response != null && response.body() != null) {
                    PririrenLog.i(TAG, "Amazon DRS Access Token Success");
                    accessToken = response.body().getAccessToken();
                    refreshToken = response.body().getRefreshToken();
                    // Stores the tokens before fetching the user id. The store callback then
                    // reruns any request waiting for a code exchange.
                    storeAmazonInfoToDbAndCheckPendingStatus(clientId, accessToken, refreshToken);
                    getUserId();
                }
            }
        });
    }

    /**
     * Copies the new values into amazonDrsInfo and writes the whole record. When the profile or
     * task handler is missing, nothing is stored and the pending request is not rerun.
     */
    private void storeAmazonInfoToDbAndCheckPendingStatus(String clientId, String accessToken, String refreshToken) {
        PririrenLog.d(TAG, "*******Storing storeAmazonInfo to Db");
        PririrenLog.i(TAG, "clientId: " + clientId);

        amazonDrsInfo.setClientId(clientId);
        amazonDrsInfo.setAccessToken(accessToken);
        amazonDrsInfo.setRefreshAccessToken(refreshToken);
        ApplicationCache applicationCache = UtilityAppContext.getApplicationCache();
        if (applicationCache != null && applicationCache.getProfile() != null) {
            String profileId = applicationCache.getProfile().id;
            if (UtilityAppContext.getTaskHandler() != null && profileId != null) {
                AmazonDrsSettingsHelper.storeAmazonDrsInfo(amazonDrsInfo, new CallerDataCallback() {
                    @Override
                    public void onContainerResponse(int reqCode, Object obj) {
                        PririrenLog.d(TAG, "AmazonDrsInfo ..." + "Stored Successfully!");
                        // Runs only after the write completes, so the rerun's lookup finds the new
                        // tokens.
                        checkPendingRequestsForAccessToken();
                    }
                }, UtilityAppContext.getContext().getContentResolver());
            }
        }
    }

    /**
     * Dispatches on amazonDrsRequestTypeAccessToken. The flag is left set, so the rerun's else
     * branch can tell it already tried an exchange.
     */
    private void checkPendingRequestsForAccessToken() {
        switch (amazonDrsRequestTypeAccessToken) {
            case 1:
                replenish(localReplenishListener);
                break;
            case 2:
                subscriptionInfo(localSubscriptionInfoListener);
                break;
            case 3:
                orderInfo(localOrderInfoListener);
                break;
        }
    }


    /**
     * Replaces the in-memory record with the one from the store and copies its tokens and client
     * id into the fields the backend calls read.
     */
    private void setDrsTokenInformation(Object obj) {
        amazonDrsInfo = (AmazonDrsInfo) obj;
        PririrenLog.d(TAG, "AmazonDrs Database update: " + amazonDrsInfo.toString());
        accessToken = amazonDrsInfo.getAccessToken();
        refreshToken = amazonDrsInfo.getRefreshAccessToken();
        clientId = amazonDrsInfo.getClientId();
    }

    private void setSubscriptioInfoStatus(Response<Subscription> response, SubscriptionInfoListener subscriptionInfoListener) {
        // Safe to index because isSubscribeResponseValid has already checked the list is not
        // empty.
        String asin = response.body().getSlotsSubscriptionStatus().getSlot1().getProductInfoList()[0].getAsin();
        // Tracks the ASIN once after a new sign-in; the flag comes from the authorization success
        // callback.
        if (shouldTrackDrsSubscriptionEvent) {
            shouldTrackDrsSubscriptionEvent = false;
            DrsEventTracker.INSTANCE.trackAsinEvent(asin, "subscribedForElviVikDRS");
        }
        // Only the exact string "true" counts as subscribed. Any other value reports DRS_PAUSED
        // with the same ASIN.
        if (response.body().getSlotsSubscriptionStatus().getSlot1().getSubscribed().equals("true")) {
            subscriptionInfoListener.onSubscriptionInfoReceived(SubscriptionStatus.DRS_ON, asin);
        } else {
            subscriptionInfoListener.onSubscriptionInfoReceived(SubscriptionStatus.DRS_PAUSED, asin);
        }
    }

    private void setReplenishstatus(Response<ReplenishResponse> response, ReplenishListener replenishListener) {
        String detailCode = response.body().getDetailCode();
        // A null or unrecognised detail code reports REPLENISH_CALL_FAILED.
        if (detailCode != null) {
            switch (detailCode) {
                case "STANDARD_ORDER_PLACED":
                    replenishListener.onReplenishReceived(ReplenishStatus.STANDARD_ORDER_PLACED);
                    break;
                case "TEST_ORDER_PLACED":
                    replenishListener.onReplenishReceived(ReplenishStatus.TEST_ORDER_PLACED);
                    break;
                case "ORDER_INPROGRESS":
                    replenishListener.onReplenishReceived(ReplenishStatus.ORDER_INPROGRESS);
                    break;
                default:
                    replenishListener.onReplenishReceived(ReplenishStatus.REPLENISH_CALL_FAILED);
            }
        } else {
            replenishListener.onReplenishReceived(ReplenishStatus.REPLENISH_CALL_FAILED);
        }
    }


    /**
     * Replaces the target for authorization success and error callbacks raised by the listener
     * that registerRequestContextListener installs.
     */
    @Override
    public void setDrsAmazonAuthorizeListener(DrsAmazonAuthorizeListenerInterface drsAmazonAuthorizeListener) {
        this.drsAmazonAuthorizeListener = drsAmazonAuthorizeListener;
    }


    /**
     * Reads only the local preference flag, which authorization success sets to true and clean-up
     * sets to false.
     */
    @Override
    public boolean isDrsOn() {
        return isDrsOnInSharedPreference();

    }

    @Override
    public boolean isDrsOnInSharedPreference() {
        return SharedPreferencesHelper.getInstance(UtilityAppContext.getContext()).drsPreference.IsDRSOn();
    }

    /**
     * True when the feature is unavailable for the context or the local flag is off. Either
     * condition is enough.
     */
    @Override
    public boolean isNonDrs(final Context context) {
        return (!DrsAvailabilityChecker.isDrsAvailable(context)) || (!isDrsOn());
    }

    /**
     * Dispatches on amazonDrsRequestType after refreshed tokens are written. Value 0 or anything
     * unknown does nothing.
     */
    private void checkPendingRequests() {
        switch (amazonDrsRequestType) {
            case 1:
                replenish(localReplenishListener);
                break;
            case 2:
                subscriptionInfo(localSubscriptionInfoListener);
                break;
            case 3:
                orderInfo(localOrderInfoListener);
                break;
            // Reruns deregistration without a listener. The caller already got its failure answer
            // when the 400 arrived.
            case 4:
                deRegister(null);
                break;
            default:
                break;
        }
    }

    /**
     * Passing null for the event id keeps whatever id the record already holds.
     */
    private void updateAmazonInfoToDb(String clientId, String accessToken, String refreshToken) {
        updateAmazonInfoWithEventInstanceId(clientId, accessToken, refreshToken, null);
    }

    private void updateAmazonInfoWithEventInstanceId(String clientId, String accessToken, String refreshToken, final String eventInstanceId) {
        PririrenLog.d(TAG, "*******Storing storeAmazonInfo to Db********");
        PririrenLog.i(TAG, "clientId: " + clientId);
        amazonDrsInfo.setClientId(clientId);
        amazonDrsInfo.setAccessToken(accessToken);
        amazonDrsInfo.setRefreshAccessToken(refreshToken);
        // A null argument keeps the record's current event id. A non-null one, from a new order,
        // replaces it.
        amazonDrsInfo.setEventInstanceId(eventInstanceId == null ? amazonDrsInfo.getEventInstanceId() : eventInstanceId);
        ApplicationCache applicationCache = UtilityAppContext.getApplicationCache();
        if (applicationCache != null && applicationCache.getProfile() != null) {
            String profileId = applicationCache.getProfile().id;
            if (UtilityAppContext.getTaskHandler() != null && profileId != null) {
                AmazonDrsSettingsHelper.updateAmazonDrsInfo(amazonDrsInfo, new CallerDataCallback() {
                    @Override
                    public void onContainerResponse(int reqCode, Object obj) {
                        PririrenLog.d(TAG, "AmazonDrsInfo ..." + "stored");
                        // Every write through this path ends in checkPendingRequests. Callers that
                        // do not want a rerun set amazonDrsRequestType to 0 first.
                        checkPendingRequests();
                    }
                }, UtilityAppContext.getContext().getContentResolver());
            }
        }
    }

    /**
     * Reads the body without a null check. Callers only invoke it after checking the body is
     * present.
     */
    private void updateAccessTokenAndRefreshToken(Response<SignUpResponse> response) {
        accessToken = response.body().getAccessToken();
        refreshToken = response.body().getRefreshToken();
        updateAmazonInfoToDb(clientId, accessToken, refreshToken);
    }

    /**
     * Opens the sign-in flow. registerRequestContextListener must have run first, because the
     * request is built from requestContext.
     */
    @Override
    public void launchAmazonLoginPage() {
        Scope dashReplenishmentScope = getScope();
        try {
            // New PKCE values are made for each launch. A NoSuchAlgorithmException is only logged,
            // leaving codeChallenge at its previous value.
            generateProofKeyParameters();
        } catch (NoSuchAlgorithmException e) {
            PririrenLog.printStackTrace(e);
        }
        // Requests the replenishment and profile scopes with the authorization-code grant. The
        // S256 challenge ties the later token exchange to the verifier kept in this instance.
        AuthorizationManager.authorize(new AuthorizeRequest.Builder(requestContext)
                .addScopes(dashReplenishmentScope, ProfileScope.profile())
                .forGrantType(AuthorizeRequest.GrantType.AUTHORIZATION_CODE)
                .withProofKeyParameters(codeChallenge, "S256")
                .build());
    }

    /**
     * Creates the request context and its listener once. Later calls return early, so the first
     * listener stays in place.
     */
    @Override
    public void registerRequestContextListener() {

        if (requestContext != null) {
            return;
        }
        AuthorizeListener authListener = new AuthorizeListener() {

            @Override
            public void onError(AuthError ae) {
                PririrenLog.d(TAG, "registerRequestContextListener onError" + ae.getMessage());
                drsAmazonAuthorizeListener.onSubscriptionError();
            }

            @Override
            public void onSuccess(AuthorizeResult authorizeResult) {
                // Saves the code, redirect URI and client id, turns the feature flag on with a
                // timestamp, and then starts the code exchange.
                if (authorizeResult != null) {
                    drsAmazonAuthorizeListener.onAmazonSuccessfulSubscription();
                    accessToken = authorizeResult.getAccessToken();
                    authorizationCode = authorizeResult.getAuthorizationCode();
                    redirectURI = authorizeResult.getRedirectURI();
                    clientId = authorizeResult.getClientId();
                    // Arms the one-time subscription tracking done in setSubscriptioInfoStatus.
                    shouldTrackDrsSubscriptionEvent = true;
                    SharedPreferencesHelper.getInstance(UtilityAppContext.getContext()).drsPreference.setDRSOn(true);
                    SharedPreferencesHelper.getInstance(UtilityAppContext.getContext()).drsPreference.setDrsOnTimeStamp(System.currentTimeMillis());
                    getAccessToken();
                } else {
                    PririrenLog.d(TAG, "authorizeResult NULL");
                    drsAmazonAuthorizeListener.onSubscriptionError();
                }
            }

            @Override
            public void onCancel(AuthCancellation authCancellation) {
                // A cancelled sign-in is only logged. The authorize listener is not told.
                if (authCancellation.getDescription() != null) {
                    PririrenLog.d(TAG, "registerRequestContextListener onCancel" + authCancellation.getDescription());
                } else {
                    PririrenLog.d(TAG, "authCancellation.getDescription null");
                }
            }
        };
        // The context is built from the app context and keeps the listener for the results of
        // authorize calls.
        requestContext = RequestContext.create(UtilityAppContext.getContext());
        requestContext.registerListener(authListener);
    }

    /**
     * Deregisters using the in-memory token, loading it from the store first when the field is
     * null.
     */
    @Override
    public void deRegister(final AmazonDrsDeRegisterListener deRegistrationListener) {
        // With no token in memory, the stored record is loaded and deregister calls itself again
        // with the same listener.
        if (accessToken == null) {
            getAmazonInfoFromDb(new CallerDataCallback() {
                @Override
                public void onContainerResponse(int reqCode, Object obj) {
                    if (obj != null) {
                        setDrsTokenInformation(obj);
                        deRegister(deRegistrationListener);
                    } else {
                        // No stored record: with a listener, local data is cleared and
                        // SERVER_ERROR is reported. A null listener, from a rerun, gets nothing
                        // and nothing is cleared.
                        if (deRegistrationListener != null) {
                            clearDataOnDeRegistration();
                            deRegistrationListener.onDeRegisterFailed(DrsError.SERVER_ERROR);
                        }
                    }
                }
            });
        } else {
            Call<DeRegisterResponse> deRegister = DrsClient.getDeRegisterClient().deRegister(BEARER + accessToken, "com.amazon.dash.replenishment.DrsDeregisterResult@1.0", "com.amazon.dash.replenishment.DrsDeregisterInput@2.0");
            deRegister.enqueue(new Callback<DeRegisterResponse>() {
                @Override
                public void onResponse(Call<DeRegisterResponse> call, Response<DeRegisterResponse> response) {
                    processDeRegisterCallSuccessResponse(response, deRegistrationListener);
                }

                @Override
                public void onFailure(Call<DeRegisterResponse> call, Throwable t) {
                    processDeRegisterCallFailureResponse(t, deRegistrationListener);
                }
            });
        }
    }

    /**
     * Handles transport failures with one retry controlled by amazonDrsDeRegisterErrorType, and
     * records a failure event each time.
     */
    private void processDeRegisterCallFailureResponse(Throwable t, AmazonDrsDeRegisterListener amazonDrsDeRegisterListener) {
        PririrenLog.d(TAG, "DeRegister Failure!" + t.getMessage());
        // First failure: the flag goes from 0 to 1. With a listener and a network connection the
        // call is retried. With a listener and no network, local data is cleared and NETWORK_ERROR
        // is reported.
        if (amazonDrsDeRegisterErrorType == 0) {
            amazonDrsDeRegisterErrorType = 1;
            PririrenLog.d(TAG, "DeRegistration Failure. Trying again");
            if (amazonDrsDeRegisterListener != null) {
                if (NetworkUtil.hasInternetConnection(UtilityAppContext.getContext())) {
                    deRegister(amazonDrsDeRegisterListener);
                } else {
                    //local deregistration
                    clearDataOnDeRegistration();
                    amazonDrsDeRegisterListener.onDeRegisterFailed(DrsError.NETWORK_ERROR);
                }
            } else {
                // Without a listener the retry happens whether or not a connection is present.
                deRegister(null);
            }
        } else {
            // Second failure: the flag resets to 0, so a later deregistration gets its own retry.
            // A listener gets local clean-up and OTHER_ERRORS.
            amazonDrsDeRegisterErrorType = 0;
            PririrenLog.d(TAG, "DeRegistration Failure. Try again later");
            if (amazonDrsDeRegisterListener != null) {
                //local deregistration
                clearDataOnDeRegistration();
                amazonDrsDeRegisterListener.onDeRegisterFailed(DrsError.OTHER_ERRORS);
            }
        }
        sendDrsSpecialEvent("failureDRSDeRegistration");
    }

    /**
     * Handles HTTP answers. Only 200 with a body counts as success, and 400 is the one status
     * given a refresh.
     */
    private void processDeRegisterCallSuccessResponse(Response<DeRegisterResponse> response, AmazonDrsDeRegisterListener amazonDrsDeRegisterListener) {
        // The first 400 records type 4 and refreshes, and a successful refresh reruns
        // deRegister(null) through checkPendingRequests. The caller is not kept waiting: local
        // data is cleared and SERVER_ERROR is reported at once.
        if (response.code() == 400) {
            if (amazonDrsRequestType == 0) {
                amazonDrsRequestType = 4;
                PririrenLog.d(TAG, "DeRegistration Failure. Refresh Access token called again");
                refreshToken();
                if (amazonDrsDeRegisterListener != null) {
                    //local deregistration
                    clearDataOnDeRegistration();
                    amazonDrsDeRegisterListener.onDeRegisterFailed(DrsError.SERVER_ERROR);
                }
            }
        } else if (response.code() == 200 && response.body() != null) {
            // Success resets both retry flags, so a later deregistration starts fresh.
            amazonDrsRequestType = 0;
            PririrenLog.d(TAG, "DeRegister Success!");
            clearDataOnDeRegistration();
            amazonDrsDeRegisterErrorType = 0;
            if (amazonDrsDeRegisterListener != null) {
                amazonDrsDeRegisterListener.onDeRegisterSuccess();
            }
        }
    }

    /**
     * Called after a confirmed deregistration, as local clean-up when the server call fails, and
     * when a refresh returns invalid_grant.
     */
    @Override
    public void clearDataOnDeRegistration() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(UtilityAppContext.getContext());
        sendDrsSpecialEvent("successDRSDeRegistration");
        // Deletes the stored record and turns off the preference flags, order status and event id.
        // Later requests then find no tokens and fall back to the code exchange.
        AmazonDrsSettingsHelper.deleteAmazonDrsInfo(UtilityAppContext.getContext().getContentResolver());
        sharedPreferencesHelper.drsPreference.setDRSOn(false);
        sharedPreferencesHelper.drsPreference.setDrsTeaserLaunchOnManualConnectionFlow(false);
        sharedPreferencesHelper.drsPreference.setDrsSnsOrderStatus(DrsSnsOrderStatus.NONE);
        sharedPreferencesHelper.drsPreference.setDrsOrderEventInstanceId(null);
        resetAutoReOrder();
        PririrenLog.d(TAG, "DeRegister Success! and cleared user drs info");
    }

    /**
     * Sends one analytics action in the specialEvents category with the given label.
     */
    private void sendDrsSpecialEvent(String drstype) {
        AnalyticsTracker.trackAction("sendData", "specialEvents", drstype);
    }

    /**
     * Builds the settings page address from the current access token.
     */
    @Override
    public String getManageDrsUrl() {
        // The refresh only queues a request, so the URL carries the token held at call time. The
        // refreshed token is stored for later calls.
        refreshToken();
        return "https://drs-web.amazon.com/settings?access_token=" + accessToken + "&exitUri=null";
    }

    /**
     * Passes the activity resume to the request context. That context exists only after
     * registerRequestContextListener has run.
     */
    @Override
    public void onActivityResume() {
        requestContext.onResume();

    }

    /**
     * Loads the stored record and probes the refresh token. The presenter hears of a refresh or a
     * deregistration; an empty store calls nothing.
     */
    @Override
    public void checkDrsDeregistrationAndUpdateBhm(DrsStatePresenter drsStatePresenter) {
        getAmazonInfoFromDb(new CallerDataCallback() {
            @Override
            public void onContainerResponse(int reqCode, Object obj) {
                if (obj != null) {
                    setDrsTokenInformation(obj);
                    checkRefreshToken(drsStatePresenter);
                }
            }

        });
    }

    /**
     * Polls the last order only while an event id is saved. Clearing that id after delivery or
     * cancellation stops further polling.
     */
    @Override
    public void checkOrderStatusAndUpdateDrsBhCount() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(UtilityAppContext.getContext());
        if (sharedPreferencesHelper.drsPreference.getDrsOrderEventInstanceId() != null) {
            getInstance().orderInfo(new OrderInfoListener() {

                @Override
                public void onOrderInfoReceived(OrderInfoStatus status, OrderInfoData orderInfoData) {
                    // A shipped order is tracked each time it is seen. The count is added to only
                    // once the expected delivery time has passed.
                    if (status == OrderInfoStatus.SHIPPED) {
                        DrsEventTracker.INSTANCE.trackAsinEvent(orderInfoData.getOrderItems()[0].getAsin(), "orderShippedDRS");
                        // Example: expected delivery yesterday and quantity "3" adds 3 to the
                        // stored count. Delivery tomorrow leaves the count for a later check.
                        if (TimeUtils.parseDateToMillis(orderInfoData.getOrderItems()[0].getExpectedDeliveryDate()) < System.currentTimeMillis()) {
                            updateBHCountAndResetOrderStatus(Integer.parseInt(orderInfoData.getOrderItems()[0].getQuantity()));
                        }
                    } else if (status == OrderInfoStatus.CANCELED) {
                        // A cancelled order drops the saved id and checks whether to enable the
                        // one-time reorder notification.
                        SharedPreferencesHelper.getInstance(UtilityAppContext.getContext()).drsPreference.setDrsOrderEventInstanceId(null);
                        checkBhStatusAndEnableOneTimeReoderNotification();
                    }
                }
            });
        }
    }

    /**
     * Delegates to the reorder helper singleton, which decides from the current state whether to
     * enable the notification.
     */
    private void checkBhStatusAndEnableOneTimeReoderNotification() {
        DrsReorderHelper.getInstance().checkBhStatusAndEnableReOrderNotification();
    }

    /**
     * Clears the event id first, so the next check skips orderInfo, and then adds the shipped
     * quantity to the stored count.
     */
    private void updateBHCountAndResetOrderStatus(int quantity) {

        SharedPreferencesHelper shardPref = SharedPreferencesHelper.getInstance(UtilityAppContext.getContext());
        shardPref.drsPreference.setDrsOrderEventInstanceId(null);
        // Example: stored count 2 and quantity 3 give 5, which is saved and sent to analytics as
        // "5".
        int orderQuantity = SharedPreferencesHelper.getInstance(UtilityAppContext.getContext()).drsPreference.getDrsElviVikCount() + quantity;
        shardPref.drsPreference.setDRSElviVikCount(orderQuantity);
        resetAutoReOrder();
        PririrenLog.i("drsNotification", "quantity : " + quantity + " updated");
        PririrenLog.i("drsNotification", "Total Bh count : " + shardPref.drsPreference.getDrsElviVikCount());
        AnalyticsTracker.trackAction("sendData", "BHCountUpdatedByUser", String.valueOf(orderQuantity));
        updateDrsSnsOrderStatusAndDeliveryExpireDate(DrsSnsOrderStatus.NONE);
    }

    /**
     * Clears both the automatic reorder state and the one-time reorder notification through the
     * reorder helper.
     */
    private void resetAutoReOrder() {
        DrsReOrderListener drsReorderHelper = DrsReorderHelper.getInstance();
        drsReorderHelper.resetAutoOrder();
        drsReorderHelper.resetOneTimeReOrderNotification();
    }

    /**
     * String constants grouped in a source-only annotation, so the annotation leaves no trace in
     * the class file and only the constants are used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushNotificationType {
        String REGISTERED = "DeviceRegisteredNotification";
        String DE_REGISTERED = "DeviceDeregisteredNotification";
        String ORDER_CANCEL = "OrderCancelledNotification";
        String ORDER_PLACED = "OrderPlacedNotification";
        String ITEM_SHIPPED = "ItemShippedNotification";
        String SUBSCRIPTION_CHANGED = "SubscriptionChangedNotification";
    }

    /**
     * Int values saved as the order status in shared preferences. As a source-only annotation it
     * marks parameters such as orderstatus that expect one of these values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DrsSnsOrderStatus {
        int NONE = 0;
        int ORDER_PLACED = 1;
        int ORDER_SHIPPED = 2;
        int ORDER_CANCEL = 3;
    }
}
