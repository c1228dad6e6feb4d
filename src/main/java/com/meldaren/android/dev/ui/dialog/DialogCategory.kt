/*
 * Shows a bottom sheet that lists categories and reports the one the user taps. The companion show
 * stores the list in a companion field that all instances share, then builds and shows the popup;
 * touching outside does not close it. When onCreate runs, initView binds the RecyclerView to
 * mAdapter and loads that list through the init and loadFirtData extensions. Tapping an item
 * passes that entry's id and name to mListener and closes the sheet.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.data.model.bean.HomeCategoryEntity
import com.meldaren.android.dev.ui.adapter.CategorySelectAdapter

/**
 * 筛选classify
 */
open class DialogCategory(context: Context) : BottomPopupView(context) {
    val mAdapter: CategorySelectAdapter by lazy { CategorySelectAdapter(ArrayList()) }
    var mListener: DialogListener? = null

    companion object {
        /**
         * Replaced on every show call; initView reads whichever list was stored last at the moment
         * the popup is created.
         */
        private var categorys: MutableList<HomeCategoryEntity> = ArrayList()
        fun show(context: Context, categorys: MutableList<HomeCategoryEntity>): DialogCategory {
            this.categorys = categorys
            val dialogCategory = DialogCategory(context)
            val builder = XPopup.Builder(dialogCategory.context)
                    .enableDrag(true)
                    .dismissOnTouchOutside(false)
                    .moveUpToKeyboard(false)

            dialogCategory.apply {
                builder
                        .asCustom(this)
                        .show()
            }
            return dialogCategory
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.listCategory).apply {
            init(LinearLayoutManager(this@DialogCategory.context), mAdapter)
            loadFirtData(categorys, mAdapter)
        }
        // If no mListener is set, a tap only closes the sheet and no selection is reported.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val data = mAdapter.data[position] as HomeCategoryEntity
            mListener?.selectCategory(data.id, data.name)
            dismiss()

        }
    }

    fun setOnSlectListener(listener: DialogListener) {
        this.mListener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_category_select
    }

    interface DialogListener {
        fun selectCategory(id: Int, name: String)
    }
}
