/*
 * Shows a filter dialog for an event list. The user picks a comune from an autocomplete field or
 * uses the device position, and, in every section except ANIMATIONS, picks categories shown as
 * chips. Applying the filter writes these choices to the "PreferencesFilter" preferences, using
 * comune keys that depend on the EventSection argument. It then asks the host
 * CustomContentItemListMapActivity to reapply its filter and redraw its menu. The location flow
 * runs from a tap on the position row through connect, onApiClientConnected and the requirements
 * helper to onPermissionsHandled. It ends in onLocationChanged, or in handleMessage when a
 * ten-second timeout fires. A comune and a position exclude each other: choosing one clears the
 * other. Category selection is kept in the host activity's selectedManager, not in this fragment.
 */
package it.vda.turismo.vdaevents.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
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
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.jalvivel.core.AuthError
import com.jalvivel.core.LoadOptions
import com.jalvivel.core.api.ApiClientFactory
import com.jalvivel.core.cache.CacheManager
import com.jalvivel.core.data.DataModel
import com.jalvivel.core.data.DataConnectionModel
import com.jalvivel.core.location.settings.OnLocationSettingsHandler
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.permission.PermissionListener
import com.jalvivel.core.permission.PermissionManager
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.RequestOptions
import com.jalvivel.core.location.LocationRequirementsHelper
import com.jalvivel.core.widget.BaseItemAdapter
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.activity.CustomContentItemListMapActivity
import it.vda.turismo.vdaevents.activity.EventSection
import it.vda.turismo.vdaevents.adapter.CategoryKidsFilterAdapter
import it.vda.turismo.vdaevents.adapter.ComuniAdapter
import it.vda.turismo.vdaevents.adapter.holder.CategoryFilterHolder
import it.vda.turismo.vdaevents.model.Comune
import it.vda.turismo.vdaevents.model.TermPart
import it.vda.turismo.vdaevents.utility.TextNormalizer
import java.util.Locale

/**
 * The fragment implements the click, API connection, location, permission, settings and Handler
 * callbacks itself. It can therefore pass itself as the listener to every helper it creates in
 * onCreate.
 */
