/*
 * Fragment whose view comes from the ViewBinding returned by createBinding. onCreateView is final,
 * so subclasses supply layouts only through createBinding, and reading binding before onCreateView
 * throws.
 */
package app.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<VB : ViewBinding>(): ActivityAwareFragment() {
    lateinit var binding: VB

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = createBinding(inflater)
        return binding.getRoot()
    }

    abstract fun createBinding(inflater: LayoutInflater) : VB
}
