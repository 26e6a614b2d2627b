package android.databinding;

/**
 * The per-app component interface that DataBindingUtil and every binding class pass along. Every
 * binding adapter this app's bindings call is a static method, so no binding asks the component
 * for an adapter instance and the interface has no getters.
 */
public interface DataBindingComponent {
}
