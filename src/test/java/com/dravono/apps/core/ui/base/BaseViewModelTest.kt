/*
 * Gives BaseViewModel, BaseFragment and BaseActivity the smallest subclasses with Int state, then
 * tests the shared base behaviour. That covers rendering tied to the lifecycle, main-thread
 * delivery of state set on another thread, disposal when the view model is cleared, error mapping
 * and login checks. All view models share one BaseDependencies whose io scheduler is a
 * TestScheduler, so delayed work runs only when a test moves its clock forward. The session is a
 * real SessionManager backed by SharedPreferences, so login tests write tokens through it rather
 * than faking them.
 */
package com.dravono.apps.core.ui.base

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import appstate.AdapterContext
import com.dravono.apps.android.leap.R
import com.dravono.apps.core.data.SessionManager
import com.dravono.apps.core.data.preferences.SessionPreferencesManager
import com.dravono.apps.data.model.SelfUser
import com.google.gson.Gson
import da.NotLoggedInException
import io.reactivex.rxjava3.schedulers.TestScheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scheduler.SchedulerProvider
import theme.Coloring

/**
 * Adds nothing, so the base view model can be created with Int as its state type.
 */
class CounterViewModel(dependencies: BaseDependencies) : BaseViewModel<Int>(dependencies)

class CounterFragment : BaseFragment<Int, CounterViewModel>() {
    override val screenName = "Counter"
    /**
     * Holds every state renderState receives, in order, so tests can see both what was rendered
     * and when.
     */
    val rendered = mutableListOf<Int>()

    /**
     * viewModelFactory must be set before the view model is created; the tests assign it before
     * the fragment is attached or the activity is set up.
     */
    override fun createViewModel(): CounterViewModel = ViewModelProvider(this, viewModelFactory)[CounterViewModel::class.java]
    override fun renderState(state: Int) {
        rendered += state
    }

    /**
     * A bare FrameLayout is enough because renderState only records values.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}

class CounterActivity : BaseActivity<Int, CounterViewModel>() {
    val rendered = mutableListOf<Int>()
    /**
     * Holds the last Coloring passed to applyColoring; the super call keeps the base behaviour
     * running too.
     */
    var painted: Coloring? = null

    override fun createViewModel(): CounterViewModel = ViewModelProvider(this, viewModelFactory)[CounterViewModel::class.java]
    override fun render(state: Int) {
        rendered += state
    }

    override fun applyColoring(coloring: Coloring) {
        super.applyColoring(coloring)
        painted = coloring
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A real session store, so isLoggedIn and selfId read whatever the test writes into
     * sessionManager.
     */
    private val sessionManager =
        SessionManager(SessionPreferencesManager(context.getSharedPreferences("session-test", 0), Gson()))
    /**
     * Nothing scheduled on a TestScheduler runs until advanceTimeBy or triggerActions is called.
     */
    private val scheduler = TestScheduler()
    private val dependencies = BaseDependencies(
        object : SchedulerProvider() {
            override val ioScheduler get() = scheduler
        },
        sessionManager,
        { throw AssertionError("no event is read here") },
        ErrorMapper(context),
        AdapterContext(context),
    )
    /**
     * Returns a new CounterViewModel for any requested class; the unchecked cast holds only
     * because the tests ask for CounterViewModel.
     */
    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CounterViewModel(dependencies) as T
    }

    @Test
    fun fragmentStartsItsViewModelOnAttachAndRendersEveryStateWhileStarted() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val fragment = CounterFragment().apply { viewModelFactory = factory }
        // commitNow attaches the fragment synchronously, so its view model exists and is active
        // when the next line runs.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertTrue(fragment.viewModel.isActive())
        fragment.viewModel.setState(1)
        fragment.viewModel.setState(2)
        assertEquals(listOf(1, 2), fragment.rendered)

        // While the activity is stopped, new states are not rendered: 3 is held and is rendered
        // only after start, which gives [1, 2, 3].
        controller.pause().stop()
        fragment.viewModel.setState(3)
        assertEquals(listOf(1, 2), fragment.rendered)
        controller.start()
        assertEquals(listOf(1, 2, 3), fragment.rendered)

