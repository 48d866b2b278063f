/*
 * Gives this dialog fragment a Hilt component through a FragmentComponentManager created on first
 * use. Its context wrapper replaces the context returned by getContext and the one behind inflated
 * views, and the default ViewModel factory is routed through Hilt's fragment factory. Attaching
 * runs in a fixed order: the superclass attach, then the wrapper, then a check that the component
 * is HomeComponentL and the fragment is NearbyUserDetailFragment.
 */
package app.home

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.ui.common.BaseDialogFragment
import app.ui.compat.FragmentContextFixFlag
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/** Hilt base of NearbyUserDetailFragment: a full-screen dialog. */
abstract class BaseDetailFragment : BaseDialogFragment(), GeneratedComponentManager<Any> {
    private var componentContext: ContextWrapper? = null
    private var contextFixEnabled = false
    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * Makes the type check run once per instance, however many times the fragment attaches.
     */
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getContext(): Context? {
        if (super.getContext() == null && !contextFixEnabled) return null
        initComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private fun initComponentContext() {
        // The wrapper and flag are fixed by the first call after attach; a later call with a new
        // host context keeps them.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextFixEnabled = FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        inject()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        @Suppress("DEPRECATION")
        super.onAttach(activity)
        initComponentContext()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater with the wrapper makes views inflated by this fragment see the
        // component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    private fun inject() {
        if (!injected) {
            injected = true
            // Nothing is injected; the casts only check the component and fragment types.
            (generatedComponent() as HomeComponentL).javaClass
            this as NearbyUserDetailFragment
        }
    }
}
