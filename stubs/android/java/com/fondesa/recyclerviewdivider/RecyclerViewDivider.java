/*
 * The Builder gathers the settings, and the constructor resolves the defaults once: a
 * ColorDrawable of DEFAULT_COLOR, then the drawable's intrinsic thickness or 1dp. For each child,
 * hasDivider decides whether it gets a divider. getItemOffsets then reserves size pixels below
 * that child, or to its right in a horizontal LinearLayoutManager. onDraw paints the drawable into
 * that gap, shifted by the child's translation and trimmed by the insets, unless asSpace leaves
 * the gap empty.
 */
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the RecyclerViewDivider library (com.fondesa:recycler-view-divider 2.x), which the
 * registries reached here do not serve. It has only the calls that DividerView makes: a divider
 * after each item (each row of a grid) in the list's direction, drawn from a drawable or a colour
 * with insets at its two ends, or left empty as a space.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_COLOR = 0xFFCFCFCF;

    private final boolean asSpace;
    private final Drawable drawable;
    private final int size;
    private final int insetBefore;
    private final int insetAfter;
    private final boolean hideLastDivider;

    private RecyclerViewDivider(Builder builder) {
        asSpace = builder.asSpace;
        drawable = builder.drawable != null ? builder.drawable : new ColorDrawable(DEFAULT_COLOR);
        if (builder.size >= 0) {
            size = builder.size;
        } else {
            // Like the library: the drawable's own thickness, else 1dp.
            int intrinsic = Math.max(drawable.getIntrinsicHeight(), drawable.getIntrinsicWidth());
            size = intrinsic > 0 ? intrinsic
                    : Math.round(builder.context.getResources().getDisplayMetrics().density);
        }
        insetBefore = builder.insetBefore;
        insetAfter = builder.insetAfter;
        hideLastDivider = builder.hideLastDivider;
    }

    public static Builder with(@NonNull Context context) {
        return new Builder(context);
    }

    public void addTo(@NonNull RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent, state)) {
            outRect.setEmpty();
        } else if (isVertical(parent)) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (asSpace) {
            return;
        }
        boolean vertical = isVertical(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int tx = Math.round(child.getTranslationX());
            int ty = Math.round(child.getTranslationY());
            if (vertical) {
                int top = child.getBottom() + params.bottomMargin + ty;
                drawable.setBounds(child.getLeft() + tx + insetBefore, top,
                        child.getRight() + tx - insetAfter, top + size);
            } else {
                int left = child.getRight() + params.rightMargin + tx;
                drawable.setBounds(left, child.getTop() + ty + insetBefore,
                        left + size, child.getBottom() + ty - insetAfter);
            }
            drawable.draw(canvas);
        }
    }

    private boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        if (!hideLastDivider) {
            return true;
        }
        int lastPosition = state.getItemCount() - 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // In a grid the last line is every item of the last span group.
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            return lookup.getSpanGroupIndex(position, grid.getSpanCount())
                    != lookup.getSpanGroupIndex(lastPosition, grid.getSpanCount());
        }
        return position != lastPosition;
    }

    private static boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
    }

    public static class Builder {

        private final Context context;
        private boolean asSpace;
        private Drawable drawable;
        private int size = -1;
        private int insetBefore;
        private int insetAfter;
        private boolean hideLastDivider;

        Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder asSpace() {
            asSpace = true;
            return this;
        }

        public Builder color(int color) {
            drawable = new ColorDrawable(color);
            return this;
        }

        public Builder drawable(@NonNull Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder inset(int insetBefore, int insetAfter) {
            this.insetBefore = insetBefore;
            this.insetAfter = insetAfter;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder hideLastDivider() {
            hideLastDivider = true;
            return this;
        }

        public RecyclerViewDivider build() {
            return new RecyclerViewDivider(this);
        }
    }
}
