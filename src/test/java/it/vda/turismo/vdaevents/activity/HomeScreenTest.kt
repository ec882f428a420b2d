/*
 * Tests launch MainActivity through Robolectric with the launcher intent or a link, wait for
 * fragments to load, then inspect views, dialogs, started activities, shared preferences, logs and
 * the requests recorded by StandIn's server. start returns the ActivityController so a test can
 * drive pause, stop, restart and destroy; launch is the plain case that returns the activity.
 * Helpers walk view trees, collect the top events' image drawables and read the headers of image
 * requests. The native graphics mode set on the class is what lets the screen and drawer be drawn
 * into bitmaps.
 */
package it.vda.turismo.vdaevents.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.jalvivel.core.app.ContentItemGridModelFragment
import com.jalvivel.core.login.LoginManager
import com.jalvivel.core.model.TermPart
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.StandIn
import it.vda.turismo.vdaevents.fragment.TabMonthFragment
import it.vda.turismo.vdaevents.fragment.TopEventsScrollFragment
import it.vda.turismo.vdaevents.model.TopEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.text.DateFormat
import java.time.Duration
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * The app's start: the launcher activity in the app, against the content server's stand-in.
 * It also prints the texts the home screen shows and writes a PNG of it (app/target/home-screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenTest {

    /** The sample, where the highlight "Bollettino neve" ends late in the evening. */
    @get:Rule
    val standIn = StandIn { it.replace("\"dateTime\": \"#03/31/2027 00:00:00#\"", "\"dateTime\": \"#03/31/2027 23:00:00#\"") }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * By default the intent is whatever the package manager resolves as this app's launch intent,
     * so the manifest's launcher entry is exercised; one test passes a link instead.
     */
    private fun start(intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    private fun launch(): MainActivity = start().get()

    @Test
    fun theLauncherShowsTopEventsMonthTabsAndHighlights() {
        val home = launch()

        val strip = home.supportFragmentManager.findFragmentById(R.id.event_fragmentHome) as TopEventsScrollFragment
        // The three top events of the sample fill the strip.
        assertTrue(StandIn.await { strip.recyclerView.adapter?.itemCount == 3 })
        val tabs: TabLayout = (home.supportFragmentManager.findFragmentById(R.id.tabs_container) as TabMonthFragment).tabLayout
        // One tab per month; Calendar.MONTH is zero-based, so January is tab 0.
        assertTrue(StandIn.await { tabs.tabCount == 12 })
        assertTrue(StandIn.await { tabs.selectedTabPosition == Calendar.getInstance().get(Calendar.MONTH) })
        // New highlights open their dialog by themselves.
        assertTrue(StandIn.await { ShadowDialog.getLatestDialog()?.isShowing == true })
        // Both ends of a highlight's dates are shifted alike: 31 March 23:00 ends on 1 April.
        val day = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())
        // The whole dialog tree is searched because several tv_data views can exist; one must hold
        // both long-format dates joined by " - ".
        assertTrue(viewsOf(ShadowDialog.getLatestDialog().window!!.decorView).filter { it.id == R.id.tv_data }.map { (it as TextView).text.toString() }
            .contains(day.format(GregorianCalendar(2026, Calendar.DECEMBER, 1).time) + " - " + day.format(GregorianCalendar(2027, Calendar.APRIL, 1).time)))

        ShadowDialog.getLatestDialog().dismiss()
        // Each cell shows its event's picture, fetched through the app's OkHttp client.
        assertTrue(StandIn.await { topEventImages(strip).all { it is BitmapDrawable } })
        // Both calls re-read the server's log; every image request must carry a User-Agent
        // starting with okhttp/, OkHttp's default, and a missing header fails through !!.
        assertTrue(imageRequests().isNotEmpty() && imageRequests().all { it["User-Agent"]!!.startsWith("okhttp/") })
        // Writes the text dump and the PNG only after every check has passed.
        show(home.window.decorView)
    }

    @Test
    fun aSignedInUsersPicturesCarryTheSessionCookie() {
        // Signed in before launch, so the very first image requests are made with the session.
        assertTrue(StandIn.signIn())

        val strip = launch().supportFragmentManager.findFragmentById(R.id.event_fragmentHome) as TopEventsScrollFragment

        assertTrue(StandIn.await { strip.recyclerView.adapter?.itemCount == 3 && topEventImages(strip).all { it is BitmapDrawable } })
        // Every image request needs a Cookie header containing session=; a missing header fails
        // through !!.
        assertTrue(imageRequests().isNotEmpty() && imageRequests().all { it["Cookie"]!!.contains("session=") })
    }

    @Test
    fun aLaunchAtTheCadenceAsksForAReview() {
        app.getSharedPreferences("preferencesLaunchTimes", Context.MODE_PRIVATE).edit()
            .putString("argVersionName", "2.2.6").putInt("argLaunchTimes", 3).putInt("argCadenzaTimes", 3).commit()

        launch()

        // With launch count and cadence both at 3, this launch is the one that asks; the cadence
        // then moves on to 6.
        assertEquals(6, app.getSharedPreferences("preferencesLaunchTimes", Context.MODE_PRIVATE).getInt("argCadenzaTimes", 0))
        // The review request is seen through its logged failure message under the tag "Error: ".
        assertTrue(ShadowLog.getLogsForTag("Error: ").any { it.msg.contains("No review flow is available") })
    }

    @Test
    fun choosingAMonthReloadsTheGridWithThatMonthsTopEvents() {
        val controller = start()
        val home = controller.get()
        val tabs = (home.supportFragmentManager.findFragmentById(R.id.tabs_container) as TabMonthFragment).tabLayout
        val grid = home.supportFragmentManager.findFragmentById(R.id.list_container) as ContentItemGridModelFragment
        val strip = home.supportFragmentManager.findFragmentById(R.id.event_fragmentHome) as TopEventsScrollFragment
        val month = Calendar.getInstance().get(Calendar.MONTH)
        // Waits for both the current month's tab and the strip's three events, which choose
        // filters by term.
        assertTrue(StandIn.await { tabs.selectedTabPosition == month && strip.adapter.itemCount == 3 })
        val topEvents = (0 until strip.adapter.itemCount).map { strip.adapter.getItem(it) as TopEvent }

        /** Chooses the tab at [position]; the titles the grid shows once it has reloaded with that month's term. */
        fun choose(position: Int): List<String?> {
            // Counts requests first, so only those made after this tab choice are searched.
            val before = standIn.server.requests().size
            // Each tab's tag is its TermPart; select() is what triggers the grid's reload.
            val term = tabs.getTabAt(position)!!.apply { select() }.tag as TermPart
            // Expected grid: the strip's events whose meseTerms include this term's identifier,
            // kept in strip order.
            val expected = topEvents.filter { e -> e.meseTerms.any { it.identifier == term.identifier } }.map { it.titlePartTitle }
            fun shown() = (0 until grid.adapter.itemCount).map { (grid.adapter.getItem(it) as TopEvent).titlePartTitle }
            // Waits for both a new top-events request with this term's tid and the grid showing
            // the expected titles, so a list left from before cannot pass.
            assertTrue(StandIn.await { standIn.server.requests().drop(before).any { it.contains("alias=top-events") && it.contains("tid=${term.identifier}") } && shown() == expected })
            // The term id is also kept in the grid module's parameters, under the key named by
            // orchard_query_term_ids.
            assertEquals(term.identifier.toString(), grid.orchardComponentModule.extraParameters()[home.getString(R.string.orchard_query_term_ids)])
            return shown()
        }

        // February (January when this is February), then the current month again.
        val other = if (month == 1) 0 else 1
        // In the sample only one top event matches each of these two tabs.
        assertEquals(if (month == 1) listOf("Fiera di Sant'Orso") else listOf("Carnevale alpino"), choose(other))
        // Returning to the current month shows a tab can be chosen again after leaving it.
        choose(month)

        // Back from another screen, the home refreshes its tabs: the month chosen stays chosen.
        choose(other)
        // A full stop and restart, as happens when returning from another screen.
        controller.pause().stop().restart().start().resume()
        // Waits for the tabs to be rebuilt before reading the selection.
        assertTrue(StandIn.await { tabs.tabCount == 12 })
        assertEquals(other, tabs.selectedTabPosition)
    }

    @Test
    fun thePhonesMenuButtonOpensTheDrawerAndStartsNothing() {
        val home = launch()
        val toolbar = home.findViewById<Toolbar>(R.id.toolbar)!!
        // Cleared so activities started during launch do not count against the check at the end.
        shadowOf(home).clearNextStartedActivities()

        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton && it.drawable === toolbar.navigationIcon }.performClick()

        // The drawer slides open as frames pass and are drawn.
        val frame = Canvas(Bitmap.createBitmap(toolbar.width, 480, Bitmap.Config.ARGB_8888))
        // Twenty 50 ms steps give the drawer one second of frames, and each step draws the window
        // so the animation advances.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); home.window.decorView.draw(frame) }
        assertTrue(home.findViewById<DrawerLayout>(R.id.drawer_layout)!!.isDrawerOpen(GravityCompat.START))
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun theTabletsToolbarShowsTheHomesOptionsOnly() {
        val home = launch()
        val toolbar = home.findViewById<Toolbar>(R.id.toolbar)!!
        val menu = toolbar.menu
        // No navigation icon on sw600dp: the tablet toolbar has no drawer button.
        assertNull(toolbar.navigationIcon)
        assertEquals(listOf(R.id.action_open_settings_menu), (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId })

        // The item's action view is clicked, as a tap in the toolbar would do.
        menu.findItem(R.id.action_open_settings_menu).actionView!!.performClick()
        // The popup's content is either the ListView itself or a container whose first child is
        // the ListView; both shapes are accepted.
        val list = shadowOf(app).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        val items = (0 until list.adapter.count).map { list.adapter.getItem(it) as MenuItem }
        // Five entries; the contacts title comes from resources, the others are literals.
        assertEquals(listOf("Eventi", "Preferiti", "Info", app.getString(R.string.title_contatti), "Accedi"), items.map { it.title.toString() })
        shadowOf(home).clearNextStartedActivities()
        (0 until 4).forEach { list.performItemClick(null, it, 0) }
        // generateSequence stops at the first null, so this counts every activity queued since the
        // clear.
        assertEquals(4, generateSequence { shadowOf(home).nextStartedActivity }.count())
    }

    @Test
    fun aVerificationLinkOpensTheHomeWhichVerifiesItsNonce() {
        // The service's base URL plus a /verifica path carrying a nonce; BROWSABLE is added as a
        // browser does.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.orchard_base_service_url) + "/verifica?nonce=verifica-nuovo"))
            .addCategory(Intent.CATEGORY_BROWSABLE)

        // MATCH_DEFAULT_ONLY resolves only filters that declare the DEFAULT category, so
        // MainActivity's filter must declare both DEFAULT and BROWSABLE.
        val resolved = app.packageManager.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo
        assertEquals(MainActivity::class.java.name, resolved.name)
        start(link)

        // Any shown dialog may carry the message, so all of them are searched.
        assertTrue(StandIn.await { ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(android.R.id.message)?.text == app.getString(R.string.verification_msg) } })
        // The nonce check is seen as a POST to /api/nonce in the server's request log.
        assertTrue(standIn.server.requests().contains("POST /api/nonce"))
    }

    @Test
    fun theTopEventsStripRebuiltFromTheBackStackShowsItsEmptyText() {
        val home = launch()
        val strip = home.supportFragmentManager.findFragmentById(R.id.event_fragmentHome) as TopEventsScrollFragment
        assertTrue(StandIn.await { strip.adapter.itemCount == 3 })
        // Detach then attach rebuilds the fragment's view while the fragment itself stays;
        // commitNow applies each step at once.
        home.supportFragmentManager.beginTransaction().detach(strip).commitNow()
        home.supportFragmentManager.beginTransaction().attach(strip).commitNow()

        // A month without top events.
        strip.setQueryParam("tid", "0", true)

        // The empty text must show in the rebuilt view once the request for term 0 is answered.
        assertTrue(StandIn.await { strip.requireView().findViewById<View>(android.R.id.text1)!!.visibility == View.VISIBLE })
    }

    @Test
    fun aClosedHomesDrawerNoLongerFollowsTheSignIn() {
        // Signs out first, so the sign-in below is a change the drawer could react to.
        LoginManager.instance.logout()
        val controller = start()
        val drawer = controller.get().findViewById<NavigationView>(R.id.navigation_view)!!
        // The activity is destroyed, but its drawer view is kept to inspect afterwards.
        controller.pause().stop().destroy()

        assertTrue(StandIn.signIn())

        // The destroyed home's drawer must not react to the sign-in.
        assertFalse(drawer.menu.findItem(R.id.logout_menu_item).isVisible)
        // Signs out again so the shared LoginManager instance does not carry the session into
        // other tests.
        LoginManager.instance.logout()
    }

    /**
     * Depth first, each parent before its children; views of every visibility are included.
     */
    private fun viewsOf(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { viewsOf(view.getChildAt(it)) } else emptyList()

    /**
     * An empty strip yields a list holding null, so a check that every drawable is a
     * BitmapDrawable fails until cells exist.
     */
    private fun topEventImages(strip: TopEventsScrollFragment) =
        (0 until strip.recyclerView.childCount).map { strip.recyclerView.getChildAt(it).findViewById<ImageView>(R.id.cellImageView).drawable }
            .ifEmpty { listOf(null) }

    /**
     * Each recorded request line starting with GET /Media/images/ is turned into its headers, read
     * by header name.
     */
    private fun imageRequests() =
        standIn.server.requests().filter { it.startsWith("GET /Media/images/") }.map { standIn.server.headersOf(it) }

    /** Prints the texts [root] shows and writes its picture. */
    private fun show(root: View) {
        // An invisible view drops its whole subtree; blank texts are left out.
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            else -> emptyList()
        }
        println("Home screen:\n" + texts(root).joinToString("\n") { "  $it" })
        // coerceAtLeast(1) keeps a view that has no size yet from giving createBitmap a zero width
        // or height, which it rejects.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the test run's working directory; use closes the stream after
        // compressing, and PNG, being lossless, ignores the quality of 100.
        File("target/home-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
