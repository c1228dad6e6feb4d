/*
 * Centered XPopup loading dialog that shows a text message. The layout comes from bindLayoutId
 * when it is nonzero, and otherwise from the default loading layout. The message is the value
 * given to setLoadingMessage, falling back to the constructor's content. setup applies it whenever
 * the text view exists. A message set before the content is initialised is stored and applied in
 * initPopupContent.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.meldaren.android.R

class DialogLoading(context: Context,   val content :String) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return if (bindLayoutId != 0) {
            bindLayoutId
        } else R.layout.dialog_center_loading
    }

    private var title: String? = null

    /**
     * bindLayoutId is inherited from the base class and is read by getImplLayoutId, so this only
     * has an effect if it is called before the popup inflates.
     */
    fun bindLayout(layoutId: Int): DialogLoading {
        bindLayoutId = layoutId
        return this
    }

    private var tv_title: TextView? = null


    override fun initPopupContent() {
        super.initPopupContent()
        // The view is found only here, so earlier setup calls do nothing until this point.
        tv_title = findViewById(R.id.tv_title)
        setup()
    }

    // Shows the loading message if one was set, otherwise the initial content
    protected fun setup() {
        tv_title?.setText(title ?: content)
    }

    /**
     * Passing null brings back the constructor content on the next setup.
     */
    fun setLoadingMessage(title: String?): DialogLoading {
        this.title = title
        setup()
        return this
    }

    companion object{

        /**
         * Unlike the tree dialogs, this moves up for the keyboard and returns nothing; the caller
         * keeps the instance to update or dismiss it.
         */
        fun showDialog(dialog: DialogLoading) {
             XPopup.Builder(dialog.context)
                    .enableDrag(false)
                    .dismissOnTouchOutside(false)
                    .moveUpToKeyboard(true)
                    .asCustom(dialog)
                    .show()
        }

    }


}
