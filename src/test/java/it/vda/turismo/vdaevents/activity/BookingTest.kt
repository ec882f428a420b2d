/*
 * Runs the booking flow against the StandIn server: listing the shifts of event 1005, filling the
 * two-step form in BookingActivity, and editing or deleting the result in the my-bookings list.
 * Each test signs in before and logs out after, so the form's mail field and the login-required
 * bookings list have an account. shiftsIntent and myBookingsIntent rebuild the intents that the
 * app's own screens produce, so each activity starts with the same modules as in use. State
 * changes are checked through the server's request log and by reloading the lists.
 */
package it.vda.turismo.vdaevents.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalvivel.core.component.base.IntentBuilders
import com.jalvivel.core.component.module.ListMapComponentModule
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.RequestOptions
import com.jalvivel.core.component.module.ThemableComponentModule
import com.jalvivel.core.login.LoginManager
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.StandIn
import it.vda.turismo.vdaevents.adapter.BookingAdapter
import it.vda.turismo.vdaevents.adapter.MyBookingAdapter
import it.vda.turismo.vdaevents.fragment.BookingGridModelFragment
import it.vda.turismo.vdaevents.fragment.BookingPeopleNoteFragment
import it.vda.turismo.vdaevents.model.EventiPrenotazione
import it.vda.turismo.vdaevents.model.PrenotazionePrenotazione
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookingTest {

    @get:Rule
    val standIn = StandIn()

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // signIn returns false if the login does not complete within await's bound, which fails
        // the test before it starts.
        assertTrue(StandIn.signIn())
    }

    @After
    fun signOut() {
        // Logging out stops one test's session from carrying over to the next.
        LoginManager.instance.logout()
    }

    /** The intent the event detail's booking button builds for event 1005 (buildBookingIntent), on a phone. */
    private fun shiftsIntent(): Intent {
        val theme = ThemableComponentModule().apply {
            title("Laboratorio di pittura")
            theme(R.style.ContentItemsListNoFloatingHomeTheme)
        }
        // No map, with the booking adapter and grid fragment. The shifts helper and the tests read
        // items and rows through that grid fragment.
        val list = ListMapComponentModule(app).apply {
            showMap(false)
            contentLayout(R.layout.prenotazione_image_list)
            listAdapterClass(BookingAdapter::class.java)
            listCellLayout(R.layout.cell_prenotazione)
            listFragmentClass(BookingGridModelFragment::class.java)
        }
        val shifts = PushRecipient().apply {
            avoidPagination()
            displayPath(app.getString(R.string.orchard_display_turni_evento_lab))
            // The "s" parameter carries event id 1005 to the shifts display path.
            extraParameters(mapOf("s" to "1005"))
            dataClass(EventiPrenotazione::class.java)
        }
        // The "identifierTestString" extra is added to the built intent itself, outside the
        // modules.
        return IntentBuilders.create().from(app).to(BookingListMapActivity::class.java).put(theme, list, shifts).build()
            .apply { putExtra("identifierTestString", "EV1005") }
    }

    /** The intent of the drawer's my bookings item (NavigationDataSource.createBookingIntent), on a phone. */
    private fun myBookingsIntent(): Intent {
        val theme = ThemableComponentModule().apply {
            title(app.getString(R.string.txt_title_my_prenotaz).uppercase())
            theme(R.style.ContentItemsListNoFloatingHomeTheme)
        }
        val list = ListMapComponentModule(app).apply {
            showMap(false)
            listAdapterClass(MyBookingAdapter::class.java)
            listCellLayout(R.layout.cell_management_prenotazione)
            contentLayout(R.layout.activity_content_items_list_only_booking)
            listFragmentClass(BookingGridModelFragment::class.java)
        }
        val bookings = PushRecipient().apply {
            avoidPagination()
            displayPath(app.getString(R.string.orchard_display_prenotazioni_by_email))
            dataClass(PrenotazionePrenotazione::class.java)
        }
        // Login is required here, and the @Before sign-in provides it.
        val session = RequestOptions().apply { isLoginRequired = true }
        return IntentBuilders.create().from(app).to(MyBookingListMapActivity::class.java).put(theme, list, session, bookings)
            .putExtras { it.putInt("argErrorTitle", R.string.txt_mess_no_result_booking) }.build()
    }

    /**
     * Reads every adapter item, not only the attached rows. The cast fails if an item is not an
     * EventiPrenotazione.
     */
    private fun shifts(activity: BookingListMapActivity): List<EventiPrenotazione> =
        (0 until activity.gridFragment.adapter.itemCount).map { activity.gridFragment.adapter.getItem(it) as EventiPrenotazione }

    /** Opens the shifts of event 1005 and taps the first one (3001: 5 adult and 2 children places left). */
    private fun openBookingOfFirstShift(): Pair<BookingListMapActivity, BookingActivity> {
        val list = Robolectric.buildActivity(BookingListMapActivity::class.java, shiftsIntent()).setup().get()
        // Two attached rows means both shifts of the event in the sample data have loaded.
        assertTrue(StandIn.await { list.gridFragment.recyclerView.childCount == 2 })
        list.gridFragment.recyclerView.getChildAt(0).performClick()
        // The tap only records the intent it would start. The test builds BookingActivity from
        // that intent itself.
        val booking = shadowOf(list).nextStartedActivity
        assertEquals(BookingActivity::class.java.name, booking.component!!.className)
        return list to Robolectric.buildActivity(BookingActivity::class.java, booking).setup().get()
    }

    /** Picks [text] in an autocomplete field as a tap on a suggestion does: the text, then the list closes. */
    private fun pick(field: AutoCompleteTextView, text: String) {
        field.setText(text)
        field.showDropDown()
        field.dismissDropDown()
    }

    /** Fills step 1 for someone living abroad once the nations are loaded. */
    private fun fillPersonalData(activity: BookingActivity, nation: String) {
        // Polls until the nation field is enabled and fails if that does not happen within await's
        // bound.
        assertTrue(StandIn.await { activity.findViewById<View>(R.id.auto_tv_nazione)!!.isEnabled })
        activity.findViewById<EditText>(R.id.ed_name)!!.setText("Anna")
        activity.findViewById<EditText>(R.id.ed_surname)!!.setText("Bianchi")
        activity.findViewById<EditText>(R.id.ed_cell)!!.setText("3339876543")
        pick(activity.findViewById(R.id.auto_tv_nazione)!!, nation)
    }

    private fun next(activity: BookingActivity) {
        activity.findViewById<Button>(R.id.btn_next)!!.performClick()
        // Idling lets the click's main-thread work finish, so callers can find the next step's
        // views, such as ed_tickets_full.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aBookedShiftLosesItsPlacesAndMyBookingsEditsAndDeletesIt() {
        val (list, booking) = openBookingOfFirstShift()
        // The mail field showing the signed-in account confirms that the session reached the form.
        assertTrue(StandIn.await { booking.findViewById<TextView>(R.id.tv_mail)!!.text.toString() == "tester@example.org" })
        fillPersonalData(booking, "Italia")
        val comune = booking.findViewById<AutoCompleteTextView>(R.id.auto_tv_comune)!!
        // With nation "Italia" the town field is expected to be visible, and this flow fills it.
        assertEquals(View.VISIBLE, comune.visibility)
        comune.setText("Aos")
        // Typing "Aos" must produce a town lookup with alias lista-comuni and s=Aos. The poll
        // waits until that request appears in the server's log.
        assertTrue(StandIn.await { standIn.server.requests().any { it.contains("alias=lista-comuni") && it.contains("s=Aos") } })
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } // the answer reaches the town list
        pick(comune, "Aosta")
        next(booking)
        // Two full-price tickets and one reduced, against the 5 adult and 2 reduced places left.
        booking.findViewById<EditText>(R.id.ed_tickets_full)!!.setText("2")
        booking.findViewById<EditText>(R.id.ed_tickets_reduced)!!.setText("1")
        booking.findViewById<EditText>(R.id.ed_note)!!.setText("Un bambino di 6 anni")
        next(booking)
        // The next button going disabled shows that sending has started.
        assertTrue(StandIn.await { !booking.findViewById<Button>(R.id.btn_next)!!.isEnabled })
        // Advancing the main looper by 4 seconds runs delayed tasks after the send, after which
        // the activity is expected to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(booking.isFinishing)

        // The shifts list reloads: shift 3001 has 2 adult and 1 children places fewer.
        assertTrue(StandIn.await { shifts(list).firstOrNull()?.nv_posti_rimasti_int == 3L })
        // Reduced places go from 2 to 2 - 1 = 1, alongside adults from 5 to 5 - 2 = 3.
        assertEquals(1L, shifts(list).first().nv_posti_rimasti_rid)

        val mine = Robolectric.buildActivity(MyBookingListMapActivity::class.java, myBookingsIntent()).setup().get()
        val grid = mine.gridFragment
        // The sample's two bookings plus the new one.
        assertTrue(StandIn.await { grid.adapter.itemCount == 3 })
        // The new booking is found by the participant name entered in step one, because its
        // position among the three is not fixed.
        val position = (0 until 3).first { (grid.adapter.getItem(it) as PrenotazionePrenotazione).nv_nome_partecipante == "Anna" }
        // Holders exist only for attached rows, so the row is scrolled into view and the test
        // waits for its holder.
        grid.recyclerView.scrollToPosition(position)
        assertTrue(StandIn.await { grid.recyclerView.findViewHolderForAdapterPosition(position) != null })
        val cell = grid.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
        val made = grid.adapter.getItem(position) as PrenotazionePrenotazione
        // Town and postal code come from the autocomplete pick. The ticket count is the 2 full
        // tickets from step two.
        assertEquals("Aosta", made.nv_residenza_indirizzo)
        assertEquals("11100", made.nv_residenza_cap)
        assertEquals(2L, made.nv_numero_biglietti_1)

        cell.findViewById<View>(R.id.view_edit)!!.performClick()
        // The edit tap starts BookingActivity again, and the test builds it from the recorded
        // intent.
        val edit = Robolectric.buildActivity(BookingActivity::class.java, shadowOf(mine).nextStartedActivity).setup().get()
        assertTrue(StandIn.await { edit.findViewById<EditText>(R.id.ed_name)!!.text.toString() == "Anna" })
        // In edit mode name, surname and nation are locked, while the town keeps its saved value.
        assertFalse(edit.findViewById<EditText>(R.id.ed_name)!!.isEnabled)
        assertFalse(edit.findViewById<EditText>(R.id.ed_surname)!!.isEnabled)
        assertFalse(edit.findViewById<View>(R.id.auto_tv_nazione)!!.isEnabled)
        assertEquals("Aosta", edit.findViewById<TextView>(R.id.auto_tv_comune)!!.text.toString())

        // cell is the row captured before editing. Deleting asks for confirmation in an
        // AlertDialog, and the positive button confirms it.
        cell.findViewById<View>(R.id.view_delete)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(StandIn.await { grid.adapter.itemCount == 2 })
        val again = Robolectric.buildActivity(BookingListMapActivity::class.java, shiftsIntent()).setup().get()
        assertTrue(StandIn.await { shifts(again).isNotEmpty() })
        // Deleting returns the tickets to the shift, bringing it back to 5 adult and 2 reduced
        // places.
        assertEquals(5L, shifts(again).first().nv_posti_rimasti_int)
        assertEquals(2L, shifts(again).first().nv_posti_rimasti_rid)
    }

    @Test
    fun everySampleBookingCanBeDeletedFromMyBookings() {
        val mine = Robolectric.buildActivity(MyBookingListMapActivity::class.java, myBookingsIntent()).setup().get()
        val grid = mine.gridFragment
        // The account has two bookings in the sample data, and both rows must be attached before
        // deleting.
        assertTrue(StandIn.await { grid.recyclerView.childCount == 2 })
        assertTrue(grid.recyclerView.isShown)
        // left is the count expected after each delete: 1, then 0. The first attached row is
        // deleted each time.
        for (left in 1 downTo 0) {
            grid.recyclerView.getChildAt(0).findViewById<View>(R.id.view_delete)!!.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Checks both the adapter count and the attached rows, so the list on screen must
            // shrink along with the data.
            assertTrue(StandIn.await { grid.adapter.itemCount == left && grid.recyclerView.childCount == left })
        }
    }

    @Test
    fun aMissingNameMobileOrNationShowsItsErrorAndSendsNothing() {
        val (_, booking) = openBookingOfFirstShift()
        assertTrue(StandIn.await { booking.findViewById<View>(R.id.auto_tv_nazione)!!.isEnabled })
        // Only the surname is filled. Name, mobile and nation stay empty.
        booking.findViewById<EditText>(R.id.ed_surname)!!.setText("Bianchi")

        next(booking)

        val mandatory = app.getString(R.string.insert_data_mandatory)
        assertEquals(mandatory, booking.findViewById<EditText>(R.id.ed_name)!!.error)
        assertEquals(mandatory, booking.findViewById<EditText>(R.id.ed_cell)!!.error)
        // An empty nation gets insert_correct_value, not the mandatory message that empty text
        // fields get.
        assertEquals(app.getString(R.string.insert_correct_value), booking.findViewById<EditText>(R.id.auto_tv_nazione)!!.error)
        assertNull(booking.findViewById<EditText>(R.id.ed_surname)!!.error)
        // The ticket field of step two does not exist, so the form stayed on step one.
        assertNull(booking.findViewById<View>(R.id.ed_tickets_full))
        // No setprenotazione request in the log means nothing was sent.
        assertTrue(standIn.server.requests().none { it.contains("setprenotazione") })
    }

    @Test
    fun moreAdultsThanAreLeftAnswersTheNoAdultPlacesMessage() {
        val (_, booking) = openBookingOfFirstShift()
        // With a foreign nation, step one accepts the fields filled here, and next moves on to the
        // tickets and note fragment.
        fillPersonalData(booking, "Francia")
        next(booking)
        assertNotNull(booking.supportFragmentManager.fragments.firstOrNull { it is BookingPeopleNoteFragment })
        // Six adults against the 5 places left on the first shift.
        booking.findViewById<EditText>(R.id.ed_tickets_full)!!.setText("6")

        next(booking)

        // The refusal appears in a dialog, whose message text is then compared with the
        // adult-places string.
        assertTrue(StandIn.await { ShadowDialog.getLatestDialog()?.isShowing == true })
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!
        assertEquals(app.getString(R.string.txt_new_prenotaz_failed_adults_places), message.text.toString())
        // The next button is enabled again after the refusal, so the numbers can be changed and
        // sent again.
        assertTrue(booking.findViewById<Button>(R.id.btn_next)!!.isEnabled)
    }

    @Test
    fun theTicketsAndNoteFormScrollsUnderADrag() {
        val (_, booking) = openBookingOfFirstShift()
        fillPersonalData(booking, "Francia")
        next(booking)
        val form = booking.supportFragmentManager.fragments.first { it is BookingPeopleNoteFragment }
        val scroller = form.requireView().findViewById<ScrollView>(R.id.scroll_view)!!
        // Twelve note lines make the content taller than the scroll view, as the assertion below
        // checks.
        booking.findViewById<EditText>(R.id.ed_note)!!.setText((1..12).joinToString("\n") { "Partecipante $it" })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(scroller.getChildAt(0).height > scroller.height)

        val x = scroller.width / 2f
        val start = SystemClock.uptimeMillis()
        // The finger goes down at 90% of the view's height and moves up to 30% in steps 10 ms
        // apart. Dragging up scrolls the content forward, so scrollY must rise above 0.
        listOf(MotionEvent.ACTION_DOWN to 0.9f, MotionEvent.ACTION_MOVE to 0.6f, MotionEvent.ACTION_MOVE to 0.3f, MotionEvent.ACTION_UP to 0.3f)
            .forEachIndexed { i, (action, y) -> scroller.dispatchTouchEvent(MotionEvent.obtain(start, start + 10L * i, action, x, scroller.height * y, 0)) }

        assertTrue(scroller.scrollY > 0)
    }
}
