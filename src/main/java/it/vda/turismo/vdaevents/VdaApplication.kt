/*
 * Configures app-wide behaviour on top of JalvivelApplication: it tunes query caching, adds item
 * details to content-selection analytics, maps each content model to the detail fragment that
 * shows it, counts launches in private preferences, and retargets push notification intents by
 * model type. The base class builds the cache manager before it is wrapped here. The fragment
 * registrations and the launch count happen once per onCreate, and the notification hook runs
 * after the base class has filled the builder and intent.
 */
package it.vda.turismo.vdaevents

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.jalvivel.core.app.JalvivelApplication
import com.jalvivel.core.toContentKey
import com.jalvivel.core.cache.AutoQueryCacheManager
import com.jalvivel.core.cache.CacheManager
import com.jalvivel.core.component.module.DetailComponentModule
import com.jalvivel.core.component.module.ThemableComponentModule
import com.jalvivel.core.model.ContentItem
import com.jalvivel.surveys.app.SurveyActivity
import com.jalvivel.surveys.app.SurveyFragment
import it.vda.turismo.vdaevents.fragment.CustomEventDetailFragment
import it.vda.turismo.vdaevents.fragment.RestaurantDetailFragment
import it.vda.turismo.vdaevents.model.Evento
import it.vda.turismo.vdaevents.model.Evidenza
import it.vda.turismo.vdaevents.model.InfoPage
import it.vda.turismo.vdaevents.model.Questionnaire
import it.vda.turismo.vdaevents.model.Ristorazione
import it.vda.turismo.vdaevents.model.TopEvent

class VdaApplication : JalvivelApplication() {

    /**
     * Takes the base manager, which must be an AutoQueryCacheManager or the cast throws
     * ClassCastException. It sets per-display cache times read from integer resources, marks which
     * query parameters name an item and which are volatile, then returns it wrapped in
     * VdaCacheManager.
     */
    override fun initializeCacheManager(): CacheManager {
        val cacheManager = (super.initializeCacheManager() as AutoQueryCacheManager).apply {
            cacheTime(getString(R.string.orchard_display_elenco_evidenze), resources.getInteger(R.integer.news_cache_val))
            cacheTime(getString(R.string.orchard_display_laboratori_category), resources.getInteger(R.integer.cache_value_category))
            cacheTime(getString(R.string.orchard_display_elenco_categorie_manifestazioni), resources.getInteger(R.integer.cache_value_category))
            cacheTime(getString(R.string.orchard_display_categorie_mese), resources.getInteger(R.integer.cache_value_mese))
            itemParameter("scheda")
            itemParameter("vit")
            itemParameter("det")
            itemParameter("id")
            volatileParameter("xy")
            volatileParameter("a")
            volatileParameter("da")
        }
        return VdaCacheManager(this, cacheManager)
    }

    override fun logSelectContent(contentItem: ContentItem, fromWhere: Bundle?) {

        // A supplied bundle is written into directly, so the caller's bundle gains the keys below;
        // with null a fresh one is used.
        val param = fromWhere ?: Bundle()
        when (contentItem) {
            is TopEvent -> {
                contentItem.vitValue?.also {
                    it.toLong()
                    param.putString("name", contentItem.titlePartTitle)
                }
            }
            is Evento -> {
                contentItem.vitid?.also {
                    it.toLong()
                    param.putString("name", contentItem.titlePartTitle)
                }
            }
            is Ristorazione -> {
                // Restaurants add their vitid as well as the name, and only when it is set.
                if (contentItem.vitId != null) {
                    param.putString("name", contentItem.titlePartTitle)
                    param.putString("vitid", contentItem.vitId)
                }
            }
        }

        // The event is keyed by the item's simple class name, passed through toContentKey(), whatever branch
        // above ran.
        logSelectContent(contentItem.javaClass.simpleName.toContentKey(), contentItem.titlePartTitle, param)


    }

