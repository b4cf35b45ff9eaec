/*
 * Observer taking a Disposable on subscribe, then a success value or an error.
 */
package reactive;

import io.reactivex.disposables.Disposable;

public interface SingleObserver<T> {

    void onSubscribe(Disposable disposable);

    void onError(Throwable error);

    void onSuccess(T value);
}
