/*
 * Collects a booking's personal data (name, surname, cell, country of residence and, when the
 * country matches `txt_italia`, a comune) into an activity-scoped `PrenotazioneViewModel` bound to
 * the layout. `onCreateView` binds the view model. `onViewCreated` then either copies an existing
 * booking into locked fields or, in non-edit mode, loads the user's email plus the stati and
 * comuni lists. The two autocomplete fields write their matched selection into the view model only
 * when their dropdown is dismissed. The activity's Next button runs every validation check and
 * navigates only when all pass.
 */
package it.vda.turismo.vdaevents.fragment

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jalvivel.core.AuthError
import com.jalvivel.core.LoadOptions
import com.jalvivel.core.app.OrchardDataModelFragment
import com.jalvivel.core.cache.CacheManager
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.RequestOptions
import com.jalvivel.core.data.DataConnectionModel
import com.jalvivel.core.data.DataModel
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.activity.BookingActivity
import it.vda.turismo.vdaevents.databinding.FragmentBookingPersonalDataBinding
import it.vda.turismo.vdaevents.model.ComuniPrenotazione
import it.vda.turismo.vdaevents.model.EventiPrenotazione
import it.vda.turismo.vdaevents.model.PrenotazionePrenotazione
import it.vda.turismo.vdaevents.model.StatiPrenotazione
import it.vda.turismo.vdaevents.model.User
import it.vda.turismo.vdaevents.utility.ComuniPrenotazioneAdapter
import it.vda.turismo.vdaevents.utility.StatiAdapter
import it.vda.turismo.vdaevents.viewmodel.PrenotazioneViewModel

/**
 * Through the base class hooks, `onDataModelChanged` forwards `EventiPrenotazione` or
 * `PrenotazionePrenotazione` items to the view model, and `onDataLoadingError` ignores errors.
 */
class BookingPersonalDataFragment : OrchardDataModelFragment() {

    /**
     * Taken from the activity's `ViewModelProvider`, so its state outlives this fragment's view
     * and is shared with anything else in the same activity that asks for `PrenotazioneViewModel`.
     */
    private lateinit var prenotazioniViewModel: PrenotazioneViewModel

    /**
     * Starts as a plain instance and is replaced by a provider-managed one in `setupStati`;
     * `setupComuni` does the same for `comuniDataModel`.
     */
    private var statiDataModel: DataConnectionModel = DataConnectionModel()
    private var comuniDataModel: DataConnectionModel = DataConnectionModel()

    private lateinit var statiPrenAdapter: StatiAdapter
    private lateinit var comuniPrenAdapter: ComuniPrenotazioneAdapter

    private lateinit var comuniOrchardModule: PushRecipient
    /**
     * Private preferences file: Next writes `argNameUser` and `argSurnameUser` here, and
     * `onDataModelChanged` reads them back.
     */
    private val prefsLazy by lazy { requireContext().getSharedPreferences("argPrefDatiUser", Context.MODE_PRIVATE) }

    /**
     * Yields null when the fragment has no arguments bundle, and then `isEditPrenotazione` throws
     * on its `!!`; a bundle without the key gives false.
     */
    private val editPrenotazioneLazy by lazy { this.arguments?.getBoolean("argEditPrenotazione", false) }

    private val preferences: SharedPreferences get() = this.prefsLazy

    private val isEditPrenotazione: Boolean get() = this.editPrenotazioneLazy!!

    /**
     * Keeps the country field disabled until a non-empty, valid list arrives. The model comes from
     * `ViewModelProvider` under the `CacheManager` key, so a recreated view gets the same model
     * back.
     */
    private fun setupStati() {
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_nazione)!!.isEnabled = false

        val statiPrenotazione = PushRecipient().apply {
            this.dataClass(StatiPrenotazione::class.java)
            this.displayPath(this@BookingPersonalDataFragment.getString(R.string.orchard_display_lista_stati))
        }

        statiDataModel = ViewModelProvider(this).get(CacheManager.getInstance().getModelKey(statiPrenotazione), statiPrenotazione.connectionClass())
        statiDataModel.load(statiPrenotazione, RequestOptions(), LoadOptions())

