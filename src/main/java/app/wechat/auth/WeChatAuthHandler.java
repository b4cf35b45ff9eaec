/*
 * Runs a WeChat sign-in that ends in authorization parameters for the caller. init creates the
 * WeChat API, registers it and attaches a local broadcast receiver; startLogin checks the WeChat
 * app and sends an auth request; the receiver passes the returned code on to a token request. The
 * token response is stored, service discovery supplies the assertion URL, and the token is posted
 * there with a fresh nonce. The returned identity assertion and that nonce go to the callback,
 * while failures along the way go to onLoginError. resumeFromStoredToken skips the WeChat steps by
 * reusing the stored token response, and init must run first because it sets the context, logger
 * and callback that later steps use.
 */
package app.wechat.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.volley.VolleyError;
import com.philips.platform.appinfra.logging.LoggingInterface;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface;
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService;
import com.philips.platform.pim.errors.PIMErrorBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import auth2.AuthStorage;
import auth2.RandomStrings;

import callbacks.AuthenticationCallback;

import config.AppConfig;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import network.RequestSender;
import network.WeChatAssertionRequest;
import network.WeChatTokenRequest;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatAuthHandler {
    private final String tag = WeChatAuthHandler.class.getSimpleName();
    /**
     * Service ID looked up in service discovery; the same string keys the result map in
     * downloadIdAssertionUrl.
     */
    private final String serviceName = "userreg.janrainoidc.migration";

    /**
     * Holds the result of the second registerApp call in initWeChatApi; startLogin refuses to send
     * a request while it is false.
     */
    private boolean registered;
    private IWXAPI wechatApi;
    private Context context;
    private LoggingInterface logger;
    /**
     * Prevents registering the receiver twice when init runs again; unregisterAuthReceiver clears
     * it so a later init can register the receiver anew.
     */
    private boolean receiverRegistered;
    private AuthenticationCallback callback;


    /**
     * Listens on the local "WeChatAuth" action for the result of the WeChat auth request, carried
     * as an error code and an auth code in the intent extras.
     */
    private final BroadcastReceiver wechatAuthReceiver = new BroadcastReceiver() {
        final boolean flag = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistered first, so each registration handles a single result; another login
            // needs initWeChatApi to register the receiver again.
            unregisterAuthReceiver();
            // A missing error code reads as 0 and so takes the success path.
            int result = intent.getIntExtra("WECHAT_ERR_CODE", 0);
            String code = intent.getStringExtra("WECHAT_CODE");
            logger.log(LoggingInterface.LogLevel.DEBUG, tag, "WECHAT :BroadcastReceiver Got message: "+ result);

            // WeChat result codes: 0 = ok, -4 = auth denied, -2 = user cancel
            switch(result) {
                case 0:
                    logger.log(LoggingInterface.LogLevel.DEBUG, tag, "weChatAuthCodeReceiver: ERR_OK");
                    // Only the success case continues the flow; codes other than 0, -4 and -2
                    // match no case and reach no callback.
                    requestWeChatToken(code);
                    break;
                case -4:
                    logger.log(LoggingInterface.LogLevel.DEBUG, tag, "weChatAuthCodeReceiver: ERR_AUTH_DENIED");
                    callback.onLoginError(PIMErrorBuilder.buildWeChatAuthenticationFailureError());
                    break;
                case -2:
                    logger.log(LoggingInterface.LogLevel.DEBUG, tag, "weChatAuthCodeReceiver: ERR_USER_CANCEL");
                    callback.onLoginError(PIMErrorBuilder.buildUSerCanceledWeChatAuthFlowError());
                    break;
            }
        }
    };

    /**
     * Stores the context and callback before initWeChatApi runs, because that method reports key
     * errors through the callback and registers the receiver with the context.
     */
    public void init(Context context, AuthenticationCallback callback) {
        this.context = context;
        this.callback = callback;
        logger = AppServiceLocator.getInstance().getLoggingInterface();
        initWeChatApi();
    }

    private void initWeChatApi() {
        String appId = AppServiceLocator.getInstance().getAppConfig().getWeChatAppId();
        String appSecret = AppServiceLocator.getInstance().getWeChatAppSecret();
        // If either key is missing, a key error is reported and neither the API object nor the
        // receiver is set up.
        if(appId == null || appSecret == null) {
            callback.onLoginError(PIMErrorBuilder.buildWeChatKeyError());
        } else {
            wechatApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, false);
            wechatApi.registerApp(appSecret);
            // Only this registration's result is kept in registered.
            registered = wechatApi.registerApp(appId);
            if(!receiverRegistered) {
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).registerReceiver(wechatAuthReceiver, new IntentFilter("WeChatAuth"));
                receiverRegistered = true;
            }
        }
    }

    /**
     * Restarts the flow at the assertion step from the token response saved by
     * handleWeChatTokenResponse, without involving the WeChat app.
     */
    public void resumeFromStoredToken() {
        final AuthStorage aos = new AuthStorage(AppServiceLocator.getInstance().getAppInfra());
        String tokenResponse = aos.getWechatTokenResponse();
        // With no stored response and a callback set, a failure is reported and nothing else runs.
        if (tokenResponse == null) {
            if(callback != null) {
                callback.onLoginError(PIMErrorBuilder.buildWeChatPILFailureError());
                return;
            }
        }
        downloadIdAssertionUrl(tokenResponse);
    }

    /**
     * Checks run in order: installed app, API support level (0 counts as unsupported), then
     * registration; the first failing check reports its own error. On success the result arrives
     * later through wechatAuthReceiver.
     */
    public void startLogin() {
        if (!wechatApi.isWXAppInstalled()) {
            logger.log(LoggingInterface.LogLevel.DEBUG, tag, "WeChat app is not installed!!");
            callback.onLoginError(PIMErrorBuilder.buildWeChatAppNotInstalled());
        } else if (wechatApi.getWXAppSupportAPI() == 0) {
            logger.log(LoggingInterface.LogLevel.DEBUG, tag, "WeChat api is not supported!!");
            callback.onLoginError(PIMErrorBuilder.buildWeChatAPINotSupportedError());
        } else if (!registered) {
            logger.log(LoggingInterface.LogLevel.DEBUG, tag, "WeChat app is not registered!!");
            callback.onLoginError(PIMErrorBuilder.buildWeChatAppNotRegisteredError());
        } else {
            sendWeChatAuthRequest();
        }
    }

    private void sendWeChatAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "123456";
        // The boolean from sendReq is only logged; the outcome of the sign-in comes back through
        // the broadcast.
        boolean result = wechatApi.sendReq(req);
        logger.log(LoggingInterface.LogLevel.DEBUG, tag, "sendReq : " + result);
    }

    /**
     * Clears the flag before unregistering so initWeChatApi can register the receiver again.
     */
    private void unregisterAuthReceiver() {
        receiverRegistered = false;
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).unregisterReceiver(wechatAuthReceiver);
    }

    /**
     * Exchanges the one-time WeChat auth code for a token, sending the app ID and secret with it;
     * the response or error is routed to the two handlers below.
     */
    private void requestWeChatToken (final String code) {
        AppConfig appConfig = AppServiceLocator.getInstance().getAppConfig();
        final WeChatTokenRequest WeChatTokenRequest = new WeChatTokenRequest(appConfig.getWeChatAppId(),
                AppServiceLocator.getInstance().getWeChatAppSecret(), code);

        new RequestSender(AppServiceLocator.getInstance().getNetworkContext()).send(WeChatTokenRequest,
                response -> handleWeChatTokenResponse(response),
                error -> handleWeChatTokenError(error));
    }

    /**
     * The raw response is saved before use so resumeFromStoredToken can repeat the assertion step
     * later.
     */
    private void handleWeChatTokenResponse(String response) {
        logger.log(LoggingInterface.LogLevel.DEBUG, tag, "WeChatTokenRequest: onResponse received");
        final AuthStorage aos = new AuthStorage(AppServiceLocator.getInstance().getAppInfra());
        aos.saveWechatTokenResponse(response);
        downloadIdAssertionUrl(response);
    }

    private void handleWeChatTokenError(VolleyError error) {
        logger.log(LoggingInterface.LogLevel.DEBUG, tag, "WeChatTokenRequest: onErrorResponse => " + error);
        // A failed token request is reported with the same key error that initWeChatApi uses when
        // the app keys are missing.
        callback.onLoginError(PIMErrorBuilder.buildWeChatKeyError());
    }

    /**
     * Looks up the identity assertion service URL and sends the WeChat
     * token response to it to get an identity assertion.
     */
    private void downloadIdAssertionUrl(final String tokenResponse) {
        // Asks for this single service ID, resolved with country preference.
        ArrayList<String> serviceIdList = new ArrayList<>();
        serviceIdList.add(serviceName);
        AppServiceLocator.getInstance().getAppInfra().getServiceDiscovery().getServicesWithCountryPreference(serviceIdList,
                new ServiceDiscoveryInterface.OnGetServiceUrlMapListener() {
                    @Override
                    public void onSuccess(Map<String, ServiceDiscoveryService> map) {
                        // The result map is keyed by the requested service ID.
                        ServiceDiscoveryService urlAsset = map.get(serviceName);
                        String url = (urlAsset != null) ? urlAsset.getConfigUrls(): null;
                        logger.log(LoggingInterface.LogLevel.DEBUG, tag, "downloadIDAssertionUrlFromSD onSuccess. Url : " + url);
                        // A missing service entry or URL ends with a no-URL error when a callback
                        // is set.
                        if(url == null && callback != null) {
                            callback.onLoginError(PIMErrorBuilder.buildNoSDURLError());
                        } else {
                            sendAssertion(url, tokenResponse);
                        }
                    }

                    @Override
                    public void onError(ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES errorvalues, String message) {
                        logger.log(LoggingInterface.LogLevel.DEBUG, tag, "downloadWeChatIDAssertionUrl Failed!!  Error in downloadIDAssertionUrlFromSD : " + message);
                        if(callback != null) {
                            callback.onLoginError(PIMErrorBuilder.buildNoSDURLError());
                        }
                    }
                },
                null
        );
    }

    private void sendAssertion(final String url, final String tokenResponse) {

        // The same nonce is sent in the assertion body and later handed to the callback beside the
        // identity assertion.
        final String nonce = RandomStrings.generateRandomToken();
        final String assertionJson = buildAssertionJson(tokenResponse, nonce);
        // Null means the token response was not valid JSON or lacked access_token or openid.
        if (assertionJson == null) {
            callback.onLoginError(PIMErrorBuilder.buildWeChatPILFailureError());
            return;
        }
        final WeChatAssertionRequest request = new WeChatAssertionRequest(url, assertionJson);

        // On success the response and this nonce go to handleAssertionResponse.
        new RequestSender(AppServiceLocator.getInstance().getNetworkContext()).send(request,
                response -> handleAssertionResponse(nonce, response),
                error -> handleAssertionError(error));
    }

    /**
     * Builds
     * {"data":{"type":"identityAssertion","attributes":{"tokenType":"WECHAT_ACCESS_TOKEN","token":{...},"nonce":...}}}
     * from the WeChat token JSON; for example {"access_token":"a","openid":"o"} gives token
     * {"accessToken":"a","openId":"o"}. getString throws JSONException when a key is absent, which
     * leads to a null return.
     */
    private String buildAssertionJson(String tokenResponse, String nonce) {
        JSONObject body = new JSONObject();
        try {
            JSONObject json = new JSONObject(tokenResponse);
            JSONObject token = new JSONObject();
            token.put("accessToken", json.getString("access_token"));
            token.put("openId", json.getString("openid"));

            JSONObject attributes = new JSONObject();
            attributes.put("tokenType", "WECHAT_ACCESS_TOKEN");
            attributes.put("token", token);
            attributes.put("nonce", nonce);

            JSONObject data = new JSONObject();
            data.put("type", "identityAssertion");
            data.put("attributes", attributes);

            body.put("data", data);
        } catch (JSONException e) {
            logger.log(LoggingInterface.LogLevel.DEBUG, tag, "buildAssertionJson: invalid token response => " + e.getMessage());
            return null;
        }
        return body.toString();
    }

    private void handleAssertionResponse(String nonce, String response) {
        logger.log(LoggingInterface.LogLevel.DEBUG, tag, "assertWeChatTokenIntoUDI: onResponse received");
        try {
            JSONObject responseJson = new JSONObject(response);
            // Reads data.attributes.identityAssertion; any missing level throws JSONException and
            // is reported as a failure.
            String identityAssertion = responseJson
                    .getJSONObject("data")
                    .getJSONObject("attributes")
                    .getString("identityAssertion");
            logger.log(LoggingInterface.LogLevel.DEBUG, tag, "assertWeChatTokenIntoUDI: identityAssertion received");
            Map<String, String> params = new HashMap<>();
            // id_token_hint and nonce are the two entries handed to the callback for the
            // authorization step.
            params.put("id_token_hint", identityAssertion);
            params.put("nonce", nonce);
            callback.onAuthorizationParams(params);
        } catch (JSONException e) {
            callback.onLoginError(PIMErrorBuilder.buildWeChatPILFailureError());
        }
    }

    /**
     * A network failure of the assertion request reports the same failure error as a malformed
     * response.
     */
    private void handleAssertionError(VolleyError error) {
        logger.log(LoggingInterface.LogLevel.DEBUG, tag, "assertWeChatTokenIntoUDI: onErrorResponse => " + error);
        callback.onLoginError(PIMErrorBuilder.buildWeChatPILFailureError());
    }
}
