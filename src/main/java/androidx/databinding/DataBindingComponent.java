package androidx.databinding;

/**
 * The app's binding component. The data binding compiler writes this interface into every app
 * that uses data binding, with a getter for each binding adapter that needs an instance; all of
 * this app's adapters are static, so it has no members.
 */
public interface DataBindingComponent {
}
