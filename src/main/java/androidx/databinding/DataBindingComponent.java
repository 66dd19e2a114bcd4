package androidx.databinding;

/**
 * Written by hand where the data binding compiler would generate it; the app has no binding
 * adapters, so it is empty.
 */
public interface DataBindingComponent {
}
