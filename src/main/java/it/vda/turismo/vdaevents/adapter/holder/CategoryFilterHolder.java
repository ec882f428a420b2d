/*
 * Keeps a reference to the root cell view of a category filter row, looked up once in the
 * constructor and returned unchanged by its getter.
 */
package it.vda.turismo.vdaevents.adapter.holder;

import android.view.View;

import com.jalvivel.core.widget.ImageTextCellHolder;

import org.jetbrains.annotations.NotNull;

import it.vda.turismo.vdaevents.R;

public final class CategoryFilterHolder extends ImageTextCellHolder {

    @NotNull
    private final View rootCell;

    public CategoryFilterHolder(@NotNull View itemView) {
        super(itemView);
        this.rootCell = itemView.findViewById(R.id.root_cell);
    }

    @NotNull
    public final View getRootCell() {
        return this.rootCell;
    }
}
