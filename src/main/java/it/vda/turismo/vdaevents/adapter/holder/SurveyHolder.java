/*
 * Keeps the selection view of a survey row, looked up once by id in the constructor and returned
 * by its getter. The layout must contain that id.
 */
package it.vda.turismo.vdaevents.adapter.holder;

import android.view.View;

import com.jalvivel.core.widget.ImageTextCellHolder;

import org.jetbrains.annotations.NotNull;

import it.vda.turismo.vdaevents.R;

public final class SurveyHolder extends ImageTextCellHolder {

    @NotNull
    private final View selectCell;

    public SurveyHolder(@NotNull View itemView) {
        super(itemView);
        this.selectCell = itemView.findViewById(R.id.view_select_cell);
    }

    @NotNull
    public final View getSelectCell() {
        return this.selectCell;
    }
}
