package com.jalvivel.core.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jalvivel.core.media.MediaLoadable;
import com.jalvivel.core.media.loader.RequestBuilder;
import com.jalvivel.core.model.ContentItem;
import com.jalvivel.core.model.ContentItemWithGallery;
import com.jalvivel.core.model.MediaPart;

public class ContentItemAdapter extends BaseItemAdapter<ContentItem, ImageTextCellHolder> {

    /**
     * @param context    The calling context
     * @param holderClass The class of the holders the cells are made with
     */
    public ContentItemAdapter(Context context, int layout, Class holderClass) {
        super(context, layout, null, holderClass);
    }

    @Override
    public void onBindViewHolder(ImageTextCellHolder holder, int position) {
        // Positions at or past the item count are skipped.
        if (position < getItemCount()){
            ContentItem contentItem = getItem(position);
            if (contentItem != null) {
                holder.getTextView().setText(contentItem.getTitlePartTitle());
                MediaPart mp = null;
                // Only gallery items supply media; for other items mp stays null.
                if (contentItem instanceof ContentItemWithGallery) {
                    ContentItemWithGallery contentItemWithGallery = (ContentItemWithGallery)contentItem;
                    mp = contentItemWithGallery.getFirstMedia();
                }
                ImageView iv = holder.getImageView();
                Context c = getContext();

                // An image is requested only when the view is MediaLoadable and a context is
                // available; otherwise the image view is left as it is.
                if (iv instanceof MediaLoadable && c != null) {
                    final RequestBuilder<Drawable> requestBuilder = RequestBuilder.create(c, (MediaLoadable) iv);
                    if (mp != null) {
                        requestBuilder.mediaPart(mp);
                    }
                    // load runs even when there is no media part to load.
                    requestBuilder.load();
                }
            }
        }
    }
}
