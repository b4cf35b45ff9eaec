/*
 * Marker interface with a type parameter T and no methods.
 */
package app.wechat.result;

public interface Payload<T> {
}
