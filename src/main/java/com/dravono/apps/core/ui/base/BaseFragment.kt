package com.dravono.apps.core.ui.base

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * A screen fragment bound to its view model: it renders every state the view model sets, shows the
 * common error messages, and tells the view model when the screen starts and stops.
 */
abstract class BaseFragment<S : Any, VM : BaseViewModel<S>> : CoreFragment() {

    abstract val screenName: String

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: VM by lazy { createViewModel() }

    abstract fun createViewModel(): VM

    abstract fun renderState(state: S)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.stateLiveData.observe(viewLifecycleOwner, ::renderState)
        viewModel.titleLiveData.observe(viewLifecycleOwner) { (this as? ToolbarFragment)?.getToolbar()?.subtitle = it }
        addDisposable(viewModel.commonErrors.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        })
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }
}
