package com.jalvivel.events

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.jalvivel.core.R
import com.jalvivel.core.app.ContentItemDetailModelFragment
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.model.RecordWithShare
import com.jalvivel.core.permission.PermissionListener
import com.jalvivel.events.model.Event

/**
 * The detail of an event. Its menu's "save the date" opens the calendar's new-event screen filled
 * with [calendarEventValues]; the action shows for an event whose activity has a start and an end.
 * Its "share" sends the shared text and link through the system's chooser; it shows for an item
 * whose share part is valid.
 */
abstract class EventDetailsFragment : ContentItemDetailModelFragment(), PermissionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /** Shows the event, and prepares the menu again for it. */
    override fun displayContentItem(contentItem: ContentItem, showActions: Boolean) {
        super.displayContentItem(contentItem, showActions)
        activity?.invalidateOptionsMenu()
    }

    /** The event's calendar entry: CalendarContract.Events columns. */
    abstract fun calendarEventValues(): ContentValues

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_event_detail, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val activityPart = (currentContentItem() as? Event)?.activityPart
        menu.findItem(R.id.action_save_the_date).isVisible =
            activityPart?.dateTimeStart != null && activityPart.dateTimeEnd != null
        menu.findItem(R.id.action_share).isVisible = shareLinkPart()?.isShareValid() == true
    }

    private fun shareLinkPart() = (currentContentItem() as? RecordWithShare)?.shareLinkPart

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            val share = shareLinkPart() ?: return true
            val text = listOfNotNull(share.sharedText, share.sharedLink).joinToString("\n")
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            startActivity(Intent.createChooser(intent, getString(R.string.txt_share)))
            return true
        }
        if (item.itemId != R.id.action_save_the_date) return super.onOptionsItemSelected(item)
        val values = calendarEventValues()
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
        for (key in values.keySet()) {
            when (key) {
                CalendarContract.Events.DTSTART -> intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, values.getAsLong(key))
                CalendarContract.Events.DTEND -> intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, values.getAsLong(key))
                CalendarContract.Events.ALL_DAY -> intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, values.getAsInteger(key) == 1)
                CalendarContract.Events.AVAILABILITY -> intent.putExtra(key, values.getAsInteger(key))
                else -> intent.putExtra(key, values.getAsString(key))
            }
        }
        startActivity(intent)
        return true
    }

    /** The answer to a permission request of a subclass; an event asks for none itself. */
    override fun onPermissionsHandled(acceptedPermissions: Array<out String>) {
    }
}
