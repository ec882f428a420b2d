/*
 * Caches the views of a restaurant row: a location label, an opening-date label with its
 * container, a back-soon image with its container, and a selection view. All six are looked up
 * once in the constructor, and the getters return the stored references.
 */
package it.vda.turismo.vdaevents.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivel.core.widget.ImageTextCellHolder;

import org.jetbrains.annotations.NotNull;

import it.vda.turismo.vdaevents.R;

public final class RestaurantHolder extends ImageTextCellHolder {

    @NotNull
    private final ImageView backSoonImage;
    @NotNull
    private final TextView location;
    @NotNull
    private final TextView openFrom;
    @NotNull
    private final View selectCell;
    @NotNull
    private final View backSoonView;
    @NotNull
    private final View openFromView;

    /**
     * The TextView and ImageView casts require those widget types under their ids; the container
     * and selection views are plain Views. Any id absent from the layout leaves its field null.
     */
    public RestaurantHolder(@NotNull View itemView) {
        super(itemView);
        this.location = (TextView) itemView.findViewById(R.id.tv_location);
        this.backSoonImage = (ImageView) itemView.findViewById(R.id.im_back_soon);
        this.backSoonView = itemView.findViewById(R.id.view_back_soon);
        this.openFromView = itemView.findViewById(R.id.view_open_from);
        this.openFrom = (TextView) itemView.findViewById(R.id.tv_open_from);
        // This selection id is shared with EventViewHolder and SurveyHolder, so each of their
        // layouts must define it as well.
        this.selectCell = itemView.findViewById(R.id.view_select_cell);
    }

    @NotNull
    public final ImageView getBackSoonImage() {
        return this.backSoonImage;
    }

    @NotNull
    public final View getSelectCell() {
        return this.selectCell;
    }

    @NotNull
    public final TextView getLocation() {
        return this.location;
    }

    @NotNull
    public final TextView getOpenFrom() {
        return this.openFrom;
    }

    @NotNull
    public final View getBackSoonView() {
        return this.backSoonView;
    }

    @NotNull
    public final View getOpenFromView() {
        return this.openFromView;
    }
}
