/*
 * Turns drawer menu selections into Intents that open the app's sections, and builds each
 * section's Intent by combining configuration modules into a single builder.
 * createIntentForNavigationItemSelected matches the menu id and calls a factory method in the
 * companion. Each factory reads the is_tablet resource to pick layouts and themes, sets up a
 * PushRecipient with a display path and a model class, puts the modules into IntentBuilders,
 * builds the Intent, then adds plain extras for the target activity to read. Several event
 * factories first clear per-section filter keys in the "PreferencesFilter" shared preferences. The
 * companion keeps no state, so every call builds fresh modules.
 */
package it.vda.turismo.vdaevents

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.MenuItem
import android.widget.Toast
import com.jalvivel.contentcreation.ContentDefinition
import com.jalvivel.contentcreation.ContentCreationInfo
import com.jalvivel.contentcreation.CreationTab
import com.jalvivel.core.app.LoginAndPrivacyActivity
import com.jalvivel.core.drawer.NavigationItemIntentSelectionListener
import com.jalvivel.core.component.base.IntentBuilders
import com.jalvivel.core.component.module.DetailComponentModule
import com.jalvivel.core.component.module.ListMapComponentModule
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.RequestOptions
import com.jalvivel.core.component.module.ThemableComponentModule
import com.jalvivel.events.EventsComponentModule
import it.vda.turismo.vdaevents.activity.CustomContentCreationActivity
import it.vda.turismo.vdaevents.activity.CustomContentItemDetailActivity
import it.vda.turismo.vdaevents.activity.CustomContentItemListMapActivity
import it.vda.turismo.vdaevents.activity.CustomEventActivity
import it.vda.turismo.vdaevents.activity.CustomSurveysListActivity
import it.vda.turismo.vdaevents.activity.EscursioniListActivity
import it.vda.turismo.vdaevents.activity.EventSection
import it.vda.turismo.vdaevents.activity.KidsListActivity
import it.vda.turismo.vdaevents.activity.MyBookingListMapActivity
import it.vda.turismo.vdaevents.activity.RestaurantListActivity
import it.vda.turismo.vdaevents.adapter.EscursioniAdapter
import it.vda.turismo.vdaevents.adapter.EventsGridAdapter
import it.vda.turismo.vdaevents.adapter.KidsEventAdapter
import it.vda.turismo.vdaevents.adapter.LaboratoryAdapter
import it.vda.turismo.vdaevents.adapter.MyBookingAdapter
import it.vda.turismo.vdaevents.adapter.RestaurantCategoryAdapter
import it.vda.turismo.vdaevents.adapter.SurveyAdapter
import it.vda.turismo.vdaevents.fragment.BookingGridModelFragment
import it.vda.turismo.vdaevents.fragment.EscursioniSectionFragment
import it.vda.turismo.vdaevents.fragment.KidsSectionFragment
import it.vda.turismo.vdaevents.fragment.EventGridModelFragment
import it.vda.turismo.vdaevents.fragment.ProfileWelcomeFragment
import it.vda.turismo.vdaevents.fragment.RestaurantSectionFragment
import it.vda.turismo.vdaevents.model.BottoneRistorazione
import it.vda.turismo.vdaevents.model.Evento
import it.vda.turismo.vdaevents.model.InfoPage
import it.vda.turismo.vdaevents.model.PrenotazionePrenotazione
import it.vda.turismo.vdaevents.model.Questionnaire
import it.vda.turismo.vdaevents.model.TermPart
import it.vda.turismo.vdaevents.model.User
import it.vda.turismo.vdaevents.utility.EventTermManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Keeps only the Context it was given. That Context is passed to every factory call, and the login
 * branch also casts it to an activity, so which Context is passed decides whether login can be
 * shown.
 */
class NavigationDataSource(private val context: Context) : NavigationItemIntentSelectionListener {

    /**
     * Menu ids not listed here return null, as do login and logout, which act directly instead of
     * returning a screen. Every other id returns a new Intent with targetIntent left at its
     * default of null.
     */
    override fun createIntentForNavigationItemSelected(item: MenuItem): Intent? {
        return when (item.itemId) {
            R.id.nav_home -> NavigationIntentFactory.createHomeIntent(context)
            R.id.nav_info -> NavigationIntentFactory.createInfoIntent(context)
            R.id.nav_animazioni -> NavigationIntentFactory.createKidsIntent(context)
            R.id.nav_near -> NavigationIntentFactory.createNearIntent(context)
            R.id.nav_month -> NavigationIntentFactory.createThisMonthIntent(context)
            R.id.nav_survey -> NavigationIntentFactory.createSurveyIntent(context)
            R.id.nav_restaurant -> NavigationIntentFactory.createRestaurantIntent(context)
            R.id.nav_esc -> NavigationIntentFactory.createEscursioniIntent(context)
            R.id.nav_login -> {
                (context as? LoginAndPrivacyActivity)?.showLoginFragment()
                null
            }
            R.id.nav_reservation -> NavigationIntentFactory.createBookingIntent(context)
            R.id.nav_logout -> {
                // Logout runs before the toast is shown, and the branch returns null, so logging
                // out builds no Intent and only shows the message.
                com.jalvivel.core.login.LoginManager.instance.logout()
                NavigationIntentFactory.showLogoutMessage(context)
                null
            }
            R.id.nav_profile -> NavigationIntentFactory.createProfileIntent(context)
            else -> null
        }
    }

