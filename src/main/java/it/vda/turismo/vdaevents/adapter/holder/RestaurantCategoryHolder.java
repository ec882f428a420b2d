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

    /**
     * ll_circle must be a LinearLayout or a subclass of it, and icon_restaurant must be an
     * ImageView, or the cast throws ClassCastException. view_category_esc is the same id
     * EscursioniHolder reads.
     */
    public RestaurantCategoryHolder(@NotNull View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.ll_circle);
        this.circleLayout = (LinearLayout) findViewById;
        View findViewById2 = itemView.findViewById(R.id.view_category_esc);
        this.categoryView = findViewById2;
        View findViewById3 = itemView.findViewById(R.id.icon_restaurant);
        this.restaurantIcon = (ImageView) findViewById3;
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
