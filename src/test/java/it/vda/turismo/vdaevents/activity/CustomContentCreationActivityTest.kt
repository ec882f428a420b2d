/*
 * Opens the profile editor, CustomContentCreationActivity, with the intent the app's navigation
 * builds, for the account signed in before each test. It checks the preferences tab and the policy
 * tab against the StandIn server. A tab is selected through the TabLayout, and its page is the
 * fragment tagged "creationTab" followed by its position. switchesOf walks a page's view tree and
 * keys its switches by label, and policySwitch narrows this to the privacy rows of tab 2. The
 * second test saves, waits for the activity to finish, and opens a fresh instance to read back
 * what was stored.
 */
package it.vda.turismo.vdaevents.activity

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.tabs.TabLayout
import com.jalvivel.contentcreation.ContentCreationInfo
import com.jalvivel.contentcreation.ContentDefinition
import com.jalvivel.contentcreation.CreationTab
import com.jalvivel.core.component.base.IntentBuilders
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.component.module.RequestOptions
import com.jalvivel.core.component.module.ThemableComponentModule
import com.jalvivel.core.login.LoginManager
import it.vda.turismo.vdaevents.R
import it.vda.turismo.vdaevents.StandIn
import it.vda.turismo.vdaevents.fragment.ProfileWelcomeFragment
import it.vda.turismo.vdaevents.model.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomContentCreationActivityTest {

    @get:Rule
    val standIn = StandIn()

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        assertTrue(StandIn.signIn())
    }

    @After
    fun signOut() {
        LoginManager.instance.logout()
    }

    /** The intent NavigationDataSource.createProfileIntent builds (buildUserContent), on a phone. */
    private fun profileIntent(): Intent {
        // The order of addition sets the tab positions: 0 is the welcome fragment, 1 the push
        // preferences, and 2 the policies. switchesOf and policySwitch rely on these indices.
        val usersFragments = ArrayList<CreationTab>()
        val pushOptions = ArrayList<CreationTab.Field>()
        // The single field behind the preferences tab, bound to ProfilePart.Preferenze.
        pushOptions.add(CreationTab.Field(R.string.msg_empty, "ProfilePart.Preferenze", "preferenzeTerms", 4, false))
        usersFragments.add(CreationTab.FragmentTab(
            CustomContentCreationActivity.FragmentTabInfo(R.string.profile_welcome_tab, ProfileWelcomeFragment::class.java)))
        usersFragments.add(CreationTab.Field(R.string.tab_preferences_push, pushOptions))
        usersFragments.add(CreationTab.TabInfo(app, R.string.tab_policy, "UserPolicyPart.UserPolicyAnswers", "userPolicyPartUserPolicyAnswers"))
        val userContent = ContentCreationInfo(app)
        userContent.definition(ContentDefinition(app.getString(R.string.orchard_user_content_type), true, usersFragments, null))
        val userRequest = PushRecipient()
        userRequest.dataClass(User::class.java)
        userRequest.displayPath(app.getString(R.string.orchard_user_info_display_path))
        userContent.recipient(userRequest)

        val usersActivityModel = ThemableComponentModule()
        usersActivityModel.upIntent(null)
        usersActivityModel.title(app.getString(R.string.txt_title_profilo).uppercase(Locale.getDefault()))
        usersActivityModel.theme(R.style.ContentItemsListNoFloatingHomeTheme)
        val sessionModule = RequestOptions()
        // Login is required here, and the @Before sign-in provides it.
        sessionModule.isLoginRequired = true
        return IntentBuilders.create().from(app).to(CustomContentCreationActivity::class.java)
            .put(userContent, usersActivityModel, sessionModule).build()
    }

    private fun open() = Robolectric.buildActivity(CustomContentCreationActivity::class.java, profileIntent()).setup().get()

    /** The switches of tab [position] once its choices have loaded, by their text. */
    private fun switchesOf(activity: CustomContentCreationActivity, position: Int): Map<String, SwitchCompat> {
        activity.findViewById<TabLayout>(R.id.creationTabs)!!.getTabAt(position)!!.select()
        val switches = HashMap<String, SwitchCompat>()
        // Each poll clears and rebuilds the map, so a pass counts only once at least one switch is
        // present. The await result is not used, so choices that never load return an empty map.
        StandIn.await {
            val page = activity.supportFragmentManager.findFragmentByTag("creationTab$position")?.view
            switches.clear()
            if (page != null) collect(page, switches)
            switches.isNotEmpty()
        }
        return switches
    }

    private fun collect(view: View, into: MutableMap<String, SwitchCompat>) {
        // Switches with the same label overwrite each other, so the map keeps the last one in
        // depth-first order.
        if (view is SwitchCompat) into[view.text.toString()] = view
        if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it), into) }
    }

    private fun policySwitch(activity: CustomContentCreationActivity, title: String): SwitchCompat {
        // Called for its effect only: selecting tab 2 and waiting for its switches to appear.
        switchesOf(activity, 2)
        val page = activity.supportFragmentManager.findFragmentByTag("creationTab2")!!.requireView()
        val cells = page.findViewById<ViewGroup>(R.id.privacyContainer)!!
        // single throws unless exactly one privacy row has the title, so a missing or repeated
        // policy fails here.
        val cell = (0 until cells.childCount).map { cells.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.privacyTitleText)!!.text == title }
        return cell.findViewById(R.id.privacyAcceptSwitch)!!
    }

    @Test
    fun theProfileOfTheSignedInUserShowsTheUsersPreferences() {
        val activity = open()

        val preferences = switchesOf(activity, 1)

        // The server supplies three preference choices, and only Eventi is checked for this
        // account.
        assertEquals(setOf("Eventi", "Laboratori per bambini", "Ristorazione"), preferences.keys)
        assertEquals(setOf("Eventi"), preferences.filterValues { it.isChecked }.keys)
        assertTrue(policySwitch(activity, "Informativa sulla privacy").isChecked)
    }

    @Test
    fun aChangedPreferenceAndPolicyAnswerAreSavedAndShownOnReopening() {
        val activity = open()
        // getValue throws NoSuchElementException if no switch has that label.
        switchesOf(activity, 1).getValue("Ristorazione").isChecked = true
        policySwitch(activity, "Comunicazioni promozionali").isChecked = true

        activity.findViewById<View>(R.id.creationSaveButton)!!.performClick()
        // The test waits for the activity to finish after the save.
        assertTrue(StandIn.await { activity.isFinishing })

        // A new instance reloads from the server, so the checked states reflect what was saved,
        // not what the first screen held.
        val reopened = open()
        assertEquals(setOf("Eventi", "Ristorazione"), switchesOf(reopened, 1).filterValues { it.isChecked }.keys)
        assertTrue(policySwitch(reopened, "Comunicazioni promozionali").isChecked)
    }
}
