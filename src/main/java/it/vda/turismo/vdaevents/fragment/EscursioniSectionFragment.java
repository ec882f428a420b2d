/*
 * Hosts an excursions grid section on the base grid fragment and toggles a no-results container
 * found in the hosting activity's layout. Unlike the grid variants, it sets only the message text
 * and never touches a list container. A valid, non-empty model hides the container. onNoElements
 * shows it. The noElements flag, saved under "argNoElements", restores the shown state when the
 * view is created again.
 */
package it.vda.turismo.vdaevents.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvivel.core.app.ContentItemGridModelFragment;
import com.jalvivel.core.data.DataModel;

import it.vda.turismo.vdaevents.R;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class EscursioniSectionFragment extends ContentItemGridModelFragment {
    // Views are looked up lazily in the hosting activity's layout
    private final Lazy messageViewLazy = LazyKt.lazy(() -> (TextView) requireActivity().findViewById(R.id.tv_no_results));

    private final Lazy noResultsContainerLazy = LazyKt.lazy(() -> requireActivity().findViewById(R.id.no_results_container));

    /**
     * Set by onNoElements, cleared by a non-empty, valid model; written in onSaveInstanceState and
     * read in onCreate.
     */
    private boolean noElements;

    private HashMap cachedViews;

    private final TextView getMessageView() {
        return (TextView) this.messageViewLazy.getValue();
    }

    private final View getNoResultsContainer() {
        return (View) this.noResultsContainerLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.noElements = savedInstanceState.getBoolean("argNoElements", false);
        }
    }

    @Override
    public void onDataModelChanged(DataModel dataModel) {
        super.onDataModelChanged(dataModel);
        // Only the no-results container is hidden here, and only for a non-null, non-empty, valid
        // model; other models change nothing.
        if ((dataModel != null) &&
                !dataModel.getItems().isEmpty() &&
                dataModel.isValid()) {
            this.noElements = false;
            View view = getNoResultsContainer();
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("argNoElements", this.noElements);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = getMessageView();
        if (textView != null) {
            // The message is a fixed string resource, not read from the arguments.
            textView.setText(getString(R.string.txt_mess_no_result_escursioni));
        }
        // Shows the container again when the saved flag says the last known state had no elements.
        if (this.noElements) {
            view = getNoResultsContainer();
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onNoElements() {
        this.noElements = true;
        View view = getNoResultsContainer();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void clearCachedViews() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }
}
