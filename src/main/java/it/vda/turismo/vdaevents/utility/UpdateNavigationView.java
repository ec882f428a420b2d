/*
 * Navigation view that keeps its login and logout menu items in step with LoginManager's logged-in
 * state while attached, and hides the default-language item when two language strings differ. The
 * observer is added on attach and removed on detach, so those two overrides must stay paired.
 */
package it.vda.turismo.vdaevents.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.jalvivel.core.login.LoginManager;

import it.vda.turismo.vdaevents.R;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateNavigationView extends NavigationView {

    // Observes the login state while the view is attached.
    private final MenuVisibilityObserver loginObserver = new MenuVisibilityObserver(this);

    public UpdateNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public UpdateNavigationView(Context context, AttributeSet attrs) {
        // A defStyleAttr of 0 applies no default style attribute.
        this(context, attrs, 0);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // observeForever is not tied to a lifecycle, so only the removal in onDetachedFromWindow
        // stops updates to this view.
        LoginManager.Companion.getInstance().getLoggedIn().observeForever(loginObserver);
        String enabled = getResources().getString(R.string.orchard_language);
        String disabled = getResources().getString(R.string.default_lang_for_visibility);

        // This item is only shown in the default language
        if (!Intrinsics.areEqual(enabled, disabled)) {
            // Example: if orchard_language and default_lang_for_visibility resolve to different
            // strings, this item is hidden; equal strings leave it as the menu defines it.
            MenuItem defaultLanguageItem = getMenu().findItem(R.id.default_language_menu_item);
            // A menu without that item is skipped rather than failing.
            if (defaultLanguageItem != null) {
                defaultLanguageItem.setVisible(false);
            }

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        LoginManager.Companion.getInstance().getLoggedIn().removeObserver(loginObserver);
        super.onDetachedFromWindow();
    }
}
