/*
 * Push-source contract: subscribe accepts an Observer of T or any supertype.
 */
package reactive;

public interface ObservableSource<T> {
    void subscribe(Observer<? super T> observer);
}
