/*
 * Presents the kids laboratory section on the base grid fragment, with an empty-state icon and
 * message in the hosting activity's layout. Each incoming data model is rebuilt from its items and
 * validity before it is handed to the base class. The section then hides the no-results container
 * when that model is non-empty and valid. onNoElements shows the container and sets noElements,
 * which is saved under "argNoElements" so onViewCreated can show it again after recreation.
 */
package it.vda.turismo.vdaevents.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivel.core.app.ContentItemGridModelFragment;
import com.jalvivel.core.data.DataModel;

import io.realm.RealmModel;

import it.vda.turismo.vdaevents.R;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class KidsSectionFragment extends ContentItemGridModelFragment {
    // Views are looked up lazily in the hosting activity's layout
    private final Lazy imageViewLazy = LazyKt.lazy(() -> (ImageView) requireActivity().findViewById(R.id.iv_no_results));

    private final Lazy messageViewLazy = LazyKt.lazy(() -> (TextView) requireActivity().findViewById(R.id.tv_no_results));

    private final Lazy noResultsContainerLazy = LazyKt.lazy(() -> requireActivity().findViewById(R.id.no_results_container));

    /**
     * Mirrors whether the no-results container should be visible; restored in onCreate before
     * onViewCreated reads it.
     */
    private boolean noElements;

    private HashMap cachedViews;

    private final ImageView getImageView() {
        return (ImageView) this.imageViewLazy.getValue();
    }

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
        // Items are taken only from a non-null model; a null model leaves this null.
        List<RealmModel> objects;
        if (dataModel != null) {
            objects = dataModel.getItems();
        } else {
            objects = null;
        }
        // A null model therefore throws NullPointerException here instead of being ignored as in
        // the other grid fragments, and the later isValid call is only reached with a non-null
        // model.
        Objects.requireNonNull(objects);
        // The base class receives a copy of the incoming data model
        DataModel newDataModel = new DataModel(objects, dataModel.isValid());
        super.onDataModelChanged(newDataModel);
        // Checked on the rebuilt model, which carries the same items and validity as the incoming
        // one.
        if (!newDataModel.getItems().isEmpty() && newDataModel.isValid()) {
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
        ImageView imageView = getImageView();
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_laboratori_mancanti);
        }
        TextView textView = getMessageView();
        if (textView != null) {
            // The icon and message are fixed resources for the laboratory section.
            textView.setText(getString(R.string.txt_mess_no_result_laboratory));
        }
        // Without this step, a fragment recreated in the no-elements state would not show its
        // container when the view is built.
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
