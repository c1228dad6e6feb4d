// Stand-in for the LoadSir library (not served by the Maven registry here): only what this app calls.
package com.kingja.loadsir.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.kingja.loadsir.callback.Callback

/** Holds the state pages set up once (beginBuilder ... commit) and wraps targets in LoadServices. */
class LoadSir private constructor(private val builder: Builder) {

    /**
     * Wraps a View (or an Activity's content view) in a frame whose state can be switched.
     * A tap on a state page calls onReloadListener.
     */
    @JvmOverloads
    fun <T> register(target: Any, onReloadListener: Callback.OnReloadListener? = null): LoadService<T> {
        val content: View = when (target) {
            is Activity -> target.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            is View -> target
            else -> throw IllegalArgumentException("LoadSir can register a View or an Activity, not $target")
        }
        val layout = LoadLayout(content.context, content, onReloadListener)
        val parent = content.parent as? ViewGroup
        if (parent != null) {
            val index = parent.indexOfChild(content)
            val params = content.layoutParams
            parent.removeView(content)
            parent.addView(layout, index, params)
        }
        layout.attachContent()
        for (callback in builder.callbacks) layout.addCallback(callback.javaClass)
        val service = LoadService<T>(layout)
        builder.defaultCallback?.let { service.showCallback(it) }
        return service
    }

    class Builder {
        internal val callbacks = ArrayList<Callback>()
        internal var defaultCallback: Class<out Callback>? = null

        fun addCallback(callback: Callback): Builder {
            callbacks.add(callback)
            return this
        }

        fun setDefaultCallback(defaultCallback: Class<out Callback>): Builder {
            this.defaultCallback = defaultCallback
            return this
        }

        /** Makes this setup the one LoadSir.getDefault() uses. */
        fun commit() {
            default = LoadSir(this)
        }

        fun build(): LoadSir = LoadSir(this)
    }

    companion object {
        private var default: LoadSir? = null

        @JvmStatic
        fun getDefault(): LoadSir = default ?: LoadSir(Builder()).also { default = it }

        @JvmStatic
        fun beginBuilder(): Builder = Builder()
    }
}