        statiDataModel.result().observe(viewLifecycleOwner, Observer {
            if (it != null && it.items.isNotEmpty() && it.isValid) {

                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_nazione)!!.isEnabled = true

                // The data layer's items are unmanaged objects already (no Realm instance is opened).
                val list = it.items as List<StatiPrenotazione>

                // popolo la lista di nazioni
                statiPrenAdapter = StatiAdapter(requireActivity(), list)
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_nazione)!!.setAdapter(statiPrenAdapter)
                // Suggestions start after one typed character.
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_nazione)!!.threshold = 1
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_nazione)!!
                    .setOnDismissListener {
                        prenotazioniViewModel.residenza().comune().value = null
                        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_comune)!!.setText("")
                        val s = requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_nazione)!!.text.toString().lowercase()
                        val filteredList = list.filter {
                            it.nameValueList?.value?.lowercase() == s
                        }

                        // `s` is lowercased, so this branch is taken only if the `txt_italia`
                        // resource text is itself all lowercase.
                        if (s == getString(R.string.txt_italia)) {
                            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_comune)!!.visibility = View.VISIBLE
                            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_comune)!!.requestFocus()
                        } else {
                            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_comune)!!.visibility = View.GONE
                            hideKeyboard()
                        }
                        // popolo ViewModel
                        if (filteredList.isNotEmpty()) prenotazioniViewModel.residenza().stato().value = filteredList.first()
                        else prenotazioniViewModel.residenza().stato().value = null
                    }
            }
        })
        statiDataModel.error().observe(viewLifecycleOwner, Observer { })
    }

    /**
     * Municipality suggestions need three characters; the list itself is refetched from the server
     * keyed on those first three letters.
     */
    private fun setupComuni() {
        comuniPrenAdapter = ComuniPrenotazioneAdapter(requireActivity())
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_comune)!!.setAdapter(comuniPrenAdapter)
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_comune)!!.threshold = 3
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_comune)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // `enoughToFilter` is true once the text reaches the threshold of 3, so `s` is
                // non-null here.
                if (requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_comune)!!.enoughToFilter()) {
                    Log.d("getComuni", "TextChanged  true: s >= 3")

                    // ricarica i comuni filtrati sulle prime tre lettere digitate
                    if (s?.length!! == 3) {
                        // The watcher reads the field when text changes, so it uses the model
                        // assigned below, not the placeholder.
                        comuniDataModel.recipient().addParam("s", s.toString())
                        comuniDataModel.refresh()
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // `cacheable(false)` and `avoidPagination()` are set only here, not on the stati
        // recipient.
        comuniOrchardModule = PushRecipient().apply {
            this.dataClass(ComuniPrenotazione::class.java)
            this.cacheable(false)
            this.displayPath(this@BookingPersonalDataFragment.getString(R.string.orchard_display_lista_comuni))
            this.avoidPagination()
        }


        comuniDataModel = ViewModelProvider(this).get(CacheManager.getInstance().getModelKey(comuniOrchardModule), comuniOrchardModule.connectionClass())
        comuniDataModel.load(comuniOrchardModule, RequestOptions(), LoadOptions())

        comuniDataModel.result().observe(viewLifecycleOwner, Observer {
            if (it != null && it.items.isNotEmpty() && it.isValid) {
                Log.d("CallForComuni", "Result n: " + it.items.size)


                val list = it.items as List<ComuniPrenotazione>

                // Each result replaces the adapter's items wholesale, and `notifyDataSetChanged`
                // refreshes the dropdown.
                comuniPrenAdapter.setItems(list)
                comuniPrenAdapter.notifyDataSetChanged()

                // Set again on each result, so the listener always filters the most recently
                // loaded list.
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_comune)!!.setOnDismissListener {
                    val s = requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_comune)!!.text.toString().lowercase()
                    hideKeyboard()
                    // The match is case-insensitive on `nv_comune_nome`; if several comuni share a
                    // name, `lastOrNull` picks the last one.
                    val filteredList = list.filter { comune ->
                        comune.nv_comune_nome?.lowercase() == s
                    }
                    // popolo ViewModel
                    if (filteredList.isNotEmpty()) {
                        prenotazioniViewModel.residenza().comune().value = filteredList.lastOrNull()

                    } else prenotazioniViewModel.residenza().comune().value = null
                }
            }
        })
        comuniDataModel.error().observe(viewLifecycleOwner, Observer { })
    }

    /**
     * Uses the window token of the activity's currently focused view; it does nothing when nothing
     * has focus or the fragment is detached.
     */
    fun hideKeyboard() {
        val view: View? = activity?.window?.currentFocus
        if (view != null) {
            val imm: InputMethodManager? = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Fetches the logged-in user's profile (`isLoginRequired`) without caching and shows its email
     * in `tv_mail`.
     */
    fun loadUserInfo() {
        val userInfoModule = PushRecipient().apply {
            displayPath(requireContext().getString(R.string.orchard_user_info_display_path))
            cacheable(false)
        }
        // Built directly rather than through `ViewModelProvider`, so it is not tied to this
        // fragment's `ViewModelStore`.
        val userinfoDataModel = DataConnectionModel(userInfoModule, RequestOptions().apply { isLoginRequired = true }, LoadOptions())
        // `observeForever` is not bound to the view lifecycle, so the callback uses `view?` and
        // tolerates a destroyed view.
        userinfoDataModel.result().observeForever {
            if (it != null) {
                // Only the last item counts; if it is not a `User`, the email shown is null.
                val user = it.items.lastOrNull() as? User
                Log.d("userinfo", "${user?.userPartEmail}")
                view?.findViewById<TextView>(R.id.tv_mail)?.text = (it.items.lastOrNull() as? User)?.userPartEmail
            }
        }
        userinfoDataModel.refresh()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        prenotazioniViewModel = ViewModelProvider(requireActivity()).get(PrenotazioneViewModel::class.java)
        val binding: FragmentBookingPersonalDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_booking_personal_data, container, false)
        // With the fragment as lifecycle owner, LiveData in the view model updates the bound
        // layout.
        binding.lifecycleOwner = this
        binding.viewModel = prenotazioniViewModel
        return binding.root
    }

    /**
     * The first item's type chooses the path. An event item starts a booking with the name and
     * surname saved by a previous Next, defaulting to empty strings, so the `!!` only fails if
     * null was stored. A booking item loads an existing booking.
     */
    override fun onDataModelChanged(result: DataModel?) {
        if (result != null && result.items.isNotEmpty()) {
            val item = result.items.first()
            if (item is EventiPrenotazione) {
                val nameUser = preferences.getString("argNameUser", "")
                val surnameUser = preferences.getString("argSurnameUser", "")
                prenotazioniViewModel.setEventoPrenotazione(item, nameUser!!, surnameUser!!)
            } else if (item is PrenotazionePrenotazione) prenotazioniViewModel.setPrenotazione(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.activity as BookingActivity).findViewById<Button>(R.id.btn_next)!!.text = this.getString(R.string.txt_btn_next)
        // Set before the observers below so the view model knows the mode first.
        prenotazioniViewModel.setEditPrenotazione(this.isEditPrenotazione)

        // For an existing booking, copies stored values into the fields and locks name, surname
        // and country. All residence fields used are dereferenced with `!!`, so they must be
        // non-null for the matching country.
        prenotazioniViewModel.activePrenotazione().observe(this.viewLifecycleOwner, Observer { prenotazione: PrenotazionePrenotazione? ->
            if (prenotazione != null) {
                requireView().findViewById<TextView>(R.id.tv_mail)!!.text = prenotazione.nv_email
                requireView().findViewById<EditText>(R.id.ed_surname)!!.isEnabled = false
                requireView().findViewById<EditText>(R.id.ed_name)!!.isEnabled = false
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_nazione)!!.setText(prenotazione.nv_residenza_stato!!.trim())
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_nazione)!!.isEnabled = false
                prenotazioniViewModel.setResidenzaStato(prenotazione.nv_residenza_stato!!)
                // Unlike the dismiss listener, this lowercases with the default locale before
                // comparing with `txt_italia`.
                if (prenotazione.nv_residenza_stato!!.lowercase(java.util.Locale.getDefault()) == this.getString(R.string.txt_italia)) {
                    requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_comune)!!.visibility = View.VISIBLE
                    // The comune field is filled from `nv_residenza_indirizzo`, the same value
                    // passed to `setResidenzaIndirizzo` below.
                    requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_comune)!!.setText(prenotazione.nv_residenza_indirizzo!!)
                    requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_comune)!!.isEnabled = false
                    prenotazioniViewModel.setResidenzaCap(prenotazione.nv_residenza_cap!!)
                    prenotazioniViewModel.setResidenzaIndirizzo(prenotazione.nv_residenza_indirizzo!!)
                    prenotazioniViewModel.setResidenzaProvincia(prenotazione.nv_residenza_provincia_it!!)
                }
            }
        })

        requireView().findViewById<ScrollView>(R.id.scroll_view)!!.setOnFocusChangeListener { view, hasFocus ->
            if (view.hasFocus()) {
                hideKeyboard()
            }
        }

        // On finger-up, calls `performClick` (keeping click accessibility behaviour) and hides the
        // keyboard. Returning true marks every touch as consumed.
        requireView().findViewById<ScrollView>(R.id.scroll_view)!!.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                view.performClick()
                hideKeyboard()
            }
            true
        }

        // Restores comune visibility when the view model already holds a country whose
        // `nameValueList.name` matches, e.g. when this view is recreated.
        if (prenotazioniViewModel.residenza().stato().value?.nameValueList?.name?.lowercase() == this.getString(R.string.txt_italia)) {
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_comune)!!.visibility = View.VISIBLE
        }

        // In edit mode the lists and email are not loaded; the fields come only from
        // `activePrenotazione`.
        if (!this.isEditPrenotazione) {
            this.loadUserInfo()
            this.setupStati()
            this.setupComuni()
        }
        (this.activity as BookingActivity).findViewById<Button>(R.id.btn_next)!!.setOnClickListener(View.OnClickListener {

            if (!this.isEditPrenotazione) {
                // Name and surname are saved before validation, so even rejected input is
                // persisted for `onDataModelChanged`.
                this.preferences.edit().putString("argNameUser", requireView().findViewById<EditText>(R.id.ed_name)!!.text.toString()).apply()
                this.preferences.edit().putString("argSurnameUser", requireView().findViewById<EditText>(R.id.ed_surname)!!.text.toString()).apply()

            }
            // Every check runs instead of stopping at the first failure, so one tap marks all
            // invalid fields.
            var valid = true
            val error = getString(R.string.insert_data_mandatory)
            val errorItaly = getString(R.string.insert_correct_value)

            if (!(prenotazioniViewModel.isNomeValid())) {
                valid = false
                requireView().findViewById<EditText>(R.id.ed_name)!!.error = error
            } else requireView().findViewById<EditText>(R.id.ed_name)!!.error = null

            if (!prenotazioniViewModel.isCognomeValid()) {
                valid = false
                requireView().findViewById<EditText>(R.id.ed_surname)!!.error = error
            } else requireView().findViewById<EditText>(R.id.ed_surname)!!.error = null


            if (!prenotazioniViewModel.isCellValid()) {
                valid = false
                requireView().findViewById<EditText>(R.id.ed_cell)!!.error = error
            } else requireView().findViewById<EditText>(R.id.ed_cell)!!.error = null

            if (!prenotazioniViewModel.isStatoValid()) {
                valid = false
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_nazione)!!.error = errorItaly
            } else requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_nazione)!!.error = null

            // The comune is checked only when the selected stato's `nameValueList.name` matches
            // `txt_italia`; otherwise any comune error is left as it was.
            val statoName = prenotazioniViewModel.residenza().stato().value?.nameValueList?.name?.lowercase()
            if (statoName == this.getString(R.string.txt_italia)) {
                if (!prenotazioniViewModel.isComuneValid(requireContext())) {
                    valid = false
                    requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_comune)!!.error = errorItaly
                } else requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_comune)!!.error = null
            }
            // Errors are cleared once more before `goToNumberPeopleFragment` is called.
            if (valid) {
                requireView().findViewById<EditText>(R.id.ed_name)!!.error = null
                requireView().findViewById<EditText>(R.id.ed_surname)!!.error = null
                requireView().findViewById<EditText>(R.id.ed_cell)!!.error = null
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_nazione)!!.error = null
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.auto_tv_comune)!!.error = null
                (this.activity as BookingActivity).goToNumberPeopleFragment()
            }
        })

        // Gives the scroll view focus so no text field starts focused with the keyboard open.
        requireView().findViewById<ScrollView>(R.id.scroll_view)!!.requestFocus()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Loading errors are ignored, and the fields simply stay as they are.
     */
    override fun onDataLoadingError(orchardError: AuthError) {
    }
}
