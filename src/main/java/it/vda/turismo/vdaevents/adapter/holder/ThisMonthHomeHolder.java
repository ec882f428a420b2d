/*
 * Caches the category, date and abstract text views of a this-month row on the home screen, each
 * found once by id when the holder is built.
 */
package it.vda.turismo.vdaevents.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.jalvivel.core.widget.ImageTextCellHolder;

import org.jetbrains.annotations.NotNull;

import it.vda.turismo.vdaevents.R;

public final class ThisMonthHomeHolder extends ImageTextCellHolder {
    @NotNull
    private final TextView category;
    @NotNull
    private final TextView date;
    @NotNull
    private final TextView abstractText;

    /**
     * All three lookups are cast to TextView, so each id must name a TextView in the inflated
     * layout, or construction throws ClassCastException.
     */
    public ThisMonthHomeHolder(@NotNull View itemView) {
        super(itemView);
        this.category = (TextView) itemView.findViewById(R.id.tv_category);
        this.date = (TextView) itemView.findViewById(R.id.tv_date);
        this.abstractText = (TextView) itemView.findViewById(R.id.tv_abstract);
    }

    @NotNull
    public final TextView getCategory() {
        return this.category;
    }

    @NotNull
    public final TextView getDate() {
        return this.date;
    }

    @NotNull
    public final TextView getAbstractText() {
        return this.abstractText;
    }
}
