/*
 * Replaces PdfRenderer and its Page in Robolectric tests. The constructor reads the whole
 * descriptor, rejects content that does not start with %PDF-, and records a width and height for
 * each page dictionary that the regex finds. getPageCount returns that count. openPage builds a
 * Page through reflection and hands the recorded size to its ShadowPage. Rendering only fills the
 * bitmap with white, and close and finalize do nothing.
 */
package com.jalvivel.pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Robolectric 4.18.1 has no shadow for PdfRenderer and the JVM has no pdfium, so the real renderer
 * cannot open a document in tests. This shadow reads the page objects (and their MediaBox) of
 * the plain, uncompressed PDF a test writes, and paints each rendered page white.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    /**
     * The negative lookahead keeps "/Pages" out. The lazy [^>]*? then stops at the first '>', so a
     * MediaBox that comes after a nested '>>' inside the page dictionary is missed and that page
     * is not counted. The four groups are llx, lly, urx and ury.
     */
    private static final Pattern PAGE = Pattern.compile(
            "/Type\\s*/Page(?!s)[^>]*?/MediaBox\\s*\\[\\s*([\\d.]+)\\s+([\\d.]+)\\s+([\\d.]+)\\s+([\\d.]+)\\s*]");

    @RealObject
    private PdfRenderer realRenderer;
    /**
     * Holds one {width, height} pair per match, in file order, so openPage's index i reads the
     * i-th page found.
     */
    private final List<int[]> pageSizes = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // The descriptor stays owned by its ParcelFileDescriptor, so the stream is not closed.
        InputStream in = new FileInputStream(input.getFileDescriptor());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        // ISO-8859-1 maps every byte to exactly one char, so binary content decodes without error
        // and the regex sees the raw bytes.
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        // This prefix check is the only rejection, and it is the one the test's text file hits.
        if (!text.startsWith("%PDF-")) {
            throw new IOException("not a PDF");
        }
        Matcher m = PAGE.matcher(text);
        while (m.find()) {
            // The width is urx - llx and the height is ury - lly, rounded. For example, [0 0 595
            // 842] gives 595x842 and [0 0 842 595] gives 842x595.
            pageSizes.add(new int[] {
                    Math.round(Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1))),
                    Math.round(Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2)))});
        }
    }

    @Implementation
    protected int getPageCount() {
        return pageSizes.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // callConstructor ignores access modifiers. It is passed the PdfRenderer this shadow
        // belongs to and the index, matching ShadowPage's (renderer, index) __constructor__.
        PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
        ShadowPage shadowPage = Shadow.extract(page);
        // An index outside 0 to count - 1 throws IndexOutOfBoundsException from the list.
        shadowPage.setSize(pageSizes.get(index));
        return page;
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void finalize() {
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {

        private int width;
        private int height;

        /**
         * Left empty, so building a page runs no real page setup. Width and height stay 0 until
         * setSize is called.
         */
        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        /**
         * Its only caller is openPage, right after construction. The array holds width first, then
         * height.
         */
        void setSize(int[] size) {
            width = size[0];
            height = size[1];
        }

        @Implementation
        protected int getWidth() {
            return width;
        }

        @Implementation
        protected int getHeight() {
            return height;
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            // Ignores the clip, the transform and the mode, and turns the whole destination bitmap
            // white.
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
        }

        @Implementation
        protected void finalize() {
        }
    }
}
