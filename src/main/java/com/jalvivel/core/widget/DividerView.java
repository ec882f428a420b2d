package com.jalvivel.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.jalvivel.core.R;

/**
 * <p>
 *     A zero-sized view that adds a divider decoration to a RecyclerView,
 *     found by id through the parent of this view.
 * </p>
 * <b>XML attributes:</b>
 * <ul>
 *     <li>app:divRecyclerView: resource id of the RecyclerView, default android.R.id.list</li>
 *     <li>app:divAsSpace: show the divider as a space between items, boolean, default false</li>
 *     <li>app:divDrawable: divider drawable, optional</li>
 *     <li>app:divColor: divider color, used when no drawable is set, optional</li>
 *     <li>app:divMarginSize: margin size, optional</li>
 *     <li>app:divSize: divider size, optional</li>
 *     <li>app:divLastItemVisible: shows divider after the last item, boolean, default false</li>
 * </ul>
 */
public class DividerView extends View implements ViewTreeObserver.OnGlobalLayoutListener {

    private RecyclerViewDivider dividerDecoration;
    private int recyclerViewId;

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // The params come from attrs and are then forced to 0x0, so the view takes no space in its
        // parent.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(context, attrs);
        params.height = 0;
        params.width = 0;
        setLayoutParams(params);
        // Views that are not VISIBLE, or have no attrs, get no decoration and no layout listener,
        // so onGlobalLayout never fires for them.
        if(getVisibility() == VISIBLE && attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0);
            try {
                RecyclerViewDivider.Builder builder = RecyclerViewDivider.with(context);
                recyclerViewId = a.getResourceId(R.styleable.DividerView_divRecyclerView, android.R.id.list);
                if (a.getBoolean(R.styleable.DividerView_divAsSpace, false)) {
                    builder.asSpace();
                } else {
                    Drawable drawable = a.getDrawable(R.styleable.DividerView_divDrawable);
                    // A color of 0 counts as unset, and a drawable wins over a color when both are
                    // given.
                    int color = a.getColor(R.styleable.DividerView_divColor, 0);
                    int leftRightMargin = a.getDimensionPixelSize(R.styleable.DividerView_divMarginSize, 0);
                    if (drawable != null) {
                        builder.drawable(drawable);
                    } else if (color != 0) {
                        builder.color(color);
                    }
                    if (leftRightMargin != 0) {
                        builder.inset(leftRightMargin, leftRightMargin);
                    }
                }
                int dividerSize = a.getDimensionPixelSize(R.styleable.DividerView_divSize, 0);
                if (dividerSize != 0) {
                    builder.size(dividerSize);
                }
                if (!a.getBoolean(R.styleable.DividerView_divLastItemVisible, false)) {
                    builder.hideLastDivider();
                }
                dividerDecoration = builder.build();
                // The lookup waits for a global layout because the view has no parent yet during
                // construction.
                getViewTreeObserver().addOnGlobalLayoutListener(this);
            } finally {
                // The TypedArray is recycled in finally, so it is returned even if reading an
                // attribute throws.
                a.recycle();
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        ViewParent parent = getParent();
        if(parent != null && parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            // This searches the whole subtree of the parent, so the RecyclerView can be a sibling
            // or a sibling's descendant.
            View view = viewGroup.findViewById(recyclerViewId);
            if(view != null && view instanceof RecyclerView) {
                // The listener is removed only once the RecyclerView is found, so the decoration
                // is attached once. Until then every global layout retries the lookup.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RecyclerView recyclerView = (RecyclerView) view;
                dividerDecoration.addTo(recyclerView);
            }
        }
    }


}
