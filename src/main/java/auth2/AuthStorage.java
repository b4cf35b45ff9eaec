/*
 * Keeps OAuth authorization state in the app-infrastructure secure storage under three fixed keys:
 * the serialized AppAuth authorization request, the raw authorization response string, and a
 * WeChat token response string. Every save and clear returns the storage's boolean result. Each
 * call makes a new SecureStorageError and never reads it, so callers see a failure only as a false
 * result or a null read. The request goes through AppAuth's JSON form: saveAuthorizationRequest
 * writes it and getAuthorizationRequest parses it back.
 */
package auth2;

import com.philips.platform.appinfra.AppInfraInterface;
import com.philips.platform.appinfra.securestorage.SecureStorageInterface;

import net.openid.appauth.AuthorizationRequest;

import org.json.JSONException;

public class AuthStorage {

    private static final String KEY_AUTHORIZATION_REQUEST = "AUTHORIZATION_REQUEST";

    private static final String KEY_AUTHORIZATION_RESPONSE = "AUTHORIZATION_RESPONSE";

    private static final String KEY_WECHAT_TOKEN_RESPONSE = "WECHAT_TOKEN_RESPONSE";

    /**
     * Secure storage is looked up through this on every call rather than held in a field.
     */
    private final AppInfraInterface appInfra;

    public AuthStorage(AppInfraInterface appInfra) {
        this.appInfra = appInfra;
    }

    /**
     * Removes only the response key; the stored request and the WeChat token stay.
     */
    public boolean clearAuthorizationResponse() {
        return this.appInfra.getSecureStorage().removeValueForKey(KEY_AUTHORIZATION_RESPONSE);
    }

    public AuthorizationRequest getAuthorizationRequest() {
        // A null fetch skips parsing and falls through to the null return below.
        String jsonString = this.appInfra.getSecureStorage().fetchValueForKey(KEY_AUTHORIZATION_REQUEST, new SecureStorageInterface.SecureStorageError());
        if (jsonString != null) {
            try {
                return AuthorizationRequest.jsonDeserialize(jsonString);
            } catch (JSONException e) {
                // an unparsable stored request is treated as absent
            }
        }
        return null;
    }

    public String getAuthorizationResponse() {
        // Returns the stored text unparsed; the caller must interpret it.
        return  this.appInfra.getSecureStorage().fetchValueForKey(KEY_AUTHORIZATION_RESPONSE, new SecureStorageInterface.SecureStorageError());
    }

    public String getWechatTokenResponse() {
        return  this.appInfra.getSecureStorage().fetchValueForKey(KEY_WECHAT_TOKEN_RESPONSE, new SecureStorageInterface.SecureStorageError());
    }

    /**
     * Stores the string from jsonSerializeString(), which getAuthorizationRequest later passes to jsonDeserialize(); a null
     * request throws NullPointerException.
     */
    public boolean saveAuthorizationRequest(AuthorizationRequest authorizationRequest) {
        return appInfra.getSecureStorage().storeValueForKey(KEY_AUTHORIZATION_REQUEST, authorizationRequest.jsonSerializeString(), new SecureStorageInterface.SecureStorageError());
    }

    public boolean saveAuthorizationResponse(String authorizationResponse) {
        return this.appInfra.getSecureStorage().storeValueForKey(KEY_AUTHORIZATION_RESPONSE, authorizationResponse, new SecureStorageInterface.SecureStorageError());
    }

    public boolean saveWechatTokenResponse(String wechatTokenResponse) {
        return this.appInfra.getSecureStorage().storeValueForKey(KEY_WECHAT_TOKEN_RESPONSE, wechatTokenResponse, new SecureStorageInterface.SecureStorageError());
    }
}
