/*
 * Colours the view twice over: at once from the context's theme, then again on the main thread for
 * every value the app configuration stream emits. Subclasses react in applyColoring, and the
 * stream subscription lasts only as long as the view.
 */
package com.dravono.apps.core.ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dravono.apps.android.leap.LeapApplication
import com.dravono.apps.core.ui.utils.colorScheme
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import theme.Coloring

/**
 * A fragment that paints its view with the theme's colours once it is created, then with the app
 * configuration's, and keeps the subscriptions it makes until its view goes.
 */
open class CoreFragment : Fragment() {

    /**
     * Cleared in onDestroyView. clear leaves it usable, so the next view's subscriptions can be
     * added.
     */
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyColoring(view.context.colorScheme())
        // Then the app configuration's colours: the cached ones, and fetched ones when they arrive.
        val configs = (view.context.applicationContext as LeapApplication).graph.appConfigRepository.getAppConfigStream()
        addDisposable(configs.observeOn(AndroidSchedulers.mainThread()).subscribe { applyColoring(view.context.colorScheme(it)) })
    }

    /**
     * Does nothing here. It is called from onViewCreated and again for each configuration
     * emission, so overrides must tolerate repeats.
     */
    open fun applyColoring(coloring: Coloring) = Unit

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
