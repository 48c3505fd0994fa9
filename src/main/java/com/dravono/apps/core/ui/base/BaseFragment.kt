/*
 * Serves as the base for fragments driven by a BaseViewModel. The view model starts in onAttach
 * and stops in onDetach, so it lives across re-creation of the fragment's view. The state, title
 * and error observers are tied to each view in onViewCreated.
 */
package com.dravono.apps.core.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * A screen fragment bound to its view model: it renders every state the view model sets, shows the
 * common error messages and each state's error, and starts its view model when it is attached
 * (before the subclass's own onAttach code runs) and stops it when it is detached.
 */
abstract class BaseFragment<S : Any, VM : BaseViewModel<S>> : CoreFragment() {

    abstract val screenName: String

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: VM by lazy { createViewModel() }

    /**
     * Holds the error of the last rendered state and outlives the view, so re-observing after the
     * view is recreated does not repeat the toast; a state without an error sets it back to null.
     */
    private var shownError: String? = null

    abstract fun createViewModel(): VM

    abstract fun renderState(state: S)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            renderState(state)
            // A state's error is shown once, when it first carries it
            val error = (state as? ViewState)?.errorMessage
            if (error != null && error != shownError) Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
            shownError = error
        }
        // Subtitles apply only when this fragment is a ToolbarFragment that returns a toolbar.
        viewModel.titleLiveData.observe(viewLifecycleOwner) { (this as? ToolbarFragment)?.getToolbar()?.subtitle = it }
        addDisposable(viewModel.commonErrors.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.onStart()
    }

    override fun onDetach() {
        viewModel.onStop()
        super.onDetach()
    }
}