    override fun onCreate() {
        super.onCreate()

        // These four types are registered with null as the hook, so no layouts or theme are added
        // here for them; Evento and InfoPage share the same fragment class.
        registerDetailFragment(Ristorazione::class.java, RestaurantDetailFragment::class.java, null)
        registerDetailFragment(Evento::class.java, CustomEventDetailFragment::class.java, null)
        registerDetailFragment(InfoPage::class.java, CustomEventDetailFragment::class.java, null)
        registerDetailFragment(Questionnaire::class.java, SurveyFragment::class.java, null)

        // TopEvent and Evidenza share the same layouts and tablet-dependent theme choice; only the
        // bundle from detailModule is merged into the arguments.
        registerDetailFragment(TopEvent::class.java, CustomEventDetailFragment::class.java) {
            it.apply {
                val detailModule = DetailComponentModule(this@VdaApplication).apply {
                    contentLayout(R.layout.fragment_detail_event_top_event)
                    rootLayout(R.layout.fragment_detail_coordinator_top_event)
                }
                val detailInputInfo = ThemableComponentModule()
                detailInputInfo.readContent(this@VdaApplication, it)
                if (isTablet)
                    detailInputInfo.theme(R.style.ContentItemsDetailHomeTheme)
                else
                    detailInputInfo.theme(R.style.ContentItemsDetailTheme)
                detailModule.writeContent(this@VdaApplication, this)
            }
        }

        // Identical to the TopEvent hook, so Evidenza details open with the top-event layouts.
        registerDetailFragment(Evidenza::class.java, CustomEventDetailFragment::class.java) {
            it.apply {
                val detailModule = DetailComponentModule(this@VdaApplication).apply {
                    contentLayout(R.layout.fragment_detail_event_top_event)
                    rootLayout(R.layout.fragment_detail_coordinator_top_event)
                }
                val detailInputInfo = ThemableComponentModule()
                detailInputInfo.readContent(this@VdaApplication, it)
                if (isTablet)
                    detailInputInfo.theme(R.style.ContentItemsDetailHomeTheme)
                else
                    detailInputInfo.theme(R.style.ContentItemsDetailTheme)
                detailModule.writeContent(this@VdaApplication, this)
            }
        }


        // Counts process-level starts: each Application.onCreate reads the stored count (0 when
        // absent), adds one and saves it asynchronously with apply(), so a third start stores 3.
        launchPrefs.edit().putInt(ARG_LAUNCH_TIMES, launchPrefs.getInt(ARG_LAUNCH_TIMES, 0) + 1).apply()
    }

    /**
     * Both are lazy, so they are read on first use inside onCreate or a hook, once context and
     * resources are ready, and then cached.
     */
    private val launchPrefs: SharedPreferences by lazy { getSharedPreferences("preferencesLaunchTimes", Context.MODE_PRIVATE) }
    private val isTablet by lazy { resources.getBoolean(R.bool.is_tablet) }

    override fun updateCloudMessageNotification(notificationBuilder: NotificationCompat.Builder, contentIntent: Intent, notificationText: String, title: String?, model: Any?, data: Map<String, String>?): Intent {
        // The base class prepares builder and intent first; this method only changes the intent's
        // target or extras and returns the same intent object.
        super.updateCloudMessageNotification(notificationBuilder, contentIntent, notificationText, title, model, data)
        model.let {
            // Questionnaires open SurveyActivity instead of the intent's previous class; any other
            // model type keeps the intent as the base class left it.
            when (model) {
                is Questionnaire -> contentIntent.setClass(this, SurveyActivity::class.java)
                // Registered without an arguments hook, one event or the info page gets the detail
                // layouts the lists give it (createInfoIntent).
                is Evento, is InfoPage -> contentIntent.putExtras(Bundle().also {
                    DetailComponentModule(this).apply {
                        contentLayout(R.layout.fragment_detail_event_custom)
                        rootLayout(R.layout.fragment_detail_coordinator_event)
                    }.writeContent(this, it)
                })
            }
        }
        return contentIntent
    }

    companion object {
        private const val ARG_LAUNCH_TIMES = "argLaunchTimes"
    }
}
