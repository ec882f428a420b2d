/*
 * Shows a booking grid through the base grid fragment and manages an empty-state panel found in
 * the hosting activity's layout, not in the fragment's own view. The noElements flag ties the
 * callbacks together. onNoElements sets it and reveals the panel. A non-empty, valid data model
 * clears it and swaps the panel for the list. The flag is saved to and read back from the instance
 * state, so onViewCreated can show the panel again after recreation.
 */
package it.vda.turismo.vdaevents.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivel.core.app.ContentItemGridModelFragment;
import com.jalvivel.core.data.DataModel;

import it.vda.turismo.vdaevents.R;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class BookingGridModelFragment extends ContentItemGridModelFragment {
    // Views are looked up lazily in the hosting activity's layout
    private final Lazy imageViewLazy = LazyKt.lazy(() -> (ImageView) requireActivity().findViewById(R.id.iv_no_results));

    /**
     * A Lazy keeps whatever its first lookup returns, including null. A view absent from the
     * activity at first access therefore stays null for this fragment, which is why every caller
     * checks the getter's result.
     */
    private final Lazy messageViewLazy = LazyKt.lazy(() -> (TextView) requireActivity().findViewById(R.id.tv_no_results));

    private final Lazy noResultsContainerLazy = LazyKt.lazy(() -> requireActivity().findViewById(R.id.no_results_container));

    private final Lazy listContainerLazy = LazyKt.lazy(() -> requireActivity().findViewById(R.id.list_container));

    private boolean noElements;

    private HashMap cachedViews;

    private final ImageView getImageView() {
        return (ImageView) this.imageViewLazy.getValue();
    }

    private final TextView getMessageView() {
        return (TextView) this.messageViewLazy.getValue();
    }

    private final View getListContainer() {
        return (View) this.listContainerLazy.getValue();
    }

    private final View getNoResultsContainer() {
        return (View) this.noResultsContainerLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored here, before onViewCreated runs, so the flag is ready when the view is
            // built; the key must match the one written in onSaveInstanceState.
            this.noElements = savedInstanceState.getBoolean("argNoElements", false);
        }
    }

    @Override
    public void onDataModelChanged(DataModel dataModel) {
        super.onDataModelChanged(dataModel);
        // Only a non-null, non-empty, valid model changes anything; for any other model the flag
        // and both containers stay as they were.
        if ((dataModel != null) &&
                !dataModel.getItems().isEmpty() &&
                dataModel.isValid()) {
            this.noElements = false;
            View view = getNoResultsContainer();
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            view = getListContainer();
            if (view != null) {
                view.setVisibility(View.VISIBLE);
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
        ImageView imageView = getImageView();
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_prenotazioni_mancanti);
        }
        TextView textView = getMessageView();
        if (textView != null) {
            // The message is a string resource id taken from the arguments under "argErrorTitle",
            // defaulting to the booking text; requireArguments throws if the fragment has no
            // arguments bundle.
            textView.setText(requireArguments().getInt("argErrorTitle", R.string.txt_mess_no_result_booking));
        }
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
        HashMap hashMap = cachedViews;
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
