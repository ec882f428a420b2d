/*
 * Runs the app's home screen: it lays out navigation tiles, loads this month's events on tablets,
 * shows featured items and an update notice from the server, and opens detail screens for the
 * items a user taps. Each remote list is a DataConnectionModel built from a PushRecipient that
 * sets path, page size and parameters. The model is kept by ViewModelProvider under a cache key,
 * loaded once in onCreate, refreshed in onStart, and observed so its results toggle views. Shared
 * preferences carry state across launches: the review-prompt cadence, the featured ids already
 * seen, the last update notice read and a version-file status code.
 */
package it.vda.turismo.vdaevents.activity

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalvivel.core.AuthError
import com.jalvivel.core.LoadOptions
import com.jalvivel.core.app.AnalyticsApplication
import com.jalvivel.core.app.ContentItemGridModelFragment
import com.jalvivel.core.app.LoginAndPrivacyActivity
import com.jalvivel.core.app.OnContentItemSelectedListener
import com.jalvivel.core.app.TermsFragment
import com.jalvivel.core.component.annotation.Inject
import com.jalvivel.core.component.base.IntentBuilders
import com.jalvivel.core.component.module.ThemableComponentModule
import com.jalvivel.core.component.module.DetailComponentModule
import com.jalvivel.core.component.module.ListMapComponentModule
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.RequestOptions
import com.jalvivel.core.component.module.TermsModule
import com.jalvivel.core.data.DataConnectionModel
import com.jalvivel.core.data.DataModel
import com.jalvivel.core.bundle.ComponentBundles
import com.jalvivel.core.login.LoginIntents
import com.jalvivel.core.login.LoginManager
import com.jalvivel.core.model.ContentItem
import com.jalvivel.core.model.RecordWithAutoroute
import com.jalvivel.core.model.TermPart
import com.jalvivel.core.network.RemoteClient
import com.jalvivel.core.permission.PermissionListener
import com.jalvivel.core.permission.PermissionManager
import com.jalvivel.core.cache.CacheManager
import com.jalvivel.core.widget.BaseItemAdapter

import it.vda.turismo.vdaevents.NavigationDataSource
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.adapter.ThisMonthHomeAdapter
import it.vda.turismo.vdaevents.adapter.holder.ThisMonthHomeHolder
import it.vda.turismo.vdaevents.fragment.RecyclerEvidenceFragment
import it.vda.turismo.vdaevents.fragment.TabMonthFragment
import it.vda.turismo.vdaevents.fragment.TopEventsScrollFragment
import it.vda.turismo.vdaevents.model.Evento
import it.vda.turismo.vdaevents.model.Evidenza
import it.vda.turismo.vdaevents.model.MessaggiAggiornamento
import it.vda.turismo.vdaevents.utility.CellSelectionListener
import it.vda.turismo.vdaevents.utility.ToolbarStyler

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Acts as the listener for its own views, the permission manager, the featured-item pager and the
 * tablet month list, so one instance handles the clicks and callbacks from every part of the
 * screen.
 */
