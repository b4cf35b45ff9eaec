package reactive;

/**
 * Accepts observers of T or any supertype, so broader observers can subscribe.
 */
public interface SingleSource<T> {

/**
 * Represents a basic Single consumer type.
 *
 * @param <T> the value type received
 */

    /**
     * Subscribes the given SingleObserver to this SingleSource instance.
     *
     * @param observer the SingleObserver, not null
     */
    void subscribe(SingleObserver<? super T> observer);
}
