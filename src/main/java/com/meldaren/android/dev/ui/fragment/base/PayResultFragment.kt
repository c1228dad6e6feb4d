/*
 * Shows the outcome of a payment passed in as a PayResultEntity argument. The title, icon and both
 * text lines switch on isSuccess. On success, the payFrom value picks the second line and which
 * flag in eventViewModel is set. onClick reads the args stored by initView. The continue button
 * either opens the video playlist after a successful course purchase or pops back, while the
 * encourage link navigates to the encourage screen in every case.
 */
package com.meldaren.android.dev.ui.fragment.base

import android.os.Bundle
import android.view.View
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.model.enums.PayFromType
import com.meldaren.android.dev.ui.fragment.video.VideoPlaylistFragmentArgs
import com.meldaren.android.dev.viewmodel.state.PayResultViewModel
import kotlinx.android.synthetic.main.fragment_pay_result.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

/**
 * 支付结果页面
 */

class PayResultFragment : BaseNewFragment<PayResultViewModel>(), View.OnClickListener {

    //通过safeArgs传递过来的参数
    var args: PayResultFragmentArgs? = null

    override fun initView(savedInstanceState: Bundle?) {

        // fromBundle throws on a missing or null payResult, so the else branch below runs only
        // when no arguments Bundle was given.
        args = arguments?.let { PayResultFragmentArgs.fromBundle(it) }
        if (args != null) {
            initTitle(if (args!!.payResult.isSuccess) "支付成功" else "支付失败") {
                nav().popBackStack()
            }
            if (args!!.payResult.isSuccess) {
                tvPayResultOne.text = "您已支付成功"
                imgPayResult.setImageResource(R.drawable.ic_result_success)
                val payFrom = args!!.payResult.payFrom
                // A payFrom matching none of the three types sets no second line and no flag,
                // leaving tvPayResultTwo with whatever text the layout gives it.
                when (payFrom) {
                    PayFromType.MemberPay.type -> {
                        tvPayResultTwo.text = "恭喜您升级成为会员"
                        // Member and encourage payments each set a flag in eventViewModel; a
                        // course payment sets none.
                        eventViewModel.isUpdateLevle.value = true
                    }
                    PayFromType.CoursePay.type -> {
                        tvPayResultTwo.text = "您已成功购买课程"
                    }
                    PayFromType.EncouragePay.type -> {
                        tvPayResultTwo.text = "激励卡已经购买成功"
                        eventViewModel.isUpdateEncourage.value = true
                    }
                }

                tvPayContinue.text = "返回"
            } else {

                imgPayResult.setImageResource(R.drawable.ic_result_fail)
                tvPayResultOne.text = "支付失败"
                // On failure, the second line shows payDesc from the entity, whatever payFrom was.
                tvPayResultTwo.text = args!!.payResult.payDesc
                tvPayContinue.text = "重新支付"
            }

            // Both listeners are attached after either outcome has set its texts, so clicks are
            // handled the same way for success and failure.
            tvPayContinue.setOnClickListener(this)
            tvCourseEncourage.setOnClickListener(this)
        } else {
            nav().popBackStack()
        }
    }

    override fun onClick(view: View) {

        when (view.id) {
            R.id.tvCourseEncourage -> {
                // No check on args or the payment outcome is made here, so this link navigates
                // even after a failed payment.
                nav().navigateAction(R.id.action_payResultFragment_to_myEncourageFragment)
            }

            R.id.tvPayContinue -> {
                // This branches on payFrom of a successful payment only. A course payment opens
                // the playlist when the button reads 返回; 重新支付 goes back.
                val payFrom = if (args?.payResult?.isSuccess == true) args?.payResult?.payFrom else null
                when (payFrom) {
                    PayFromType.CoursePay.type -> {
                        // The course id is read from appViewModel.buyCourseId rather than from
                        // payResult.
                        nav().navigateAction(
                            R.id.action_payResultFragment_to_videoPlaylistFragment, VideoPlaylistFragmentArgs(
                                appViewModel.buyCourseId,
                                true
                            ).toBundle()
                        )
                    }

                    else -> {
                        // Every other source, including a failed payment or a null args or payResult, just goes back.
                        nav().popBackStack()
                    }

                }
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_pay_result

}