    /**
     * Because this is a named companion, its functions can be called without an instance. Each
     * function takes its own Context argument rather than the outer class's field, so it can be
     * used from anywhere that has one.
     */
    companion object NavigationIntentFactory {

        // Questa funzione serve a sommare giorni a una data
        private fun addDaysToDate(date: Date, days: Int): Date {
            // Calendar.getInstance uses the default time zone and locale. Adding to Calendar.DATE
            // rolls over month and year ends, so adding 30 days to the 5th of a 31-day month gives
            // the 4th of the next month. A negative count moves backwards.
            val cal = Calendar.getInstance()
            cal.time = date
            cal.add(Calendar.DATE, days)
            // setTime only reads the input's milliseconds, so the Date passed in is left unchanged
            // and a new Date is returned.
            return Date(cal.timeInMillis)
        }

        fun createHomeIntent(context: Context): Intent {
            // The !! requires this package to have a launch entry. If it has none,
            // getLaunchIntentForPackage returns null and this line throws instead of returning.
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            // The launch intent from PackageManager already carries FLAG_ACTIVITY_NEW_TASK. Adding
            // CLEAR_TASK makes Home replace the current task's back stack rather than stack on top
            // of it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            return intent
        }

        fun createInfoIntent(context: Context, targetIntent: Intent? = null): Intent {
            // Comes from a boolean resource, so its value follows the resource set chosen for the
            // current device configuration.
            val isForTablet = context.resources.getBoolean(R.bool.is_tablet)

            val infoStoryPagesActivityModel = ThemableComponentModule()
            // targetIntent defaults to null, which passes no up destination. The same pattern
            // recurs in every factory below.
            infoStoryPagesActivityModel.upIntent(targetIntent)

            if (isForTablet) {
                // The test is equality, not a minimum, so only API 26 gets the _26 theme. A device
                // on API 27 or later, like one below 26, gets ContentListTheme.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                    infoStoryPagesActivityModel.theme(R.style.ContentItemsListHomeTheme_26)
                } else {
                    infoStoryPagesActivityModel.theme(R.style.ContentListTheme)
                }
            } else {
                infoStoryPagesActivityModel.theme(R.style.ContentItemsListNoFloatingHomeTheme)
            }

            // The builder is given the source Context and the target activity class before modules
            // are added. build() at the end turns all of it into one Intent.
            val intentBuilder = IntentBuilders.create()
            intentBuilder.from(context)
            intentBuilder.to(CustomContentItemDetailActivity::class.java)

            // The request names what to load: the display path comes from a string resource, and
            // InfoPage is the class the results map to. Unlike the event requests, no page size or
            // extra parameters are set.
            val infoRequest = PushRecipient()
            infoRequest.displayPath(context.getString(R.string.orchard_display_info))
            infoRequest.dataClass(InfoPage::class.java)

            // contentLayout and rootLayout are the layouts the detail screen is drawn with. Here
            // they are the same on phones and tablets.
            val detailBuilder = DetailComponentModule(context)
            detailBuilder.contentLayout(R.layout.fragment_detail_event_custom)
            detailBuilder.rootLayout(R.layout.fragment_detail_coordinator_event)

            // All three modules go into the same builder, so the theme, data request and detail
            // layouts all arrive in the one Intent built below.
            intentBuilder.put(
                infoStoryPagesActivityModel,
                infoRequest,
                detailBuilder
            )
            return intentBuilder.build()
        }

        fun createKidsIntent(context: Context, targetIntent: Intent? = null): Intent {
            val isForTablet = context.resources.getBoolean(R.bool.is_tablet)

            val kidsRequest = PushRecipient()
            // The "resultTarget" to "SubTerms" pair is sent as given, and the results map to
            // TermPart, not to Evento as in the event sections.
            kidsRequest.displayPath(context.getString(R.string.orchard_display_laboratori_category))
            kidsRequest.extraParameters(mutableMapOf("resultTarget" to "SubTerms"))
            kidsRequest.dataClass(TermPart::class.java)

            // The list module sets no map, a section-specific fragment, adapter and cell layout,
            // and a fixed label string.
            val animazioniActivityModelMobile = ListMapComponentModule(context)
            animazioniActivityModelMobile.showMap(false)
            animazioniActivityModelMobile.listFragmentClass(KidsSectionFragment::class.java)
            animazioniActivityModelMobile.listAdapterClass(LaboratoryAdapter::class.java)
            animazioniActivityModelMobile.listCellLayout(R.layout.cell_laboratory_category)
            animazioniActivityModelMobile.contentLayout(R.layout.kids_btn_layout)
            animazioniActivityModelMobile.label("Bambini")

            if(isForTablet) {
                // On tablets contentLayout is called a second time, after the phone layout, so the
                // _inv layout is the later of the two values passed to the module.
                animazioniActivityModelMobile.contentLayout(R.layout.kids_btn_layout_inv)
            }

            val intentBuilder = IntentBuilders.create()
            intentBuilder.from(context)
            intentBuilder.to(KidsListActivity::class.java)

            val titleActivityModel = ThemableComponentModule()
            titleActivityModel.upIntent(targetIntent)
            titleActivityModel.title(context.getString(R.string.title_section_kids))

            intentBuilder.put(
                titleActivityModel,
                animazioniActivityModelMobile,
                kidsRequest
            )

            val intent = intentBuilder.build()
            // This extra is added after build(), so it sits directly on the returned Intent,
            // outside the modules.
            intent.putExtra("argIsKidsSection", true)
            return intent
        }

