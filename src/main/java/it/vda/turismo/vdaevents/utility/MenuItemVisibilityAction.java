package it.vda.turismo.vdaevents.utility;

import android.view.MenuItem;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0\u0014\n\u0002\u0010\b\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0001\u001a\u00020\u00002\u0006\u0010\u0003\u001a\u00020\u0002H\n\u00a2\u0006\u0004\b\u0005\u0010\u0006"}, d2 = {"", "itemId", "", "visible", "Lkotlin/z;", "a", "(IZ)V"}, mv = {1, 4, 2})
final class MenuItemVisibilityAction extends Lambda implements Function2 {
    final MenuVisibilityObserver observer;
    public final void setMenuItemVisible(int itemId, boolean visible) {
        MenuItem item = this.observer.navigationView.getMenu().findItem(itemId);
        Intrinsics.checkNotNullExpressionValue(item, "menu.findItem(itemId)");
        item.setVisible(visible);
    }

    @Override
    public Object invoke(Object itemId, Object visible) {
        setMenuItemVisible(((Number) itemId).intValue(), (Boolean) visible);
        return Unit.INSTANCE;
    }

    MenuItemVisibilityAction(MenuVisibilityObserver observer) {
        super(2);
        this.observer = observer;
    }
}
