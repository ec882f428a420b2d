package com.jalvivel.surveys.app

import android.content.Intent
import com.jalvivel.core.app.ContentItemListMapActivity
import com.jalvivel.core.component.base.IntentBuilders
import com.jalvivel.core.model.ContentItem

/**
 * The questionnaires of its request; one opens in a [SurveyActivity] (or, on tablets, beside the
 * list).
 */
open class SurveysListActivity : ContentItemListMapActivity() {

    override fun getDetailIntent(contentItem: ContentItem): Intent =
        IntentBuilders.create().from(this).to(SurveyActivity::class.java).put(detailBundleForItem(contentItem)).build()
}
