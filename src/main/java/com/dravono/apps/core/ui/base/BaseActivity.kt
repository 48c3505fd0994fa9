/*
 * Serves as the base for activities driven by a BaseViewModel; subclasses supply createViewModel
 * and render, and may override getToolbar and applyColoring. onCreate starts the view model, then
 * routes states to render, titles to the toolbar subtitle and common errors to a long toast on the
 * main thread. onPostCreate paints the stored coloring, and onDestroy stops the view model and
 * drops the error subscription.
 */
package com.dravono.apps.core.ui.base

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.recycler.ColoringStorage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import theme.Coloring

/**
 * A screen activity bound to its view model: it renders every state the view model sets, keeps the
 * coloring its lists paint with, and starts its view model when it is created and stops it when it
 * is destroyed.
 */
abstract class BaseActivity<S : Any, VM : BaseViewModel<S>> : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so createViewModel runs on first read, which is in onCreate at the latest.
     */
    val viewModel: VM by lazy { createViewModel() }

    val coloringStorage = ColoringStorage(this)

    val currentColoring: Coloring
        get() = coloringStorage.currentColoring

    val currentState: S
        get() = viewModel.currentState

    private val disposables = CompositeDisposable()

    abstract fun createViewModel(): VM

    abstract fun render(state: S)

    /**
     * Overrides should call super, so that currentColoring keeps the latest coloring.
     */
    open fun applyColoring(coloring: Coloring) {
        coloringStorage.currentColoring = coloring
    }

    open fun getToolbar(): Toolbar? = null

    fun hasState(): Boolean = viewModel.hasState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onStart()
        viewModel.stateLiveData.observe(this, ::render)
        // getToolbar defaults to null, so titles are ignored unless a subclass returns its
        // toolbar.
        viewModel.titleLiveData.observe(this) { getToolbar()?.subtitle = it }
        disposables.add(viewModel.commonErrors.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        })
    }

    /** Painted once the subclass has set up its views in onCreate. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        applyColoring(currentColoring)
    }

    override fun onDestroy() {
        viewModel.onStop()
        disposables.clear()
        super.onDestroy()
    }
}
