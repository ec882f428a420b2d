/*
 * Caches the date widgets, divider, date header and selection view of an event row. All lookups
 * run once in the constructor, and the getters then return the stored references. Only
 * getDateHeader may return null, so callers must check it before use.
 */
package it.vda.turismo.vdaevents.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.jalvivel.core.widget.ImageTextCellHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import it.vda.turismo.vdaevents.R;

public final class EventViewHolder extends ImageTextCellHolder {
    @Nullable
    private final TextView dateHeader;
    @NotNull
    private final TextView date;
    @NotNull
    private final TextView dateNumber;
    @NotNull
    private final TextView dateMonth;
    @NotNull
    private final TextView dateNumberEnd;
    @NotNull
    private final TextView dateMonthEnd;
    @NotNull
    private final View dateDivider;
    @NotNull
    private final View selectCell;

    /**
     * Every id other than the date header must exist in the inflated layout. Each TextView cast
     * throws ClassCastException if the view under its id is another widget type.
     */
    public EventViewHolder(@NotNull View itemView) {
        super(itemView);
        this.date = (TextView) itemView.findViewById(R.id.tv_date);
        // Optional view: not present in every layout using this holder
        this.dateHeader = (TextView) itemView.findViewById(R.id.date_header);
        this.dateNumber = (TextView) itemView.findViewById(R.id.tv_date_number);
        this.dateMonth = (TextView) itemView.findViewById(R.id.tv_date_month);
        this.dateNumberEnd = (TextView) itemView.findViewById(R.id.tv_date_number_end);
        this.dateMonthEnd = (TextView) itemView.findViewById(R.id.tv_date_month_end);
        this.dateDivider = itemView.findViewById(R.id.divider_date);
        this.selectCell = itemView.findViewById(R.id.view_select_cell);
    }

    /**
     * This is the only accessor here that can return null, so test the result before calling
     * setText or similar on it.
     */
    @Nullable
    public final TextView getDateHeader() {
        return this.dateHeader;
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

    @NotNull
    public final View getSelectCell() {
        return this.selectCell;
    }
}
