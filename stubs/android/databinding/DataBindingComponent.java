// Stands in for the Android data-binding runtime (android.databinding.DataBindingComponent).
package android.databinding;

public interface DataBindingComponent {
}
