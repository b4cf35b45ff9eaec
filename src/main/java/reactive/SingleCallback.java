/*
 * Callback with onSuccess for a value of T and onError for a Throwable.
 */
package reactive;

public interface SingleCallback<T> {

    void onSuccess(T value);

    void onError(Throwable error);
}
