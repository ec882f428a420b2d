/*
 * Keeps a cell's text and image views, each looked up once by id in the constructor so binding
 * code can reuse them; a field is null if the layout lacks that id. The content view comes from
 * ContentViewProvider.Defaults.
 */
package com.jalvivel.core.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivel.core.R;

public class ImageTextCellHolder extends GestureViewHolder implements ContentViewProvider {

    private final TextView textView;
    private final ImageView imageView;

    public ImageTextCellHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.cellTextView);
        imageView = itemView.findViewById(R.id.cellImageView);
    }

    public final TextView getTextView() {
        return textView;
    }

    public final ImageView getImageView() {
        return imageView;
    }

    @Override
    public View getContentView() {
        return ContentViewProvider.Defaults.getContentView(this);
    }
}
