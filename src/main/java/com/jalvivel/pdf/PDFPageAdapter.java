package com.jalvivel.pdf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.IOException;

/**
 * One page of the document per pager item: the page is rendered into a bitmap as wide as the
 * screen (at least its size in points) and shown in an ImageView that keeps its aspect ratio.
 */
public class PDFPageAdapter extends PagerAdapter {

    private final Activity activity;
    private final PdfRenderer pdfRenderer;

    public PDFPageAdapter(Activity activity, PdfRenderer pdfRenderer) {
        this.activity = activity;
        this.pdfRenderer = pdfRenderer;
    }

    @Override
    public int getCount() {
        return pdfRenderer.getPageCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(renderPage(position));
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ImageView imageView = (ImageView) object;
        container.removeView(imageView);
        Drawable drawable = imageView.getDrawable();
        imageView.setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().recycle();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Closes the renderer, which closes the document's file descriptor. The pager must not ask
     * for pages afterwards.
     */
    public void close() throws IOException {
        pdfRenderer.close();
    }

    // The renderer opens one page at a time, so each page is closed before the next is opened.
    private Bitmap renderPage(int position) {
        PdfRenderer.Page page = pdfRenderer.openPage(position);
        try {
            int width = Math.max(page.getWidth(), activity.getResources().getDisplayMetrics().widthPixels);
            int height = Math.max(1, Math.round((float) width * page.getHeight() / Math.max(1, page.getWidth())));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Pages are drawn on white: the renderer leaves transparent what the PDF does not paint.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } finally {
            page.close();
        }
    }
}
