// Stand-in for androidx.databinding.DataBindingComponent (the data-binding compiler generates it
// per app; the runtime is not served). The app declares no binding adapters, so it has no members.
package androidx.databinding;

/** The component handed to the mappers and binding classes; carries nothing here. */
public interface DataBindingComponent {
}
