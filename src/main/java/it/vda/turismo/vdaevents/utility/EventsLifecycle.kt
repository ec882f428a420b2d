package it.vda.turismo.vdaevents.utility

/**
 * Tells the list screen that is open behind the booking screen (an event's shifts, my bookings)
 * that a booking was made or changed, so it loads its list again.
 */
object EventsLifecycle {

    private var listener: LifecycleListener? = null

    /** Set by the booking screen when a booking went through; the registered list reloads. */
    var bookingCompleted: Boolean = false
        set(value) {
            field = value
            if (value) listener?.onRefreshList(false)
        }

    fun register(listener: LifecycleListener) {
        this.listener = listener
    }

    fun unregister() {
        listener = null
    }

    /** The same calls as [EventsLifecycle.register] / [EventsLifecycle.unregister]. */
    object LifecycleHooks {
        fun register(listener: LifecycleListener) = EventsLifecycle.register(listener)

        fun unregister() = EventsLifecycle.unregister()
    }

    interface LifecycleListener {
        fun onRefreshList(showBusyIndicator: Boolean)
    }
}
