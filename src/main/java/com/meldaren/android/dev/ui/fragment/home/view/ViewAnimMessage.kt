/*
 * A ConstraintLayout that queues incoming messages and shows them one at a time as a banner that
 * slides down, waits, then slides back. setData appends each message that has a title, and
 * startAnim shows the message at the head of the list. When that animation ends, the message is
 * removed and startAnim runs again for the next one. A message that arrives while another is
 * showing just waits in the list.
 */
package com.meldaren.android.dev.ui.fragment.home.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.meldaren.android.R
import com.meldaren.android.dev.data.http.response.MessageAnim

import kotlinx.android.synthetic.main.view_anim_message.view.*
import me.bzcoder.easyglide.EasyGlide
import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.util.LogHelper

class ViewAnimMessage : ConstraintLayout {

    private var mListener: ViewMessageClickListener? = null

    /**
     * Holds the waiting messages. Index 0 is the one on screen, and it is removed only when its
     * animation ends.
     */
    private var listMessage=ArrayList<MessageAnim>()

    private var animatorOne: ObjectAnimator? = null
    private var animatorTwo: ObjectAnimator? = null
    private var animSet: AnimatorSet = AnimatorSet()

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_anim_message, this, true)

    }

    fun setData(message: MessageAnim) {
        if (!TextUtils.isEmpty(message.title)) {
            listMessage.add(message)
            // A size of 1 means the list was empty, so nothing is animating and the chain has to
            // be started here. With a larger size, the running chain will reach this message
            // later.
            if (listMessage.size == 1) {
                startAnim()
            }
        }
    }

    fun setViewMessageClickListener(listener: ViewMessageClickListener) {
        mListener = listener
    }

    interface ViewMessageClickListener {
        fun clickToWeb(title: String, h5Url: String)
    }


    private fun startAnim(){

        if (listMessage.isEmpty()){
            return
        }
        val message=listMessage[0]
        with(EasyGlide) {
            imgHead.loadCircleImage(context, message.img)
        }
        tvName.text=message.title

        // The segments are joined into one string, then each one gets its own color span. For
        // segments "ab" and "cde", the spans cover [0,2) and [2,5). Color.parseColor throws if a
        // segment's color string cannot be parsed.
        var content=""
        message.message.forEach {
            content+=it.msg
        }
        val WordtoSpan: Spannable = SpannableStringBuilder(content)
        var start=0
        message.message.forEach {
            val span = ForegroundColorSpan(Color.parseColor(it.color))
            start+=it.msg.length
            WordtoSpan.setSpan(span, start-it.msg.length, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        tvContent.text=WordtoSpan

        tvTime.text=message.time

        // Each run replaces the click listener, so a tap always reports the message currently
        // shown.
        viewMessage.setOnClickListener {
            mListener?.clickToWeb(message.title, message.h5Url)
        }

        //消息栏从原位置向下平移 44dp + 自身高度
        animatorOne = ObjectAnimator.ofFloat(viewMessage, "translationY", 0f, dp2px(44).toFloat()+viewMessage.height.toFloat())
        //设置动画的执行时间
        animatorOne?.duration = 500

        // The slide distance uses viewMessage.height when this line runs. If the view has not been
        // laid out, the height is 0 and it moves only 44dp.
        animatorOne?.startDelay=200
        //消息栏平移回原位置
        animatorTwo = ObjectAnimator.ofFloat(viewMessage, "translationY", dp2px(44).toFloat()+viewMessage.height.toFloat(),0f)

        //设置动画的执行时间
        animatorTwo?.duration = 500
        // Timing for one message: 200 ms delay, 500 ms down, then a 3000 ms hold and 500 ms back,
        // about 4.2 seconds in all.
        animatorTwo?.startDelay=3000



        // One set and one listener per run: each message gets a fresh set.
        animSet = AnimatorSet()
        animSet.addListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator?) {
                viewMessage.visibility=VISIBLE
            }

            // Hides the banner, removes this message and shows the next one. startAnim returns at
            // once if the list is now empty.
            override fun onAnimationEnd(animation: Animator?) {
                viewMessage.visibility=GONE
                listMessage.remove(message)
                startAnim()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

        })

        // animatorTwo starts only after animatorOne finishes, and its 3000 ms start delay is the
        // time the banner stays visible.
        animSet.play(animatorTwo).after(animatorOne);
        animSet.start()
        LogHelper.debugInfo("1")
    }

    override fun attachViewToParent(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.attachViewToParent(child, index, params)
    }

    override fun detachViewFromParent(child: View?) {
        super.detachViewFromParent(child)
    }
}
