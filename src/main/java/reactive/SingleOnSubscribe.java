package reactive;

/**
 * The subscribe method may throw any Exception, which the caller must handle.
 */
public interface SingleOnSubscribe<T> {

/**
 * A functional interface (callback) that subscribes to a Single.
 * @param <T> the value type
 */

    /**
     * Subscribe to the SingleSource
     *
     * @param emitter the SingleCallback
     * @throws Exception on error
     */
    void subscribe(SingleCallback<T> emitter) throws Exception;
}
