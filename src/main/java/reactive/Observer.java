package reactive;

import disposables.CancelableRequest;

/**
 * Item, completion and error callbacks, plus onSubscribe, which hands the observer a
 * CancelableRequest.
 */
public interface Observer<T> {
    public void onNext(T beat);
    void onSubscribe(CancelableRequest disposable);

    void onComplete();

    void onError(Throwable error);
}
