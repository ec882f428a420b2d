/*
 * Drives PDFActivity under Robolectric with the PdfRenderer shadow installed, and covers both
 * display paths that the intent extras select: native paging of a local file, and loading a remote
 * address into the WebView. Each test puts the document under the "pdfUriOrPath" extra and starts
 * the activity through open. It then reads the page counter, the navigation buttons or the
 * WebView's last loaded URL. The paging test depends on twoPagePdf writing a file that the shadow
 * can parse, because the shadow counts pages by their /Type /Page dictionaries that carry a
 * MediaBox.
 */
package com.jalvivel.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class PDFActivityTest {

    private static PDFActivity open(Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views exist and its lifecycle callbacks have run before any findViewById.
        return Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
    }

    @Test
    public void rendererShowsPageNumbersAndNextMovesOn() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The file sits in the test application's cache directory and reaches the activity as a
        // file URI built by Uri.fromFile.
        File pdf = new File(app.getCacheDir(), "two-pages.pdf");
        Files.write(pdf.toPath(), twoPagePdf());

        PDFActivity activity = open(new Intent(app, PDFActivity.class)
                .putExtra("pdfUriOrPath", Uri.fromFile(pdf).toString()));
        TextView pageNumber = activity.findViewById(R.id.tv_pdf_page_number);
        assertEquals("1 / 2", pageNumber.getText().toString());

        activity.findViewById(R.id.btn_next_page).performClick();
        // Idling the main looper runs anything the click posted to the main thread before the
        // counter is read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 / 2", pageNumber.getText().toString());
        assertFalse(activity.findViewById(R.id.btn_next_page).isEnabled());
    }

    @Test
    public void anUnreadableDocumentLeavesPreviousAndNextDisabled() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // missing.pdf is never written, so this case points at a file that does not exist.
        File missing = new File(app.getCacheDir(), "missing.pdf");
        // A readable file that is not a PDF: the renderer refuses it after the descriptor is open.
        File notPdf = new File(app.getCacheDir(), "note.txt");
        Files.write(notPdf.toPath(), "not a PDF".getBytes(StandardCharsets.US_ASCII));

        // Both failure cases, a file that is absent and a file that is not a PDF, must leave the
        // counter empty and both buttons disabled.
        for (File document : new File[] {missing, notPdf}) {
            PDFActivity activity = open(new Intent(app, PDFActivity.class)
                    .putExtra("pdfUriOrPath", Uri.fromFile(document).toString()));
            assertEquals("", ((TextView) activity.findViewById(R.id.tv_pdf_page_number)).getText().toString());
            assertFalse(activity.findViewById(R.id.btn_previous_page).isEnabled());
            assertFalse(activity.findViewById(R.id.btn_next_page).isEnabled());
        }
    }

    @Test
    public void webviewLoadsTheViewerUrlFollowedByThePdfUrlAsOneParameter() {
        Application app = RuntimeEnvironment.getApplication();
        // The query part holds '?', '=' and '&'. These must be percent-encoded so that the whole
        // PDF address reaches the viewer as one parameter value instead of splitting into the
        // viewer's own parameters.
        String url = "https://example.org/programma.pdf?anno=2027&lingua=it";

        PDFActivity activity = open(new Intent(app, PDFActivity.class)
                .putExtra("pdfUriOrPath", url).putExtra("showPdfInWebview", true));
        WebView webView = activity.findViewById(R.id.wv_PDF);
        // The expected URL is the viewer prefix followed by the encoded address: ':' becomes %3A,
        // '/' %2F, '?' %3F, '=' %3D and '&' %26, while letters, digits and '.' stay as they are.
        assertEquals(app.getString(R.string.pdf_google_docs_url) + "https%3A%2F%2Fexample.org%2Fprogramma.pdf%3Fanno%3D2027%26lingua%3Dit",
                shadowOf(webView).getLastLoadedUrl());
    }

    /** A plain PDF with two pages (A4 portrait, then landscape) and its cross-reference table. */
    private static byte[] twoPagePdf() {
        // Object numbers follow array order plus one: 1 is the catalog, 2 the page tree with Count
        // 2, and 3 and 4 are the pages, 595x842 and then 842x595 points.
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 842 595] >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        // The table covers objects 0 to 4, so it has objects.length + 1 entries. Entry 0 is the
        // head of the free list, with generation 65535.
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // The offset is read before the object is appended, so each entry points at the start
            // of its "N 0 obj" line. The first entry is 9, the length of "%PDF-1.4\n". Every entry
            // is exactly 20 bytes long.
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // startxref must give the offset of the "xref" keyword, which is the length of everything
        // written before the table.
        int xrefOffset = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1)
                .append(" /Root 1 0 R >>\nstartxref\n").append(xrefOffset).append("\n%%EOF\n");
        // US-ASCII gives one byte per char, so the char offsets computed above equal the byte
        // offsets in the file.
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
