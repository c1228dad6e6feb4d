/*
 * Shows a bottom sheet listing playback speeds from the static dataSpeed and reports the tapped
 * item through DialogListener before dismissing. show() sets dataSpeed first, because initView
 * reads it with !! during onCreate. The adapter is created lazily on its first use there.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.data.model.bean.SpeedEntity
import com.meldaren.android.dev.ui.adapter.LeftSpeedAdapter

import kotlinx.android.synthetic.main.dialog_audio_speed_select.view.*

class DialogSpeedSelect(context: Context) : BottomPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        listSpeed.init(LinearLayoutManager(context), mAdapter)
        //加载数据
        dataSpeed!!.loadFirtData(mAdapter)
        // Passes the item's speedFloat and its list position; with no listener set, a tap only
        // dismisses.
        mAdapter.setOnItemClickListener { _, _, i ->
            val dataBean = mAdapter.data[i]
            if (mListener != null) {
                mListener!!.selectSpeed(dataBean.speedFloat, i)
            }
            dismiss()
        }
        tvClose.setOnClickListener {
            dismiss()
        }
    }

    // Lazy, so the adapter is built when initView first uses it, after construction.
    val mAdapter by lazy {
        LeftSpeedAdapter(arrayListOf())
    }

    var mListener: DialogListener? = null

    fun setOnSelectListener(listener: DialogListener) {
        this.mListener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_audio_speed_select
    }

    interface DialogListener {
        fun selectSpeed(speedFloat: Float, position: Int)
    }

    companion object {
        /**
         * Static, so it is shared across instances and replaced by each show() call.
         */
        var dataSpeed: List<SpeedEntity>? = null

        fun show(dataSpeed: List<SpeedEntity>, context: Context): DialogSpeedSelect {
            this.dataSpeed = dataSpeed
            val dialog = DialogSpeedSelect(context)
            XPopup.Builder(dialog.context)
                .enableDrag(true)
                .dismissOnTouchOutside(true)
                .moveUpToKeyboard(false)
                .asCustom(dialog)
                .show()
            return dialog
        }
    }

}
