/*
 * Keeps a cell's image view, found once by id in the constructor, or null if the layout lacks it,
 * and takes its content view from ContentViewProvider.Defaults.
 */
package com.jalvivel.core.widget;

import android.view.View;
import android.widget.ImageView;

import com.jalvivel.core.R;

public final class ImageViewHolder extends GestureViewHolder implements ContentViewProvider {

    private final ImageView imageView;

    public ImageViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.cellImageView);
    }

    public final ImageView getImageView() {
        return imageView;
    }

    @Override
    public View getContentView() {
        return ContentViewProvider.Defaults.getContentView(this);
    }
}