        // Removing the fragment must deactivate its view model.
        controller.get().supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertFalse(fragment.viewModel.isActive())
    }

    @Test
    fun stateSetOffTheMainThreadIsCurrentAtOnceAndRenderedOnTheMainThread() {
        val controller = Robolectric.buildActivity(CounterActivity::class.java)
        // The factory is assigned before setup because the view model is created during setup.
        controller.get().viewModelFactory = factory
        val activity = controller.setup().get()

        // join makes sure the worker has finished setState before any assertion runs.
        val worker = Thread { activity.viewModel.setState(7) }
        worker.start()
        worker.join()
        // currentState and hasState change at once on the calling thread, but rendering is posted
        // to the main looper, so rendered stays empty until the looper idles.
        assertEquals(7, activity.currentState)
        assertTrue(activity.hasState())
        assertEquals(emptyList<Int>(), activity.rendered)

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(7), activity.rendered)
        // The same main-thread pass also applies the activity's current coloring.
        assertEquals(activity.currentColoring, activity.painted)
    }

    @Test
    fun clearingTheViewModelDisposesItsSubscriptionsAndDelayedStates() {
        val viewModel = CounterViewModel(dependencies)
        val store = ViewModelStore()
        // Registering the view model in a ViewModelStore means store.clear() runs its clearing
        // logic, as a finished screen would.
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[CounterViewModel::class.java]
        val updates = PublishSubject.create<Int>()
        // addDisposable ties the subscription to the lifetime of the view model.
        viewModel.addDisposable(updates.subscribe(viewModel::setState))
        // The delayed state 9 waits 300 ms on the TestScheduler and runs only if that time passes
        // first.
        viewModel.setStateDelayed(9, 300L, scheduler)
        updates.onNext(4)
        assertEquals(4, viewModel.currentState)

        // After clear, neither the subject's 5 nor the delayed 9 gets through: the subscription is
        // disposed and the timer has been cancelled, so the state stays 4.
        store.clear()
        updates.onNext(5)
        scheduler.advanceTimeBy(300L, TimeUnit.MILLISECONDS)
        assertFalse(updates.hasObservers())
        assertEquals(4, viewModel.currentState)
    }

    @Test
    fun errorsMapToTheOfflineEvenWhenWrappedTheLoginOrTheGeneralMessage() {
        val mapper = ErrorMapper(context)
        assertEquals(context.getString(R.string.base_error_offline), mapper.getErrorMessage(UnknownHostException()))
        // The mapper looks through the cause chain, so an UnknownHostException wrapped in a
        // RuntimeException still maps to the offline message.
        assertEquals(context.getString(R.string.base_error_offline), mapper.getErrorMessage(RuntimeException(UnknownHostException())))
        assertEquals(context.getString(R.string.base_error_not_logged_in), mapper.getErrorMessage(NotLoggedInException()))
        // Any other exception gets the generic message.
        assertEquals(context.getString(R.string.base_error_generic), mapper.getErrorMessage(IllegalStateException("boom")))
    }

    @Test
    fun onlyOfflineAndLoggedOutFailuresArePublishedAsCommonErrors() {
        val viewModel = CounterViewModel(dependencies)
        // The TestObserver subscribes before any call so that it receives every message that is
        // published.
        val published = viewModel.commonErrors.test()

        // handleCommonError returns true and publishes a message for an IOException or a
        // NotLoggedInException, and returns false without publishing for anything else.
        assertTrue(viewModel.handleCommonError(IOException()))
        assertTrue(viewModel.handleCommonError(NotLoggedInException()))
        assertFalse(viewModel.handleCommonError(IllegalStateException()))
        published.assertValues(
            context.getString(R.string.base_error_offline),
            context.getString(R.string.base_error_not_logged_in),
        )
    }

    @Test
    fun loggedOutUserIsNotLoggedInUntilASessionIsStored() {
        val viewModel = CounterViewModel(dependencies)
        // With no tokens stored the user is neither logged in nor read-only.
        assertFalse(viewModel.isLoggedIn())
        assertFalse(viewModel.isReadOnly())

        // The tokens and the self user are written into the shared session, which the view model
        // reads on every call.
        sessionManager.accessToken = "access"
        sessionManager.refreshToken = "refresh"
        sessionManager.safeSelfUser = SelfUser("u1", "Ada", "Lovelace", null)
        assertTrue(viewModel.isLoggedIn())
        // selfId comes from the id of the stored self user.
        assertEquals("u1", sessionManager.selfId)
    }
}
