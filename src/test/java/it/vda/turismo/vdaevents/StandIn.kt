package it.vda.turismo.vdaevents

import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.LiveData
import com.jalvivel.core.cache.AutoQueryCacheManager
import com.jalvivel.core.cache.CacheManager
import com.jalvivel.core.login.LoginManager
import com.jalvivel.core.network.RemoteClientConfig
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.contentserver.ContentServer

/**
 * The content server's stand-in for a test, as a rule (`@get:Rule val standIn = StandIn()`):
 * started with the sample data, `orchard.base.url` pointing at it, and the remote clients and the
 * cache manager installed as the app installs them; stopped after the test. [data] may rewrite
 * the sample's text first (e.g. move its dates).
 */
class StandIn(private val data: (String) -> String = { it }) : ExternalResource() {

    lateinit var server: ContentServer
        private set

    /** The cache rules of the installed cache manager (cache times per alias). */
    val rules = AutoQueryCacheManager()

    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        server = ContentServer.start(0, data(javaClass.classLoader!!.getResource("sample-data.json")!!.readText()).byteInputStream())
        System.setProperty(RemoteClientConfig.BASE_URL_PROPERTY, server.baseUrl())
        RemoteClientConfig.install(app)
        CacheManager.setInstance(VdaCacheManager(app, rules))
    }

    override fun after() {
        server.stop()
        System.clearProperty(RemoteClientConfig.BASE_URL_PROPERTY)
    }

    companion object {
        /** The first value [live] takes, idling the main looper a bounded number of times. */
        fun <T> await(live: LiveData<T>): T? {
            var value: T? = null
            live.observeForever { value = it }
            await { value != null }
            return value
        }

        /** Signs the stand-in's account without pending policies in, as the login dialog does. */
        fun signIn(): Boolean {
            LoginManager.instance.login(RuntimeEnvironment.getApplication(), "tester@example.org", "tester-pw") { _, _ -> }
            return await { LoginManager.instance.loggedIn.value == true }
        }

        /** Puts the device in Cogne, with a GPS fix precise enough for the filters. */
        fun locateInCogne() {
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 45.6134
                longitude = 7.3582
                accuracy = 20f
                time = System.currentTimeMillis()
            })
        }

        /** Idles the main looper until [condition] holds, a bounded number of times; whether it holds. */
        fun await(condition: () -> Boolean): Boolean {
            repeat(500) {
                if (condition()) return true
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            return condition()
        }
    }
}
