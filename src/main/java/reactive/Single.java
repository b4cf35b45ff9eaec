/*
 * Empty abstract base type for a value type T; it declares no members.
 */
package reactive;

public abstract class Single<T> {
}
