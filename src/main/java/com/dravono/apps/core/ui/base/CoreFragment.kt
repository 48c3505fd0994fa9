package com.dravono.apps.core.ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dravono.apps.core.ui.utils.colorScheme
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import theme.Coloring

/**
 * A fragment that paints its view with the event's colours once it is created and keeps the
 * subscriptions it makes until its view goes.
 */
open class CoreFragment : Fragment() {

    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyColoring(view.context.colorScheme())
    }

    open fun applyColoring(coloring: Coloring) = Unit

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
