/*
 * Caches the widgets of a top-event row on the home screen: start day and month, end day and
 * month, a full date label and a date divider. Lookups happen once in the constructor, and the
 * getters return the same references every time, so binding code can set them on every bind
 * without new lookups.
 */
package it.vda.turismo.vdaevents.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.jalvivel.core.widget.ImageTextCellHolder;

import org.jetbrains.annotations.NotNull;

import it.vda.turismo.vdaevents.R;

public final class HomeTopEventViewHolder extends ImageTextCellHolder {

    @NotNull
    private final TextView dateNumber;
    @NotNull
    private final TextView dateMonth;
    @NotNull
    private final TextView date;
    @NotNull
    private final TextView dateNumberEnd;
    @NotNull
    private final TextView dateMonthEnd;
    @NotNull
    private final View dateDivider;

    /**
     * Five of the six lookups are cast to TextView and need a TextView under that id. The divider
     * stays a plain View, so any widget type fits. Each id must be present in the inflated layout,
     * since findViewById returns null for an absent id.
     */
    public HomeTopEventViewHolder(@NotNull View itemView) {
        super(itemView);
        this.dateNumber = (TextView) itemView.findViewById(R.id.tv_date_number);
        this.dateMonth = (TextView) itemView.findViewById(R.id.tv_date_month);
        this.date = (TextView) itemView.findViewById(R.id.tv_date);
        this.dateNumberEnd = (TextView) itemView.findViewById(R.id.tv_date_number_end);
        this.dateMonthEnd = (TextView) itemView.findViewById(R.id.tv_date_month_end);
        this.dateDivider = itemView.findViewById(R.id.divider_date);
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
    public final TextView getDate() {
        return this.date;
    }

    @NotNull
    public final View getDateDivider() {
        return this.dateDivider;
    }
}
