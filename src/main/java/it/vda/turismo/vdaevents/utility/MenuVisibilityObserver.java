/*
 * Reacts to login-state changes by toggling the logout and login menu items of an
 * UpdateNavigationView.
 */
package it.vda.turismo.vdaevents.utility;

import androidx.lifecycle.Observer;

import it.vda.turismo.vdaevents.R;

import kotlin.jvm.internal.Intrinsics;

final class MenuVisibilityObserver implements Observer<Boolean> {
    @Override
    public final void onChanged(Boolean it) {
        // Only a true value counts as logged in; false and null both lead to the login item being
        // shown.
        boolean visible = Intrinsics.areEqual(it, true);

        new MenuItemVisibilityAction(this).invoke(R.id.logout_menu_item, visible);
        // The two calls use opposite flags, so exactly one of the two items is visible after each
        // change.
        new MenuItemVisibilityAction(this).invoke(R.id.login_menu_item, !visible);
    }

    final UpdateNavigationView navigationView;

    MenuVisibilityObserver(UpdateNavigationView view) {
        super();
        this.navigationView = view;
    }
}
