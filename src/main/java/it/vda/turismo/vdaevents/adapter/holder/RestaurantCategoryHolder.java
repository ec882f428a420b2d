/*
 * Holds the icon, circle layout and category view of a restaurant category cell. Each is looked up
 * once by id in the constructor and returned unchanged by its getter.
 */
package it.vda.turismo.vdaevents.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvivel.core.widget.ImageTextCellHolder;

import org.jetbrains.annotations.NotNull;

import it.vda.turismo.vdaevents.R;

public final class RestaurantCategoryHolder extends ImageTextCellHolder {
    @NotNull
    private final ImageView restaurantIcon;
    @NotNull
    private final LinearLayout circleLayout;
    @NotNull
    private final View categoryView;

    public RestaurantCategoryHolder(@NotNull View itemView) {
        super(itemView);
        // circleLayout is cast to LinearLayout, so the layout must put a LinearLayout or a
        // subclass under this id, or construction throws ClassCastException.
        this.circleLayout = (LinearLayout) itemView.findViewById(R.id.ll_circle);
        // This uses the same id that EscursioniHolder looks up for its category view, so changing
        // that id affects both holders.
        this.categoryView = itemView.findViewById(R.id.view_category_esc);
        this.restaurantIcon = (ImageView) itemView.findViewById(R.id.icon_restaurant);
    }

    @NotNull
    public final ImageView getRestaurantIcon() {
        return this.restaurantIcon;
    }

    @NotNull
    public final LinearLayout getCircleLayout() {
        return this.circleLayout;
    }

    @NotNull
    public final View getCategoryView() {
        return this.categoryView;
    }
}
