/*
 * Shows a filter dialog where the user picks a comune from an autocomplete field, their own GPS
 * position, a date range (MONTH section only) and event categories (all sections except EXCURSION
 * and RESTAURANT). The chosen values live in fields, are reloaded from the private
 * "PreferencesFilter" preferences when the view is created, and are written back when the apply
 * button is tapped; the host activity's getAppliedFilter is then called and the dialog is
 * dismissed. Tapping the position row connects the ApiClientFactory, which leads through
 * onConnected to the LocationRequirementsHelper and then to onPermissionsHandled, which starts
 * location updates and posts a 10 second timeout. The timeout is cancelled either by an accurate
 * enough fix in onLocationChanged or by a settings refusal, or it fires in handleMessage. A comune
 * selection and GPS coordinates exclude each other: setting either one clears the other.
 */
package it.vda.turismo.vdaevents.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.jalvivel.core.LoadOptions
import com.jalvivel.core.api.ApiClientFactory
import com.jalvivel.core.app.DateTimePickerFragment
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.RequestOptions
import com.jalvivel.core.location.LocationRequirementsHelper
import com.jalvivel.core.location.settings.OnLocationSettingsHandler
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.cache.CacheManager
import com.jalvivel.core.permission.PermissionListener
import com.jalvivel.core.permission.PermissionManager
import com.jalvivel.core.data.DataConnectionModel
import com.jalvivel.core.widget.BaseItemAdapter

import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.activity.CustomEventActivity
import it.vda.turismo.vdaevents.activity.EventSection
import it.vda.turismo.vdaevents.activity.RestaurantForCategoryListActivity
import it.vda.turismo.vdaevents.adapter.CategoryFilterAdapter
import it.vda.turismo.vdaevents.adapter.ComuniAdapter
import it.vda.turismo.vdaevents.adapter.holder.CategoryFilterHolder
import it.vda.turismo.vdaevents.model.Comune
import it.vda.turismo.vdaevents.model.TermPart
import it.vda.turismo.vdaevents.utility.TextNormalizer

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements the picker, Google API client, location, permission, category click, location
 * settings and Handler callback interfaces, so this fragment is the listener for every
 * asynchronous step it starts.
 */
