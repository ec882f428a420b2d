/*
 * Shows one PDF inside the container_pdf slot, choosing between a web-view viewer and a native
 * page renderer from a boolean extra on the launching intent. onCreate reads the location string
 * extra and passes it to one of two private helpers. Each helper reuses a fragment already
 * registered under its tag or builds a new one, then replaces whatever the container holds.
 */
package com.jalvivel.pdf;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

public class PDFActivity extends AppCompatActivity {

    @SuppressLint("CommitTransaction")
    private void showRendererFragment(String pdfUriOrPath) {
        // Looking the fragment up by tag first lets a fragment that the manager brought back after
        // recreation be reused instead of being built twice from the same location.
        PDFRendererFragment fragment =
                (PDFRendererFragment) getSupportFragmentManager().findFragmentByTag("pdfRendererFragment");
        if (fragment == null) {
            fragment = PDFRendererFragment.newInstance(pdfUriOrPath);
        }

        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        trx.replace(R.id.container_pdf, fragment, "pdfRendererFragment");
        trx.commit();
    }

    @SuppressLint("CommitTransaction")
    private void showWebviewFragment(String pdfUriOrPath) {
        PDFWebviewFragment fragment =
                (PDFWebviewFragment) getSupportFragmentManager().findFragmentByTag("pdfWebviewFragment");
        if (fragment == null) {
            fragment = PDFWebviewFragment.newInstance(pdfUriOrPath);
        }

        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        trx.replace(R.id.container_pdf, fragment, "pdfWebviewFragment");
        trx.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);

        Bundle bundle = getIntent().getExtras();
        String pdfUriOrPath = getIntent().getStringExtra("pdfUriOrPath");
        // Bundle.getBoolean returns false for a missing key, so the native renderer is the default
        // choice.
        boolean showPdfInWebView = bundle.getBoolean("showPdfInWebview");
        if (showPdfInWebView)
            showWebviewFragment(pdfUriOrPath);
        else
            showRendererFragment(pdfUriOrPath);
    }
}
