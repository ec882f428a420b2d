/*
 * Holds the abstract text, date text, town label and open button of a highlighted-item row. Each
 * is found by id once in the constructor and then served unchanged through its getter.
 */
package it.vda.turismo.vdaevents.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvivel.core.widget.ImageTextCellHolder;

import org.jetbrains.annotations.NotNull;

import it.vda.turismo.vdaevents.R;

public final class EvidenzaHolder extends ImageTextCellHolder {

    @NotNull
    private final TextView abstractText;
    @NotNull
    private final Button openButton;
    @NotNull
    private final TextView town;
    @NotNull
    private final TextView dataText;

    /**
     * The layout passed in must hold all four ids with matching types. In particular, the view
     * under the open-button id must be a Button, or the cast throws ClassCastException during
     * construction.
     */
    public EvidenzaHolder(@NotNull View itemView) {
        super(itemView);
        this.abstractText = (TextView) itemView.findViewById(R.id.tv_abstract);
        this.dataText = (TextView) itemView.findViewById(R.id.tv_data);
        this.town = (TextView) itemView.findViewById(R.id.tv_comune);
        this.openButton = (Button) itemView.findViewById(R.id.im_open);
    }

    @NotNull
    public final TextView getAbstractText() {
        return this.abstractText;
    }

    @NotNull
    public final Button getOpenButton() {
        return this.openButton;
    }

    @NotNull
    public final TextView getTown() {
        return this.town;
    }

    @NotNull
    public final TextView getDataText() {
        return this.dataText;
    }
}
