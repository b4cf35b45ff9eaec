package reactive;

import streams.StreamSubscriber;
import streams.StreamSubscription;

public interface ReactiveSubscriber<T> extends StreamSubscriber<T> {

    /**
     * Redeclares the inherited onSubscribe without changing its signature.
     */
    @Override
    void onSubscribe(StreamSubscription subscription);
}