class CustomSimpleFilterDialogFragment : DialogFragment(), BaseItemAdapter.ClickListener<ContentItem>,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ApiClientFactory.ConnectionListener,
        LocationListener, PermissionListener, OnLocationSettingsHandler, Handler.Callback {

    /**
     * Created in onCreate with this fragment as its three listeners. It is asked to request only
     * after the location API client has connected.
     */
    lateinit private var mLocationRequirementsHelper: LocationRequirementsHelper
    /**
     * Built in onCreate for LocationServices.API. Its apiClient must be connected before location
     * updates can be requested or removed.
     */
    protected lateinit var apiClientFactory: ApiClientFactory

    private val isLandscape: Boolean by lazy { resources.getBoolean(R.bool.is_landscape) }
    /**
     * Holds the applied filter. restoreLocationState and the comune observer read it; the apply
     * and delete buttons write it.
     */
    private val preferences: SharedPreferences by lazy { requireContext().getSharedPreferences("PreferencesFilter", Context.MODE_PRIVATE) }
    /**
     * Read by enum name from the "argeventSection" argument. It selects the Lab or Anim comune
     * keys and decides whether the category list is loaded.
     */
    private val eventSection: EventSection by lazy { EventSection.valueOf(arguments?.getString("argeventSection", null) ?: "") }

    /**
     * These lazy lookups go through requireView, so the first access must happen after
     * onCreateView has returned a view.
     */
    private val imageView: ImageView by lazy { requireView().findViewById<ImageView>(R.id.location) }
    private val txtLocation: TextView by lazy { requireView().findViewById<TextView>(R.id.txt_location) }
    private val txtComune: AutoCompleteTextView by lazy { requireView().findViewById<AutoCompleteTextView>(R.id.txt_comune) }
    private val recyclerCategory: RecyclerView by lazy { requireView().findViewById<RecyclerView>(R.id.list_category) }


    /**
     * Set only in setupCategoryFilter, so it stays null in the ANIMATIONS section.
     */
    var categoryAdapter: CategoryKidsFilterAdapter? = null
    var terms: List<TermPart>? = null
    /**
     * A value of 0 means no comune is chosen. A dismissed dropdown that matches no title also
     * resets it to 0.
     */
    var comuneId: Long = 0
    var vitComune: String? = ""
    /**
     * Coordinates are kept as strings; an empty or null value means no position is chosen. They
     * are written to the preferences unchanged on apply.
     */
    var latitude: String? = ""
    var longitude: String? = ""

    /**
     * Assigned in onCreateView. Every method that recolors it runs after the view exists.
     */
    private lateinit var txtYourLocation: TextView
    /**
     * Replaced in setupComuni by the instance that ViewModelProvider holds under the cache key.
     * Within this fragment's store, the same key returns the same model.
     */
    private var comuniViewModel: DataConnectionModel = DataConnectionModel()
    private var categoryViewModel: DataConnectionModel = DataConnectionModel()

    /**
     * Delivers its messages to handleMessage. The only message sent is the location timeout 5444,
     * which is posted in onPermissionsHandled and removed whenever the wait ends another way.
     */
    private val handler: Handler = Handler(this)


    override fun onLocationSettingsApproved() {  }
    /**
     * Connection callbacks simply forward to the ApiClientFactory.ConnectionListener methods
     * below.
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

    /**
     * Ends the wait for a position in the same way a timeout does, but without an alert: the
     * timeout is cancelled, the spinner is hidden and the row can be tapped again.
     */
    override fun onLocationSettingsRefused() {
        handler.removeMessages(5444)
        view?.findViewById<ProgressBar>(R.id.locationProgress)?.visibility = View.GONE
        view?.findViewById<RelativeLayout>(R.id.ll_position)?.isEnabled = true
    }

    /**
     * Loads the categories for the category display path and shows them as chips. A click on a
     * chip goes to onViewClicked through the adapter's click listener.
     */
    private fun setupCategoryFilter() {

        var pushRecipient = PushRecipient()
        pushRecipient.displayPath(this.getString(R.string.orchard_display_laboratori_category))
        pushRecipient.extraParameters(mapOf(Pair("resultTarget", "SubTerms")))
        val layoutMenager = ChipsLayoutManager.newBuilder(context)
                .setChildGravity(0)
                .setOrientation(1)
                .setRowStrategy(1)
                .build()

        // The adapter is kept in a field so that onViewClicked, select all and the observers can
        // refresh it.
        categoryAdapter = CategoryKidsFilterAdapter(requireContext(), R.layout.cell_category_filter, CategoryFilterHolder::class.java)
        recyclerCategory.layoutManager = layoutMenager
        categoryAdapter!!.setClickListener(this)
        recyclerCategory.adapter = categoryAdapter


        //retrieve content item list
        categoryViewModel = ViewModelProvider(this).get(CacheManager.getInstance().getModelKey(pushRecipient), pushRecipient.connectionClass())
        categoryViewModel.load(pushRecipient, RequestOptions(), LoadOptions())
        // txtLocation acts as the message for empty results. It is hidden once items arrive, and
        // shown when a valid result has no items or when the error stream emits.
        categoryViewModel.result().observe(viewLifecycleOwner, Observer<DataModel> { contentItemList ->
            //update views
            if(contentItemList != null && contentItemList.items.isNotEmpty()) {
                txtLocation.visibility = View.GONE
                // The items are stored as TermPart so that select all and delete can pass the
                // whole list to selectedManager.
                terms = contentItemList.items as List<TermPart>
                categoryAdapter!!.setItems(terms, true)
            } else if(contentItemList == null || contentItemList.items.isEmpty()) {
                if(contentItemList.isValid) {
                    txtLocation.visibility = View.VISIBLE
                }
            }
        })
        categoryViewModel.error().observe(viewLifecycleOwner, Observer<AuthError> { t ->  if (t != null) txtLocation.visibility = View.VISIBLE})
    }

    /**
     * Loads the list of comuni into the autocomplete field. It also restores the comune saved for
     * this section, but only if the field is empty when the data arrives.
     */
    private fun setupComuni() {

        val pushRecipient = PushRecipient()
        pushRecipient.displayPath(this.getString(R.string.orchard_display_elenco_comuni))
        pushRecipient.pageSize(-1)

        comuniViewModel = ViewModelProvider(this).get(CacheManager.getInstance().getModelKey(pushRecipient), pushRecipient.connectionClass())
        comuniViewModel.load(pushRecipient, RequestOptions(), LoadOptions())



        // Starts with an empty list. The result observer fills allComuni later, so suggestions
        // appear only after the load.
        val adapter = ComuniAdapter(requireContext(), emptyList())
        txtComune.setAdapter(adapter)
        // With a threshold of 1, suggestions open after the first typed character.
        txtComune.threshold = 1

        // When the dropdown closes, the typed text must equal a whole title after
        // TextNormalizer.normalize and lowercasing. A prefix alone does not select a comune.
        txtComune.setOnDismissListener {

            // For example, the text "aosta" matches a title "Aosta" once both are normalized and
            // lowercased, but the text "aos" matches nothing, so the comune is cleared.
            val list = ArrayList<Comune>()
            adapter.allComuni.forEach {
                if(TextNormalizer.normalize(it.titlePartTitle!!).lowercase(Locale.getDefault()) ==  TextNormalizer.normalize(txtComune.text.toString()).lowercase(Locale.getDefault())) {
                    list.add(it)
                }
            }

            if(!list.isNullOrEmpty()){
                this.comuneId = list.first().identifier
                // The identifier comes from the first match and the VIT id from the last one. With
                // a single match, both come from the same comune.
                this.vitComune = list.lastOrNull()?.vitIdValue!!
                // Choosing a comune drops any position and resets the position row to its
                // unselected colors.
                this.latitude = ""
                this.longitude = ""
                txtYourLocation.setTextColor(ContextCompat.getColor(requireContext(), R.color.detail_color))
                imageView.setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.black))
            } else {
                // Without a match only the comune is cleared. Coordinates already chosen stay as
                // they are.
                comuneId = 0
                vitComune = ""
            }

            // The keyboard is hidden after every dismissal, whether or not a match was found.
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(txtComune.windowToken, 0)
        }


        // Fills the adapter once the list arrives. The saved comune is looked up by id in the
        // loaded list, so an id that is no longer in the list leaves the field empty.
        comuniViewModel.result().observe(viewLifecycleOwner, Observer<DataModel> { contentItemList ->
            //update views
            if(contentItemList != null && contentItemList.items.isNotEmpty()) {
                val comuni = contentItemList.items as? List<Comune>
                if(!comuni.isNullOrEmpty()) {
                    adapter.allComuni = comuni
                    adapter.notifyDataSetChanged()
                    if((txtComune.text == null || txtComune.text?.isEmpty() == true)) {

                        // The ANIMATIONS and LABORATORY sections keep separate keys. Any other
                        // section keeps 0, so nothing is preselected.
                        var comuniId: Long? = 0
                        when(eventSection) {
                            EventSection.LABORATORY -> {
                                comuniId = preferences.getLong("argIDComuneLab", 0)
                            }
                            EventSection.ANIMATIONS -> {
                                comuniId = preferences.getLong("argIdComuneAnim", 0)
                            }
                            else -> {}
                        }

                        if(comuniId != 0L) {
                            val comune = comuni.firstOrNull { it.identifier == comuniId }
                            if(comune != null) {
                                // Passing false sets the text without running the adapter filter,
                                // so no dropdown opens. comuneId itself comes from
                                // restoreLocationState, not from this call.
                                txtComune.setText(comune.titlePartTitle, false)
                            }
                        }
                    }
                }
            }
        })

        comuniViewModel.error().observe(viewLifecycleOwner, Observer<AuthError> { })
    }

    /**
     * Does nothing while the client is disconnected, so it can be called whether or not updates
     * were ever started.
     */
    private fun stopLocationUpdates(apiClientFactory: ApiClientFactory) {
        val googleApiClient = apiClientFactory.apiClient
        if (googleApiClient.isConnected) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this)
        }
    }

    /**
     * Copies the saved choice back into the fields, so that applying again without changes writes
     * the same values.
     */
    private fun restoreLocationState() {

        when(eventSection) {
            EventSection.ANIMATIONS -> {
                comuneId = preferences.getLong("argIdComuneAnim", 0)
                vitComune = preferences.getString("argVitComuneAnim", "")
            }
            EventSection.LABORATORY -> {
                comuneId = preferences.getLong("argIDComuneLab", 0)
                vitComune = preferences.getString("argVitComuneLab", "")
            }
            else -> {}
        }

        // Coordinates are stored under shared keys, not per section.
        latitude = preferences.getString("argCoordLati", "")
        longitude = preferences.getString("argCoordLong", "")

        // The position row is highlighted only when coordinates are saved and no VIT comune is
        // saved alongside them.
        if(!latitude.isNullOrEmpty() && !longitude.isNullOrEmpty()) {
            if(vitComune.isNullOrEmpty()) {
                txtYourLocation.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_color))
                imageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.main_color))
            }
        }
    }

    /**
     * Shown when location permission was not accepted or the client is not connected.
     */
    private fun showLocationAlert() {
        val dialog = AlertDialog.Builder(requireContext())
        dialog.setMessage(R.string.txt_alert_location)
        dialog.setCancelable(true)
        dialog.setPositiveButton(android.R.string.ok, null)
        dialog.create().show()
    }

    /**
     * Once the location API is connected, the check of location requirements is handed to
     * mLocationRequirementsHelper.
     */
    override fun onApiClientConnected() {
        mLocationRequirementsHelper.request(true, true)
    }
    override fun onApiClientConnectionFailed(connectionResult: ConnectionResult) {
        ApiClientFactory.handleConnectionFailed(connectionResult)
    }
    override fun onApiClientConnectionSuspended(i : Int) {
        ApiClientFactory.handleConnectionSuspended(i)
    }

    /**
     * The cast requires the host to be CustomContentItemListMapActivity. The selection lives in
     * its selectedManager, so it survives this dialog being closed.
     */
    override fun onViewClicked(recyclerView: RecyclerView, view: View, position: Int, item: ContentItem) {
        val selectedMenager = (activity as CustomContentItemListMapActivity).selectedManager
        selectedMenager.toggleSelection(item)
        // Only the clicked cell is redrawn so that it shows its new selected state.
        categoryAdapter?.notifyItemChanged(position)

    }

    /**
     * The helpers are created here, before any view exists, because the position row click and
     * onDestroyView use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLocationRequirementsHelper = LocationRequirementsHelper(this, this, this)
        mLocationRequirementsHelper.create()

        apiClientFactory = ApiClientFactory(requireActivity(), this, arrayOf<Api<*>>(LocationServices.API))
    }

    /**
     * The view_filter layout is shared, so the parts this dialog does not use are hidden here and
     * in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

         val view = inflater.inflate(R.layout.view_filter, container, false)
         // Requests a window without a title while the fragment is still building its view.
         dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
         txtYourLocation = view.findViewById<TextView>(R.id.tv_your_location)
         // view_filter also holds CustomFilterDialogFragment's town field and location icon.
         view.findViewById<View>(R.id.tv_comune).visibility = View.GONE
         view.findViewById<View>(R.id.iv_location).visibility = View.GONE
         return view
    }

    /**
     * Removes the pending timeout so it cannot show an alert after the view is gone, and the
     * location updates it would have stopped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeMessages(5444)
        stopLocationUpdates(apiClientFactory)
    }

    /**
     * Runs when no accepted fix arrived within ten seconds of onPermissionsHandled. It restores
     * the row, stops updates and shows the GPS failure message.
     */
    override fun handleMessage(msg: Message): Boolean {
        // Other message codes are ignored but still reported as handled.
        if (msg.what != 5444) return true
        view?.findViewById<ProgressBar>(R.id.locationProgress)?.visibility = View.GONE
        view?.findViewById<RelativeLayout>(R.id.ll_position)?.isEnabled = true

        stopLocationUpdates(apiClientFactory)

        val dialog = AlertDialog.Builder(requireContext())
        dialog.setMessage(R.string.gps_failure_message)
        dialog.setCancelable(true)
        dialog.setPositiveButton(android.R.string.ok, null)
        dialog.create().show()

        return true
    }

    /**
     * Location updates start only when location permission is among the accepted permissions and
     * the client is connected. Otherwise the alert is shown and the row is restored.
     */
    @SuppressLint("MissingPermission")
    override fun onPermissionsHandled(acceptedPermissions: Array<String>) {

        val googleApiClient = apiClientFactory.apiClient
        if (PermissionManager.containsLocationPermissions(acceptedPermissions) && googleApiClient.isConnected) {

            val locationRequest = LocationRequest()
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            LocationServices.FusedLocationApi.getLastLocation(googleApiClient)
            // Asks for high-accuracy updates every 2000 ms until onLocationChanged accepts one,
            // the timeout fires, or the view is destroyed.
            locationRequest.setInterval(2_000L)
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this)

            // The row is disabled while waiting, so a second tap cannot start another request.
            view?.findViewById<ProgressBar>(R.id.locationProgress)?.visibility = View.VISIBLE
            view?.findViewById<RelativeLayout>(R.id.ll_position)?.isEnabled = false

            // gives up waiting for a position after ten seconds
            handler.sendEmptyMessageDelayed(5444, 10_000L)
        } else {
            showLocationAlert()
            view?.findViewById<ProgressBar>(R.id.locationProgress)?.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.ll_position)?.isEnabled = true
        }
    }

    /**
     * Accepts a fix that has no accuracy or an accuracy below 200 metres. For example, a fix at
     * 350 m is ignored and the wait goes on, while a fix at 45 m is accepted.
     */
    override fun onLocationChanged(location: Location) {
        Log.e("TESTKID", "location change")
        if (!location.hasAccuracy() || location.accuracy < 200) {
            Log.e("TESTKID", "lacation if")
            handler.removeMessages(5444)
            stopLocationUpdates(apiClientFactory)

            // An accepted position replaces any comune choice and empties the comune field.
            comuneId = 0
            vitComune = ""
            txtComune.setText("")

            view?.findViewById<ProgressBar>(R.id.locationProgress)?.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.ll_position)?.isEnabled = true

            // Stored with Double.toString. For example, a latitude of 12.5 becomes "12.5".
            latitude = location.latitude.toString()
            longitude = location.longitude.toString()

            // requireContext throws once the fragment is detached, so the colors are changed only
            // while it is attached.
            if(context != null) {
                txtYourLocation.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_color))
                imageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.main_color))
            }
        }
    }
    /**
     * In portrait the dialog spans the full width; in landscape it uses the dialog_width_dimension
     * width. In both cases the height wraps its content.
     */
    override fun onResume() {
        val window = dialog?.window
        if (!isLandscape) {
            //This makes the dialog take up the full width
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            window?.setLayout(resources.getDimensionPixelSize(R.dimen.dialog_width_dimension), ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupComuni()
        restoreLocationState()

        // Marks every loaded category as selected. If no categories were loaded, the selection is
        // left as it was, but the adapter is still refreshed.
        requireView().findViewById<TextView>(R.id.tv_select_all).setOnClickListener {
            if(terms != null) {
                val selectedMenager = (activity as CustomContentItemListMapActivity).selectedManager
                selectedMenager.selectAll(terms!!)
            }

            categoryAdapter?.notifyDataSetChanged()
        }

        requireView().findViewById<RelativeLayout>(R.id.ll_position).setOnClickListener{
            // The row works as a toggle: if either coordinate is set, both are cleared.
            if(!latitude.isNullOrEmpty() || !longitude.isNullOrEmpty()) {
                latitude = ""
                longitude = ""
                txtYourLocation.setTextColor(ContextCompat.getColor(requireContext(), R.color.detail_color))
                imageView.setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.black))

            } else {
                // With no position set, a tap starts the flow that ends in onLocationChanged or
                // handleMessage.
                apiClientFactory.connect()
            }
        }

        // Saves the current choices for this section and the shared coordinates, then asks the
        // host to reapply the filter and dismisses the dialog.
        requireView().findViewById<TextView>(R.id.applied_filter).setOnClickListener{

            val preferencesEditor: SharedPreferences.Editor = preferences.edit()

            when(eventSection) {
                EventSection.ANIMATIONS -> {
                    preferencesEditor.putLong("argIdComuneAnim", comuneId)
                    preferencesEditor.putString("argVitComuneAnim", vitComune)
                }
                EventSection.LABORATORY -> {
                    preferencesEditor.putLong("argIDComuneLab", comuneId)
                    preferencesEditor.putString("argVitComuneLab", vitComune)
                }
                else -> {}
            }
            preferencesEditor.putString("argCoordLati", latitude)
            preferencesEditor.putString("argCoordLong", longitude)

            // The filter icon flag stays true unless there is no comune, no position and no
            // selected category.
            preferencesEditor.putBoolean("argBoolFilterIcon", true)

            if(comuneId == 0L && vitComune.isNullOrEmpty() && latitude.isNullOrEmpty() && longitude.isNullOrEmpty() ) {
                val selectedMenager = (activity as CustomContentItemListMapActivity).selectedManager
                val listItemTerms = selectedMenager.selectedItems
                if(listItemTerms == null || listItemTerms.isEmpty()) {
                    preferencesEditor.putBoolean("argBoolFilterIcon", false)
                }
            }

            // apply updates the in-memory preferences at once and writes them to disk later, so
            // getAppliedFilter called next already sees the new values.
            preferencesEditor.apply()

            (activity as? CustomContentItemListMapActivity)?.getAppliedFilter()
            (activity)?.invalidateOptionsMenu()

            dismiss()
        }

        // Resets only the current section's comune keys, the shared coordinates and the icon flag.
        // The other section's saved comune is not touched.
        requireView().findViewById<TextView>(R.id.delete_filter).setOnClickListener{

            val preferencesEditor: SharedPreferences.Editor = preferences.edit()

            // Categories are deselected only if they were loaded, which never happens in the
            // ANIMATIONS section.
            terms?.let {

                val selectedMenager = (activity as CustomContentItemListMapActivity).selectedManager
                selectedMenager.deselectAll(it)
            }

            when(eventSection) {
                EventSection.LABORATORY -> {
                    preferencesEditor.putLong("argIDComuneLab", 0)
                    preferencesEditor.putString("argVitComuneLab", "")
                }
                EventSection.ANIMATIONS -> {
                    preferencesEditor.putLong("argIdComuneAnim", 0)
                    preferencesEditor.putString("argVitComuneAnim", "")
                }
                else -> {}
            }
            preferencesEditor.putString("argCoordLati", "")
            preferencesEditor.putString("argCoordLong", "")

            preferencesEditor.putBoolean("argBoolFilterIcon", false)
            preferencesEditor.apply()

            (activity as? CustomContentItemListMapActivity)?.getAppliedFilter()
            (activity)?.invalidateOptionsMenu()

            dismiss()
        }

        // the date filter of the shared layout is not used here
        view.findViewById<TextView>(R.id.title_data).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.ll_date)?.visibility = View.GONE
        view.findViewById<ImageView>(R.id.im_calendar_to).visibility = View.GONE
        view.findViewById<EditText>(R.id.edit_date_to).visibility = View.GONE
        view.findViewById<TextView>(R.id.txt_al).visibility = View.GONE
        view.findViewById<ImageView>(R.id.im_calendar_from).visibility = View.GONE
        view.findViewById<EditText>(R.id.edit_date_from).visibility = View.GONE
        view.findViewById<TextView>(R.id.txt_dal).visibility = View.GONE

        // ANIMATIONS hides the category controls and never loads categories, so terms and
        // categoryAdapter stay null there.
        when(eventSection) {
            EventSection.ANIMATIONS -> {
                requireView().findViewById<TextView>(R.id.title_category).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_select_all).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.list_category).visibility = View.GONE
            }
            else -> {
                setupCategoryFilter()
            }
        }
    }
}
