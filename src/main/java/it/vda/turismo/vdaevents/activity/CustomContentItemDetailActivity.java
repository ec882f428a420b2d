/*
 * Final subclass of ContentItemDetailActivity that adds no behaviour of its own.
 */
package it.vda.turismo.vdaevents.activity;

import com.jalvivel.core.app.ContentItemDetailActivity;

public final class CustomContentItemDetailActivity extends ContentItemDetailActivity {

}
