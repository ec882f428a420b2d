/*
 * Holds the large image and the category view of one row. Both are found once by id when the
 * holder is built, so later binding reuses the same references.
 */
package it.vda.turismo.vdaevents.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.jalvivel.core.widget.ImageTextCellHolder;

import org.jetbrains.annotations.NotNull;

import it.vda.turismo.vdaevents.R;

public final class EscursioniHolder extends ImageTextCellHolder {

    @NotNull
    private final View viewCategory;
    @NotNull
    private final ImageView imageLarge;

    public EscursioniHolder(@NotNull View itemView) {
        super(itemView);
        // imageLarge is cast to ImageView, so a different widget under that id makes construction
        // fail with ClassCastException.
        this.imageLarge = (ImageView) itemView.findViewById(R.id.cellImageView_large);
        this.viewCategory = itemView.findViewById(R.id.view_category_esc);
    }

    @NotNull
    public final ImageView getImageLarge() {
        return this.imageLarge;
    }

    @NotNull
    public final View getViewCategory() {
        return this.viewCategory;
    }
}
