package it.vda.turismo.vdaevents.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.StandIn
import it.vda.turismo.vdaevents.fragment.TabMonthFragment
import it.vda.turismo.vdaevents.fragment.TopEventsScrollFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.util.Calendar

/**
 * The app's start: the launcher activity in the app, against the content server's stand-in.
 * It also prints the texts the home screen shows and writes a PNG of it (app/target/home-screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenTest {

    @get:Rule
    val standIn = StandIn()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    @Test
    fun theLauncherShowsTopEventsMonthTabsAndHighlights() {
        val home = launch()

        val strip = home.supportFragmentManager.findFragmentById(R.id.event_fragmentHome) as TopEventsScrollFragment
        assertTrue(StandIn.await { strip.recyclerView.adapter?.itemCount == 3 })
        val tabs: TabLayout = (home.supportFragmentManager.findFragmentById(R.id.tabs_container) as TabMonthFragment).tabLayout
        assertTrue(StandIn.await { tabs.tabCount == 12 })
        assertTrue(StandIn.await { tabs.selectedTabPosition == Calendar.getInstance().get(Calendar.MONTH) })
        // New highlights open their dialog by themselves.
        assertTrue(StandIn.await { ShadowDialog.getLatestDialog()?.isShowing == true })

        ShadowDialog.getLatestDialog().dismiss()
        // Each cell shows its event's picture, fetched through the app's OkHttp client.
        assertTrue(StandIn.await { topEventImages(strip).all { it is BitmapDrawable } })
        assertTrue(imageRequests().isNotEmpty() && imageRequests().all { it["User-Agent"]!!.startsWith("okhttp/") })
        show(home.window.decorView)
    }

    @Test
    fun aSignedInUsersPicturesCarryTheSessionCookie() {
        assertTrue(StandIn.signIn())

        val strip = launch().supportFragmentManager.findFragmentById(R.id.event_fragmentHome) as TopEventsScrollFragment

        assertTrue(StandIn.await { strip.recyclerView.adapter?.itemCount == 3 && topEventImages(strip).all { it is BitmapDrawable } })
        assertTrue(imageRequests().isNotEmpty() && imageRequests().all { it["Cookie"]!!.contains("session=") })
    }

    private fun topEventImages(strip: TopEventsScrollFragment) =
        (0 until strip.recyclerView.childCount).map { strip.recyclerView.getChildAt(it).findViewById<ImageView>(R.id.cellImageView).drawable }
            .ifEmpty { listOf(null) }

    private fun imageRequests() =
        standIn.server.requests().filter { it.startsWith("GET /Media/images/") }.map { standIn.server.headersOf(it) }

    @Test
    fun aLaunchAtTheCadenceAsksForAReview() {
        app.getSharedPreferences("preferencesLaunchTimes", Context.MODE_PRIVATE).edit()
            .putString("argVersionName", "2.2.6").putInt("argLaunchTimes", 3).putInt("argCadenzaTimes", 3).commit()

        launch()

        assertEquals(6, app.getSharedPreferences("preferencesLaunchTimes", Context.MODE_PRIVATE).getInt("argCadenzaTimes", 0))
        assertTrue(ShadowLog.getLogsForTag("Error: ").any { it.msg.contains("No review flow is available") })
    }

    /** Prints the texts [root] shows and writes its picture. */
    private fun show(root: View) {
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            else -> emptyList()
        }
        println("Home screen:\n" + texts(root).joinToString("\n") { "  $it" })
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/home-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
