package com.jalvivel.core.app

import android.app.Dialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date

/**
 * A dialog that picks a day (and, if asked, a time of day) and hands it to its parent fragment
 * or, failing that, to its activity, whichever is an [OnDateTimePickerListener].
 */
class DateTimePickerFragment : DialogFragment() {

    interface OnDateTimePickerListener {
        /**
         * [date] is the picked day at midnight; [time] is that day at the picked time of day, or
         * null when no time was asked.
         */
        fun onDatePicked(date: Date, time: Date?)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val calendar = Calendar.getInstance().apply { timeInMillis = args.getLong(ARG_DATE) }

        val datePicker = DatePicker(requireContext())
        if (args.containsKey(ARG_MAX)) datePicker.maxDate = args.getLong(ARG_MAX)
        // A minimum after the maximum leaves only the maximum to pick.
        if (args.containsKey(ARG_MIN)) datePicker.minDate = minOf(args.getLong(ARG_MIN), datePicker.maxDate)
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

        val timePicker = if (args.getBoolean(ARG_PICK_TIME)) TimePicker(requireContext()).apply {
            setIs24HourView(DateFormat.is24HourFormat(requireContext()))
            hour = calendar.get(Calendar.HOUR_OF_DAY)
            minute = calendar.get(Calendar.MINUTE)
        } else null

        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(datePicker)
            timePicker?.let { addView(it) }
        }

        return AlertDialog.Builder(requireContext())
            .setView(content)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val day = startOfDay(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                // The picker keeps the user within the limits, not a date set on it otherwise.
                if (args.containsKey(ARG_MIN) && day.timeInMillis < datePicker.minDate) day.timeInMillis = startOfDay(datePicker.minDate).timeInMillis
                if (args.containsKey(ARG_MAX) && day.timeInMillis > datePicker.maxDate) day.timeInMillis = startOfDay(datePicker.maxDate).timeInMillis
                val time = timePicker?.let {
                    (day.clone() as Calendar).apply {
                        set(Calendar.HOUR_OF_DAY, it.hour)
                        set(Calendar.MINUTE, it.minute)
                    }.time
                }
                listener()?.onDatePicked(day.time, time)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    private fun startOfDay(year: Int, month: Int, dayOfMonth: Int): Calendar =
        Calendar.getInstance().apply {
            clear()
            set(year, month, dayOfMonth)
        }

    private fun startOfDay(millis: Long): Calendar =
        Calendar.getInstance().apply { timeInMillis = millis }.run { startOfDay(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH)) }

    private fun listener(): OnDateTimePickerListener? =
        parentFragment as? OnDateTimePickerListener ?: activity as? OnDateTimePickerListener

    companion object {
        private const val ARG_DATE = "date"
        private const val ARG_PICK_TIME = "pickTime"
        private const val ARG_MIN = "minDate"
        private const val ARG_MAX = "maxDate"

        /** Shows [date] first; asks a time of day too when [pickTime]. */
        @JvmStatic
        fun newInstance(date: Date, pickTime: Boolean) = DateTimePickerFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_DATE, date.time)
                putBoolean(ARG_PICK_TIME, pickTime)
            }
        }

        /**
         * A day between [minDate] (when given) and [maxDate]. Shows [date] first, or, without it,
         * today kept within the limits.
         */
        @JvmStatic
        fun newInstanceWithLimits(maxDate: Date, minDate: Date?, date: Date?) = DateTimePickerFragment().apply {
            val min = minDate?.time ?: Long.MIN_VALUE
            val shown = date?.time ?: System.currentTimeMillis().coerceAtMost(maxDate.time).coerceAtLeast(min)
            arguments = Bundle().apply {
                putLong(ARG_DATE, shown)
                putLong(ARG_MAX, maxDate.time)
                minDate?.let { putLong(ARG_MIN, it.time) }
            }
        }
    }
}
