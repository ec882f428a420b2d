/*
 * Caches the views of one row in a kids event list: location label, image, start and end day and
 * month, a date divider and a selection view. The constructor resolves each one by id exactly
 * once, and the getters return those references.
 */
package it.vda.turismo.vdaevents.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivel.core.widget.ImageTextCellHolder;

import org.jetbrains.annotations.NotNull;

import it.vda.turismo.vdaevents.R;

public final class KidsEventListHolder extends ImageTextCellHolder {
    @NotNull
    private final TextView dateNumber;
    @NotNull
    private final TextView dateMonth;
    @NotNull
    private final TextView dateNumberEnd;
    @NotNull
    private final TextView dateMonthEnd;
    @NotNull
    private final TextView location;
    @NotNull
    private final ImageView kidsImage;
    @NotNull
    private final View dateDivider;
    /**
     * This field is looked up under its own id, distinct from the selection id used by
     * EventViewHolder and RestaurantHolder, so this row's layout must define that separate id.
     */
    @NotNull
    private final View selectCellKids;

    /**
     * The casts fix the widget types: location and the four date fields must be TextViews and the
     * image must be an ImageView, otherwise construction fails with ClassCastException. The
     * divider and selection views stay untyped Views.
     */
    public KidsEventListHolder(@NotNull View itemView) {
        super(itemView);
        this.location = (TextView) itemView.findViewById(R.id.tv_location);
        this.kidsImage = (ImageView) itemView.findViewById(R.id.image_kids);
        this.dateNumber = (TextView) itemView.findViewById(R.id.tv_date_number);
        this.dateMonth = (TextView) itemView.findViewById(R.id.tv_date_month);
        this.dateNumberEnd = (TextView) itemView.findViewById(R.id.tv_date_number_end);
        this.dateMonthEnd = (TextView) itemView.findViewById(R.id.tv_date_month_end);
        this.dateDivider = itemView.findViewById(R.id.divider_date);
        this.selectCellKids = itemView.findViewById(R.id.view_select_cell_kids);
    }

    @NotNull
    public final TextView getDateMonthEnd() {
        return this.dateMonthEnd;
    }

    @NotNull
    public final TextView getDateMonth() {
        return this.dateMonth;
    }

    @NotNull
    public final TextView getDateNumberEnd() {
        return this.dateNumberEnd;
    }

    @NotNull
    public final TextView getDateNumber() {
        return this.dateNumber;
    }

    @NotNull
    public final View getDateDivider() {
        return this.dateDivider;
    }

    @NotNull
    public final ImageView getKidsImage() {
        return this.kidsImage;
    }

    @NotNull
    public final View getSelectCellKids() {
        return this.selectCellKids;
    }

    @NotNull
    public final TextView getLocation() {
        return this.location;
    }
}
