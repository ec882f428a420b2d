package it.vda.turismo.vdaevents.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalvivel.core.AuthError
import com.jalvivel.core.app.ContentItemListMapActivity
import com.jalvivel.core.app.DateTimePickerFragment
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.data.DataModel
import com.jalvivel.events.EventActivity
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.fragment.CustomEventDetailFragment
import it.vda.turismo.vdaevents.fragment.CustomFilterDialogFragment
import it.vda.turismo.vdaevents.fragment.EventGridModelFragment
import it.vda.turismo.vdaevents.model.Evento
import it.vda.turismo.vdaevents.utility.EventTermManager
import it.vda.turismo.vdaevents.utility.ToolbarStyler
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CustomEventActivity : EventActivity(),
        DateTimePickerFragment.OnDateTimePickerListener {

    private val isForTablet: Boolean by lazy {
        resources.getBoolean(R.bool.is_tablet)
    }

    private var isAlreadyOpen: Boolean = false

    // OVERRIDE

    override fun detailBundleForItem(item: ContentItem?): Bundle {
        // Retrieve the module pieces for the list to pass along
        val mainBundle = listMapComponentModule.bundle()

        val upNavigationModule = com.jalvivel.core.component.module.ThemableComponentModule()
        upNavigationModule.readContent(this, mainBundle)
        // Throws on a null item, so callers must always pass a selected item.
        upNavigationModule.upIntent(getDetailUpNavigationIntent(item!!))

        val activityModule = com.jalvivel.core.component.module.DetailComponentModule(this)
        activityModule.readContent(this, mainBundle)

        // Orchard module that loads the detail of the selected event
        val orchardModule = com.jalvivel.core.component.module.PushRecipient()
        orchardModule.readContent(this, mainBundle)
        orchardModule.dataClass(item.javaClass)
        orchardModule.displayPath(getString(R.string.display_path_vit))

        // Throws ClassCastException unless the item is an Evento. Its vitid is sent as the "id"
        // parameter with "det" set to "dettaglio".
        orchardModule.extraParameters(hashMapOf<String, String>("det" to "dettaglio",
                "id" to (item as Evento).vitid.toString()))

        // Build the detail bundle from the list bundle and the detail modules
        val detailBundle = Bundle()
        detailBundle.putAll(mainBundle)
        com.jalvivel.core.bundle.ComponentBundles.putModules(detailBundle, this, upNavigationModule, activityModule, orchardModule)

        return detailBundle
    }

    //APPLICA I FILTRI SELEZIONATI
        fun getAppliedFilter() {
            // Reset detail fragment
            resetDetailFragment()

            if (isForTablet) {
                val grid = getEventGridFragment() as EventGridModelFragment
                // On tablet the grid selection goes back to the first item, matching the detail
                // pane cleared above.
                grid.positionChild = 0
            }

            // Instruct our grid orchard module to update its parameters
            val orchardComponentModule = gridFragment.orchardComponentModule
            val moduleGrid = orchardComponentModule.extraParameters()

            //Controllo che non sia una sezione near/excursion, che non filtrano per data
            if (sectionType != EventSection.NEAR && sectionType != EventSection.EXCURSION) {
                // Only sections other than NEAR and EXCURSION get "reg" and the date range. An
                // empty stored date adds nothing and leaves any existing "da" or "a" value in
                // place.
                moduleGrid.put("reg", "1")
                // Date
                val dateStart = preferences.getString("argDateStart", "")
                val dateEnd = preferences.getString("argDateEnd", "")

                // Applica filtro sulla data
                if (!dateStart.isNullOrEmpty())
                    moduleGrid.put("da", dateStart)
                if (!dateEnd.isNullOrEmpty())
                    moduleGrid.put("a", dateEnd)
            }

            // COMUNE //

            // Recupero eventuale comune
            val comuneId = when (sectionType) {
                // Each section reads its own comune key. Other sections get null and fall through
                // to the coordinates branch.
                EventSection.NEAR -> preferences.getString("argVitComuneNear", "")
                EventSection.EXCURSION -> preferences.getString("argVitComuneExcurion", "")
                EventSection.MONTH -> preferences.getString("argVitComuneMonth", "")
                else -> null
            }

            // A stored comune takes precedence over coordinates. Coordinates are used only when no
            // comune is set.
            if (!comuneId.isNullOrEmpty()) {
                // Aggiungi il comune al modulo
                moduleGrid["r"] = "r"
                moduleGrid["idl"] = comuneId
            } else {
                // Se non c'è il comune tentiamo di aggiungere alla richiesta le coordinate
                // leggendo dalle preferenze le caratteristiche dell’area di ricerca durante il
                // filtro

                // Rimuovi il parametro comune
                moduleGrid.remove("idl")

                // Coordinate di geolocalizzazione
                val pointLongitude = preferences.getString("argCoordLong", "")
                val pointLatitude = preferences.getString("argCoordLati", "")

                if (!pointLatitude.isNullOrEmpty() && !pointLongitude.isNullOrEmpty()) {
                    // Usa le coordinate
                    moduleGrid["r"] = "r"

                    // Longitude comes first, then latitude. For example, longitude "10.5" and
                    // latitude "44.2" give "10.5,44.2".
                    moduleGrid["xy"] = pointLongitude + "," + pointLatitude
                } else {
                    // Tutti i filtri relativi alla posizione non sono validi, rimuovili dal modulo
                    moduleGrid.remove("r")
                    // Without a comune or both coordinates, every position parameter is dropped so
                    // an earlier search area does not persist.
                    moduleGrid.remove("xy")
                }
            }

            // CATEGORIE //
            if (sectionType != EventSection.EXCURSION) {

                // Estrai tutti i vit_value delle categorie scelte dall' utente
                val listIds = selectedManager.getTerms()
                // Terms with vitValues 3 and 7 give "3,7". No selected terms give "", which
                // removes the category filter.
                val ids = listIds.map { it?.vitValue }.joinToString(",")

                if (ids.isNotEmpty()) {
                    // Ci sono delle categorie da filtrare
                    moduleGrid["ric"] = "1"
                    moduleGrid["cat"] = ids
                } else {
                    // Rimuovi eventuali categorie
                    moduleGrid.remove("ric")
                    moduleGrid.remove("cat")
                }
            }

            // Pulisci modulo da valori precedenti
            moduleGrid.remove("datainizio")
            // Only "da" and "a" carry dates. These keys are cleared so they cannot conflict with
            // them.
            moduleGrid.remove("datafine")

            // Aggiorna i parametri del modulo
            orchardComponentModule.extraParameters(moduleGrid)

            // Alert our dataConnection that it should reload
            gridFragment.dataConnectionModel.refresh()
        }

    override fun getDetailIntent(contentItem: ContentItem): Intent {
        // create the url bundle
        val bundle = detailBundleForItem(contentItem)
        // Create the intent
        val intentBuilder = com.jalvivel.core.component.base.IntentBuilders.create()
        intentBuilder.from(this)
        intentBuilder.to(listMapComponentModule.detailActivityClass())
        intentBuilder.put(bundle)

        return intentBuilder.build()
    }

    override fun getFragmentCreationExtras(mode: ContentItemListMapActivity.FragmentMode): Bundle? {
        if(sectionType == EventSection.NEAR || sectionType == EventSection.EXCURSION){
            // NEAR and EXCURSION never filter by date, so any selected range is cleared before the
            // fragments are built.
            setStartSelectedDate(null)
            setEndSelectedDate(null)
        }
        return super.getFragmentCreationExtras(mode)
    }

    override fun onCreate(savedInstanceState: Bundle?, layout: Int) {
        super.onCreate(savedInstanceState, layout)

        //Rimuove il sottotitolo dalla toolbar
        supportActionBar?.subtitle = ""

        // Inizializza le preferences
        val editor = preferences.edit()

        //SET COORD
        editor.putString("argCoordLati", "")
        editor.putString("argCoordLong", "")

        //SET DATE
        editor.putString("argDateStart", classicFormatDate.format(Date()))
        // Every creation, including recreation, resets coordinates and sets the range from today
        // to 30 days ahead, formatted dd/MM/yyyy.
        editor.putString("argDateEnd", classicFormatDate.format(endDateDefault))

        editor.apply()

        if (savedInstanceState != null)
            // Restoring the flag keeps a recreated activity from opening the filter dialog again.
            isAlreadyOpen = savedInstanceState.getBoolean("isAlreadyOpen")

        //APRE IL DIALOG DEL FILTRO UNA VOLTA SOLA
        if (sectionType == EventSection.NEAR && !isAlreadyOpen) {
            isAlreadyOpen = true
            createDialogFilter()
        }

        if (isForTablet) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            ToolbarStyler.setHeaderBackground(this, mToolbar, R.drawable.ic_header_dim)
            tvTitleSection?.text = intent.getStringExtra("titleSection")
        }
    }

    override fun onCreateOptionsMenu(menu : Menu): Boolean {
        menuInflater.inflate(R.menu.menu_filter, menu)
        menu.removeItem(R.id.action_tune)

        // The filter icon is shown filled when the argBoolFilterIcon preference is true.
        if(preferences.getBoolean("argBoolFilterIcon", false))
            menu.findItem(R.id.action_filter).setIcon(R.drawable.ic_filtro_pieno)
        else
            menu.findItem(R.id.action_filter).setIcon(R.drawable.ic_filtro_vuoto)

        return true
    }

    override fun onDataLoadFailed(error: AuthError, recipient: DataModel?) {
        // Gli errori di caricamento vengono ignorati
    }

    override fun onDatePicked(startDate: Date, date: Date?) {
        //startDate data di inizio // date data di fine

        val dialog = supportFragmentManager.findFragmentByTag("view_filter") as CustomFilterDialogFragment
        dialog.onDatePicked(startDate, date)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_setting -> {
                // On tablet the item is forwarded to the detail fragment. On phone it is consumed
                // with no action.
                if(isForTablet){
                    val defaultDetailFragment = getEventDetailFragment()
                    defaultDetailFragment?.onOptionsItemSelected(item)
                }
                true
            }
            R.id.action_filter -> {
                createDialogFilter()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save any changes we want to keep across configuration changes here
        outState.putBoolean("isAlreadyOpen", this.isAlreadyOpen)
    }

    // UTILS

    private fun addDayToDate(date: Date, numDaysToAdd: Int): Date {
        val calendar = Calendar.getInstance()

        calendar.time = date // assigns calendar to given date
        // Calendar carries over months and years. Adding 30 days to 15 January gives 14 February.
        calendar.add(Calendar.DAY_OF_MONTH, numDaysToAdd)

        return Date(calendar.timeInMillis)
    }


    val sectionType: EventSection by lazy {
        val section = intent.getStringExtra("argeventSection")
        if (section != null)
            // valueOf throws IllegalArgumentException for a name that is not an EventSection. With
            // no extra, MONTH is used.
            EventSection.valueOf(section)
        else
            EventSection.MONTH

    }

    val selectedManager: EventTermManager by lazy {
        // Unlike sectionType, this requires the extra and throws if it is missing.
        val section = intent.getStringExtra("argeventSection")!!
        //Manager dei filtri di tipologia
        EventTermManager(EventSection.valueOf(section))
    }

    private val tvTitleSection by lazy { findViewById<TextView>(R.id.tv_title_section) }

    private fun getEventGridFragment(): Fragment? {
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is EventGridModelFragment)
                return fragment
        }

        return null
    }

    private fun getEventDetailFragment(): Fragment? {
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is CustomEventDetailFragment)
                return fragment
        }
        return null

    }

    private fun resetDetailFragment() {
        // Removing the detail fragment keeps a stale event from staying visible after the filters
        // change.
        val detailContainer = supportFragmentManager?.findFragmentById(R.id.detail_container)
        if (detailContainer != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(detailContainer)
            transaction.commit()
        }
    }

    private fun createDialogFilter() {
        val filterDialog = CustomFilterDialogFragment()
        filterDialog.isCancelable = false

        val bundle = Bundle()
        // The dialog receives the section under the same key that this activity reads.
        bundle.putString("argeventSection", sectionType.name)
        filterDialog.arguments = bundle

        filterDialog.show(supportFragmentManager, "view_filter")
    }

    //----------------
    // STRUTTURE DATI
    //----------------

    // Applicazione preferences (usato per salvare i filtri)
    private val preferences by lazy { getSharedPreferences("PreferencesFilter", Context.MODE_PRIVATE) }

    // Data di default del filtro
    private val endDateDefault: Date = addDayToDate(Date(), 30)

    // Formattatore di date
    private val classicFormatDate: SimpleDateFormat =
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())


}
