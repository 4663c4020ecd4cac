// Stand-in for the data-binding runtime (androidx.databinding), which no registry here serves.
package androidx.databinding;

/**
 * Supplies binding adapters to the generated bindings; this app's layouts use none.
 */
public interface DataBindingComponent {
}
