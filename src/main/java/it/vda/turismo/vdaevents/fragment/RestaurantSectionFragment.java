package it.vda.turismo.vdaevents.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvivel.core.app.ContentItemGridModelFragment;
import com.jalvivel.core.data.DataModel;

import java.util.HashMap;

import it.vda.turismo.vdaevents.R;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Grid fragment whose empty state is a container in the host activity, not in its own layout;
 * onNoElements does not call the base version.
 */
public final class RestaurantSectionFragment extends ContentItemGridModelFragment {

    /**
     * Both views are looked up on first access through requireActivity, so the fragment must be
     * attached by then. The first result, null included, is kept for the fragment's lifetime.
     */
    private final Lazy containerView;
    private final Lazy messageView;
    private boolean noElements = false;

    public RestaurantSectionFragment() {
        super();
        // Looks up the empty-state container in the host activity
        // findViewById returns null when the id is absent from the activity layout, which is
        // why callers null-check.
        this.containerView = LazyKt.lazy(() -> requireActivity().findViewById(R.id.no_restaurants));
        // Looks up the empty-state message in the host activity
        this.messageView = LazyKt.lazy(() -> (TextView) requireActivity().findViewById(R.id.no_restaurants_txt));
    }

    @Override
    protected void onNoElements() {
        // The flag is set before the view check so onViewCreated and onSaveInstanceState still see
        // the empty state if the container is not found yet.
        noElements = true;
        View containerView = getContainerView();
        if (containerView != null)
            containerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Key must match the one written in onSaveInstanceState; a recreated fragment then
            // shows the empty state without waiting for data.
            noElements = savedInstanceState.getBoolean("argNoElements", false);
        }
    }

    @Override
    public void onDataModelChanged(DataModel dataModel) {
        super.onDataModelChanged(dataModel);
        // Only a non-null, valid, non-empty model clears the empty state; null, empty or invalid
        // models leave the flag as it was.
        if (dataModel != null && !dataModel.getItems().isEmpty() && dataModel.isValid()) {
            noElements = false;
            View containerView = getContainerView();
            if (containerView != null)
                containerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("argNoElements", noElements);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView messageView = getMessageView();
        if (messageView != null) {
            messageView.setText(getString(R.string.txt_no_restaurant));
        }
        // Reapplies an empty state that was recorded before the view existed or restored from the
        // saved bundle.
        if (noElements) {
            View containerView = getContainerView();
            if (containerView != null)
                containerView.setVisibility(View.VISIBLE);
        }
    }

    private final TextView getMessageView() {
        return (TextView) this.messageView.getValue();
    }

    private final View getContainerView() {
        return (View) this.containerView.getValue();
    }

    private HashMap cache;


    public void clearCache() {
        HashMap cache = this.cache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }
}
