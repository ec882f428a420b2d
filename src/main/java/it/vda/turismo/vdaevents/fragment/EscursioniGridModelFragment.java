/*
 * Runs the excursions grid on the base grid fragment and drives an empty-state panel that lives in
 * the hosting activity's layout. The panel's icon and message are fixed resources set in
 * onViewCreated. The noElements flag is set by onNoElements, cleared when a non-empty, valid data
 * model arrives, and carried across recreation through the instance state under "argNoElements".
 * That lets the panel reappear once the view is rebuilt. The list container is shown only when
 * data arrives and is never hidden here.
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

public final class EscursioniGridModelFragment extends ContentItemGridModelFragment {
    // Views are looked up lazily in the hosting activity's layout
    private final Lazy imageViewLazy = LazyKt.lazy(() -> (ImageView) requireActivity().findViewById(R.id.iv_no_results));

    private final Lazy messageViewLazy = LazyKt.lazy(() -> (TextView) requireActivity().findViewById(R.id.tv_no_results));

    private final Lazy noResultsContainerLazy = LazyKt.lazy(() -> requireActivity().findViewById(R.id.no_results_container));

    private final Lazy listContainerLazy = LazyKt.lazy(() -> requireActivity().findViewById(R.id.list_container));

    /**
     * True from an onNoElements call until a non-empty, valid model arrives; it is the only state
     * saved by this fragment.
     */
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
            // onCreate runs before onViewCreated, so the restored value is what decides there
            // whether the panel is shown.
            this.noElements = savedInstanceState.getBoolean("argNoElements", false);
        }
    }

    @Override
    public void onDataModelChanged(DataModel dataModel) {
        super.onDataModelChanged(dataModel);
        // A null, empty or invalid model leaves the flag and the visibility of both containers
        // unchanged.
        if ((dataModel != null) &&
                !dataModel.getItems().isEmpty() &&
                dataModel.isValid()) {
            this.noElements = false;
            // The panel is hidden before the list is shown, so the two containers are not both
            // visible after a successful load.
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
            imageView.setImageResource(R.drawable.ic_survey_mancanti);
        }
        TextView textView = getMessageView();
        if (textView != null) {
            textView.setText(getString(R.string.txt_mess_no_result_escursioni));
        }
        // Views are looked up lazily in the activity, so this is usually the first access; if the
        // activity lacks the ids, the getters return null and these steps are skipped.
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
