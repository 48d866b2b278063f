/*
 * Base activity that builds its view binding through the subclass's inflateBinding and shows the
 * binding's root as its content.
 */
package com.zenretix.nearby.compat

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BaseCompatActivity<VB : ViewBinding> : BaseActivity() {
    lateinit var binding: VB

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding before this assignment throws, because it is lateinit.
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
    }
}
