package circuitbreaker;

/**
 * A backend caller that hears circuit breaker transitions: opened after a gateway timeout, closed
 * after any other answer.
 */
public interface BackendRequest {

    void openCircuitBreaker();

    void closeCircuitBreaker();
}
