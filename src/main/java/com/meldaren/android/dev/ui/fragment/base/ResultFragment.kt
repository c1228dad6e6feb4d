/*
 * Shows a success or failure result screen built from navigation arguments: a title, an icon, two
 * text lines and an optional auto-return countdown. initView reads ResultFragmentArgs and fills
 * the views. When backTimeCount is positive, it starts a one-second CountDownTimer whose ticks
 * decrement the backTimeCount field and whose finish pops the back stack. onDestroy cancels that
 * timer. The title's back action, the continue button and the timer's finish all leave the screen
 * through popBackStack.
 */
package com.meldaren.android.dev.ui.fragment.base

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.TextView

import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

/**
 * 统一结果页面
 */
class ResultFragment : BaseNewFragment<BaseViewModel>() {

    /**
     * Created only when backTimeCount is positive; kept so onDestroy can cancel it.
     */
    private var mTimer: CountDownTimer? = null

    /**
     * Seconds shown in the countdown text, seeded from the arguments and lowered by one on each
     * tick.
     */
    private var backTimeCount = 0

    override fun layoutId(): Int = R.layout.fragment_result

    override fun initView(savedInstanceState: Bundle?) {
        // Arguments must be set, because with none the !! throws NullPointerException; keys
        // missing from the bundle fall back to the ResultFragmentArgs defaults.
        val args = arguments?.let { ResultFragmentArgs.fromBundle(it) }!!
        initTitle(args.title) {
            nav().popBackStack()
        }
        if (args.isSuccess) {
            requireView().findViewById<ImageView>(R.id.imgPayResult).setImageResource(R.drawable.ic_result_success)
        } else {
            requireView().findViewById<ImageView>(R.id.imgPayResult).setImageResource(R.drawable.ic_result_fail)
        }
        requireView().findViewById<TextView>(R.id.tvPayResultOne).text = args.content
        requireView().findViewById<TextView>(R.id.tvPayResultTwo).text = args.subContent
        backTimeCount = args.backTimeCount
        if(args.backTimeCount>0){
            requireView().findViewById<TextView>(R.id.tvPayResultTwo).text = backTimeCount.toString()+args.subContent
            // Total duration is backTimeCount seconds with one-second ticks, so a count of 5 runs
            // 5000 ms before onFinish.
            mTimer = object : CountDownTimer(1000*args.backTimeCount.toLong(),1000){
                override fun onFinish() {
                    nav().popBackStack()
                }

                override fun onTick(millisUntilFinished: Long) {
                    backTimeCount--
                    requireView().findViewById<TextView>(R.id.tvPayResultTwo).text = backTimeCount.toString()+"s 之后，跳转到原来页面"
                }
            }
            mTimer?.start()
        }
        requireView().findViewById<TextView>(R.id.tvPayContinue).setOnClickListener {
            nav().popBackStack()
        }
    }

    override fun onDestroy() {
        // Cancelling here stops onFinish from calling popBackStack after the fragment is
        // destroyed.
        mTimer?.cancel()
        mTimer = null
        super.onDestroy()
    }
}
