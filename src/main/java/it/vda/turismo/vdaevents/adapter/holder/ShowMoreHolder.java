/*
 * Adds no views or state of its own and only passes the given view to the parent constructor,
 * which gives a distinct holder type.
 */
package it.vda.turismo.vdaevents.adapter.holder;

import android.view.View;

import com.jalvivel.core.widget.ImageTextCellHolder;

import org.jetbrains.annotations.NotNull;

public final class ShowMoreHolder extends ImageTextCellHolder {
    public ShowMoreHolder(@NotNull View view) {
        super(view);
    }
}
