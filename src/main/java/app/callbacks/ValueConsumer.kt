package app.callbacks

/**
 * Represents an operation that accepts a single input argument and returns no
 * result.
 * @param <T> the type of element to consume
 */
fun interface ValueConsumer<T> {
    /**
     * Performs this operation on the given argument.
     * @param t the input argument
     */
    fun accept(t: T)
}
