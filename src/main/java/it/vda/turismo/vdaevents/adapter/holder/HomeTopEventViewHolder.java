package it.vda.turismo.vdaevents.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.jalvivel.core.widget.ImageTextCellHolder;

import org.jetbrains.annotations.NotNull;

import it.vda.turismo.vdaevents.R;

/**
 * Reads the same date ids as EventViewHolder but has no optional header and no select cell. A
 * layout shared with that holder needs only the date views.
 */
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
     * All five date ids must be TextViews or the casts throw ClassCastException. Start and end day
     * and month are separate views, so the end views must exist in the layout too. divider_date
     * may be any View.
     */
    public HomeTopEventViewHolder(@NotNull View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.tv_date_number);
        this.dateNumber = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.tv_date_month);
        this.dateMonth = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.tv_date);
        this.date = (TextView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.tv_date_number_end);
        this.dateNumberEnd = (TextView) findViewById4;
        View findViewById5 = itemView.findViewById(R.id.tv_date_month_end);
        this.dateMonthEnd = (TextView) findViewById5;
        View findViewById6 = itemView.findViewById(R.id.divider_date);
        this.dateDivider = findViewById6;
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
