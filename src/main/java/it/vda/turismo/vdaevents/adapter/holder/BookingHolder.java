/*
 * Caches the child views of one booking row so that binding code can fill them without searching
 * the view tree again. The constructor runs each findViewById lookup once, and the final fields
 * then hand out the same references through getters for the holder's whole life.
 */
package it.vda.turismo.vdaevents.adapter.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvivel.core.widget.ImageTextCellHolder;

import org.jetbrains.annotations.NotNull;

import it.vda.turismo.vdaevents.R;

public final class BookingHolder extends ImageTextCellHolder {

    @NotNull
    private final TextView address;
    @NotNull
    private final View viewShape;
    @NotNull
    private final TextView hour;
    @NotNull
    private final TextView postiNumber;
    @NotNull
    private final ProgressBar progressPosti;

    /**
     * The inflated itemView must contain every looked-up id with a matching widget type.
     * findViewById returns null for an absent id, and the TextView or ProgressBar casts throw
     * ClassCastException here if another widget sits under that id.
     */
    public BookingHolder(@NotNull View itemView) {
        super(itemView);
        this.address = (TextView) itemView.findViewById(R.id.tv_address);
        this.hour = (TextView) itemView.findViewById(R.id.tv_hour);
        this.postiNumber = (TextView) itemView.findViewById(R.id.tv_posti_number);
        this.progressPosti = (ProgressBar) itemView.findViewById(R.id.progress_posti);
        // viewShape is kept as a plain View with no cast, so any widget type may be used under its
        // id.
        this.viewShape = itemView.findViewById(R.id.view_shape);
    }

    @NotNull
    public final TextView getAddress() {
        return this.address;
    }

    @NotNull
    public final View getViewShape() {
        return this.viewShape;
    }

    @NotNull
    public final TextView getHour() {
        return this.hour;
    }

    @NotNull
    public final TextView getPostiNumber() {
        return this.postiNumber;
    }

    @NotNull
    public final ProgressBar getProgressPosti() {
        return this.progressPosti;
    }
}