class MainActivity : LoginAndPrivacyActivity(), CellSelectionListener, View.OnClickListener, TermsFragment.Listener,PermissionListener,
    OnContentItemSelectedListener, BaseItemAdapter.ClickListener<ContentItem> {
        /**
         * Injected module whose display path is the fallback filter alias in
         * selectedFilterTermPart.
         */
        @Inject
        lateinit var orchardComponentModule: PushRecipient

        /**
         * Injected module whose bundle is the base of every detail bundle built in
         * detailBundleForItem.
         */
        @Inject
        lateinit var listMapComponentModule: ListMapComponentModule

    /*
     * VARIABILI
     */
    private lateinit var eventList: RecyclerView
    /**
     * Collapsed strip that reopens the featured dialog; it must be assigned in onCreate before any
     * featured result or dialog callback touches it.
     */
    private lateinit var viewEventEvidenza: LinearLayout
    /**
     * Last featured list received, kept so a tap on the strip can reopen the dialog without a new
     * request.
     */
    private var listEvidenza: List<Evidenza>? = null
    /**
     * Starts as a plain instance and is swapped for the ViewModel-held one only in
     * getEventThisMonth, which runs on tablets only, matching the tablet-only refresh in onStart.
     */
    private var monthEventOrchardConnection = DataConnectionModel()
    private val progressMonthList by lazy { findViewById<ProgressBar>(R.id.progressMonthList) }
    private val tvNoElementsMonthList by lazy { findViewById<TextView>(R.id.tvNoElementMonthList) }
    /**
     * Replaced in getEvidenceEvent during onCreate, so onStart refreshes the loaded model.
     */
    private var evidenceEventOrchardConnection = DataConnectionModel()

    /**
     * Holds the update-notice model once setupUpdateMessageModel has run.
     */
    private var updateMessageConnection = DataConnectionModel()

    /**
     * Restaurant tab placed in the toolbar; it is set only on tablets, and onResume replays its
     * slide-in animation.
     */
    private var viewTabRest : View? = null


    /*
     * UI
     */
    private val isForTablet by lazy { resources.getBoolean(R.bool.is_tablet)}
    /**
     * Both flags come from resource booleans, so they follow the qualifiers of the current
     * configuration and are read once per activity instance.
     */
    private val isLandscape by lazy { resources.getBoolean(R.bool.is_landscape)}
    /**
     * Currently open featured dialog; the close button cancels it and sets it back to null.
     */
    private var dialog: Dialog? = null

    /**
     * Serializes the seen featured id list to JSON and reads it back.
     */
    private val gson = Gson()

    /*
     * PREFERENCES
     */

    private val preferences by lazy { getSharedPreferences("preferencesSeason", Context.MODE_PRIVATE) }

    /**
     * Stores launch count, review-prompt cadence and the version name at which they were last
     * reset.
     */
    private val prefLaunchTimes by lazy { getSharedPreferences("preferencesLaunchTimes", Context.MODE_PRIVATE) }

    /**
     * Receives the HTTP status code written by getVitVersion.
     */
    private val prefVitVersion by lazy { getSharedPreferences("preferencesVitVersion", Context.MODE_PRIVATE) }

    /**
     * Stores, as JSON, the sorted featured ids shown on the last load, under the key_pref_evidence
     * string.
     */
    private val showSuperEvent by lazy { getSharedPreferences("showAlertId", Context.MODE_PRIVATE)}

    /*
     * GRID FRAGMENT
     */
    private val mGridFragment: ContentItemGridModelFragment? by lazy {
        // The nullable cast lets the lookup yield null when the container holds no fragment; lazy
        // keeps that first result, null included, for the life of the activity.
        supportFragmentManager.findFragmentById(R.id.list_container) as ContentItemGridModelFragment?
    }

    /**
     * Builds the bundle that CustomContentItemDetailActivity reads: list settings first, then
     * theme, layout and data modules written over them by ComponentBundles.putModules.
     */
    private fun detailBundleForItem(item: ContentItem, vitId: Long?): Bundle {
        val listBundle = listMapComponentModule.bundle()

        val themeModule = ThemableComponentModule()
        themeModule.readContent(this@MainActivity, listBundle)
        themeModule.upIntent(intent)

        // Tablet and phone detail screens use different themes; everything else in the bundle is
        // the same.
        if(isForTablet) {
            themeModule.theme(R.style.ContentItemsDetailHomeTheme)
        } else {
            themeModule.theme(R.style.ContentItemsDetailTheme)
        }

        val layoutModule = DetailComponentModule(this@MainActivity)
        layoutModule.readContent(this@MainActivity, listBundle)


        // This module decides what the detail screen loads: a remote record by id, a path alias,
        // or the item itself.
        val module = PushRecipient()
        module.readContent(this@MainActivity, listBundle)

        // A vit id means the detail is fetched fresh as an Evento from the vit display path with
        // det and id parameters, using the event layouts.
        if(vitId != null) {
            module.displayPath(getString(R.string.display_path_vit))
            module.extraParameters(mapOf("det" to "dettaglio", "id" to vitId.toString()))
            module.dataClass(Evento::class.java)
            layoutModule.contentLayout(R.layout.fragment_detail_event_custom)
            layoutModule.rootLayout(R.layout.fragment_detail_coordinator_event)
        } else {
            // Without a vit id the top-event layouts are used and the item's own class becomes the
            // data class.
            layoutModule.contentLayout(R.layout.fragment_detail_event_top_event)
            layoutModule.rootLayout(R.layout.fragment_detail_coordinator_top_event)

            module.dataClass(item.javaClass)
            if (module.dataClass() != null || listMapComponentModule.isMapEnabled) {
                // Items carrying an autoroute alias are referenced by that alias so the detail
                // screen loads them itself; other items are passed as objects.
                if (item is RecordWithAutoroute) {
                    module.displayPath(item.autoroutePartDisplayAlias)
                } else {
                    module.item(item)
                }
            } else {
                module.item(item)
            }
        }

        // A new bundle is filled so the list module's own bundle is not modified.
        val bundle = Bundle()
        bundle.putAll(listBundle)
        ComponentBundles.putModules(bundle, this@MainActivity, themeModule, layoutModule, module)
        return bundle
    }

    /**
     * vitId defaults to null, which takes the top-event branch of detailBundleForItem; featured
     * items with a non-zero vit id pass it to get the event layout.
     */
    private fun getDetailIntent(item: ContentItem, vitId: Long? = null): Intent =
        IntentBuilders.create().run {
            from(this@MainActivity)
            to(CustomContentItemDetailActivity::class.java)
            put(detailBundleForItem(item, vitId))
            build()
        }

    /**
     * Created lazily on first use, which in onCreate happens only on API 33 and up, so older
     * systems never build the manager.
     */
    private val permissionManager by lazy {
        PermissionManager(this).apply {
            addPermission("android.permission.POST_NOTIFICATIONS")
            addListener(this@MainActivity)
            create()
        }
    }

    /*
     * OVERRIDE ACTIVITY
     */
    override fun onCreate(savedInstanceState: Bundle?, layout: Int) {
        super.onCreate(savedInstanceState, layout)

        Log.d("Tablet", "isForTablet: " + resources.getBoolean(R.bool.is_tablet)
                            + " & isLandscape: " + resources.getBoolean(R.bool.is_landscape))
        Log.d("Language", "language: " + resources.getString(R.string.orchard_language))

        // Resets the review cadence whenever the stored version name does not contain the version
        // string used here; the empty default makes a first launch reset too.
        if (!prefLaunchTimes.getString("argVersionName","")!!.contains("2.2.6")) {
            Log.d("apprate", "versionName changed! ("+ "2.2.6" +") -> reset launch times")
            prefLaunchTimes.edit().putInt("argLaunchTimes",0).apply()
            prefLaunchTimes.edit().putInt("argCadenzaTimes",3).apply()
            prefLaunchTimes.edit().putString("argVersionName","2.2.6").apply()
        }

        // The cadence defaults to 3, matching the value written on reset.
        val launchTimes = prefLaunchTimes.getInt("argLaunchTimes", 0)
        var cadenza = prefLaunchTimes.getInt("argCadenzaTimes",3)
        Log.d("apprate","launchTimes: " + launchTimes + ", Cadenza: " + cadenza)

        // The prompt fires only when the stored count equals the cadence; the cadence then doubles
        // below 48 and grows by 48 from there, so the thresholds run 3, 6, 12, 24, 48, 96, 144.
        if (launchTimes == cadenza){
            showAppRate()
            if(cadenza < 48){
                cadenza *= 2
                prefLaunchTimes.edit().putInt("argCadenzaTimes",cadenza).apply()
            } else {
                cadenza += 48
                prefLaunchTimes.edit().putInt("argCadenzaTimes",cadenza).apply()
            }
        }

        // Toolbar changes happen before inflateMainView so the header is styled before the content
        // layout is attached.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Tablets carry the restaurant tab inside the toolbar, while phones get it as a menu
        // action view in onCreateOptionsMenu.
        if(isForTablet) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            ToolbarStyler.setHeaderBackground(this, mToolbar, R.drawable.ic_header_dim)

            // Inflated with a null parent because ToolbarStyler.attachTabView places it.
            viewTabRest = View.inflate(this, R.layout.view_tab_restaurant, null)
            viewTabRest?.setOnClickListener((object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(NavigationDataSource.NavigationIntentFactory.createRestaurantIntent(this@MainActivity, intent))
            }
            }))

            ToolbarStyler.attachTabView(mToolbar, viewTabRest!!)

        } else {
            ToolbarStyler.setHeaderBackground(this, mToolbar, R.drawable.ic_header_dim)
        }

        // Every findViewById below relies on this layout having been inflated first.
        inflateMainView(R.layout.activity_main, true)

        // When the app language differs from default_lang_for_visibility, the map, home and
        // itinerary label views are hidden; on phones the itinerary tile also gets the excursion
        // background.
        if(resources.getString(R.string.orchard_language)!=resources.getString(R.string.default_lang_for_visibility)) {
            findViewById<View>(R.id.mappa)?.visibility = View.GONE

            findViewById<View>(R.id.layoutHome)?.visibility = View.GONE

            findViewById<View>(R.id.tvItinerari)?.visibility = View.GONE

            if(!isForTablet){
                findViewById<View>(R.id.itinerari)?.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_rectangle_excursion))
            }
        }

        findViewById<View>(R.id.ristorante)?.setOnClickListener(this)
        findViewById<View>(R.id.home)?.setOnClickListener(this)
        findViewById<View>(R.id.mappa)?.setOnClickListener(this)
        findViewById<View>(R.id.itinerari)?.setOnClickListener(this)

        // The non-null assertion throws here if the layout lacks the featured strip, before any
        // observer could reach it.
        viewEventEvidenza = findViewById<LinearLayout>(R.id.ll_view_evidence)!!
        viewEventEvidenza.setOnClickListener(this)

        // Handles an e-mail verification nonce carried by the launch intent; onNewIntent covers
        // intents that arrive later.
        verifyEmail(intent)

        getVitVersion()

        getEvidenceEvent()

        // eventList is assigned only on tablets, and only tablet paths read it.
        if(isForTablet) {
            eventList = findViewById<RecyclerView>(R.id.list_event_thismonth)!!
            getEventThisMonth()
        }

        setupUpdateMessageModel()

        // The notification permission only exists at runtime from API 33, so lower versions skip
        // the request.
        if (Build.VERSION.SDK_INT >= 33){
            permissionManager.requestNotifications()
        }

        val ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        ai.metaData["com.google.android.geo.API_KEY"]
    }

    /**
     * Needed because MenuBuilder and MenuPopupHelper are restricted AppCompat classes, used here
     * to force icons in the popup.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        // On tablets a settings action opens a popup whose login and logout entries track the
        // login state at the moment it is opened.
        if(isForTablet) {
            menuInflater.inflate(R.menu.menu_main, menu)

            val actionView = menu.findItem(R.id.action_open_settings_menu)?.actionView
            if (actionView != null) {
                actionView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val popup = PopupMenu(this@MainActivity, view)
                        popup.inflate(R.menu.menu_home_tablet)
                        val menu = popup.menu

                        // Read at each popup opening, so a login or logout since the previous
                        // opening is reflected.
                        val isLoggedIn = LoginManager.instance.loggedIn.value
                        if (isLoggedIn!!) {
                            menu.findItem(R.id.action_login)?.isVisible = false
                            menu.findItem(R.id.action_logout)?.isVisible = true
                        } else {
                            menu.findItem(R.id.action_login)?.isVisible = true
                            menu.findItem(R.id.action_logout)?.isVisible = false
                        }

                        // Popup selections go through onOptionsItemSelected, the same dispatch the
                        // toolbar actions use.
                        popup.setOnMenuItemClickListener { item ->
                            onOptionsItemSelected(item)
                        }

                        // A helper is used instead of popup.show so the forced icons appear next
                        // to the entries.
                        val menuHelper = MenuPopupHelper(this@MainActivity, popup.menu as MenuBuilder, view)
                        menuHelper.setForceShowIcon(true)
                        menuHelper.show()
                    }
                })
            }
        } else {
            // On phones the restaurant action shows an animated custom view that opens the
            // restaurant screen itself.
            menuInflater.inflate(R.menu.menu_ristorante, menu)

            val restItem = menu.findItem(R.id.action_right_rest)
            val myAnim = AnimationUtils.loadAnimation(baseContext, R.anim.custom_slide_in)

            // A new view is inflated each time the menu is built, so the slide-in animation plays
            // again.
            val viewTabRest = View.inflate(this, R.layout.view_tab_restaurant, null)
            viewTabRest.setOnClickListener((object : View.OnClickListener {
                override fun onClick(v: View) {
                    startActivity(NavigationDataSource.NavigationIntentFactory.createRestaurantIntent(this@MainActivity, intent))
                }
            }))
            viewTabRest.startAnimation(myAnim)

            // With a custom action view, taps land on the view's listener; the menu-item listener
            // still routes any direct item click to onOptionsItemSelected.
            restItem.actionView = viewTabRest
            restItem.setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    return onOptionsItemSelected(item)
                }
            })
        }

        return true
    }

    override fun onResume() {
        super.onResume()

        // Tablets replay the toolbar tab animation on each resume; phones rebuild the options
        // menu, which replays the phone animation.
        if(isForTablet) {
            val tabLayoutAnimation = AnimationUtils.loadAnimation(baseContext, R.anim.custom_slide_in_sx)
            viewTabRest?.startAnimation(tabLayoutAnimation)

        } else {
            invalidateOptionsMenu()
        }
    }


    /**
     * Refreshes each list whenever the screen becomes visible again, not only on creation.
     */
    override fun onStart() {
        super.onStart()

        // These casts throw if the layout lacks either fragment, so both containers must always
        // hold these fragment types.
        val tabFragment: TabMonthFragment = supportFragmentManager.findFragmentById(R.id.tabs_container) as TabMonthFragment

        tabFragment.dataConnectionModel.refresh()

        val eventFragment : TopEventsScrollFragment = supportFragmentManager.findFragmentById(R.id.event_fragmentHome) as TopEventsScrollFragment

        eventFragment.dataConnectionModel.refresh()

        // Refreshes the featured list, so a newly added featured id can open the dialog again on
        // return.
        evidenceEventOrchardConnection.refresh()

        // Only tablets replaced this model in getEventThisMonth, so phones leave it untouched.
        if(isForTablet){
            monthEventOrchardConnection.refresh()
        }

        (application as AnalyticsApplication).trackScreen("Home")

    }

    /**
     * Lets a verification link reopen this running activity and still be checked.
     */
    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        this.verifyEmail(newIntent)
    }

    /**
     * Records the notification permission with PermissionManager.grant once the request has been
     * handled.
     */
    override fun onPermissionsHandled(acceptedPermissions: Array<String>) {
        PermissionManager.grant(this, "android.permission.POST_NOTIFICATIONS")
    }
    /*
     * CHIAMATE API
     */

    private fun getEventThisMonth() {
        // The spinner shows until a result or an error arrives.
        progressMonthList?.visibility = View.VISIBLE

        // Uncached request for three Evento items from the vit path with g and reg parameters.
        val orchardModule = PushRecipient()
        orchardModule.cacheable(false)
        orchardModule.extraParameters(mapOf("g" to "15", "reg" to "1"))
        orchardModule.dataClass(Evento::class.java)
        orchardModule.displayPath(getString(R.string.display_path_vit))
        orchardModule.pageSize(3)

        // The key from CacheManager lets the same module settings return the same model after a
        // configuration change instead of a new request.
        monthEventOrchardConnection = ViewModelProvider(this).get(
            CacheManager.getInstance().getModelKey(orchardModule), orchardModule.connectionClass()
        )
        monthEventOrchardConnection.load(orchardModule, RequestOptions(),
                LoadOptions()
        )

        // Observes with this activity as owner, so updates stop when it is destroyed.
        monthEventOrchardConnection.result().observe(this, object: Observer<DataModel> {
                        override fun onChanged(dataResult: DataModel?) {
                            // Valid non-empty results build the adapter; valid empty results show
                            // the empty text.
                            if (dataResult != null && !dataResult.items.isEmpty() && dataResult.isValid) {

                                // Cell sizing needs the measured list height, so the adapter is
                                // built after the next layout pass; the listener removes itself to
                                // run once per result.
                                eventList.viewTreeObserver.addOnGlobalLayoutListener(object :
                                    ViewTreeObserver.OnGlobalLayoutListener {
                                    override fun onGlobalLayout() {
                                        eventList.viewTreeObserver.removeOnGlobalLayoutListener(this)

                                        // getDimension already gives pixels for the density.
                                        val marginPx = resources.getDimension(R.dimen.dimens_divider_thismonth_home)
                                        // Three margins are taken off before dividing, for example
                                        // height 600 and margin 10 give (600 - 30) / 3 = 190.
                                        val rem = eventList.height - (marginPx.toInt() * 3)
                                        val height = rem / 3

                                        val adapter = ThisMonthHomeAdapter(this@MainActivity, R.layout.cell_event_simple_home, ThisMonthHomeHolder::class.java)
                                        // A floor of 160 keeps cells usable on short lists, for
                                        // example height 400 and margin 10 give 123, raised to
                                        // 160.
                                        if(height < 160) {
                                            adapter.cellHeight = 160
                                        } else {
                                            adapter.cellHeight = height
                                        }

                                        // At most three events are shown even if the server
                                        // returns more.
                                        adapter.setItems(dataResult.items.take(3) as List<Evento>, true)

                                        adapter.setClickListener(this@MainActivity)
                                        eventList.adapter = adapter
                                    }
                                })

                                // These views are hidden at once, while the adapter is set after
                                // layout.
                                progressMonthList?.visibility = View.GONE
                                tvNoElementsMonthList?.visibility = View.GONE

                            } else if((dataResult == null || dataResult.items.isEmpty()) && dataResult!!.isValid) {
                                progressMonthList?.visibility = View.GONE
                                tvNoElementsMonthList?.visibility = View.VISIBLE
                            }
                        }
                    })

        // Any error ends the spinner and shows the empty text instead of leaving it spinning.
        monthEventOrchardConnection.error().observe(this, object: Observer<AuthError> {
                        override fun onChanged(authError: AuthError?) {
                            if (authError != null) {
                                progressMonthList?.visibility = View.GONE
                                tvNoElementsMonthList?.visibility = View.VISIBLE
                            }
                        }
                    })

    }

    /**
     * Uncached request for up to four featured items from the featured list display path.
     */
    private fun getEvidenceEvent() {
        val orchardModule = PushRecipient()
        orchardModule.cacheable(false)
        orchardModule.displayPath(getString(R.string.orchard_display_elenco_evidenze))
        orchardModule.pageSize(4)

        // Same ViewModel keying as the month list, so rotation reuses the loaded model.
        evidenceEventOrchardConnection = ViewModelProvider(this).get(
            CacheManager.getInstance().getModelKey(orchardModule), orchardModule.connectionClass())
        evidenceEventOrchardConnection.load(orchardModule, RequestOptions(), LoadOptions())

        evidenceEventOrchardConnection.result().observe(this, object: Observer<DataModel> {
                        override fun onChanged(dataResult: DataModel?) {
                            // Decides between opening the featured dialog and showing just the
                            // strip, based on ids seen before.
                            if (dataResult != null && !dataResult.items.isEmpty() && dataResult.isValid) {
                                // The safe cast only checks for a List, since element types are
                                // erased at runtime.
                                val items = dataResult.items as? List<Evidenza>
                                if (items != null) {
                                    listEvidenza = items

                                    // Null means nothing stored yet, so an empty seen-list is used
                                    // and every id counts as new.
                                    val storedIds = showSuperEvent.getString(getString(R.string.key_pref_evidence), null)
                                    val lastIds: ArrayList<Long> = if (storedIds != null) {
                                        gson.fromJson(storedIds, LongListTypeToken().type)
                                    } else {
                                        ArrayList()
                                    }
                                    val ids = ArrayList<Long>()

                                    for (ev in listEvidenza!!) {
                                        ids.add(ev.identifier)
                                    }

                                    // Sorting makes the stored JSON the same for the same set of
                                    // ids.
                                    ids.sortWith(LongAscendingComparator())

                                    // For example, stored [5, 9] and fetched [9, 5] leave only the
                                    // strip visible, while fetched [5, 12] opens the dialog
                                    // because 12 is new.
                                    if(lastIds.containsAll(ids)){
                                        viewEventEvidenza.visibility = View.VISIBLE
                                    }else {
                                        showEventEvidenza(listEvidenza!!)
                                    }

                                    // Stores the current set, not a union, so an id that
                                    // disappears and later returns counts as new again.
                                    showSuperEvent.edit().putString(getString(R.string.key_pref_evidence), gson.toJson(ids)).apply()
                                } else {
                                    viewEventEvidenza.visibility = View.GONE
                                }

                            } else if((dataResult == null || dataResult.items.isEmpty()) && dataResult!!.isValid) {
                                viewEventEvidenza.visibility = View.GONE
                            }
                        }
                    })

        evidenceEventOrchardConnection.error().observe(this, object: Observer<AuthError> {
                        override fun onChanged(authError: AuthError?) {
                            if (authError != null) {
                                viewEventEvidenza.visibility = View.GONE
                            }
                        }
                    })
    }

    /**
     * Fetches the version file URL built by the default RemoteClient and stores only the HTTP
     * status code.
     */
    private fun getVitVersion() {
        val executorService = Executors.newFixedThreadPool(1)
        executorService.execute(object : Runnable {
            override fun run() {
                // Stays 404 when any step throws, so a failed request is recorded as 404.
                var statusCode = 404

                try {
                    // The request runs on a worker thread, since Android does not allow network
                    // calls on the main thread.
                    val url = URL(RemoteClient.REGISTRY.getClient(RemoteClient.Mode.DEFAULT).buildUrl(this@MainActivity, "/Media/VDA_EVENTS/AppVersion/appversion.txt"))
                    val urlConnection = url.openConnection() as HttpURLConnection
                    urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    urlConnection.setRequestMethod("GET")
                    urlConnection.setUseCaches(false)
                    urlConnection.setRequestProperty("Cache-Control", "no-cache")
                    urlConnection.connect()
                    statusCode = urlConnection.getResponseCode()
                    System.out.print("statusCode: " + statusCode)
                    urlConnection.disconnect()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Written after the try block, so a value is stored on both success and failure.
                prefVitVersion.edit().putInt("argVitVersion", statusCode).apply()
            }
        })
        // The pool's one thread ends once the request is done.
        executorService.shutdown()
    }

    /*
     * SHOW APP RATE
     */
    private fun showAppRate() {

        // Play review flow: request a ReviewInfo first, then launch the flow with it.
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener(object: OnCompleteListener<ReviewInfo> {

            override fun onComplete(task: Task<ReviewInfo>) {
                // The launch result is not used; the Play library does not report whether a review
                // was written.
                if (task.isSuccessful) { // We can get the ReviewInfo object
                    val reviewInfo = task.result
                    val flow = manager.launchReviewFlow(this@MainActivity, reviewInfo!!)
                    flow.addOnCompleteListener { }

                } else {
                    // There was some problem, log or handle the error code.
                    Log.d("Error: ", task.exception.toString())
                }
            }
        })
    }

    /**
     * Requests the single latest update notice for Android, sending the build number as
     * NumeroBuild.
     */
    private fun setupUpdateMessageModel() {
        val orchardModule = PushRecipient()
        orchardModule.cacheable(false)
        orchardModule.displayPath("elenco-aggiornamenti")
        orchardModule.addParam("OS", "Android");
        orchardModule.addParam("NumeroBuild", 1923060809.toString());
        orchardModule.pageSize(1)

        // Uses the DataConnectionModel class directly, unlike the lists above which ask the module
        // for their class.
        updateMessageConnection = ViewModelProvider(this).get(
            CacheManager.getInstance().getModelKey(orchardModule), DataConnectionModel::class.java)
        updateMessageConnection.load(orchardModule, RequestOptions(), LoadOptions())

        updateMessageConnection.result().observe(this, object: Observer<DataModel> {
                        override fun onChanged(dataResult: DataModel?) {
                            // Only the first item is read, matching the page size of 1.
                            if (dataResult != null && dataResult.isValid && dataResult.items.size > 0) {
                                val message = dataResult.items.first() as MessaggiAggiornamento

                                val prefLastMessageAlias = getSharedPreferences("LastMessageAlias", Context.MODE_PRIVATE)
                                val isUrgent = message.isHighPriorityMessage
                                val lastAlias = prefLastMessageAlias.getString("LastMessageAlias", null)
                                // Non-urgent notices are skipped if their alias equals the last
                                // alias saved; urgent notices are shown every time.
                                val alreadyRead = !isUrgent && lastAlias != null && lastAlias == message.autoroutePartDisplayAlias
                                if(!alreadyRead) {
                                    var text = message.titlePartTitle ?: ""
                                    if (!message.messaggioValue.isNullOrEmpty()) {
                                        text += "\n" + message.messaggioValue
                                    }

                                    // Urgent and normal notices use two fixed color pairs for
                                    // text, button and background.
                                    val background: Int
                                    val font: Int
                                    if (message.isHighPriorityMessage) {
                                        background = Color.parseColor("#444444")
                                        font = Color.parseColor("#ffffff")
                                    } else {
                                        background = Color.parseColor("#ffcc00")
                                        font = Color.parseColor("#000000")
                                    }

                                    findViewById<TextView>(R.id.updateMessageText).setTextColor(font)
                                    findViewById<AppCompatButton>(R.id.updateMessageButton).setTextColor(font)
                                    findViewById<LinearLayout>(R.id.framebackground).setBackgroundColor(background)

                                    findViewById<TextView>(R.id.updateMessageText).text = text

                                    // A link turns the button into an update action; without one
                                    // it only dismisses.
                                    val hasUrl = !message.linkValue.isNullOrEmpty()
                                    val actionLabelId = if (hasUrl) {
                                        R.string.update
                                    } else {
                                        R.string.ok
                                    }

                                    // consumes clicks on the message so they do not reach the container
                                    findViewById<LinearLayout>(R.id.framebackground).setOnClickListener { }

                                    findViewById<AppCompatButton>(R.id.updateMessageButton).text = getString(actionLabelId)
                                    // The button opens the link when present and then hides the
                                    // notice in both cases.
                                    findViewById<AppCompatButton>(R.id.updateMessageButton).setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(view: View) {
                                            if (!message.linkValue.isNullOrEmpty()) {
                                                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(message.linkValue))
                                                startActivity(browserIntent)
                                            }
                                            val updateMessageContainer = findViewById<ConstraintLayout>(R.id.updateMessageContainer)
                                            updateMessageContainer.visibility = View.GONE
                                        }
                                    })
                                    // Tapping outside the message area hides the notice too.
                                    findViewById<ConstraintLayout>(R.id.updateMessageContainer).setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(view: View) {
                                            val updateMessageContainer = findViewById<ConstraintLayout>(R.id.updateMessageContainer)
                                            updateMessageContainer.visibility = View.GONE
                                        }
                                    })

                                    val updateMessageContainer = findViewById<ConstraintLayout>(R.id.updateMessageContainer)
                                    updateMessageContainer.visibility = View.VISIBLE;

                                    // Only non-urgent aliases are saved, so urgent notices keep
                                    // showing on later loads.
                                    if (!message.isHighPriorityMessage) {
                                        val ed: SharedPreferences.Editor = prefLastMessageAlias.edit()
                                        ed.putString("LastMessageAlias", message.autoroutePartDisplayAlias)
                                        ed.apply()
                                    }
                                }
                            }
                        }
                    })
        // Forces a new request even if the model already holds a result.
        updateMessageConnection.refresh()
    }

    /*
     * CLICKS
     */
    override fun onClick(v: View?) {
        // Routes the tile taps to their screens through NavigationIntentFactory.
        when (v?.id) {
            R.id.ristorante -> startActivity(NavigationDataSource.NavigationIntentFactory.createRestaurantIntent(this, intent))
            R.id.home -> startActivity(NavigationDataSource.NavigationIntentFactory.createHomeIntent(this))
            R.id.mappa -> startActivity(NavigationDataSource.NavigationIntentFactory.createNearIntent(this, intent))
            R.id.itinerari -> startActivity(NavigationDataSource.NavigationIntentFactory.createEscursioniIntent(this, intent))
            // The strip reopens the last featured list received.
            R.id.ll_view_evidence -> showEventEvidenza(listEvidenza!!)
        }
    }

    /*
     * EVENT EVIDENCE
     */

    private fun showEventEvidenza(listEvidence: List<Evidenza>) {
        // Builds a new bottom dialog each time, with a pager of featured items and dot indicators.
        val dialogView = View.inflate(this@MainActivity, R.layout.event_evidenza_view, null)!!

        val viewPager = dialogView.findViewById<ViewPager>(R.id.pager)
        val indicator = dialogView.findViewById<TabLayout>(R.id.pagerIndicatorTabLayout)
        // INVISIBLE rather than GONE keeps the indicator's space when there is only one item.
        indicator.visibility = if (listEvidence.size == 1) View.INVISIBLE else View.VISIBLE

        val adapter = RecyclerEvidenceFragment.EvidenzaAdapter(this)
        adapter.setItems(listEvidence)
        adapter.setListener(this)

        viewPager.adapter = adapter
        indicator.setupWithViewPager(viewPager, true)

        // Closing shows the strip so the dialog can be reopened later.
        val btnClose = dialogView.findViewById<ImageButton>(R.id.buttonClose)
        btnClose.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    dialog?.cancel()
                    dialog = null
                    viewEventEvidenza.visibility = View.VISIBLE
                }
            })

        // Replaces any earlier reference, so close callbacks act on the dialog shown last.
        dialog = Dialog(this@MainActivity, R.style.DialogTheme)

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setContentView(dialogView)

        // Back press or outside tap cancels the dialog and brings back the strip.
        dialog?.setOnCancelListener(object : DialogInterface.OnCancelListener {
                override fun onCancel(dialog: DialogInterface?) {
                    viewEventEvidenza.visibility = View.VISIBLE
                }
            })

        dialog?.window?.setGravity(Gravity.BOTTOM)
        // Tablets use a fixed width chosen by orientation; phones span the full width; both wrap
        // content in height.
        if (isForTablet) {
            var widthDialog =
                if (isLandscape)
                    resources.getDimensionPixelSize(R.dimen.dialog_width_dimension)
                else
                    resources.getDimensionPixelSize(R.dimen.dialog_width_dimension_portrait)

            dialog?.window?.setLayout(widthDialog, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        dialog?.show()

    }

    /**
     * Required by an implemented interface; this screen has nothing to toggle.
     */
    override fun changeContentVisibility(visible: Boolean) {

    }

    /**
     * A featured card leads to the event detail when it has a non-zero vit id, else to its
     * external link, else nowhere.
     */
    override fun onCellSelected(item: ContentItem) {
        if (item is Evidenza) {
            // Zero is treated like a missing id, so such items fall through to the link.
            if (item.vitValue != null && item.vitValue != 0L) {
                startActivity(getDetailIntent(item, item.vitValue))
            } else if (item.linkEsternoValue != null) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.linkEsternoValue)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }

            viewEventEvidenza.visibility = View.VISIBLE
        }
    }

    /*
     * GRID FRAGMENT
     */

    override fun onShowContentItemDetails(senderFragment: Any, contentItem: ContentItem) {
        // Scene transition options let shared elements animate into the detail screen.
        startActivity(
            getDetailIntent(contentItem),
            ActivityOptions.makeSceneTransitionAnimation(this@MainActivity).toBundle()
        )
    }

    /**
     * Handles clicks from the month list and from featured cells, with different behavior for each
     * item type.
     */
    override fun onViewClicked(recyclerView: RecyclerView, view: View, position: Int, item: ContentItem) {
        // Month events always open the event detail by vit id; vitid must be non-null or this
        // throws.
        if (item is Evento) {
            val eventBuilder = IntentBuilders.create().run {
                from(this@MainActivity)
                to(CustomContentItemDetailActivity::class.java)

                val themeModule = ThemableComponentModule()
                themeModule.theme(R.style.ContentItemsDetailHomeTheme)
                themeModule.upIntent(intent)

                val layoutModule = DetailComponentModule(this@MainActivity)
                layoutModule.contentLayout(R.layout.fragment_detail_event_custom)
                layoutModule.rootLayout(R.layout.fragment_detail_coordinator_event)

                val module = PushRecipient()
                module.displayPath(getString(R.string.display_path_vit))
                module.extraParameters(mapOf("det" to "dettaglio", "id" to item.vitid!!.toString()))
                module.dataClass(Evento::class.java)

                put(themeModule, layoutModule, module)
                this
            }
            startActivity(eventBuilder.build())
        } else if (item is Evidenza) {
            // Featured cells get their detail and close buttons wired when the cell is clicked;
            // each click sets new listeners on the same buttons.
            view.findViewById<Button>(R.id.buttonDetail).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {

                        if (item.vitValue != null && item.vitValue != 0L) {
                            startActivity(getDetailIntent(item, item.vitValue))
                            viewEventEvidenza.visibility = View.VISIBLE
                        } else if (item.linkEsternoValue != null) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.linkEsternoValue)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            viewEventEvidenza.visibility = View.VISIBLE
                        } else {
                            viewEventEvidenza.visibility = View.VISIBLE
                        }
                    }
                })

            // Same close behavior as the dialog's own close button.
            view.findViewById<ImageButton>(R.id.buttonClose).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        dialog?.cancel()
                        dialog = null
                        viewEventEvidenza.visibility = View.VISIBLE
                    }
                })
        }
    }

    /**
     * Required by OnContentItemSelectedListener; this screen does not react to evidence changes.
     */
    override fun onContentItemInEvidence(senderFragment: Any, contentItem: ContentItem) {

    }

    /**
     * Required by OnContentItemSelectedListener; this screen does not react to evidence changes.
     */
    override fun onContentItemNoMoreInEvidence(senderFragment: Any, contentItem: ContentItem) {

    }

    /**
     * With a selected term the grid is filtered by term id; otherwise it is filtered by alias.
     */
    override fun selectedFilterTermPart(termPart: TermPart?, termsModule: TermsModule) {
        // The id comes from the term part, else a non-zero termId from the module, else null.
        if (termsModule.isTermSelected()) {
            // aggiungo un parametro manuale con l'identificativo del termine selezionato
            val tid = if (termPart != null) {
                termPart.identifier.toString()
            } else if (termsModule.termId() != 0) {
                termsModule.termId().toString()
            } else {
                null
            }
            if (mGridFragment != null) {
                mGridFragment?.setQueryParam(getString(R.string.orchard_query_term_ids), tid, true)
            }
        } else {
            // filtro normalmente per autoroute part
            val currentAlias = orchardComponentModule.displayPath()
            // With no term part, the filter falls back to the injected module's current display
            // path.
            val aliasTerm = if (termPart != null) termPart.autoroutePartDisplayAlias else currentAlias
            mGridFragment?.setFilter(aliasTerm, true)
        }
    }

    /**
     * Required by TermsFragment.Listener; unselection is not handled here.
     */
    override fun unselectedFilterTermPart(termPart: TermPart?, termsModule: TermsModule) {

    }

    /*
     * UTILITIES
     */
    private class LongListTypeToken : TypeToken<ArrayList<Long>>()

    /**
     * Compares any Number by its long value, so null elements throw; used to keep stored ids in
     * ascending order.
     */
    private class LongAscendingComparator<T : Number?> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return java.lang.Long.valueOf(o1!!.toLong()).compareTo(o2!!.toLong())
        }
    }

    /**
     * Checks the nonce from a verification link and shows a confirmation dialog when the server
     * answers.
     */
    private fun verifyEmail(newIntent: Intent?) {
        if(newIntent != null) {
            val nonce = LoginIntents.nonceOf(newIntent)
            if(nonce!=null) {
                Log.e("NONCE", "nonce received")
                // The callback runs when LoginManager answers; a null response shows nothing.
                LoginManager.instance.verifyNonce(this, nonce) { remoteResponse, _ ->
                    Log.e("NONCE", (remoteResponse!=null).toString())
                    if(remoteResponse != null) {
                        val alertDialog = AlertDialog.Builder(this@MainActivity)
                        alertDialog.setMessage(getString(R.string.verification_msg))
                        alertDialog.setCancelable(true)
                        alertDialog.setPositiveButton(getString(R.string.ok), null)
                        alertDialog.show()
                    }
                }
            }
        }
    }

    /**
     * Shared by the toolbar, the tablet popup and the phone restaurant action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toolbar home button and the restaurant action both open the restaurant screen.
        when (item.itemId) {
            android.R.id.home -> startActivity(NavigationDataSource.NavigationIntentFactory.createRestaurantIntent(this, intent))
            R.id.action_right_rest -> startActivity(NavigationDataSource.NavigationIntentFactory.createRestaurantIntent(this, intent))
            R.id.action_show_events -> startActivity(NavigationDataSource.NavigationIntentFactory.createThisMonthIntent(this, intent))
            R.id.action_show_favouritis -> startActivity(NavigationDataSource.NavigationIntentFactory.createBookingIntent(this, intent))
            R.id.action_login -> showLoginFragment()
            R.id.action_logout -> LoginManager.instance.logout()
            R.id.action_info -> startActivity(NavigationDataSource.NavigationIntentFactory.createInfoIntent(this, intent))
            R.id.action_contact -> startActivity(NavigationDataSource.NavigationIntentFactory.createInfoIntent(this, intent))
        }
        // Always returns the superclass result, so handled items still pass through to the base
        // activity.
        return super.onOptionsItemSelected(item)
    }
}
