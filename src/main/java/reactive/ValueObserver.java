/*
 * Subtype of ValueCallback that adds no methods beyond onValue and onError.
 */
package reactive;

public interface ValueObserver<T> extends ValueCallback<T> {
}
