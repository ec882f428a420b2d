/*
 * Caches the date, hour, edit and delete views of one row in a booking list that offers edit and
 * delete controls. Each view is found once by id in the constructor and returned by its getter.
 */
package it.vda.turismo.vdaevents.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.jalvivel.core.widget.ImageTextCellHolder;

import org.jetbrains.annotations.NotNull;

import it.vda.turismo.vdaevents.R;

public final class MyBookingHolder extends ImageTextCellHolder {

    @NotNull
    private final TextView dataText;
    @NotNull
    private final TextView hour;
    @NotNull
    private final View editView;
    @NotNull
    private final View deleteView;

    public MyBookingHolder(@NotNull View itemView) {
        super(itemView);
        this.dataText = (TextView) itemView.findViewById(R.id.tv_data);
        this.hour = (TextView) itemView.findViewById(R.id.tv_hour);
        // The edit and delete targets are kept as plain Views, so the layout can use any widget
        // type for them; only the date and hour views must be TextViews.
        this.editView = itemView.findViewById(R.id.view_edit);
        this.deleteView = itemView.findViewById(R.id.view_delete);
    }

    @NotNull
    public final TextView getDataText() {
        return this.dataText;
    }

    @NotNull
    public final View getDeleteView() {
        return this.deleteView;
    }

    @NotNull
    public final View getEditView() {
        return this.editView;
    }

    @NotNull
    public final TextView getHour() {
        return this.hour;
    }
}
