/*
 * Shows the user's real name and ID card number, optionally preceded by a reward dialog. initView
 * reads the navigation arguments, shows the dialog if asked to, and starts the RequestRealName
 * fetch. createObserver then renders whichever state arrives on that view model's realNameResult
 * LiveData. The fetch and the rendering meet only through that LiveData.
 */
package com.meldaren.android.dev.ui.fragment.me.account

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.http.request.RequestRealName
import com.meldaren.android.dev.ui.dialog.DialogSure
import com.meldaren.android.dev.util.StrUtils
import com.meldaren.android.dev.util.ToastWXUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 描 述：实名信息
 */
class RealNameFragment : BaseNewFragment<BaseViewModel>() {

    override fun layoutId(): Int = R.layout.fragment_realname

    private val dialogSure by lazy { DialogSure(myContext) }
    /**
     * Created by viewModels, so the view model is scoped to this fragment and outlives view
     * recreation.
     */
    val realNameResult by viewModels<RequestRealName>()

    override fun initView(savedInstanceState: Bundle?) {
        // This is null when no arguments bundle was passed, and in that case the reward dialog
        // below is skipped.
        val args = arguments?.let { RealNameFragmentArgs.fromBundle(it) }
        initTitle("实名认证") {
            nav().popBackStack()
        }
        if (args != null && args.isGiveEncourage) {
            DialogSure.show(
                myContext, false,
                "您已完成实名认证，免费获得获得激励卡一张", "去查看"
            ).setDialogClickListener(
                object : DialogSure.DialogClickListener {
                    override fun positiveClick() {
                        // This is the same action id that RealNameFragmentDirections wraps, used
                        // here directly.
                        nav().navigateAction(R.id.action_realNameFragment_to_myEncourageFragment)
                    }
                }
            )
        }
        // The response comes back through the LiveData observed in createObserver, not as a return
        // value.
        realNameResult.getRealName()
    }

    override fun createObserver() {
        // Tying the observer to viewLifecycleOwner delivers states only while the view exists,
        // which requireView below relies on.
        realNameResult.realNameResult.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                var tvName = requireView().findViewById<TextView>(R.id.tvName)
                tvName.text = it.realname
                var tvCardNo = requireView().findViewById<TextView>(R.id.tvCardNo)
                tvCardNo.text = StrUtils.idCradHide(it.idCard)
            }, {
                // On failure the two text fields are left untouched and only a toast shows
                // errorMsg.
                ToastWXUtils.showCommonToast(it.errorMsg)
            })
        })

    }

}
