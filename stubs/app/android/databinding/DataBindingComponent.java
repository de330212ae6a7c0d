/*
 * Stand-in for the data-binding runtime's DataBindingComponent (the runtime library is not served
 * by any registry). The app defines no binding adapters that need one: it is always null.
 */
package android.databinding;

public interface DataBindingComponent {
}
