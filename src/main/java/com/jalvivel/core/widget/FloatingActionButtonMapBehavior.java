/*
 * Shows or hides a floating action button in a CoordinatorLayout after each layout pass and after
 * nested flings, scrolls and scroll stops. Each callback lets the base behavior run first, then
 * calls updateVisibility, which checks the button's position against the parent's bottom and the
 * action bar height, and checks whether its anchor chain is visible.
 */
package com.jalvivel.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvivel.core.R;

/**
 * Behavior used to show or hide a FloatingActionButton on layout and nested scrolling,
 * depending on its position and on the visibility of its anchor.
 */
public class FloatingActionButtonMapBehavior extends FloatingActionButton.Behavior {

    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean visible);
    }

    private OnVisibilityChangeListener visibilityListener;
    /**
     * Pixels from the parent's top within which the button is hidden; it stays 0 with the
     * no-argument constructor and is -1 when the theme has no actionBarSize.
     */
    private int actionBarSize;

    public FloatingActionButtonMapBehavior() {

    }

    private void updateVisibility(CoordinatorLayout parent, FloatingActionButton fab) {
        CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
        Rect r = new Rect();
        int height = parent.getHeight();
        // The Rect starts empty, so after this offset its top and bottom both equal the button's
        // top in parent coordinates.
        parent.offsetDescendantRectToMyCoords(fab, r);
        // Space left below the button and its bottom margin: with parent height 1000, button
        // height 56, top 900 and margin 44 it is 1000 - 56 - 900 - 44 = 0, which hides the button.
        int top = height - fab.getHeight() - r.bottom - p.bottomMargin;
        // The anchor is used without a null check, so the button needs an anchor id that the
        // parent can find.
        View anchor = parent.findViewById(p.getAnchorId());
        boolean visible;
        // the anchor counts as visible only if it and all its ancestors are visible
        do {
            visible = anchor.getVisibility() == View.VISIBLE;
            anchor = (anchor.getParent() instanceof View ? (View) anchor.getParent() : null);
        } while(visible && anchor != null);
        // r.top <= actionBarSize hides the button once its top reaches the action bar band at the
        // parent's top.
        boolean hide = top == 0 || r.top <= actionBarSize || !visible;
        if(hide) {
            fab.hide();
        } else {
            fab.show();
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(!hide);
        }
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, float velocityX, float velocityY, boolean consumed) {
        boolean res = super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
        updateVisibility(coordinatorLayout, child);
        return res;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        updateVisibility(coordinatorLayout, child);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Claims only scrolls whose axes are exactly vertical; any other combination is left to
        // the base behavior.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        updateVisibility(coordinatorLayout, child);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, FloatingActionButton child, int layoutDirection) {
        boolean res = super.onLayoutChild(parent, child, layoutDirection);
        if(res) {
            updateVisibility(parent, child);
        }
        // Always reports the child as handled; the visibility update runs only when the base
        // behavior laid it out.
        return true;
    }

    /**
     * Resolves the theme's actionBarSize dimension to pixels, falling back to -1.
     */
    public FloatingActionButtonMapBehavior(Context context, AttributeSet attrs) {
        TypedValue tv = new TypedValue();
        int[] attribute = new int[] {R.attr.actionBarSize};
        TypedArray array = context.obtainStyledAttributes(tv.data, attribute);
        actionBarSize = array.getDimensionPixelSize(0, -1);
        array.recycle();
    }

}
