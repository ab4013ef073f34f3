package androidx.databinding;

/**
 * The component interface the data-binding compiler generates for a module; this module has no
 * binding adapters that need an instance, so it has no methods.
 */
public interface DataBindingComponent {
}