        /**
         * No menu id above leads here, and targetIntent has no default, so every caller passes it
         * explicitly, even when it is null.
         */
        fun createAnimazioniIntent(context: Context, targetIntent: Intent?): Intent {
            val isForTablet = context.resources.getBoolean(R.bool.is_tablet)

            Log.d("isTablet", "isForTablet? $isForTablet")

            // The detail module's root layout depends on the device. Tablets get the kids scroll
            // layout and phones get the shared event coordinator layout.
            val detailBuilderCustom = DetailComponentModule(context)
            detailBuilderCustom.contentLayout(R.layout.fragment_detail_event_custom)

            val gridActivityModel = ListMapComponentModule(context)
            gridActivityModel.showMap(false)
            gridActivityModel.listAdapterClass(KidsEventAdapter::class.java)
            gridActivityModel.listCellLayout(R.layout.cell_animaz_event)
            gridActivityModel.label("Animazioni")
            gridActivityModel.listFragmentClass(EventGridModelFragment::class.java)

            if(isForTablet) {

                detailBuilderCustom.rootLayout(R.layout.fragment_detail_coordinator_custom_scroll_kids)

                // Only tablets override the list's content and root layouts with the horizontal
                // detail variant. Phones keep whatever the module uses by default.
                gridActivityModel.contentLayout(R.layout.activity_content_items_list_detail)
                gridActivityModel.listRootLayout(R.layout.fragment_content_items_selection_list_horizontal_custom)

            } else {

                detailBuilderCustom.rootLayout(R.layout.fragment_detail_coordinator_event)

            }

            // The detail module is attached to the grid module and is not put into the builder on
            // its own. The laboratory factories do both.
            gridActivityModel.detailModule(detailBuilderCustom)

            val bundle = gridActivityModel.bundle()
            bundle.putBoolean("test", true)

            // apply() updates the in-memory preferences at once
            // and writes to disk in the background, so a screen opened right after sees the
            // cleared values. Key names are case-sensitive and must match their readers exactly.
            // The comune keys are per section, while argBoolFilterIcon is shared by every section
            // and reset to false on each entry.
            val settings = context.getSharedPreferences("PreferencesFilter", Context.MODE_PRIVATE)
            val editor = settings.edit()

            // Cancello le preferenze sui filtri dei comuni
            editor.remove("argVitComuneAnim")
            editor.remove("argIdComuneAnim")

            // Ripristino posizione primo filtro
            editor.putBoolean("argBoolFilterIcon",false)

            // Runs before the Intent is built, so the cleared values are already in memory when
            // the target screen reads them.
            editor.apply()

            val intentBuilder = IntentBuilders.create()
            intentBuilder.from(context)
            intentBuilder.to(CustomContentItemListMapActivity::class.java)

            val filtersActivityModel = ThemableComponentModule()
            filtersActivityModel.upIntent(targetIntent)
            filtersActivityModel.title(context.getString(R.string.title_section_animazioni))

            // The extra parameters are passed to the request as given. The display path, shared
            // with the other event sections, comes from the display_path_vit string resource.
            val eventsRequest = PushRecipient()
            eventsRequest.pageSize(-1)
            eventsRequest.extraParameters(mutableMapOf("b" to "1", "kids" to "1"))
            eventsRequest.displayPath(context.getString(R.string.display_path_vit))
            eventsRequest.dataClass(Evento::class.java)

            // The events module is enabled here and in the Near and Month factories, but not in
            // the laboratory factories.
            val eventsModule = EventsComponentModule()
            eventsModule.enabled(true)

            intentBuilder.put(
                filtersActivityModel,
                eventsRequest,
                eventsModule,
                gridActivityModel
            )

            val intent = intentBuilder.build()
            // These extras are read by the target activity. argeventSection holds the enum
            // constant's name, so a reader has to turn it back with valueOf on EventSection.
            intent.putExtra("titleSection", context.getString(R.string.title_section_animazioni))
            intent.putExtra("argIconDrawable", true)
            intent.putExtra("argIsAnim", true)
            intent.putExtra("argIsKidsSection", true)
            intent.putExtra("argeventSection", EventSection.ANIMATIONS.name)

            return intent

        }

