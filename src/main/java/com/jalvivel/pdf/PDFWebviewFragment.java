/*
 * Shows a PDF by loading a remote viewer page in a WebView, appending the encoded location to a
 * base address from the string resources. onViewCreated reads the location set by newInstance and
 * turns on JavaScript for the viewer page. It installs a client that hides the progress bar once
 * loading finishes. Unlike the renderer fragment, a missing or empty location does not finish the
 * activity; the view is simply left unloaded.
 */
package com.jalvivel.pdf;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public class PDFWebviewFragment extends Fragment {

    static PDFWebviewFragment newInstance(String pdfUriOrPath) {
        Bundle args = new Bundle();
        args.putString("pdfUriOrPath", pdfUriOrPath);

        PDFWebviewFragment webviewFragment = new PDFWebviewFragment();
        webviewFragment.setArguments(args);
        return webviewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pdf_webview_fragment, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("pdfUriOrPath")) {
            if (!TextUtils.isEmpty(bundle.getString("pdfUriOrPath"))) {
                String url = bundle.getString("pdfUriOrPath");
                ProgressBar progressBar = (ProgressBar) view.findViewById(android.R.id.progress);
                WebView webView = (WebView) view.findViewById(R.id.wv_PDF);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                // Returning false from shouldOverrideUrlLoading keeps every navigation inside this
                // WebView instead of handing it to another app.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // The progress view is looked up by a framework id and may be absent from
                        // the layout, hence the null check.
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return false;
                    }
                });
                // The location is encoded and appended directly after the resource string, with no
                // separator added, so its own query stays one viewer parameter.
                webView.loadUrl(getString(R.string.pdf_google_docs_url) + Uri.encode(url));
            }
        }
    }
}
