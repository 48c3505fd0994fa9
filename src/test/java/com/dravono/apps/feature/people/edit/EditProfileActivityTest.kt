/*
 * Opens EditProfileActivity under Robolectric with an EditableProfile and a page index or
 * custom-field section. It then edits the inputs and checks what reaches the activity's
 * communicator profile and the self record stored on the backend. IO work runs on the trampoline
 * scheduler. Saves start only after a quiet period of main-looper time, which the tests move
 * forward with idle. The backend is signed in before each test and RxJava hooks are reset
 * afterwards. Setting backend.online to false drives the failure paths.
 */
package com.dravono.apps.feature.people.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.customfield.FieldsSection
import app.customfield.ImageCustomField
import app.customfield.UrlCustomField
import com.dravono.apps.android.leap.R
import com.dravono.apps.core.ui.utils.ImageSelector
import com.dravono.apps.feature.people.edit.fragment.EditBioFragment
import com.dravono.apps.feature.people.edit.fragment.EditCustomFieldsFragment
import editprofile.EditableProfile
import editprofile.ProfileEventInfo
import editprofile.ProfileFieldMap
import com.dravono.apps.android.leap.LeapApplication
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {

    /**
     * A section key named "Work"; the link field lives under it, and the photo lives under the
     * null key for fields without a section.
     */
    private val work = FieldsSection("Work", null)
    private val link = UrlCustomField("f-1", "Portfolio", true, "https://a.example", "Your site")
    private val photo = ImageCustomField("f2", "Badge photo", true)

    /**
     * The default eventInfo names a known event; tests pass null to check the page with no event.
     * Most profile values are null because these tests do not read them.
     */
    private fun profile(eventInfo: ProfileEventInfo? = ProfileEventInfo("e1", "Expo", null)) = EditableProfile(
        "Ann", "Lee", null, null, "Hi", null, null, null, null, null, null, null,
        ProfileFieldMap(eventInfo, mapOf(null to listOf(photo), work to listOf(link))),
    )

    private fun open(intent: Intent): EditProfileActivity =
        Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().get()

    private fun context() = ApplicationProvider.getApplicationContext<android.content.Context>()

    private val backend get() = (context() as LeapApplication).graph.backend

    @Before
    fun signIn() {
        // The trampoline scheduler runs io work on the thread that subscribes, so save results can
        // be checked right after idling.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        backend.signIn("ada@leap.test", "harbour")
    }

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    /**
     * idleFor moves the paused main looper clock forward and runs every posted task that falls due
     * in that time.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun aboutMePageShowsTheBioAndSavesTypedTextNormalizedAfterAPause() {
        val activity = open(EditProfileActivity.newIntent(context(), profile(), 1))
        val bio = activity.find<EditText>(R.id.aboutMeEditText)
        assertEquals("Hi", bio.text.toString())
        // The counter shows the current length over the limit: "Hi" is 2 characters.
        assertEquals("2/500", activity.find<TextView>(R.id.aboutMeLimitLabel).text.toString())

        // A trailing blank alone changes nothing, so no save is tried (offline, it would fail).
        backend.online = false
        // "Hi " trims to "Hi", the stored value, so nothing is saved and no error toast appears,
        // even offline.
        bio.setText("Hi ")
        idle(600)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        backend.online = true

        // The trimmed "Hello there" differs from "Hi", so this change is saved.
        bio.setText("Hello there ")
        idle(600)

        assertEquals("Hello there", activity.communicator.profile.biography)
        assertEquals("Hello there", backend.self().get("biography").asString)
        // The trailing blank the user typed stays in the input.
        assertEquals("Hello there ", bio.text.toString())
        // The counter counts the raw input, including the trailing blank: "Hello there " is 12
        // characters while the saved text has 11.
        assertEquals("12/500", activity.find<TextView>(R.id.aboutMeLimitLabel).text.toString())
    }

    @Test
    fun aboutMeKeepsAtMost500Characters() {
        val activity = open(EditProfileActivity.newIntent(context(), profile(), 1))
        val bio = activity.find<EditText>(R.id.aboutMeEditText)
        bio.setText("x".repeat(600))
        // Text of 600 characters is cut to the 500-character limit.
        assertEquals(500, bio.text.length)
    }

    @Test
    fun aPageTheEditorLacksOpensTheNextOneWithNoPreviousButton() {
        // Page 0 opens the bio page with the previous button hidden and the next button labelled
        // for the contact page.
        val activity = open(EditProfileActivity.newIntent(context(), profile(), 0))
        assertTrue(activity.supportFragmentManager.fragments.single() is EditBioFragment)
        assertEquals(View.GONE, activity.find<View>(R.id.prevPageButton).visibility)
        assertEquals(activity.getString(R.string.profile_edit_contact), activity.find<TextView>(R.id.nextPageButton).text)
    }

    @Test
    fun customFieldsIntentShowsThatSectionAndSavesAnEditedField() {
        // The section is chosen by its title "Work".
        val activity = open(EditProfileActivity.newCustomFieldsIntent(context(), profile(), "Work"))
        assertTrue(activity.supportFragmentManager.fragments.single() is EditCustomFieldsFragment)
        val list = activity.find<RecyclerView>(R.id.recyclerView)
        // Measuring and laying out makes the RecyclerView create its rows; without this
        // getChildAt(0) would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // The second child of the first row is the URL input.
        val input = (list.getChildAt(0) as android.view.ViewGroup).getChildAt(1) as EditText
        input.setText("https://b.example")

        // A custom-field edit reaches the communicator profile without any idle.
        val saved = activity.communicator.profile.customFieldMap!!.fieldMap[work]!!.single() as UrlCustomField
        assertEquals("https://b.example", saved.getUrl())
        // The event line is shown because the profile's eventInfo is set.
        assertEquals(View.VISIBLE, activity.find<View>(R.id.eventContext).visibility)
    }

    @Test
    fun customFieldsPageHidesTheEventLineWhenTheEventIsUnknown() {
        val activity = open(EditProfileActivity.newCustomFieldsIntent(context(), profile(eventInfo = null), "Work"))
        assertEquals(View.GONE, activity.find<View>(R.id.eventContext).visibility)
    }

    @Test
    fun contactPageSavesTheDetailsOnlyWhileBothPhoneNumbersAreAcceptable() {
        // Page 3 is the contact page: the previous button is labelled About me and the next button
        // is hidden.
        val activity = open(EditProfileActivity.newIntent(context(), profile(), 3))
        assertEquals(activity.getString(R.string.profile_edit_about_me), activity.find<TextView>(R.id.navPrev).text)
        assertEquals(View.GONE, activity.find<View>(R.id.navNext).visibility)
        // The spaces around the address are trimmed before the email is saved.
        activity.find<EditText>(R.id.emailInput).setText(" ann@x.example ")
        idle(1100)
        assertEquals("ann@x.example", activity.communicator.profile.email)

        val phone = activity.find<View>(R.id.phoneInput).findViewById<EditText>(R.id.phoneNumberInput)!!
        // While the phone number is "12" the contact details are not accepted, so the city change
        // does not reach addressInfo.
        phone.setText("12")
        activity.find<EditText>(R.id.cityInput).setText("Lyon")
        idle(1100)
        assertEquals(null, activity.communicator.profile.addressInfo)
        // An empty phone number is acceptable, so the pending city is saved both locally and on
        // the backend.
        phone.setText("")
        idle(1100)
        assertEquals("Lyon", activity.communicator.profile.addressInfo?.city)
        assertEquals("Lyon", backend.self().getAsJsonObject("address").get("city").asString)
    }

    @Test
    fun aSaveTheServerRefusesShowsItsErrorAndLaterEditsStillSave() {
        val activity = open(EditProfileActivity.newIntent(context(), profile(), 3))
        // While offline the save fails and the backend's error message is shown as a toast.
        backend.online = false
        activity.find<EditText>(R.id.emailInput).setText("ann@x.example")
        idle(1100)
        assertEquals("Network unreachable", ShadowToast.getTextOfLatestToast())
        // Back online, a later edit still saves, so one failed save does not stop the ones after
        // it.
        backend.online = true
        activity.find<EditText>(R.id.emailInput).setText("ann@y.example")
        idle(1100)
        assertEquals("ann@y.example", backend.self().get("email").asString)
    }

    @Suppress("DEPRECATION")
    @Test
    fun aChosenPictureIsStoredInThePendingImageField() {
        val activity = open(EditProfileActivity.newIntent(context(), profile(), 1))
        val page = activity.supportFragmentManager.fragments.single() as EditBioFragment
        // onSelectPicture marks photo as the pending field; the gallery result then writes its URI
        // into that field.
        page.onSelectPicture(photo)
        page.onActivityResult(ImageSelector.REQUEST_GALLERY, Activity.RESULT_OK, Intent().setData(Uri.parse("content://img/1")))

        val saved = activity.communicator.profile.customFieldMap!!.fieldMap[null]!!.single() as ImageCustomField
        assertEquals("content://img/1", saved.imageUri)
    }

    @Suppress("DEPRECATION")
    @Test
    fun aRefusedCameraShowsAnErrorAndDropsThePendingField() {
        val activity = open(EditProfileActivity.newIntent(context(), profile(), 1))
        val page = activity.supportFragmentManager.fragments.single() as EditBioFragment
        page.onTakePicture(photo)
        // -1 is PackageManager.PERMISSION_DENIED. The denial shows a toast and clears the pending
        // field, so the gallery result that follows sets nothing.
        page.onRequestPermissionsResult(ImageSelector.REQUEST_CAMERA_PERMISSION, arrayOf(android.Manifest.permission.CAMERA), intArrayOf(-1))
        assertEquals("Camera permission denied", ShadowToast.getTextOfLatestToast())

        page.onActivityResult(ImageSelector.REQUEST_GALLERY, Activity.RESULT_OK, Intent().setData(Uri.parse("content://img/2")))
        val field = activity.communicator.profile.customFieldMap!!.fieldMap[null]!!.single() as ImageCustomField
        assertEquals(null, field.imageUri)
    }
}

/**
 * The !! makes a missing id fail right at the lookup.
 */
private fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!
