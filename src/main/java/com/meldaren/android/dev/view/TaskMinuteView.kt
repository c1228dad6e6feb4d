/*
 * Shows a per-minute task reward banner: a panel with a done/total counter, a reward label, a
 * circular progress ring and five icons that fade in turn. startData must run first: it loads the
 * counts from the entity and either hides the whole view or slides the panel in. Each
 * completeDataInfo call moves the counter on and plays the reward animation. Once the count passes
 * the total, the panel slides out and is hidden. progress moves the ring one step per call while
 * isCanProgress is set and the view is visible.
 */
package com.meldaren.android.dev.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.TaskMinuteEntity
import kotlinx.android.synthetic.main.layout_task_minute_view.view.*

class TaskMinuteView : RelativeLayout {

    // Gates progress(). It is set by startData, and again when the reward label's fade ends.
    var isCanProgress = false
    // Call counter behind the ring. It only grows, and the ring shows it modulo 60.
    private var time = 0
    // The task number being shown, counted from 1. startData sets it one above the tasks already
    // done today.
    private var currentTask = 0
    private var totalTask = 0
    // Reward per task. It is shown as a Double, so a value of 5 prints as "+5.0M币".
    private var minValue: Double = 0.0
    /**
     * 初始化视图
     */
    private fun initView() {
        // attachToRoot is true, so the layout's children become children of this RelativeLayout
        // and the synthetic ids resolve on this view.
        LayoutInflater.from(context).inflate(R.layout.layout_task_minute_view, this, true)
    }

    /**
     * 填充数据
     */
    fun completeDataInfo() {
        // With totalTask = 3 and currentTask = 3, this makes 4: the counter text stays "3/3" and
        // the panel leaves.
        currentTask++
        if (currentTask > totalTask) {
            // The panel slides from the negated current offset to 500. It starts after the 3 s
            // delay so the reward animation plays first.
            val parentWidth = (viewTaskMinute.translationX)
            ObjectAnimator.ofFloat(viewTaskMinute, "translationX", -parentWidth, 500f).also {
                it.duration = 1500
                it.startDelay = 3000
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        viewTaskMinute.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }
                })
                showCompleteAnim()
                it.start()
            }
        } else if (currentTask <= totalTask) {
            tvCompleteInfo.text = "$currentTask/$totalTask"
            showCompleteAnim()

        }

    }

    /**
     * 显示金币动画
     */
    private fun showCompleteAnim() {
        // The five icons each fade in and out over 1500 ms, starting 200 ms apart, so they light
        // up one after another.
        val one = ObjectAnimator.ofFloat(fireOne, "alpha", 0f, 1f, 0f).also {
            it.duration = 1500
            it.startDelay = 200

        }
        val two = ObjectAnimator.ofFloat(fireTwo, "alpha", 0f, 1f, 0f).also {
            it.duration = 1500
            it.startDelay = 400
        }
        val three = ObjectAnimator.ofFloat(fireThree, "alpha", 0f, 1f, 0f).also {
            it.duration = 1500
            it.startDelay = 600
        }
        val four = ObjectAnimator.ofFloat(fireFour, "alpha", 0f, 1f, 0f).also {
            it.duration = 1500
            it.startDelay = 800
        }
        val five = ObjectAnimator.ofFloat(fireFive, "alpha", 0f, 1f, 0f).also {
            it.duration = 1500
            it.startDelay = 1000
        }
        // The repeated 1f keyframes hold the label fully visible between a fade-in at the start
        // and a fade-out at the end.
        val mbNumber = ObjectAnimator.ofFloat(tvMbNumber, "alpha", 0f, 1f, 1f, 1f, 1f, 0f).also {
            it.duration = 2500
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    isCanProgress = true
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
        }
        one.start()
        two.start()
        three.start()
        four.start()
        five.start()
        mbNumber.start()

    }

    /**
     * 进度条进度
     */

    fun progress() {
        if (isCanProgress && this.visibility == View.VISIBLE) {
            // Example: on the 61st counted call, time is 61, and the ring shows 1.
            time++
            circularProgressBar.progress = (time % 60).toFloat()
        }
    }

    /**
     * 开始完成任务
     */
    fun startData(task: TaskMinuteEntity, isShow: Boolean) {

        // Example: todayMinuteGet = 2 and todayMinuteTotal = 5 show "3/5". If all 5 are done,
        // currentTask is 6 and the view is hidden.
        currentTask = task.result.todayMinuteGet + 1
        totalTask = task.result.todayMinuteTotal
        minValue =task.result.minuteValue.toDouble()
        tvMbNumber.text = "+" + minValue + "M币"
        isCanProgress= true
        if (currentTask > totalTask || !isShow) {
            visibility  = View.GONE
            return
        }
        tvCompleteInfo.text ="$currentTask/$totalTask"
        // The panel's resting translationX is read before animating, so the slide ends where the
        // layout placed it.
        val parentWidth = (viewTaskMinute.translationX)
        ObjectAnimator.ofFloat(viewTaskMinute, "translationX", 500f, parentWidth).also {
            it.duration = 1500
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {

                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                    viewTaskMinute.visibility = View.VISIBLE
                }
            })
            it.start()
        }

        // The info text fades out after 3 s, while the counter stays.
        val taskMinuteInfo= ObjectAnimator.ofFloat(tvTaskMinuteInfo, "alpha", 1f, 0f)
        taskMinuteInfo.duration = 1000
        taskMinuteInfo.startDelay = 3000
        taskMinuteInfo.start()

    }
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    // Runs after whichever constructor's super call, so every constructor inflates the layout.
    init {
        initView()
    }
}
