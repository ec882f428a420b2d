package it.vda.turismo.vdaevents.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.jalvivel.core.widget.ImageTextCellHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import it.vda.turismo.vdaevents.R;

/**
 * dateHeader is the only field here that may be null. Every other view is required by the layout.
 */
public final class EventViewHolder extends ImageTextCellHolder {
    /**
     * Null when the inflated layout lacks the header view, because findViewById then returns null.
     */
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
     * tv_date and the four date number and month ids must be TextViews, or the casts throw
     * ClassCastException. divider_date and view_select_cell may be any View.
     */
    public EventViewHolder(@NotNull View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.tv_date);
        this.date = (TextView) findViewById;
        // Optional view: not present in every layout using this holder
        this.dateHeader = (TextView) itemView.findViewById(R.id.date_header);
        View findViewById2 = itemView.findViewById(R.id.tv_date_number);
        this.dateNumber = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.tv_date_month);
        this.dateMonth = (TextView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.tv_date_number_end);
        this.dateNumberEnd = (TextView) findViewById4;
        View findViewById5 = itemView.findViewById(R.id.tv_date_month_end);
        this.dateMonthEnd = (TextView) findViewById5;
        View findViewById6 = itemView.findViewById(R.id.divider_date);
        this.dateDivider = findViewById6;
        View findViewById7 = itemView.findViewById(R.id.view_select_cell);
        this.selectCell = findViewById7;
    }

    /**
     * Callers must null-check the result before using it.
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
