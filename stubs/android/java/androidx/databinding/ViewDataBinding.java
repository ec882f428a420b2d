// Stand-in for androidx.databinding.ViewDataBinding (data-binding runtime, not served): the base of
// the binding classes, with the members the fragments call (root, lifecycleOwner).
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/** A layout's binding: its root view and the lifecycle owner its LiveData expressions follow. */
public abstract class ViewDataBinding {

    private final View root;
    private LifecycleOwner lifecycleOwner;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    /** The outermost view of the bound layout. */
    public View getRoot() {
        return root;
    }

    /** The owner whose lifecycle LiveData in the layout is observed with; null if none is set. */
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
}