        fun createNearIntent(context: Context, targetIntent: Intent? = null): Intent {

            val isForTablet = context.resources.getBoolean(R.bool.is_tablet)

            // Only writes the tablet flag to the debug log. It has no effect on the Intent.
            Log.d("isTablet", "isForTablet? $isForTablet")

            val detailBuilderCustom = DetailComponentModule(context)
            detailBuilderCustom.contentLayout(R.layout.fragment_detail_event_custom)

            val gridActivityModel = ListMapComponentModule(context)
            gridActivityModel.showMap(false)
            gridActivityModel.label("Nelle vicinanze")
            gridActivityModel.listAdapterClass(EventsGridAdapter::class.java)
            gridActivityModel.listCellLayout(R.layout.cell_event_category)
            gridActivityModel.listFragmentClass(EventGridModelFragment::class.java)

            if(isForTablet) {

                detailBuilderCustom.rootLayout(R.layout.fragment_detail_coordinator_custom_scroll)

                gridActivityModel.contentLayout(R.layout.activity_content_items_list_detail)
                gridActivityModel.listRootLayout(R.layout.fragment_content_items_selection_list_horizontal_custom)

            } else {

                detailBuilderCustom.rootLayout(R.layout.fragment_detail_coordinator_event)

            }

            gridActivityModel.detailModule(detailBuilderCustom)

            // Starts empty and is given its single "kids" entry further down, before it is passed
            // to the request.
            val defaultTerms: MutableMap<String, String> = mutableMapOf()

            val settings = context.getSharedPreferences("PreferencesFilter", Context.MODE_PRIVATE)
            val editor = settings.edit()

            // Cancello le preferenze sui filtri dei comuni
            editor.remove("argVitComuneNear")
            editor.remove("argIDComuneNear")

            // Ripristino posizione primo filtro
            editor.putBoolean("argBoolFilterIcon",false)

            editor.apply()


            // Eventi nelle vicinanze
            val eventSection = EventSection.NEAR
            // eventSection is reused for the argeventSection extra, so the section named in the
            // extra always matches this one.
            val eventTermManager = EventTermManager(eventSection)
            eventTermManager.getDateFilterRecipient()

            val eventsRequest = PushRecipient()
            eventsRequest.displayPath(context.getString(R.string.display_path_vit))
            eventsRequest.dataClass(Evento::class.java)
            eventsRequest.pageSize(-1)
            defaultTerms["kids"] = "0"
            eventsRequest.extraParameters(defaultTerms)

            val intentBuilder = IntentBuilders.create()
            intentBuilder.from(context)
            // Near and Month open CustomEventActivity, while the animazioni and laboratory
            // factories open CustomContentItemListMapActivity.
            intentBuilder.to(CustomEventActivity::class.java)

            val filtersActivityModel = ThemableComponentModule()
            filtersActivityModel.upIntent(targetIntent)
            filtersActivityModel.title(context.getString(R.string.title_section_near))

            val eventsModule = EventsComponentModule()
            eventsModule.enabled(true)

            intentBuilder.put(filtersActivityModel, eventsRequest, eventsModule, gridActivityModel)

            val intent = intentBuilder.build()
            intent.putExtra("titleSection", context.getString(R.string.title_section_near))
            // argHaveFilter is set only by Near and Month, the two sections that open
            // CustomEventActivity.
            intent.putExtra("argHaveFilter", true)
            intent.putExtra("argeventSection", eventSection.name)
            return intent
        }

        fun createBookingIntent(context: Context, targetIntent: Intent? = null): Intent {

            val isForTablet = context.resources.getBoolean(R.bool.is_tablet)

            val bookingActivityModel = ThemableComponentModule()
            bookingActivityModel.upIntent(targetIntent)
            // The title is uppercased using the device's default locale, so that locale's casing
            // rules apply to the translated string.
            bookingActivityModel.title(context.getString(R.string.txt_title_my_prenotaz).uppercase(Locale.getDefault()))

            val gridActivityModel = ListMapComponentModule(context)
            gridActivityModel.showMap(false)
            gridActivityModel.listAdapterClass(MyBookingAdapter::class.java)
            gridActivityModel.listCellLayout(R.layout.cell_management_prenotazione)
            // The booking-only content layout is used on every device. Only the list root layout
            // below depends on the tablet flag.
            gridActivityModel.contentLayout(R.layout.activity_content_items_list_only_booking)
            gridActivityModel.listFragmentClass(BookingGridModelFragment::class.java)

            if(isForTablet) {

                gridActivityModel.listRootLayout(R.layout.fragment_content_items_selection_list)

                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                    bookingActivityModel.theme(R.style.ContentItemsListHomeTheme_26)
                } else {
                    bookingActivityModel.theme(R.style.ContentListTheme)
                }

            } else {

                bookingActivityModel.theme(R.style.ContentItemsListNoFloatingHomeTheme)

            }

            val intentBuilder = IntentBuilders.create()
            intentBuilder.from(context)
            intentBuilder.to(MyBookingListMapActivity::class.java)

