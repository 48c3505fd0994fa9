/*
 * Pages render through the final renderState, which forwards to render. They reach their host
 * through carouselAdapter, which falls back to a host that does nothing. Colouring lands in a
 * StateFlow handed out as PageConfig, and resume and pause become focus changes.
 */
package com.dravono.apps.core.ui.base.carousel

import androidx.fragment.app.Fragment
import com.dravono.apps.core.ui.base.BaseFragment
import com.dravono.apps.core.ui.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import theme.Coloring

/** The host of carousel pages: its header shows the page's context, and it can drop a page. */
interface CarouselAdapter {
    fun setContextSubtitle(subtitle: String)
    fun setScopeId(scopeId: String)
    fun removePage(page: Fragment)
}

/** The colouring settings a page hands on to the screens it opens; [settings] holds the accent colour. */
class PageConfig(val settings: StateFlow<Int>)

/**
 * One page of a carousel of detail screens. The hosting activity is its [CarouselAdapter]; a page
 * shown elsewhere talks to no host.
 */
abstract class CarouselFragment<S : Any, VM : BaseViewModel<S>> : BaseFragment<S, VM>() {

    override val screenName: String get() = javaClass.simpleName

    /** Called with each scroll step of the page's list, for a host that folds its header. */
    var listHeightCallback: ((Int) -> Unit)? = null

    /**
     * Starts at 0 until the first coloring arrives; as a StateFlow it skips equal repeats.
     */
    private val accentColor = MutableStateFlow(0)
    val appConfig = PageConfig(accentColor)

    /**
     * Looked up on every access, so calls from a detached page, or from one whose activity isn't a
     * CarouselAdapter, are silently ignored.
     */
    protected val carouselAdapter: CarouselAdapter
        get() = activity as? CarouselAdapter ?: NoHost

    abstract fun render(state: S)

    final override fun renderState(state: S) = render(state)

    override fun applyColoring(coloring: Coloring) {
        accentColor.value = coloring.accentColor
    }

    open fun scrollToTop() = Unit

    /** The shown page of a carousel is the resumed one (the pager resumes only that page). */
    open fun onFocusChanged(isFocused: Boolean) = Unit

    override fun onResume() {
        super.onResume()
        // Focus turns true only after the super call here, and false before it in onPause, so a
        // page is focused only while it is resumed.
        onFocusChanged(true)
    }

    override fun onPause() {
        onFocusChanged(false)
        super.onPause()
    }

    /**
     * Does nothing when the page has no host.
     */
    fun removeCurrentPage() = carouselAdapter.removePage(this)

    private object NoHost : CarouselAdapter {
        override fun setContextSubtitle(subtitle: String) = Unit
        override fun setScopeId(scopeId: String) = Unit
        override fun removePage(page: Fragment) = Unit
    }
}
