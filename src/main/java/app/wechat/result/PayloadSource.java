/*
 * Exposes one accessor returning a payload typed with Object.
 */
package app.wechat.result;

public interface PayloadSource {
    Payload<Object> getPayload();
}
