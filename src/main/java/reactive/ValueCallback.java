/*
 * Callback pair: onValue delivers a T, onError a Throwable.
 */
package reactive;

public interface ValueCallback<T> {
    void onValue(T value);
    void onError(Throwable error);
}
