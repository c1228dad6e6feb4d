/*
 * Decides what a tap on a tree item does by comparing its price with the user's current mBi
 * balance. If the price is higher, a dialog offers a way back to buying; otherwise a tree order is
 * created for the item and its price is recorded as the pay amount.
 */
package com.meldaren.android.dev.ui.fragment.pay

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.meldaren.android.dev.ui.dialog.DialogNoMB
import me.hgj.jetpackmvvm.ext.nav

class TeacherTreeItemClickListener(private val fragment: PayTeacherFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // The item comes from the fragment's mTeacherUserTreeAdapter rather than the adapter
        // argument, so position must index that adapter's data.
        val mBuyTeacherTreeInfo = fragment.mTeacherUserTreeAdapter.data[position]
        val price = mBuyTeacherTreeInfo.mPrice

        // A missing user or account counts as a balance of 0.0, so any positive price opens the
        // dialog; for example, price 30 against balance 20 opens it, while 20 against 20 goes on
        // to order.
        if (price > (fragment.appViewModel.userinfo.value?.account?.mBi ?: 0.0)) {
            DialogNoMB.show(fragment.myContext).setDialogMBListener(object : DialogNoMB.DialogNoMBListener {
                override fun toBuyCourse() {
                    // Setting toHomeBuy to 1 and then popping back leaves this screen so that
                    // whatever observes toHomeBuy can react.
                    fragment.appViewModel.toHomeBuy.value = 1
                    fragment.nav().popBackStack()
                }
            })
        } else {
            fragment.resultOrder.createTreeOrder(mBuyTeacherTreeInfo.id)
            fragment.mViewModel.payNumber=mBuyTeacherTreeInfo.mPrice
        }
    }

}
