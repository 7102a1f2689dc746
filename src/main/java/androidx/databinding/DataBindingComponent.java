package androidx.databinding;

/**
 * The component the databinding compiler generates for the app. The app has no instance
 * BindingAdapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
