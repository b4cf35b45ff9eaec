package reactive;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * A source of values that runs its body once per subscription. Values reach the subscriber until
 * the returned Disposable is disposed; after that they are dropped.
 */
public final class Observable<T> {

    public interface OnSubscribe<T> {
        void subscribe(ValueObserver<T> emitter);
    }

    private final OnSubscribe<T> source;

    private Observable(OnSubscribe<T> source) {
        this.source = source;
    }

    public static <T> Observable<T> create(OnSubscribe<T> source) {
        return new Observable<>(source);
    }

    /**
     * Starts the body. An error, or an exception thrown by onValue, goes to RxJavaPlugins.onError,
     * as with RxJava's subscribe(Consumer).
     */
    public Disposable subscribe(final Consumer<? super T> onValue) {
        final Disposable disposable = Disposables.empty();
        source.subscribe(new ValueObserver<T>() {
            @Override
            public void onValue(T value) {
                if (disposable.isDisposed()) return;
                try {
                    onValue.accept(value);
                } catch (Throwable error) {
                    RxJavaPlugins.onError(error);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (!disposable.isDisposed()) RxJavaPlugins.onError(error);
            }
        });
        return disposable;
    }
}
