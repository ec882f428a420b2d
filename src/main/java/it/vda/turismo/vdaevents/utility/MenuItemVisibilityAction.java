/*
 * Two-argument callback that shows or hides one item, found by id, in the menu of the navigation
 * view held by its MenuVisibilityObserver.
 */
package it.vda.turismo.vdaevents.utility;

import android.view.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MenuItemVisibilityAction extends Lambda implements Function2 {
    final MenuVisibilityObserver observer;
    public final void setMenuItemVisible(int itemId, boolean visible) {
        MenuItem item = this.observer.navigationView.getMenu().findItem(itemId);
        // findItem returns null for an id not in the menu; this assertion then throws instead of
        // skipping.
        Intrinsics.checkNotNullExpressionValue(item, "menu.findItem(itemId)");
        item.setVisible(visible);
    }

    @Override
    public Object invoke(Object itemId, Object visible) {
        // The id must arrive as a Number and the flag as a Boolean, or the casts throw.
        setMenuItemVisible(((Number) itemId).intValue(), (Boolean) visible);
        return Unit.INSTANCE;
    }

    MenuItemVisibilityAction(MenuVisibilityObserver observer) {
        super(2);
        this.observer = observer;
    }
}
