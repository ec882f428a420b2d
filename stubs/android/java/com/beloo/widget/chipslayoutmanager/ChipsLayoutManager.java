// Stand-in for com.beloo.widget.chipslayoutmanager.ChipsLayoutManager (the ChipsLayoutManager
// library), which the registry doesn't serve. The filter dialogs lay their category chips out
// with it. Written from the callers: ChipsLayoutManager.newBuilder(context)
// .setChildGravity(0).setOrientation(1).setRowStrategy(1).build(). No wrapping flow layout is at
// hand, so the chips go in rows through RecyclerView's own GridLayoutManager: as many equal
// columns as chips of CHIP_WIDTH_DP fit in the list's width, scrolling vertically.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ChipsLayoutManager extends GridLayoutManager {

    /** Chips fill a row from the start, then go on in the next row (the library's default). */
    private static final int ORIENTATION_ROWS = 1;
    /** A completed row is left as laid out, with no stretching or centring. */
    private static final int ROW_STRATEGY_DEFAULT = 1;
    private static final int CHIP_WIDTH_DP = 120;

    private final int chipWidthPx;

    private ChipsLayoutManager(Context context, int orientation) {
        super(context, 1, orientation == ORIENTATION_ROWS ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false);
        chipWidthPx = Math.round(CHIP_WIDTH_DP * context.getResources().getDisplayMetrics().density);
    }

    @NonNull
    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Fits the number of columns (rows, for columns of chips) to the list's size before laying out. */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int space = getOrientation() == RecyclerView.VERTICAL
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        if (space > 0) {
            setSpanCount(Math.max(1, space / chipWidthPx));
        }
        super.onLayoutChildren(recycler, state);
    }

    public static final class Builder {
        private final Context context;
        private int orientation = ORIENTATION_ROWS;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * The gravity of the chips inside their row. The grid places each chip at the start of its
         * cell, which is what Gravity.NO_GRAVITY (the callers' 0) asks; others aren't reproduced.
         */
        @NonNull
        public Builder setChildGravity(int gravity) {
            if (gravity != Gravity.NO_GRAVITY) {
                throw new IllegalArgumentException("this stand-in lays chips out with no gravity only: " + gravity);
            }
            return this;
        }

        /** 1: rows of chips (scrolling vertically); any other value: columns of chips. */
        @NonNull
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * How a completed row shares its spare room. Only the default (1, rows left as laid out)
         * is reproduced.
         */
        @NonNull
        public Builder setRowStrategy(int rowStrategy) {
            if (rowStrategy != ROW_STRATEGY_DEFAULT) {
                throw new IllegalArgumentException("this stand-in lays rows out with the default strategy only: " + rowStrategy);
            }
            return this;
        }

        @NonNull
        public ChipsLayoutManager build() {
            return new ChipsLayoutManager(context, orientation);
        }
    }
}
