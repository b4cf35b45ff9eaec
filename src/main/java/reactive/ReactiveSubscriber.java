/*
 * Reactive Streams Subscriber that restates onSubscribe with a Subscription and adds nothing else.
 */
package reactive;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public interface ReactiveSubscriber<T> extends Subscriber<T> {

    @Override
    void onSubscribe(Subscription subscription);
}
