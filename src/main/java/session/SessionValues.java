/*
 * Mutable holder for a code, a state and an access token. Each is a plain String field with a
 * getter and a setter and no checks, and each stays null until it is set.
 */
package session;

public class SessionValues {

    private String code;

    private String state;

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getState() {
        return state;
    }

    public String getCode() {
        return code;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
