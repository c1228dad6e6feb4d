/*
 * Shows the user's balance: it wires the title back action and three click targets, asks the
 * request view model for balance data, and renders what comes back. Results arrive through the
 * resultMyBalance observer registered in createObserver. On success the response is stored, the
 * amount is shown, and the pending-withdrawal row is shown or hidden. On failure the error is
 * shown and the screen is left.
 */
package com.meldaren.android.dev.ui.fragment.wealth.balance

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.http.request.RequestBalanceInfo
import com.meldaren.android.dev.data.http.response.MyBalanceResponse
import com.meldaren.android.dev.util.ToastWXUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class MyBalanceFragment : BaseNewFragment<BaseViewModel>() , View.OnClickListener {
    /**
     * viewModels() scopes this to the fragment, so the request and its observed result last as
     * long as the fragment.
     */
    private val requestBalanceInfo: RequestBalanceInfo by viewModels()

    private var myBalanceResponse: MyBalanceResponse?=null

    override fun layoutId(): Int {
        return R.layout.fragment_my_balance
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("我的余额"){
            nav().popBackStack()
        }
        requireView().findViewById<TextView>(R.id.tvBuyEncourage).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvWithDraw).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvBalanceDetail).setOnClickListener(this)
    }

    override fun lazyLoadData() {
        requestBalanceInfo.getBalance()
    }

    override fun createObserver() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, which keeps
        // the requireView calls below from running without a view.
        requestBalanceInfo.resultMyBalance.observe(viewLifecycleOwner, Observer { resultState->
            parseState(resultState, {
                myBalanceResponse=it
                requireView().findViewById<TextView>(R.id.tvBalanceNum).text=it.money.toString()

                // A null withdrawal, a null id and an empty id all make this comparison false, so
                // only a non-empty id shows the row and its divider line.
                if(it.withdrawal?.id?.isNotEmpty()==true){
                    requireView().findViewById<LinearLayout>(R.id.viewWithDraw).visibility= View.VISIBLE
                    requireView().findViewById<View>(R.id.line).visibility= View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvDealMoney).text="¥"+it.withdrawal?.withdrawalAmount
                }else{
                    requireView().findViewById<LinearLayout>(R.id.viewWithDraw).visibility= View.GONE
                    requireView().findViewById<View>(R.id.line).visibility= View.GONE

                }


            },{
                // On failure the message is shown and the screen is popped, so the user is not
                // left on a page with no balance.
                ToastWXUtils.showCommonToast(it.errorMsg)
                nav().popBackStack()
            })


        })
    }

    override fun onClick(view: View) {
        when (view.id) {

        }
    }
}
