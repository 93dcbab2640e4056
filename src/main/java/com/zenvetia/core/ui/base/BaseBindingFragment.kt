package com.zenvetia.core.ui.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A fragment with a content layout and its view binding: the binding is made from the created
 * view (createBinding; by default the binding class's static bind(View)), then initView and
 * initViews run.
 */
abstract class BaseBindingFragment<VB : ViewBinding>(contentLayoutId: Int) : BaseFragment(contentLayoutId) {

    lateinit var binding: VB

    @Suppress("UNCHECKED_CAST")
    open fun createBinding(view: View): VB {
        var type: Class<*>? = javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType && generic.rawType == BaseBindingFragment::class.java) {
                val bindingClass = generic.actualTypeArguments[0] as Class<VB>
                return bindingClass.getMethod("bind", View::class.java).invoke(null, view) as VB
            }
            type = type.superclass
        }
        throw IllegalStateException("no binding class for " + javaClass.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = createBinding(view)
        initView()
        initViews()
    }

    open fun initView() {}

    open fun initViews() {}
}
