/*
 * Base screen that sets getLayout() as its content, then builds the view binding and the ViewModel
 * from the type arguments VB and VM by reflection, registers with EventBus when useEventBus() is
 * true, and runs the init hooks from intent data through initData; initResume runs on every
 * resume.
 */
package com.sw.basiclib.base.mvvm

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

/** A screen showing getLayout() bound to VB, with its VM; the init hooks run in onCreate in order. */
abstract class BaseMvvmActivity<VB : ViewBinding, VM : ViewModel> : FragmentActivity() {
    protected lateinit var binding: VB
    protected lateinit var viewModel: VM

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayout())
        // Works only when the concrete class extends this one directly with concrete VB and VM;
        // otherwise the cast to ParameterizedType or the Class casts fail.
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        // The first child of android.R.id.content is the root that setContentView inflated, which
        // VB's static bind(View) then wraps.
        val content = requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        binding = (types[0] as Class<VB>).getMethod("bind", View::class.java).invoke(null, content) as VB
        viewModel = ViewModelProvider(this).get(types[1] as Class<VM>)
        if (useEventBus()) EventBus.getDefault().register(this)
        initIntentData()
        initView()
        initListener()
        initResponseListener()
        initData()
    }

    override fun onResume() {
        super.onResume()
        initResume()
    }

    override fun onDestroy() {
        // Unregisters before super, pairing with the register in onCreate.
        if (useEventBus()) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun startActivity(clazz: Class<*>) {
        startActivity(Intent(this, clazz))
    }

    abstract fun getLayout(): Int

    abstract fun initIntentData()

    abstract fun initView()

    abstract fun initListener()

    open fun initResponseListener() {}

    abstract fun initData()

    abstract fun initResume()

    open fun useEventBus(): Boolean = false
}
