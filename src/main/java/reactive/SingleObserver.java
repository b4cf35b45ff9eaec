package reactive;

import disposables.CancelableRequest;

/**
 * Cancel-handle, error and success callbacks for consumers of a single value.
 */
public interface SingleObserver<T> {

    void onSubscribe(CancelableRequest disposable);

    void onError(Throwable error);

    void onSuccess(T value);
}