class CustomFilterDialogFragment : DialogFragment(), DateTimePickerFragment.OnDateTimePickerListener,
        View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ApiClientFactory.ConnectionListener, LocationListener,
        PermissionListener, BaseItemAdapter.ClickListener<ContentItem>, OnLocationSettingsHandler, Handler.Callback  {

    /**
     * Read from a boolean resource; onResume uses it to choose between a full-width and a
     * fixed-width dialog.
     */
    private val landscape by lazy { resources.getBoolean(R.bool.is_landscape) }

    /**
     * Holds all persisted filter state: comune keys are separate for each section, while the date
     * keys and the coordinate keys are shared.
     */
    private val preferences by lazy { requireContext().getSharedPreferences("PreferencesFilter", Context.MODE_PRIVATE) }

    /**
     * Used only to compare dates: yyyyMMdd strings sort like the dates themselves, while dd/MM
     * strings would put day 10 of January after day 5 of February.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    /**
     * The on-screen and stored format; startDate and endDate hold strings in this format.
     */
    private val dateFormatDeploy = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    /**
     * Computed once, when the fragment instance is created: 30 days after that moment. It is the
     * default end date and is passed to the end-date picker.
     */
    private val dateMax = addDays(Date(), 30)

    /**
     * These lazy lookups go through requireView, so the first access to any of them must come
     * after onCreateView has returned a view.
     */
    private val emptyMessageView by lazy { requireView().findViewById<TextView>(R.id.tv_category_empty) }
    private val comuneInput by lazy { requireView().findViewById<AutoCompleteTextView>(R.id.tv_comune) }
    private val locationIcon by lazy { requireView().findViewById<ImageView>(R.id.iv_location) }
    private val dateFromInput by lazy { requireView().findViewById<EditText>(R.id.edit_date_from) }
    private val dateToInput by lazy { requireView().findViewById<EditText>(R.id.edit_date_to) }
    private val categoryList: RecyclerView by lazy { requireView().findViewById<RecyclerView>(R.id.list_category) }
    /**
     * Both hold dd/MM/yyyy strings; they get values only in the MONTH section, from preferences or
     * the picker.
     */
    var startDate: String = ""
    var endDate: String = ""
    /**
     * 0L together with an empty _idVitComune means no comune is selected; this is the condition
     * the apply and reset code checks.
     */
    var _comuneId: Long = 0L
    var _idVitComune: String? = ""
    /**
     * Empty or null means no GPS position is active; these are stored as the string form of the
     * Location doubles.
     */
    var latitude: String? = ""
    var longitude: String? = ""
    /**
     * Bound to this fragment as its Callback, so the delayed 5444 message arrives in handleMessage
     * on the main thread.
     */
    private val handler: Handler = Handler(this)

    /**
     * The section is resolved lazily from the "argeventSection" argument with
     * EventSection.valueOf, and it drives which preference keys and widgets are used.
     */
    val eventSection: EventSection by lazy { EventSection.valueOf(arguments?.getString("argeventSection", null) ?: "") }

    /**
     * The date picker reports both fields through one onDatePicked callback; these flags are set
     * in the click listeners just before the picker is shown, and they route the result.
     */
    var pickingStart = false
    var pickingEnd = false
    /**
     * The last category list loaded; null until the first non-empty result, so select all and
     * deselect all do nothing before then.
     */
    var terms: List<TermPart>? = null

    /**
     * Placeholder instances; setupCategories and setupComuni replace them with fragment-scoped
     * models from ViewModelProvider.
     */
    private var categoryViewModel = DataConnectionModel()
    private var comuniViewModel = DataConnectionModel()
    var categoryAdapter: CategoryFilterAdapter? = null

    /**
     * Created in onCreate together with apiClientFactory, so both exist before any view callback
     * uses them.
     */
    private lateinit var mLocationRequirementsHelper: LocationRequirementsHelper
    protected lateinit var apiClientFactory: ApiClientFactory
    /**
     * Assigned in onCreateView; restoreFilterState and the location callbacks recolour it to show
     * whether GPS filtering is active.
     */
    private lateinit var txtYourLocation: TextView

    //region Date Function

    private fun addDays(date: Date, days: Int): Date {
        // Calendar handles month and year rollover, so adding 30 days to day 15 of a 31-day month
        // gives day 14 of the next month.
        val instance = Calendar.getInstance()
        instance.time = date
        instance.add(Calendar.DAY_OF_MONTH, days)
        return Date(instance.timeInMillis)
    }

    //endregion

    //region Setup

    private fun setupCategories() {

        // Builds the request for the category list; the extra resultTarget parameter asks for
        // SubTerms.
        val request = PushRecipient()
        request.displayPath(getString(R.string.orchard_display_elenco_categorie_manifestazioni))

        val queryProjection = mapOf("resultTarget" to "SubTerms")
        request.extraParameters(queryProjection)

        // Categories are laid out as wrapping chips by ChipsLayoutManager; the builder values are
        // passed exactly as given.
        val layoutBuilder = ChipsLayoutManager.newBuilder(context)
        layoutBuilder.setChildGravity(0)
        layoutBuilder.setOrientation(1)
        val layoutMenager = layoutBuilder.setRowStrategy(1).build()

        categoryAdapter = CategoryFilterAdapter(context, R.layout.cell_category_filter, CategoryFilterHolder::class.java)

        categoryList.layoutManager = layoutMenager
        // Makes this fragment the click listener, so a tap on a chip reaches onViewClicked.
        categoryAdapter!!.setClickListener(this)
        categoryList.adapter = categoryAdapter

        // The model is scoped to this fragment and keyed by the CacheManager key of the request,
        // with its class taken from request.connectionClass().
        categoryViewModel = ViewModelProvider(this).get(CacheManager.getInstance().getModelKey(request), request.connectionClass())

        categoryViewModel.load(request, RequestOptions(), LoadOptions())

        // A non-empty result hides the empty message and shows the chips. An empty result shows
        // the message only when isValid is true. A null result changes nothing, because
        // result?.isValid is then null.
        categoryViewModel.result().observe(viewLifecycleOwner, Observer { result ->
            if (result != null && result.items.isNotEmpty()) {
                emptyMessageView.visibility = View.GONE
                // An unchecked cast: the adapter and selectAll/deselectAll both receive this list
                // as TermPart items.
                terms = result.items as List<TermPart>

                categoryAdapter!!.setItems(terms, true)
            } else if ((result == null || result.items.isEmpty()) && result?.isValid == true) {
                emptyMessageView.visibility = View.VISIBLE
            }
        })

        // Any non-null error shows the same empty message as a valid empty result.
        categoryViewModel.error().observe(viewLifecycleOwner, Observer { error ->
            if (error != null) {
                emptyMessageView.visibility = View.VISIBLE
            }
        })
    }

    private fun setupComuni() {
        // Request for the list of comuni; the page size is passed as given.
        val request = PushRecipient()
        request.displayPath(getString(R.string.orchard_display_elenco_comuni))
        request.pageSize(-1)

        comuniViewModel = ViewModelProvider(this).get(CacheManager.getInstance().getModelKey(request), request.connectionClass())

        comuniViewModel.load(request, RequestOptions(), LoadOptions())

        // The adapter starts empty, and the result observer below fills allComuni once the list
        // arrives.
        val adapter = ComuniAdapter(requireContext(), emptyList())

        comuneInput.setAdapter(adapter)
        // Suggestions appear after the first typed character.
        comuneInput.threshold = 1

        // On dismiss, the typed text is compared with every comune title after
        // TextNormalizer.normalize and lowercasing. Only a full match selects a comune, so a partial
        // entry clears the selection.
        comuneInput.setOnDismissListener {

            val comuneFiltered = ArrayList<Comune>()

            for (comune in adapter.allComuni) {
                val formattedComune = TextNormalizer.normalize(comune.titlePartTitle!!).lowercase(Locale.getDefault())
                val formattedDismissed = TextNormalizer.normalize(comuneInput.text.toString()).lowercase(Locale.getDefault())
                if (formattedComune == formattedDismissed) {
                    comuneFiltered.add(comune)
                }
            }

            if (comuneFiltered.isNotEmpty()) {
                // A matching comune clears the GPS coordinates and sets the location label and
                // icon back to their inactive colours, because only one of the two filters is
                // kept.
                _comuneId = comuneFiltered.first().identifier
                _idVitComune = comuneFiltered.lastOrNull()?.vitIdValue!!
                latitude = ""
                longitude = ""
                txtYourLocation.setTextColor(ContextCompat.getColor(requireContext(), R.color.detail_color))
                locationIcon.setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.black))
            } else {
                // No exact match clears the comune ids but leaves any coordinates untouched.
                _comuneId = 0L
                _idVitComune = ""
            }
            // Hides the keyboard once the suggestion dropdown closes, whether or not a comune
            // matched.
            val inputMethod = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethod.hideSoftInputFromWindow(comuneInput.windowToken, 0)
        }

        // When the list arrives, it feeds the adapter; if the field is still empty, the stored
        // comune id for the current section is looked up and its title is shown.
        comuniViewModel.result().observe(viewLifecycleOwner, Observer {  result ->
            if (result != null && result.items.isNotEmpty()) {
                val comuni = result.items as? List<Comune>
                if (comuni != null && comuni.isNotEmpty()) {
                    adapter.allComuni = comuni
                    adapter.notifyDataSetChanged()
                    // Only an empty field is filled, so text the user has already typed is not
                    // overwritten if the result is delivered again.
                    if (comuneInput.text.isNullOrEmpty()) {
                        val comuneId = when (eventSection) {
                            EventSection.MONTH -> preferences.getLong("argIdComuneMonth", 0L)
                            EventSection.EXCURSION -> preferences.getLong("argIdComuneExcurion", 0L)
                            EventSection.NEAR -> preferences.getLong("argIDComuneNear", 0L)
                            EventSection.RESTAURANT -> preferences.getLong("argIdComuneRestaurant", 0L)
                            else -> 0L
                        }
                        if (comuneId != 0L) {
                            val comune = comuni.find { it.identifier == comuneId }
                            if (comune != null) {
                                // Passing false as the filter flag sets the text without
                                // filtering, so the suggestion dropdown does not open.
                                comuneInput.setText(comune.titlePartTitle, false)
                            }
                        } else {
                            return@Observer
                        }
                    }
                }
            }
        })
        // Comune load errors are ignored; the field simply offers no suggestions.
        comuniViewModel.error().observe(viewLifecycleOwner, Observer { /* not handled */ })
    }

    //endregion

    //region Gps Management

    private fun removeLocationUpdates(locationApiClient: ApiClientFactory) {
        // Updates are removed only when the client is connected, so this can be called from
        // onDestroyView even if location was never requested.
        val client = locationApiClient.apiClient
        if (client.isConnected) {
            LocationServices.FusedLocationApi.removeLocationUpdates(client, this)
        }
    }

    /**
     * Shown by onPermissionsHandled when location permission was not granted or the client is not
     * connected.
     */
    private fun showLocationAlert() {
        AlertDialog.Builder(requireContext()).run {
            setMessage(R.string.txt_alert_location)
            setCancelable(true)
            setPositiveButton(android.R.string.ok, null)
            create()
        }.show()
    }

    override fun onLocationSettingsApproved() {

    }

    /**
     * Cancels the pending timeout and restores the position row, so the user can try again.
     */
    override fun onLocationSettingsRefused() {
        handler.removeMessages(5444)
        view?.findViewById<ProgressBar>(R.id.locationProgress)?.visibility = View.GONE
        view?.findViewById<RelativeLayout>(R.id.ll_position)?.isEnabled = true
    }

    /**
     * The 5444 message is the timeout posted by onPermissionsHandled. It arrives only if no
     * accepted fix or settings refusal removed it first. It stops the updates, restores the row
     * and tells the user. Every message is reported as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 5444) {

            view?.findViewById<ProgressBar>(R.id.locationProgress)?.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.ll_position)?.isEnabled = true

            removeLocationUpdates(apiClientFactory)

            AlertDialog.Builder(requireContext()).run {
                setMessage(R.string.gps_failure_message)
                setCancelable(true)
                setPositiveButton(android.R.string.ok, null)
                create()
            }.show()
        }
        return true
    }

    //endregion

    //region Events

    override fun onViewClicked(recyclerView: RecyclerView, view: View, position: Int, item: ContentItem) {
        (activity as CustomEventActivity).selectedManager.toggle(item)
        // Selection state is kept in the host activity's selectedManager, so only the tapped row
        // needs redrawing here.
        categoryAdapter?.notifyItemChanged(position)
    }

    override fun onClick(v: View?) {

    }

    /**
     * Once the API client connects, the helper created in onCreate is asked to check location
     * requirements; this is the next step after a tap on the position row.
     */
    override fun onApiClientConnected() {
        mLocationRequirementsHelper.request(true, true)
    }

    override fun onApiClientConnectionFailed(connectionResult: ConnectionResult) {
        ApiClientFactory.handleConnectionFailed(connectionResult)
    }

    override fun onApiClientConnectionSuspended(cause: Int) {
        ApiClientFactory.handleConnectionSuspended(cause)
    }

    /**
     * The three GoogleApiClient callbacks forward to the ApiClientFactory listener versions, so
     * both connection paths run the same code.
     */
    override fun onConnected(bundle: Bundle?) {
        onApiClientConnected()
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        onApiClientConnectionFailed(connectionResult)
    }

    override fun onConnectionSuspended(i: Int) {
        onApiClientConnectionSuspended(i)
    }

    //endregion

    //region Fragment Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper gets this fragment for all three of its parameters; requireActivity needs the
        // fragment to be attached, which it is by onCreate.
        mLocationRequirementsHelper = LocationRequirementsHelper(this, this, this)
        mLocationRequirementsHelper.create()
        apiClientFactory = ApiClientFactory(requireActivity(), this, LocationServices.API)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.view_filter, container, false)

        // Done here, before the dialog receives its content view, which requestFeature requires.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        txtYourLocation = root.findViewById(R.id.tv_your_location)
        // view_filter also holds CustomSimpleFilterDialogFragment's town field and location icon.
        root.findViewById<View>(R.id.txt_comune).visibility = View.GONE
        root.findViewById<View>(R.id.location).visibility = View.GONE

        return root
    }

    override fun onDatePicked(date1: Date, date2: Date?) {

        // date2 is ignored; only the first picked date is used.
        when {

            pickingStart -> {

                // The flag is cleared first, so the next callback is not taken for a start pick.
                pickingStart = false

                val sDate = dateFormatDeploy.format(date1)
                dateFromInput.setText(sDate)
                startDate = sDate

                val date = dateFormat.format(date1)
                // Both dates are converted to yyyyMMdd for the comparison. Example: a start on day
                // 20 against an end on day 12 of the same month gives a positive result, so the
                // end is moved to the start.
                val endDateFormatted = dateFormat.format(dateFormatDeploy.parse(endDate))

                if (date.compareTo(endDateFormatted) > 0) {
                    endDate = startDate
                    dateToInput.setText(sDate)
                }
            }

            pickingEnd -> {

                // No comparison with the start date is made for an end pick; the value picked is
                // stored as is.
                pickingEnd = false
                val sDate = dateFormatDeploy.format(date1)
                dateToInput.setText(sDate)
                endDate = sDate
            }
        }
    }

    /**
     * The pending timeout is removed so it cannot fire after the view is gone, and so are the
     * location updates it would have stopped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeMessages(5444)
        removeLocationUpdates(apiClientFactory)
    }

    override fun onLocationChanged(location: Location) {
        // A fix is accepted if it reports no accuracy or an accuracy under 200 metres. A 350 m fix
        // is ignored, and updates continue until a better one or the timeout.
        if (!location.hasAccuracy() || location.accuracy < 200) {
            handler.removeMessages(5444)
            removeLocationUpdates(apiClientFactory)
            // Accepting a position clears the comune selection and its text, which keeps the two
            // filters exclusive.
            _comuneId = 0
            _idVitComune = ""
            comuneInput.setText("")
            view?.findViewById<ProgressBar>(R.id.locationProgress)?.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.ll_position)?.isEnabled = true

            latitude = location.latitude.toString()
            longitude = location.longitude.toString()
            // The recolouring runs only while a context is available.
            context?.let {
                txtYourLocation.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_color))
                locationIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.main_color))
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onPermissionsHandled(acceptedPermissions: Array<String>) {
        val client = apiClientFactory.apiClient
        if (PermissionManager.containsLocationPermissions(acceptedPermissions) && client.isConnected) {
            val locationRequest = LocationRequest().apply {
                setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            }

            LocationServices.FusedLocationApi.getLastLocation(client)
            locationRequest.setInterval(2000L)
            LocationServices.FusedLocationApi.requestLocationUpdates(client, locationRequest, this)
            view?.findViewById<ProgressBar>(R.id.locationProgress)?.visibility = View.VISIBLE
            view?.findViewById<RelativeLayout>(R.id.ll_position)?.isEnabled = false

            // Gives up waiting for a location fix after 10 seconds
            handler.sendEmptyMessageDelayed(5444, 10_000L)

        } else {
            // Without permission or a connection, the user is alerted and the progress indicator
            // and position row are reset.
            showLocationAlert()
            view?.findViewById<ProgressBar>(R.id.locationProgress)?.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.ll_position)?.isEnabled = true
        }
    }

    override fun onResume() {
        // Portrait uses the full width and landscape a fixed dimension; both wrap the content
        // height. The window is sized here because the dialog window exists by onResume.
        if (!landscape) {
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        } else {
            dialog?.window?.setLayout(resources.getDimensionPixelSize(R.dimen.dialog_width_dimension), WindowManager.LayoutParams.WRAP_CONTENT)
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // restoreFilterState only sets fields and location colours; the comune text appears later,
        // when the comuni observer looks up the restored id.
        setupComuni()
        restoreFilterState()

        requireView().findViewById<TextView>(R.id.tv_select_all).setOnClickListener {
            // Selects every loaded category in the host activity's selectedManager and redraws all
            // chips.
            terms?.let {
                (activity as CustomEventActivity).selectedManager.selectAll(it)
            }
            categoryAdapter?.notifyDataSetChanged()
        }

        requireView().findViewById<RelativeLayout>(R.id.ll_position).setOnClickListener {
            // With no coordinates, a tap starts the location flow by connecting the client;
            // otherwise the tap turns GPS filtering off and resets the colours.
            if (latitude.isNullOrEmpty() && longitude.isNullOrEmpty()) {
                apiClientFactory.connect()
            } else {
                latitude = ""
                longitude = ""
                txtYourLocation.setTextColor(ContextCompat.getColor(requireContext(), R.color.detail_color))
                locationIcon.setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.black))
            }
        }

        requireView().findViewById<TextView>(R.id.applied_filter).setOnClickListener {

            val editor = preferences.edit()

            // Marks that a filter has been applied at least once; the RESTAURANT cancel button
            // reads this flag to decide between dismissing and finishing the activity.
            editor.putBoolean("argIsJustSearchRest", true)

            when(eventSection) {

                EventSection.MONTH -> {
                    editor.putLong("argIdComuneMonth", _comuneId).putString("argVitComuneMonth", _idVitComune)
                    // Dates are stored only for MONTH, and only when they are non-empty.
                    if (startDate.isNullOrEmpty().not()) editor.putString("argDateStart", startDate)
                    if (endDate.isNullOrEmpty().not()) editor.putString("argDateEnd", endDate)
                }

                EventSection.NEAR -> editor.putLong("argIDComuneNear", _comuneId).putString("argVitComuneNear", _idVitComune)

                EventSection.EXCURSION -> editor.putLong("argIdComuneExcurion", _comuneId).putString( "argVitComuneExcurion", _idVitComune)

                EventSection.RESTAURANT -> {
                    // With no comune chosen, RESTAURANT returns without applying the editor or
                    // dismissing, so the dialog stays open and nothing is saved.
                    if (_comuneId == 0L && _idVitComune.isNullOrEmpty()) {
                        return@setOnClickListener
                    }
                    editor.putLong("argIdComuneRestaurant", _comuneId).putString("argVitComuneRestaurant", _idVitComune)
                }

                else -> {}
            }

            // Coordinates are written for every section, and the filter-icon flag starts as true.
            editor.putString("argCoordLati", latitude).putString("argCoordLong", longitude).putBoolean("argBoolFilterIcon", true)

            // The icon flag is turned off only when no comune, no coordinates and no categories
            // are selected. For MONTH, the dates must also equal the defaults, today and dateMax;
            // otherwise a custom date range keeps the icon on.
            if (_comuneId == 0L && _idVitComune.isNullOrEmpty() && latitude.isNullOrEmpty() && longitude.isNullOrEmpty() && (activity as CustomEventActivity).selectedManager.selectedItems.isNullOrEmpty()) {
                if (eventSection != EventSection.MONTH) {
                    editor.putBoolean("argBoolFilterIcon", false)
                } else {
                    if (startDate == dateFormatDeploy.format(Date()) && endDate == dateFormatDeploy.format(dateMax)) {
                        editor.putBoolean("argBoolFilterIcon", false)
                    }
                }
            }
            // apply() writes asynchronously. The host is asked to reload through whichever of the
            // two activity types it is, and the options menu is rebuilt.
            editor.apply()
            (activity as? CustomEventActivity)?.getAppliedFilter()
            (activity as? RestaurantForCategoryListActivity)?.getAppliedFilter()
            activity?.invalidateOptionsMenu()
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.delete_filter).setOnClickListener {
            val editor = preferences.edit()
            // In RESTAURANT, the button reads as cancel: after an earlier apply it only dismisses,
            // and otherwise it finishes the restaurant activity. No preferences are written in
            // this branch.
            if (eventSection == EventSection.RESTAURANT) {
                if (preferences.getBoolean("argIsJustSearchRest", false)) {
                    dismiss()
                } else {
                    (activity as RestaurantForCategoryListActivity).finish()
                }
            } else {

                // Other sections deselect every loaded category and reset their comune keys. MONTH
                // also resets the dates to today and dateMax, which matches the defaults that the
                // apply check treats as unfiltered.
                terms?.let {
                    (activity as CustomEventActivity).selectedManager.deselectAll(it)
                }

                when (eventSection) {
                    EventSection.MONTH -> {
                        editor.putLong("argIdComuneMonth", 0L)
                        editor.putString("argVitComuneMonth", "")
                        editor.putString("argDateStart", dateFormatDeploy.format(Date()))
                        editor.putString("argDateEnd", dateFormatDeploy.format(dateMax))
                    }
                    EventSection.NEAR -> {
                        editor.putLong("argIDComuneNear", 0L)
                        editor.putString("argVitComuneNear", "")
                    }
                    EventSection.EXCURSION -> {
                        editor.putLong("argIdComuneExcurion", 0L)
                        editor.putString("argVitComuneExcurion", "")
                    }
                    else -> { /* not handled */ }
                }
                // Coordinates are cleared and the icon flag is turned off for every non-restaurant
                // section, with one apply.
                editor.putString("argCoordLati", "").putString("argCoordLong", "").putBoolean("argBoolFilterIcon", false).apply()
                (activity as? CustomEventActivity)?.getAppliedFilter()
                activity?.invalidateOptionsMenu()
                dismiss()
            }
        }

        if (eventSection == EventSection.MONTH) {
            // The defaults mirror those used by delete_filter, so a first opening shows today
            // through dateMax.
            startDate = preferences.getString("argDateStart", dateFormatDeploy.format(Date()))!!
            endDate = preferences.getString("argDateEnd", dateFormatDeploy.format(dateMax))!!
            dateFromInput.setText(startDate)
            dateToInput.setText(endDate)
            // Each listener sets its picking flag before showing the picker, so onDatePicked knows
            // which field to fill. The end picker receives dateMax and the current start date.
            dateFromInput.setOnClickListener { pickingStart = true; DateTimePickerFragment.newInstance(Date(), false).show(childFragmentManager, "Date")}
            dateToInput.setOnClickListener { pickingEnd = true; DateTimePickerFragment.newInstanceWithLimits(dateMax, dateFormatDeploy.parse(startDate), null).show(childFragmentManager, "Date")}
        } else {
            // Outside MONTH, all date widgets are hidden and the date fields keep their empty
            // values.
            view.findViewById<TextView>(R.id.title_data).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_date)?.visibility = View.GONE
            view.findViewById<ImageView>(R.id.im_calendar_to).visibility = View.GONE
            view.findViewById<EditText>(R.id.edit_date_to).visibility = View.GONE

            view.findViewById<TextView>(R.id.txt_al).visibility = View.GONE
            view.findViewById<ImageView>(R.id.im_calendar_from).visibility = View.GONE
            view.findViewById<EditText>(R.id.edit_date_from).visibility = View.GONE
            view.findViewById<TextView>(R.id.txt_dal).visibility = View.GONE
        }

        if (eventSection == EventSection.RESTAURANT) {
            // RESTAURANT has no position row, and its delete button is relabelled as cancel with
            // the detail colour.
            view.findViewById<RelativeLayout>(R.id.ll_position).visibility = View.GONE
            view.findViewById<TextView>(R.id.delete_filter).apply {
                visibility = View.VISIBLE
                setText(getString(android.R.string.cancel))
                backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.detail_color))
            }
        }
        if ( eventSection == EventSection.EXCURSION || eventSection == EventSection.RESTAURANT) {
            // EXCURSION and RESTAURANT hide the category widgets and do not load categories, so
            // terms stays null for them.
            requireView().findViewById<TextView>(R.id.title_category).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_select_all).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.list_category).visibility = View.GONE
        } else {
            setupCategories()
        }
    }

    /**
     * Loads the comune ids for the current section and the shared coordinates into the fields. The
     * location label is highlighted only when coordinates exist and no comune vit id is stored,
     * which matches the rule that the two filters exclude each other.
     */
    fun restoreFilterState() {
        when (eventSection) {
            EventSection.MONTH -> {
                _comuneId = preferences.getLong("argIdComuneMonth", 0L)
                _idVitComune = preferences.getString("argVitComuneMonth", "")
            }
            EventSection.EXCURSION -> {
                _comuneId = preferences.getLong("argIdComuneExcurion", 0L)
                _idVitComune = preferences.getString("argVitComuneExcurion", "")
            }
            EventSection.NEAR -> {
                _comuneId = preferences.getLong("argIDComuneNear", 0L)
                _idVitComune = preferences.getString("argVitComuneNear", "")
            }
            EventSection.RESTAURANT -> {
                _comuneId = preferences.getLong("argIdComuneRestaurant", 0L)
                _idVitComune = preferences.getString("argVitComuneRestaurant", "")
            }
            else -> {}
        }
        latitude = preferences.getString("argCoordLati", "")
        longitude = preferences.getString("argCoordLong", "")
        if (!latitude.isNullOrEmpty() && !longitude.isNullOrEmpty() && _idVitComune.isNullOrEmpty()) {
            txtYourLocation.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_color))
            locationIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.main_color))
        }
    }
    //endregion
}
