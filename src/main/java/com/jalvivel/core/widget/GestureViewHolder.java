package com.jalvivel.core.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder that provides its item view
 */
public class GestureViewHolder extends RecyclerView.ViewHolder implements ItemViewProvider {

    public GestureViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public View getItemView() {
        // This is the same view that was passed to the constructor.
        return super.itemView;
    }
}
