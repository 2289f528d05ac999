package androidx.databinding;

/**
 * The component that the data-binding runtime passes to every binding. The app's binding adapters
 * are all static, so it declares no getter.
 */
public interface DataBindingComponent {
}
