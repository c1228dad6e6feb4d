/*
 * Shows a purchase screen for one course and drives its order and payment flow. Navigation
 * arguments are copied into the view models. The view then fills in the course cover, title and
 * price, and requests both a new course order and the course's reward-card details. A created
 * order opens a payment dialog. Picking a pay type there stores it in mViewModel.currentPayType
 * and requests payment data, which is then passed to PayUtils together with that stored type.
 */
package com.meldaren.android.dev.ui.fragment.pay

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.http.request.RequestCreateCourseOrder
import com.meldaren.android.dev.data.http.request.pay.RequestPayOrder
import com.meldaren.android.dev.data.model.enums.OrderType
import com.meldaren.android.dev.data.model.enums.PayFromType
import com.meldaren.android.dev.data.viewmodel.state.PayCourseViewModel
import com.meldaren.android.dev.ui.dialog.DialogPay
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.PayUtils
import me.bzcoder.easyglide.EasyGlide.loadRoundCornerImage
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import com.meldaren.android.R

class PayCourseFragment: BaseNewFragment<PayCourseViewModel>(),View.OnClickListener {

    /**
     * This one view model serves two streams: order creation (result) and reward-card details
     * (resultEncourage).
     */
    private val requestCreateOrder :RequestCreateCourseOrder by viewModels()
val requestPayOrder :RequestPayOrder by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
    initTitle("购买课程",{nav().popBackStack()})

        // Arguments are parsed only when a bundle exists; without one, mViewModel keeps whatever
        // course fields it already held.
        val args: PayCourseFragmentArgs? = arguments?.let { PayCourseFragmentArgs.fromBundle(it) }
        if (args != null) {
            args?.let{
                // The course id goes on the shared appViewModel, not on this fragment's view
                // model.
                appViewModel.buyCourseId = it.albumId
                mViewModel.courseId = it.courseId
                mViewModel.imgCoverUrl = it.imgCover
                mViewModel.title = it.title
                mViewModel.price = it.price
            }?:ToastWXUtils.showCommonToast("不能为空")
        }
        // These reads must stay after the argument copy, or the views would show stale or empty
        // values.
        requireView().findViewById<ImageView>(R.id.imgCourse).loadRoundCornerImage(myContext,mViewModel.imgCoverUrl,5)
        requireView().findViewById<TextView>(R.id.tvCourseTitle).text=mViewModel.title
        requireView().findViewById<TextView>(R.id.tvPirce).text="¥ ${mViewModel.price}"

        requireView().findViewById<TextView>(R.id.imgToPay).setOnClickListener(this)
        // An order is created as soon as the screen opens, so the payment dialog can appear before
        // any tap.
        requestCreateOrder.createCourseOrder(mViewModel.courseId.toString())
requestCreateOrder.getBuyCourseEncourage(mViewModel.courseId.toString())
    }

    override fun createObserver() {
    super.createObserver()

        requestCreateOrder.result.observe(viewLifecycleOwner, Observer {resultState->
            parseState(resultState,
                    {

               // Each successful order result opens a fresh dialog bound to that result's orderSn.
               DialogPay.show(myContext,it.orderSn).setsetPayListener(object : DialogPay.PayListener{
                    override fun toPay(orderSn: String, payType: String) {
                        // The type is saved before the request because the payNeedInfo observer
                        // reads it later to choose the pay channel.
                        mViewModel.currentPayType = payType
                        requestPayOrder.getPayNeedInfo(orderSn,payType,OrderType.ORDER_COURSE_SUBSCRIBE.type)
                    }
                })
            },
            {
                ToastWXUtils. showCommonToast(it.errorMsg)
            }
        )
        })

        // Only success is handled here, so on failure the reward view keeps the visibility set by
        // the layout.
        requestCreateOrder.resultEncourage.observe(viewLifecycleOwner, Observer {resultState->
            parseState(resultState,
                {
                    requireView().findViewById<ConstraintLayout>(R.id.viewEncourage).visibility=View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvEncourageDesc).text="${it.minuteTotal}M币激励卡（购课返）"
                    requireView().findViewById<TextView>(R.id.tvEncourageTip).text=it.desc
            },
        )
        })



        requestPayOrder.payNeedInfo.observe(viewLifecycleOwner, Observer {resultState ->
            parseState(resultState,
                onSuccess = {
                    PayUtils.toPay(requireActivity(),it.pay,mViewModel.currentPayType,PayFromType.CoursePay)
                    	 nav().navigateUp()
                },
                onError = {
                    ToastWXUtils.showCommonToast(it.errorMsg)
                }
            )
        }
        )

        appViewModel.payResultEntity.observeInFragment(this, Observer {
            // Only failures are surfaced; a successful payment needs no action on this screen.
            if(!it.isSuccess){
                ToastWXUtils.showCommonToast(it.payDesc)
            }
           });
    }

    override fun layoutId(): Int {
return R.layout.fragment_pay_course

    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.imgToPay ->{
                // Each tap sends a new order request, and each success opens another dialog.
                requestCreateOrder.createCourseOrder(mViewModel.courseId.toString())
            }
        }

    }


}
