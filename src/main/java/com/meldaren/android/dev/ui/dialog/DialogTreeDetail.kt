/*
 * Shows a bottom sheet with the details of one TreeShopEntity, such as price, daily and total
 * income, duration and count, each with a unit suffix. show stores the entity in a companion field
 * before creating the popup, and onCreate reads that field through initView. The sheet therefore
 * shows whichever entity was last passed to show. Dragging and tapping outside both close it.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.TreeShopEntity
import com.meldaren.android.dev.ui.adapter.CategorySelectAdapter

/**
 * 描述　: 树详细
 */
open class DialogTreeDetail(context: Context) : BottomPopupView(context) {

    val mAdapter: CategorySelectAdapter by lazy { CategorySelectAdapter(arrayListOf()) }

    interface DialogListener {
        fun selectCategory(id: Int, name: String)
    }

    companion object {
        var treeInfo: TreeShopEntity? = null
        fun show(context: Context, data: TreeShopEntity): DialogTreeDetail {
            // Must be stored before the popup is created, because initView reads it during
            // onCreate and the constructor does not take it.
            treeInfo = data
            val dialog = DialogTreeDetail(context)
            XPopup.Builder(dialog.context)
                .enableDrag(true)
                .dismissOnTouchOutside(true)
                .moveUpToKeyboard(false)
                .asCustom(dialog)
                .show()
            return dialog
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tree_detail
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvTreeName).text = treeInfo?.treeName
        // A price of 100 is shown as "100" plus the currency suffix. If treeInfo or the field is
        // null, the string template prints the word null.
        findViewById<TextView>(R.id.tvTreePrice).text =  "${treeInfo?.mPrice}M币"
        findViewById<TextView>(R.id.tvGetCondition).text =  "${treeInfo?.getInfo}"
        findViewById<TextView>(R.id.tvGetActive).text =  "${treeInfo?.activeValue}活跃度"
        findViewById<TextView>(R.id.tvAwade).text = "${treeInfo?.dayIncome}M币"
        findViewById<TextView>(R.id.tvTotalAwade).text = "${treeInfo?.totalIncome}M币"
        findViewById<TextView>(R.id.tvTotalDay).text = "${treeInfo?.days}天"
        findViewById<TextView>(R.id.tvMaxNumber).text = "${treeInfo?.sameCount}棵"

    }

}
