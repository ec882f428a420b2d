/*
 * Base for login UI handlers bound to one activity and one callback; subclasses supply the login
 * view, button enabling, activity-result handling, logout and token sending. The base only stores
 * the activity and callback and resolves string resources through that activity.
 */
package com.jalvivel.core.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public abstract class LoginViewManager {
    /**
     * Each request passes the manager that raised it, so one callback can serve several managers.
     */
    public interface LoginFragmentCallback {
        void onLoginRequested(LoginViewManager lvm);
        void onLogoutRequested(LoginViewManager lvm);
    }

    private final Activity activity;
    private final LoginFragmentCallback loginFragment;

    public LoginViewManager(Activity activity, LoginFragmentCallback loginFragment) {
        this.activity = activity;
        this.loginFragment = loginFragment;
    }

    protected Activity getActivity() {
        return activity;
    }

    protected LoginFragmentCallback getLoginFragment() {
        return loginFragment;
    }

    protected String getString(int res_id) {
        return getActivity().getString(res_id);
    }

    protected abstract void setButtonEnabled(boolean enabled);

    public abstract View getLoginView();

    public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void logout();

    public abstract boolean sendTokenToOrchard();
}
