/*
 * Drives the push-message service through Robolectric. Each test builds a RemoteMessage from
 * key/value pairs and hands it to a freshly set-up MessagingService. It then waits for a
 * notification and checks its title or text, or replays the intent behind it by building the
 * activity it opens. The StandIn rule supplies the server that the service asks about aliases,
 * with an extra alias for event 1001, and tests read that server's recorded requests, headers and
 * devices. Sign-in state lives in LoginManager.instance and is shared across tests, so each test
 * signs out afterwards.
 */
package com.jalvivel.core.messaging

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.jalvivel.core.app.ContentItemDetailActivity
import com.jalvivel.core.app.JalvivelApplication
import com.jalvivel.core.login.LoginManager
import com.jalvivel.surveys.app.SurveyActivity
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.StandIn
import it.vda.turismo.vdaevents.VdaApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = VdaApplication::class)
class MessagingServiceTest {

    /** The sample, with an alias that brings one event (as the server's alias for a pushed event does). */
    @get:Rule
    val standIn = StandIn { it.replaceFirst("\"aliases\": {", "\"aliases\": {\"evento-del-giorno\": {\"type\": \"Evento\", \"where\": {\"vitid\": 1001}},") }

    /**
     * Read on each access rather than stored, so it always follows the application Robolectric set
     * up for the current test.
     */
    private val app: JalvivelApplication get() = RuntimeEnvironment.getApplication() as JalvivelApplication
    /**
     * The shadow lists every notification posted so far, which awaitNotification checks.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @After
    fun signOut() {
        // LoginManager.instance is not reset between tests, so a session opened by the sign-in
        // test would carry into the next one.
        LoginManager.instance.logout()
    }

    /** A message as Firebase hands it to the service, with [data] as its data. */
    private fun receive(vararg data: Pair<String, String>) {
        // Each pair goes into the Bundle as a string extra, the form in which RemoteMessage
        // carries its data keys.
        val message = RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } })
        // Robolectric creates a new service instance per message, so onCreate has run before
        // onMessageReceived.
        Robolectric.setupService(MessagingService::class.java).onMessageReceived(message)
    }

    private fun awaitNotification(): Notification {
        // Waits rather than checking once, since the tests allow the notification to appear after
        // onMessageReceived returns. If several are posted, only the first is returned.
        assertTrue(StandIn.await { notifications.allNotifications.isNotEmpty() })
        return notifications.allNotifications.first()
    }

    @Test
    fun aQuestionnaireMessageShowsItsTitleAndOpensItInTheSurveyScreen() {
        // No title is sent, yet one is expected, so it has to be looked up from the alias.
        receive("Al" to "questionari/eventi")

        val notification = awaitNotification()
        assertEquals("Questionario sugli eventi", notification.extras.getString(Notification.EXTRA_TITLE))
        // savedIntent is the Intent wrapped by the PendingIntent, which lets the test replay it by
        // hand.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SurveyActivity::class.java.name, opened.component!!.className)
        // A view tagged 501L inside the questions container shows that the intent carried enough
        // to load that survey.
        val survey = Robolectric.buildActivity(SurveyActivity::class.java, opened).setup().get()
        assertTrue(StandIn.await { survey.findViewById<View>(R.id.survey_questions)?.findViewWithTag<View>(501L) != null })
    }

    @Test
    fun anEventOrTheInfoPageOpensItsDetailAsTheListsDo() {
        // Each pair is an alias and the headline its detail screen should show. The first pair
        // uses the alias the rule inserts; the second uses one the sample already has.
        for ((alias, title) in listOf("evento-del-giorno" to "Fiera di Sant'Orso", "informazioni" to "Informazioni")) {
            (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
            receive("Al" to alias)

            val opened = shadowOf(awaitNotification().contentIntent).savedIntent
            val detail = Robolectric.buildActivity(ContentItemDetailActivity::class.java, opened).setup().get()
            assertTrue(StandIn.await { detail.findViewById<TextView>(R.id.headline)?.text?.toString() == title })
        }
    }

    @Test
    fun anAliasThatNeedsTheSignedInUserIsAskedAgainWithTheSession() {
        // Signs in first, so there is a session to send with the repeated request.
        assertTrue(StandIn.signIn())
        assertTrue(LoginManager.instance.loggedUser.value != null)

        receive("Al" to "prenotazioni", "Text" to "Le tue prenotazioni")

        awaitNotification()
        // Two requests for the same alias show that it was asked once and then asked again.
        // lastHeaders covers only the latest request, which must carry the session cookie.
        assertEquals(2, standIn.server.requests().count { it.startsWith("GET /api/content?alias=prenotazioni") })
        assertTrue(standIn.server.lastHeaders()["Cookie"].orEmpty().contains("session="))
    }

    @Test
    fun aTextMessageShowsTheTextAndOpensItsAddress() {
        // Without an alias, the message is expected to show its own Text and open its Eu address.
        receive("Text" to "Domani si scia gratis", "Eu" to "https://events.example.org/sci")

        val notification = awaitNotification()
        assertEquals("Domani si scia gratis", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val opened = shadowOf(notification.contentIntent).savedIntent
        // ACTION_VIEW with the address as data leaves the choice of app to the system.
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://events.example.org/sci", opened.dataString)
    }

    @Test
    fun anAliasTheServerLacksStillShowsTheMessageText() {
        // The alias is absent from the server data, yet the Text value must still reach the
        // notification.
        receive("Al" to "no-such-alias", "Text" to "Novità in arrivo")

        val notification = awaitNotification()
        assertEquals("Novità in arrivo", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun aNewTokenReachesTheServerWithTheDeviceFields() {
        // ANDROID_ID is set first so the device record can be found under a known key.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-42")

        // onNewToken is called directly on the service; no message is involved.
        Robolectric.setupService(MessagingService::class.java).onNewToken("token-1")

        // The record is awaited rather than read at once, since the test allows the upload to
        // finish after onNewToken returns.
        assertTrue(StandIn.await { standIn.server.device("device-42") != null })
        val device = standIn.server.device("device-42")
        assertEquals("token-1", device.get("Token").asString)
        assertEquals("Android", device.get("Device").asString)
        assertEquals("it-IT", device.get("Language").asString)
        assertEquals("false", device.get("Produzione").asString)
        // lastHeaders covers only the latest request, so this expects the token upload to send
        // ApiTokenEnabled.
        assertEquals("true", standIn.server.lastHeaders()["ApiTokenEnabled"])
    }
}
