/*
 * Shows a PDF one page at a time in a ViewPager fed by a PdfRenderer, with previous and next
 * buttons and a "current / total" label. onViewCreated opens the location from the arguments
 * through the content resolver, builds the renderer and a PDFPageAdapter over it, and attaches the
 * pager. Page selections and button clicks both end in updateNavigation, which reads adapter and
 * so depends on it being set. The current index is saved in onSaveInstanceState and read on the
 * next onViewCreated. onDetach closes the adapter. A missing or empty location finishes the host
 * activity.
 */
package com.jalvivel.pdf;

import android.annotation.TargetApi;
import android.graphics.PorterDuff;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.io.IOException;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PDFRendererFragment extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * pager and adapter stay null when the document could not be opened, which is why onDetach and
     * onSaveInstanceState check them before use.
     */
    private ViewPager pager;
    private PdfRenderer pdfRenderer;
    private PDFPageAdapter adapter;
    private TextView pageNumberView;
    private ImageButton previousButton;
    private ImageButton nextButton;

    /**
     * The location travels in the arguments Bundle rather than a field, so it is still there when
     * the system recreates the fragment.
     */
    public static PDFRendererFragment newInstance(String pdfUriOrPath) {
        Bundle args = new Bundle();
        args.putString("pdfUriOrPath", pdfUriOrPath);

        PDFRendererFragment rendererFragment = new PDFRendererFragment();
        rendererFragment.setArguments(args);
        return rendererFragment;
    }

    // a true flag disables the button and dims it
    private void setButtonDisabled(ImageButton btn, boolean disabling) {
        if (disabling) {
            btn.setAlpha(0.3f);
            btn.setEnabled(false);
        } else {
            btn.setAlpha(1.0f);
            btn.setEnabled(true);
        }
    }

    /**
     * Example with a 5-page adapter: position 0 disables previous and shows "1 / 5", and position
     * 4 disables next and shows "5 / 5". A single-page document disables both buttons.
     */
    public void updateNavigation(int currentPosition) {
        setButtonDisabled(previousButton, currentPosition <= 0);
        setButtonDisabled(nextButton, currentPosition >= adapter.getCount() - 1);
        pageNumberView.setText(String.format("%s / %s", String.valueOf(currentPosition + 1), String.valueOf(adapter.getCount())));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_previous_page) {
            // The buttons are disabled at the first and last page, so a click only moves within
            // the page range.
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        } else if (id == R.id.btn_next_page) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pdf_renderer_fragment, container, false);
    }

    @Override
    public void onDetach() {
        // The adapter is closed before the pager lets go of it, so no further page is drawn from a
        // closed source.
        try {
            if (adapter != null)
                adapter.close();
            if (pager != null) {
                pager.setAdapter(null);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDetach();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateNavigation(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The index is saved only while a document is showing. Without a saved value,
        // onViewCreated falls back to 0.
        if (pager != null && adapter != null)
            bundle.putInt("currentPdfPageIndex", pager.getCurrentItem());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // TextUtils.isEmpty treats both null and "" as empty, so either value takes the else
        // branch and closes the activity.
        if (bundle != null && bundle.containsKey("pdfUriOrPath")
                && !TextUtils.isEmpty(bundle.getString("pdfUriOrPath"))) {

            pageNumberView = (TextView) view.findViewById(R.id.tv_pdf_page_number);
            pageNumberView.setTextColor(ContextCompat.getColor(getActivity(), R.color.pdf_actions_color));
            previousButton = (ImageButton) view.findViewById(R.id.btn_previous_page);
            nextButton = (ImageButton) view.findViewById(R.id.btn_next_page);
            // Disabled until a document is shown (updateNavigation); an ImageButton has no
            // android:enabled attribute to start so in the layout.
            setButtonDisabled(previousButton, true);
            setButtonDisabled(nextButton, true);
            previousButton.setColorFilter(ContextCompat.getColor(getActivity(), R.color.pdf_actions_color), PorterDuff.Mode.SRC_ATOP);
            nextButton.setColorFilter(ContextCompat.getColor(getActivity(), R.color.pdf_actions_color), PorterDuff.Mode.SRC_ATOP);
            previousButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);

            String pdfPath = bundle.getString("pdfUriOrPath");
            Uri pdfUri = Uri.parse(pdfPath);
            ParcelFileDescriptor fd = null;
            try {
                // The descriptor is opened read-only; a failure here leaves pdfRenderer null, and
                // the block below is skipped.
                fd = getActivity().getContentResolver().openFileDescriptor(pdfUri, "r");
                pdfRenderer = new PdfRenderer(fd);
            } catch (IOException e) {
                e.printStackTrace();
                // The renderer owns the descriptor only once it is made.
                if (fd != null) {
                    try {
                        fd.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // Without a renderer the pager is never made visible and the buttons stay disabled.
            if (pdfRenderer != null) {
                adapter = new PDFPageAdapter(getActivity(), pdfRenderer);
                pager = (ViewPager) view.findViewById(R.id.pdf_pager);
                pager.addOnPageChangeListener(this);
                pager.setVisibility(View.VISIBLE);
                // An offscreen limit of 1 keeps only the pages next to the visible one alive in
                // the pager.
                pager.setOffscreenPageLimit(1);
                pager.setAdapter(adapter);
                // The restored index only sets the buttons and label here; this method does not
                // move the pager to it.
                int currentPdfPageIndex = savedInstanceState != null ? savedInstanceState.getInt("currentPdfPageIndex", 0) : 0;
                updateNavigation(currentPdfPageIndex);
            }
        } else {
            getActivity().finish();
        }
    }
}