            // Marks the request as needing a logged-in user. The profile factory sets the same
            // option.
            val sessionModule = RequestOptions()
            sessionModule.isLoginRequired = true

            val bookingRequest = PushRecipient()
            // Pagination is turned off here, where the event requests call pageSize instead.
            bookingRequest.avoidPagination()
            bookingRequest.displayPath(context.getString(R.string.orchard_display_prenotazioni_by_email))
            bookingRequest.dataClass(PrenotazionePrenotazione::class.java)

            intentBuilder.put(
                bookingActivityModel,
                gridActivityModel,
                sessionModule,
                bookingRequest
            )

            // Titolo del messaggio mostrato quando non ci sono prenotazioni
            intentBuilder.putExtras {
                // Stores a string resource id, not text, so the reader has to resolve it with
                // getString to show the empty-list title.
                it.putInt("argErrorTitle", R.string.txt_mess_no_result_booking)
            }

            return intentBuilder.build()

        }

        fun createProfileIntent(context: Context, targetIntent: Intent? = null): Intent {

            val isForTablet = context.resources.getBoolean(R.bool.is_tablet)

            val usersActivityModel = ThemableComponentModule()
            usersActivityModel.upIntent(targetIntent)
            // Uses the same theme choice as booking and info: the _26 theme only on exactly API 26
            // tablets, ContentListTheme on other tablets, and the no-floating theme on phones.
            usersActivityModel.title(context.getString(R.string.txt_title_profilo).uppercase(Locale.getDefault()))

            if(isForTablet) {

                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                    usersActivityModel.theme(R.style.ContentItemsListHomeTheme_26)
                } else {
                    usersActivityModel.theme(R.style.ContentListTheme)
                }

            } else {

                usersActivityModel.theme(R.style.ContentItemsListNoFloatingHomeTheme)

            }

            val intentBuilder = IntentBuilders.create()
            intentBuilder.from(context)
            intentBuilder.to(CustomContentCreationActivity::class.java)

            // The tabbed structure and the user data request come from buildUserContent. The login
            // requirement and theme are added beside it.
            val userContent = buildUserContent(context)

            val sessionModule = RequestOptions()
            sessionModule.isLoginRequired = true

            intentBuilder.put(userContent, usersActivityModel, sessionModule)

            return intentBuilder.build()

        }

        fun createRestaurantIntent(context: Context, targetIntent: Intent? = null): Intent {

            val isForTablet = context.resources.getBoolean(R.bool.is_tablet)

            val gridActivityModel = ListMapComponentModule(context)
            gridActivityModel.showMap(false)
            gridActivityModel.listFragmentClass(RestaurantSectionFragment::class.java)
            gridActivityModel.listAdapterClass(RestaurantCategoryAdapter::class.java)
            gridActivityModel.listCellLayout(R.layout.cell_restaurant_category)
            gridActivityModel.contentLayout(R.layout.activity_list_cat_restaurant)
            gridActivityModel.label("Ristorazione")

            if(isForTablet) {

                // Only tablets get a list root layout. The restaurant fragment, adapter and
                // content layout are the same on every device.
                gridActivityModel.listRootLayout(R.layout.fragment_content_items_selection_list)

            }

            val intentBuilder = IntentBuilders.create()
            intentBuilder.from(context)
            intentBuilder.to(RestaurantListActivity::class.java)

            val restaurantActivityModel = ThemableComponentModule()
            restaurantActivityModel.upIntent(targetIntent)
            restaurantActivityModel.title(context.getString(R.string.txt_group_drawer_restaurant))

            // Loads BottoneRistorazione items from their own display path, with no extra
            // parameters or page size.
            val restaurantRequest = PushRecipient()
            restaurantRequest.displayPath(context.getString(R.string.orchard_display_elenco_btn_ristorazione))
            restaurantRequest.dataClass(BottoneRistorazione::class.java)

            intentBuilder.put(
                restaurantActivityModel,
                restaurantRequest,
                gridActivityModel
            )
            return intentBuilder.build()
        }

        fun createSurveyIntent(context: Context, targetIntent: Intent? = null): Intent {

            val isForTablet = context.resources.getBoolean(R.bool.is_tablet)

            val listActivityModel = ThemableComponentModule()
            listActivityModel.upIntent(targetIntent)
            // context.resources.getString gives the same text as context.getString. The module
            // title is uppercased, but the titleSection extra below is not.
            listActivityModel.title(context.resources.getString(R.string.txt_questionario).uppercase(Locale.getDefault()))

            val gridActivityModel = ListMapComponentModule(context)
            gridActivityModel.showMap(false)
            gridActivityModel.listAdapterClass(SurveyAdapter::class.java)
            gridActivityModel.listCellLayout(R.layout.cell_survey)
            gridActivityModel.label("Sondaggi")
            gridActivityModel.listFragmentClass(EventGridModelFragment::class.java)

            if(isForTablet) {

                // Unlike booking or restaurants, the survey list sets no theme and overrides
                // layouts only on tablets.
                gridActivityModel.contentLayout(R.layout.activity_content_items_list_detail)
                gridActivityModel.listRootLayout(R.layout.fragment_content_items_selection_list_horizontal_custom)

            }

            val intentBuilder = IntentBuilders.create()
            intentBuilder.from(context)
            intentBuilder.to(CustomSurveysListActivity::class.java)

            val surveyRequest = PushRecipient()
            surveyRequest.displayPath(context.getString(R.string.orchard_display_elenco_questionari))
            surveyRequest.dataClass(Questionnaire::class.java)

            intentBuilder.put(
                listActivityModel,
                gridActivityModel,
                surveyRequest
            )

            val intent = intentBuilder.build()
            intent.putExtra("titleSection", context.getString(R.string.txt_questionario))
            // argIsSurvey is set only here, so the target list can tell that it is showing
            // questionnaires.
            intent.putExtra("argIsSurvey", true)
            return intent

        }

        /**
         * Not reached from the menu switch. listVitId is passed as the "cat" request parameter
         * exactly as given, and the preference reset below runs before anything is built.
         */
        fun createLaboratoryIntent(context: Context, targetIntent: Intent?, listVitId : String): Intent {

            // Cancello le preferenze sui filtri dei comuni
            val settings = context.getSharedPreferences("PreferencesFilter", Context.MODE_PRIVATE)
            val editor = settings.edit()
            // The laboratory factories clear keys ending in "Lab" and reset the shared
            // argBoolFilterIcon flag, like the other event sections.
            editor.remove("argVitComuneLab")
            editor.remove("argIDComuneLab")

            // Ripristino posizione primo filtro
            editor.putBoolean("argBoolFilterIcon",false)
            editor.apply()

            // Laboratorio
            val eventSection = EventSection.LABORATORY
            val eventTermManager = EventTermManager(eventSection)
            eventTermManager.getDateFilterRecipient()

            // Both layouts are fixed, because this variant never reads the tablet flag.
            val detailBuilderCustom = DetailComponentModule(context)
            detailBuilderCustom.contentLayout(R.layout.fragment_detail_event_custom)
            detailBuilderCustom.rootLayout(R.layout.fragment_detail_coordinator_event)

            val gridActivityModel = ListMapComponentModule(context)
            gridActivityModel.showMap(false)
            gridActivityModel.listAdapterClass(KidsEventAdapter::class.java)
            gridActivityModel.listCellLayout(R.layout.cell_laboratory_event)
            gridActivityModel.label("Categoria laboratorio")
            gridActivityModel.listFragmentClass(EventGridModelFragment::class.java)
            // The same detail module is attached to the grid and also put into the builder below,
            // so it reaches the Intent by both routes.
            gridActivityModel.detailModule(detailBuilderCustom)

            val intentBuilder = IntentBuilders.create()
            intentBuilder.from(context)
            intentBuilder.to(CustomContentItemListMapActivity::class.java)

            val homeModel = ThemableComponentModule()
            homeModel.title(context.getString(R.string.title_section_laboratory))
            homeModel.upIntent(targetIntent)

            val eventsRequest = PushRecipient()
            eventsRequest.pageSize(-1)
            // "kids" and "ric" are fixed at "1", and "cat" carries the caller's id. The map is
            // built fresh on each call.
            eventsRequest.extraParameters(mutableMapOf("cat" to listVitId, "kids" to "1", "ric" to "1"))
            eventsRequest.dataClass(Evento::class.java)
            eventsRequest.displayPath(context.getString(R.string.display_path_vit))

            intentBuilder.put(
                homeModel,
                eventsRequest,
                gridActivityModel,
                detailBuilderCustom
            )

            val intent = intentBuilder.build()
            intent.putExtra("titleSection", context.getString(R.string.title_section_laboratory))
            intent.putExtra("argIsLab", true)
            intent.putExtra("argIsKidsSection", true)
            intent.putExtra("argeventSection", eventSection.name)
            return intent
        }

        /**
         * Matches createLaboratoryIntent except for layouts. It always uses the kids scroll detail
         * root and the horizontal list layouts, sets no label, and ignores the tablet flag.
         */
        fun createLaboratoryScrollIntent(context: Context, targetIntent: Intent?, listVitId : String): Intent {

            // Cancello le preferenze sui filtri dei comuni
            val settings = context.getSharedPreferences("PreferencesFilter", Context.MODE_PRIVATE)
            val editor = settings.edit()
            editor.remove("argVitComuneLab")
            editor.remove("argIDComuneLab")

            // Ripristino posizione primo filtro
            editor.putBoolean("argBoolFilterIcon",false)
            editor.apply()

            // Laboratorio
            val eventSection = EventSection.LABORATORY
            val eventTermManager = EventTermManager(eventSection)
            eventTermManager.getDateFilterRecipient()

            val detailBuilderCustom = DetailComponentModule(context)
            detailBuilderCustom.contentLayout(R.layout.fragment_detail_event_custom)

            val gridActivityModel = ListMapComponentModule(context)
            gridActivityModel.showMap(false)
            gridActivityModel.listAdapterClass(KidsEventAdapter::class.java)
            gridActivityModel.listCellLayout(R.layout.cell_laboratory_event)
            gridActivityModel.listFragmentClass(EventGridModelFragment::class.java)

            // These layouts are the ones createAnimazioniIntent uses only on tablets. Here they
            // apply on every device.
            detailBuilderCustom.rootLayout(R.layout.fragment_detail_coordinator_custom_scroll_kids)
            gridActivityModel.contentLayout(R.layout.activity_content_items_list_detail)
            gridActivityModel.listRootLayout(R.layout.fragment_content_items_selection_list_horizontal_custom)
            gridActivityModel.detailModule(detailBuilderCustom)

            val intentBuilder = IntentBuilders.create()
            intentBuilder.from(context)
            intentBuilder.to(CustomContentItemListMapActivity::class.java)

            val homeModel = ThemableComponentModule()
            homeModel.title(context.getString(R.string.title_section_laboratory))
            homeModel.upIntent(targetIntent)

            val eventsRequest = PushRecipient()
            eventsRequest.pageSize(-1)
            eventsRequest.extraParameters(mutableMapOf("cat" to listVitId, "kids" to "1", "ric" to "1"))
            eventsRequest.dataClass(Evento::class.java)
            eventsRequest.displayPath(context.getString(R.string.display_path_vit))

            intentBuilder.put(
                homeModel,
                eventsRequest,
                gridActivityModel,
                detailBuilderCustom
            )

            val intent = intentBuilder.build()
            intent.putExtra("titleSection", context.getString(R.string.title_section_laboratory))
            intent.putExtra("argIsLab", true)
            intent.putExtra("argIsKidsSection", true)
            intent.putExtra("argeventSection", eventSection.name)
            return intent
        }


        fun createEscursioniIntent(context: Context, targetIntent: Intent? = null): Intent {

            val isForTablet = context.resources.getBoolean(R.bool.is_tablet)

            // The escursioni list is set up like the restaurant list: a dedicated fragment,
            // adapter, cell and content layout, with a list root layout override only on tablets.
            val listActivityModel = ListMapComponentModule(context)
            listActivityModel.showMap(false)
            listActivityModel.listFragmentClass(EscursioniSectionFragment::class.java)
            listActivityModel.listAdapterClass(EscursioniAdapter::class.java)
            listActivityModel.listCellLayout(R.layout.cell_escursioni)
            listActivityModel.contentLayout(R.layout.activity_list_cat_escursioni)
            listActivityModel.label("Escursioni")

            if(isForTablet) {

                listActivityModel.listRootLayout(R.layout.fragment_content_items_selection_list)

            }

            val intentBuilder = IntentBuilders.create()
            intentBuilder.from(context)
            intentBuilder.to(EscursioniListActivity::class.java)

            val titleActivityModel = ThemableComponentModule()
            titleActivityModel.upIntent(targetIntent)
            titleActivityModel.title(context.getString(R.string.txt_title_escursioni).uppercase(Locale.getDefault()))

            val categoryRequest = PushRecipient()
            categoryRequest.displayPath(context.getString(R.string.orchard_display_escursioni_category))
            // Sends the same "resultTarget" pair as the kids request, plus "kids" set to "0", and
            // maps the results to TermPart.
            categoryRequest.extraParameters(mutableMapOf("resultTarget" to "SubTerms", "kids" to "0"))
            categoryRequest.dataClass(TermPart::class.java)

            intentBuilder.put(
                titleActivityModel,
                categoryRequest,
                listActivityModel
            )
            return intentBuilder.build()
        }

        fun createThisMonthIntent(context: Context, targetIntent: Intent? = null): Intent {

            val isForTablet = context.resources.getBoolean(R.bool.is_tablet)

            // Formato della data
            val jalvivelDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

            // Only logs the tablet flag for debugging.
            Log.d("isTablet", "isForTablet? $isForTablet")

            val detailBuilderCustom = DetailComponentModule(context)
            detailBuilderCustom.contentLayout(R.layout.fragment_detail_event_custom)

            val gridActivityModel = ListMapComponentModule(context)
            gridActivityModel.showMap(false)
            gridActivityModel.label("Questo mese")
            gridActivityModel.listAdapterClass(EventsGridAdapter::class.java)
            gridActivityModel.listCellLayout(R.layout.cell_event_category)
            gridActivityModel.listFragmentClass(EventGridModelFragment::class.java)

            if(isForTablet) {

                detailBuilderCustom.rootLayout(R.layout.fragment_detail_coordinator_custom_scroll)

                gridActivityModel.contentLayout(R.layout.activity_content_items_list_detail)
                gridActivityModel.listRootLayout(R.layout.fragment_content_items_selection_list_horizontal_custom)

            } else {

                detailBuilderCustom.rootLayout(R.layout.fragment_detail_coordinator_event)

            }

            gridActivityModel.detailModule(detailBuilderCustom)

            // Regione
            val defaultTerms: MutableMap<String, String> = mutableMapOf("reg" to "1")

            // Cancello le preferenze sui filtri dei comuni
            val settings = context.getSharedPreferences("PreferencesFilter", Context.MODE_PRIVATE)
            val editor = settings.edit()
            // Month clears its own comune keys and resets the shared argBoolFilterIcon flag.
            editor.remove("argVitComuneMonth")
            editor.remove("argIdComuneMonth")

            // Ripristino posizione primo filtro
            editor.putBoolean("argBoolFilterIcon",false)
            editor.apply()

            // Questo mese
            val eventSection = EventSection.MONTH
            val eventTermManager = EventTermManager(eventSection)
            eventTermManager.getDateFilterRecipient()
            // "da" is today and "a" is today plus 30 days, both formatted with the pattern above.
            // For example, run on the 5th of a 31-day month, "a" is the 4th of the next month. The
            // two Date() calls are made separately, one for each bound.
            defaultTerms.put("da",  jalvivelDateFormat.format(Date()))
            defaultTerms.put("a",  jalvivelDateFormat.format(addDaysToDate(Date(), 30)))

            // Bambini
            defaultTerms["kids"] = "0"

            val eventsRequest = PushRecipient()
            eventsRequest.displayPath(context.getString(R.string.display_path_vit))
            eventsRequest.dataClass(Evento::class.java)
            eventsRequest.extraParameters(defaultTerms)
            eventsRequest.pageSize(-1)

            val intentBuilder = IntentBuilders.create()
            intentBuilder.from(context)
            intentBuilder.to(CustomEventActivity::class.java)

            val filtersActivityModel = ThemableComponentModule()
            filtersActivityModel.upIntent(targetIntent)
            filtersActivityModel.title(context.getString(R.string.title_section_this_month))

            val eventsModule = EventsComponentModule()
            eventsModule.enabled(true)

            // Uses the same four modules as Near. Only the request parameters and the titles
            // differ.
            intentBuilder.put(
                filtersActivityModel,eventsRequest,eventsModule,gridActivityModel)

            val intent = intentBuilder.build()
            // Month and Near both set argHaveFilter and argeventSection, differing only in the
            // section name and the title.
            intent.putExtra("titleSection", context.getString(R.string.title_section_this_month))
            intent.putExtra("argHaveFilter", true)
            intent.putExtra("argeventSection", eventSection.name)
            return intent
        }

        // Questo mostra un toast con un messaggio di annuncio logout
        fun showLogoutMessage(context: Context) {
            // Shows a short toast using the passed Context. It is called right after logout in the
            // menu switch.
            Toast.makeText(
                context,
                context.getString(R.string.txt_logout_message),
                Toast.LENGTH_SHORT
            ).show()
        }

        /**
         * Builds the profile editor: a list of tabs, a content definition that wraps them, and a
         * request that loads the User data. The tabs are added in this order: welcome fragment,
         * push preferences, policy.
         */
        private fun buildUserContent(context: Context): ContentCreationInfo {

            val usersFragments = ArrayList<CreationTab>()

            val pushOptions = ArrayList<CreationTab.Field>()
            // The push tab holds one field, keyed "ProfilePart.Preferenze" with the name
            // "preferenzeTerms". Its numeric and boolean arguments are passed as written.
            pushOptions.add(
                CreationTab.Field(
                    R.string.msg_empty,
                    "ProfilePart.Preferenze",
                    "preferenzeTerms",
                    4,
                    false
                )
            )

            // The first tab is a plain fragment tab that shows ProfileWelcomeFragment under the
            // welcome tab title.
            usersFragments.add(
                CreationTab.FragmentTab(
                    CustomContentCreationActivity.FragmentTabInfo(
                        R.string.profile_welcome_tab,
                        ProfileWelcomeFragment::class.java
                    )
                )
            )

            // Wraps the field list built above into a tab titled by tab_preferences_push.
            usersFragments.add(CreationTab.Field(R.string.tab_preferences_push, pushOptions))

            // The policy tab links the "UserPolicyPart.UserPolicyAnswers" path to its field name
            // and takes the Context directly.
            usersFragments.add(
                CreationTab.TabInfo(
                    context,
                    R.string.tab_policy,
                    "UserPolicyPart.UserPolicyAnswers",
                    "userPolicyPartUserPolicyAnswers"
                )
            )

            // The content type comes from a string resource, and the tab list is passed in the
            // order it was built.
            val contentCreationStructure = ContentCreationInfo(context)
            contentCreationStructure.definition(
                ContentDefinition(
                    context.getString(R.string.orchard_user_content_type),
                    true, usersFragments, null
                )
            )

            // The request attached to the structure loads User data from the user info display
            // path. The filled structure is returned for createProfileIntent to put into its
            // builder.
            val userRequest = PushRecipient()
            userRequest.dataClass(User::class.java)
            userRequest.displayPath(context.getString(R.string.orchard_user_info_display_path))
            contentCreationStructure.recipient(userRequest)
            return contentCreationStructure

        }
    }

}
