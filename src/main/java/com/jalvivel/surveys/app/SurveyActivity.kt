package com.jalvivel.surveys.app

import android.app.Activity
import android.widget.Toast
import com.jalvivel.core.R
import com.jalvivel.core.app.ContentItemDetailActivity

/**
 * A questionnaire on its own screen (from the list on phones, or from a push message): its
 * registered detail fragment, a [SurveyFragment]. Once the answers are sent it says so and closes
 * with [Activity.RESULT_OK].
 */
open class SurveyActivity : ContentItemDetailActivity() {

    /** The answers were sent. */
    open fun onSurveySent() {
        Toast.makeText(applicationContext, R.string.survey_sent, Toast.LENGTH_LONG).show()
        setResult(Activity.RESULT_OK)
        finish()
    }
}
