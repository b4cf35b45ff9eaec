/*
 * Stream receiver: takes a Disposable on subscribe, items through onNext, then completion or
 * error.
 */
package reactive;

import io.reactivex.disposables.Disposable;

public interface Observer<T> {
    public void onNext(T beat);
    void onSubscribe(Disposable disposable);

    void onComplete();

    void onError(Throwable error);
}
