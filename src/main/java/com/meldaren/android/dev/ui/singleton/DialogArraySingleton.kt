/*
 * Holds a queue of tree entities and shows them as dialogs one at a time, moving forward each time
 * a dialog reports back. Both entry methods load the queue, reset index to 0 and call showDialog
 * with isFirst true; later dialog callbacks call it with false to advance. The closeType of each
 * entry picks which dialog is shown. On the last entry, action buttons navigate away or call
 * toBuyOldTree instead of advancing. One shared instance keeps this state, so a new call replaces
 * whatever queue was in progress.
 */
package com.meldaren.android.dev.ui.singleton

import android.content.Context
import androidx.navigation.NavController
import com.meldaren.android.R
import com.meldaren.android.dev.data.http.response.HarvestTreeEntity
import com.meldaren.android.dev.data.model.bean.TreeDealDialogEntity
import com.meldaren.android.dev.ui.dialog.DialogHomeTreeThreeStep
import com.meldaren.android.dev.ui.dialog.DialogTreeOneComplete
import com.meldaren.android.dev.ui.fragment.wealth.tree.MyTreeFragmentArgs
import me.hgj.jetpackmvvm.ext.navigateAction

/**
 * 描述：dialog弹窗队列单例
 */

class DialogArraySingleton private constructor() {
    /**
     * showDialogArray stores the caller's list itself, so the clear() at the end of the queue also
     * empties that list.
     */
    var dialogArrayData: ArrayList<HarvestTreeEntity> = arrayListOf()
    /**
     * Index of the entry whose dialog is on screen, running from 0 to size - 1 while the queue is
     * active.
     */
    var index = 0
    /**
     * When this is null, the end-of-queue and buy-old-tree events are silently dropped.
     */
    var mListener: DialogArrayEndListener? = null

    private object SingletonHolder {
        val holder = DialogArraySingleton()
    }

    companion object {
        /**
         * Every caller shares this one object, and with it the same queue, index and listener.
         */
        val instance: DialogArraySingleton = SingletonHolder.holder
    }


    fun setListener(listener: DialogArrayEndListener) {
        mListener = listener
    }

    interface DialogArrayEndListener {
        fun dialogArrayEnd()

        fun toBuyOldTree()
    }

    fun showDialogArray(
        nav: NavController,
        context: Context,
        result: ArrayList<HarvestTreeEntity>
    ): DialogArraySingleton? {
        // An empty list returns null and leaves the current queue and index untouched.
        if (result.size == 0) {
            return null
        } else {
            index = 0
            dialogArrayData = result
            showDialog(nav,context,true)
        }
        return this
    }

    /**
     * Queues the trees the system closed, each shown with its close type, from index 0.
     */
    fun showDialogArrayHome(
        nav: NavController,
        context: Context,
        result: ArrayList<TreeDealDialogEntity>
    ): DialogArraySingleton {
        // Each entry becomes a HarvestTreeEntity carrying its closeType. An empty list reaches
        // showDialog's end check at once (0 > -1), so dialogArrayEnd fires immediately.
        dialogArrayData = ArrayList(result.map { HarvestTreeEntity(closeArray = it, closeType = it.closeType) })
        index = 0
        showDialog(nav,context,true)
        return this
    }

    /**
     * 显示当前下标的弹窗；非首个时先前移下标，队列结束时清空并回调 dialogArrayEnd
     */
    private fun showDialog(nav: NavController, context: Context,isFirst:Boolean){
        // Each callback advances by one. For a queue of three, closing the first dialog moves
        // index from 0 to 1.
        if(!isFirst){
            index++
        }
        // The queue is finished once index passes the last slot, for example index 3 with size 3.
        // The queue is then reset before the listener is told.
        if (index > dialogArrayData.size - 1) {
            dialogArrayData.clear()
            index = 0
            mListener?.dialogArrayEnd()
            return
        }
        val entity = dialogArrayData[index]
        // closeType 0 shows the completion dialog with completeArray, and 1 to 3 show the
        // three-step dialog with closeArray.
        when (entity?.closeType) {
            0 -> {
                DialogTreeOneComplete.show(context, entity.completeArray)
                    .setListener(object : DialogTreeOneComplete.DialogTreeOneCompleteListener {
                        override fun toMyTree() {
                            // On the last entry this navigates to MyTree with isFromShop false
                            // instead of advancing, so the queue is not cleared and dialogArrayEnd
                            // is not called on this path.
                            if (index == dialogArrayData.size - 1) {
                                nav.navigateAction(
                                    R.id.action_to_myTreeFragment,
                                    MyTreeFragmentArgs(false).toBundle())
                            } else {
                                showDialog(nav, context,false)
                            }
                        }

                        // Closing always advances, so the last close ends the queue through the
                        // end check.
                        override fun dialogClose() {
                            showDialog(nav, context,false)
                        }
                    })
            }

            1, 2, 3 -> {
                DialogHomeTreeThreeStep.show(context, entity.closeArray)
                    .setListener(object : DialogHomeTreeThreeStep.DialogHomeTreeThreeStepListener {
                        override fun toBuyTree() {
                            // Only the last entry hands buying to the listener; earlier ones
                            // simply move to the next dialog.
                            if (index == dialogArrayData.size - 1) {
                                mListener?.toBuyOldTree()
                            } else {
                                showDialog(nav, context,false)
                            }
                        }

                        override fun toMyMB() {
                            if (index == dialogArrayData.size - 1) {
                                nav.navigateAction(R.id.action_to_myMBFragment)
                            } else {
                                showDialog(nav, context,false)
                            }
                        }

                        override fun dialogClose() {
                            showDialog(nav, context,false)
                        }
                    })
            }
            else -> {
                // Any other closeType is skipped without a dialog. Consecutive unknown entries
                // each recurse once until a known type or the end is reached.
                showDialog(nav, context,false)
            }
        }
    }
}
