/*
 * Final step of the booking flow: it shows a note form bound to the PrenotazioneViewModel shared
 * across the activity, and turns the activity's own next button into the booking button. On tap it
 * checks the notes and the per-person ticket data. If both pass, it shows the activity's progress
 * indicator and sends the booking through one of two view-model calls, depending on whether
 * resident tickets were chosen. Otherwise it opens an alert kept in alertDialog; its OK button
 * goes back a step when personal data is missing, and onDestroyView dismisses it if it is still
 * open. Touching the scroll area hides the soft keyboard.
 */
package it.vda.turismo.vdaevents.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ScrollView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.jalvivel.core.AuthError
import com.jalvivel.core.app.OrchardDataModelFragment
import com.jalvivel.core.data.DataModel

import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.activity.BookingActivity
import it.vda.turismo.vdaevents.databinding.FragmentBookingPeopleNoteBinding
import it.vda.turismo.vdaevents.viewmodel.PrenotazioneViewModel

/**
 * Inserimento delle note della prenotazione e invio della prenotazione
 */
class BookingPeopleNoteFragment : OrchardDataModelFragment() {

    private var alertDialog: AlertDialog? = null
    private lateinit var prenotazioniViewModel: PrenotazioneViewModel

    /**
     * Works on whichever view has focus in the activity window; with no focused view there is no
     * window token to use, so nothing happens.
     */
    fun hideKeyboard() {
        val view = activity?.window?.currentFocus
        if (view != null) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the activity, so every booking step fragment shares the same PrenotazioneViewModel
        // instance and the data entered earlier.
        prenotazioniViewModel =
            ViewModelProvider(requireActivity()).get(PrenotazioneViewModel::class.java)

        // Inflate the layout for this fragment
        val binding = DataBindingUtil.inflate<FragmentBookingPeopleNoteBinding>(
            inflater,
            R.layout.fragment_booking_people_note,
            container,
            false
        )

        // Setting the lifecycle owner lets LiveData in the bound view model update the layout
        // while this view is alive.
        binding.lifecycleOwner = this
        binding.prenotazioniVM = prenotazioniViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button lives in BookingActivity's layout, not this fragment's, so its label and
        // click listener are replaced every time this step's view is created; the cast requires
        // the host to be a BookingActivity.
        val btnNext = (activity as BookingActivity).findViewById<Button>(R.id.btn_next)!!
        btnNext.text = getString(R.string.txt_btn_prenota)

        (activity as BookingActivity).findViewById<Button>(R.id.btn_next)?.setOnClickListener {
            // Both checks run before either result is read, so the ticket check is evaluated even
            // when the notes fail.
            val isFormDataGood: Boolean =
                prenotazioniViewModel.checkNoteNotNull(activity as BookingActivity)
            val isInfoTicketByPersonOk = prenotazioniViewModel.checkInfoTicketsClientNotNull()
            if (isFormDataGood && isInfoTicketByPersonOk) {
                (activity as BookingActivity).isProgressSignalerVisible(true)
                if (prenotazioniViewModel.isTicketsResidentiSelected) {
                    prenotazioniViewModel.sendBooking(requireActivity())
                } else {
                    prenotazioniViewModel.sendBookingSimple(requireActivity())
                }
            } else {
                // Missing notes win: if both checks fail, only txt_missing_data is shown, and OK
                // pops the back stack to the earlier step.
                val alertMess = if (!isFormDataGood) {
                    getString(R.string.txt_missing_data)
                } else {
                    getString(R.string.txt_missing_ticket_data)
                }
                val builder = AlertDialog.Builder(requireContext())
                builder.setMessage(alertMess)
                builder.setCancelable(true)
                builder.setPositiveButton(
                    "OK",
                    DialogInterface.OnClickListener { dialog, which ->
                        alertDialog?.cancel()
                        alertDialog = null

                        // Se mancano i dati personali torna indietro
                        if (!isFormDataGood) {
                            (activity as? BookingActivity)?.supportFragmentManager?.popBackStack()
                        }
                    })
                // The shown dialog is kept so the OK handler and onDestroyView can close it.
                alertDialog = builder.show()
            }
        }

        val scroller = view.findViewById<ScrollView>(R.id.scroll_view)
        scroller.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                // si nasconde la tastiera se lo scroll view viene toccato
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    // The touch goes on to the ScrollView, which scrolls but does not click, so the
                    // click is performed by hand on release.
                    view.performClick()
                    hideKeyboard()
                }
                // Returning false leaves the event to the ScrollView, so scrolling still works
                // after the keyboard is hidden.
                return false
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A missing-data alert still open goes with the view.
        alertDialog?.dismiss()
        alertDialog = null
    }



    /**
     * Left empty: this step does not react to data model changes or loading errors.
     */
    override fun onDataModelChanged(dataModel: DataModel?) {
    }

    override fun onDataLoadingError(orchardError: AuthError) {
    }

}
