/*
 * Binds membership purchase options to list rows. Each row shows the option's price, name and
 * description, a struck-through original price when one is set, and a checked or unchecked
 * background chosen by isCheck(). When endAt lies within 356400000 ms of now, convert starts a
 * CountDownTimer that rewrites tvTimeCountdown every 10 ms and hides the label on finish. Each
 * timer is kept on its ProductViewHolder, so rebinding that holder cancels the previous timer. It
 * is also put in the caller-supplied timerArray, so cancelTimeCount can stop all of them at once.
 */
package com.meldaren.android.dev.ui.adapter

import android.graphics.Paint
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.setAdapterAnimation
import com.meldaren.android.dev.data.model.bean.TeacherSubscribeEntity
import com.meldaren.android.dev.util.DatetimeUtil
import com.meldaren.android.dev.util.SettingUtil
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * description : 购买会员列表适配器
 */
class TeacherBuyListAdapter(data: ArrayList<TeacherSubscribeEntity>,
                         var timerArray: SparseArray<CountDownTimer>) : BaseQuickAdapter<TeacherSubscribeEntity, TeacherBuyListAdapter.ProductViewHolder>(R.layout.item_teacher_buy,data) {


    init {
        //Item出场动画
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(holder: ProductViewHolder, item: TeacherSubscribeEntity) {
        // Marks the holder as not recyclable, so RecyclerView keeps this row's views, and the
        // timer writing into them, bound to this position instead of handing them to another item.
        holder.setIsRecyclable(false)
        if (item.isCheck()) {
            //选择
            holder.setBackgroundResource(R.id.llPay,R.drawable.shape_pay_item_check)
            holder.setBackgroundResource(R.id.tvTimeCountdown,R.drawable.shape_buy_time_check)
        } else {
            holder.setBackgroundResource(R.id.llPay,R.drawable.shape_pay_item_uncheck)
            holder.setBackgroundResource(R.id.tvTimeCountdown,R.drawable.shape_buy_time_uncheck)
        }
        //显示当前价格
        holder.setText(R.id.tvCurrentMonthMoney, item.price.toString())
        holder.setText(R.id.tvMonthCard, item.name)

        if (TextUtils.isEmpty(item.desc)){
            holder.setVisible(R.id.tvMonthSale, false)
        }else{
            holder.setVisible(R.id.tvMonthSale, true)
            holder.setText(R.id.tvMonthSale,item.desc)
        }

        //划线
        if (item.originalPrice > 0){
            // Runs after the desc check, so originalPrice decides tvMonthSale's final visibility:
            // with a positive original price the label shows even when desc is empty, and with 0
            // it is hidden even when desc is set.
            holder.setVisible(R.id.tvOrginMonthMoney, true)
            holder.setVisible(R.id.tvMonthSale, true)
            holder.setText(R.id.tvOrginMonthMoney, "¥${item.originalPrice}")
            //中划线
            val textPaint = holder.getView<TextView>(R.id.tvOrginMonthMoney).paint
            // Assigning replaces every existing flag, so after the next line the paint holds
            // exactly strike-through plus anti-alias.
            textPaint!!.flags = Paint.STRIKE_THRU_TEXT_FLAG
            textPaint.flags = textPaint.flags or Paint.ANTI_ALIAS_FLAG
        }else{
            //不划线
            holder.setVisible(R.id.tvOrginMonthMoney, false)
            holder.setVisible(R.id.tvMonthSale, false)
        }

        //结束日期的处理
        val tvTimeCountdown = holder.getView<TextView>(R.id.tvTimeCountdown)
        // The timer reaches the TextView only through this weak reference, and onTick skips the
        // update once it has been cleared.
        val weakTvCountdown = WeakReference<TextView>(tvTimeCountdown)
        val myCountDownTimer= holder.countDownTimer
        // Stops any timer started by an earlier bind of this holder, so two timers never write to
        // the same label.
        myCountDownTimer?.cancel()

        if (!TextUtils.isEmpty(item.endAt)){
            val timeStamp = DatetimeUtil.dateToStamp(item.endAt)
            // Milliseconds left until endAt. For example, an end two hours ahead gives 7200000,
            // which is within the bound and shows the countdown. A past endAt gives a non-positive
            // value, which CountDownTimer finishes at once, hiding the label.
            val dvalue=timeStamp-Calendar.getInstance().timeInMillis
            if (dvalue<=356400000){
                //开始显示时间
                holder.setVisible(R.id.tvTimeCountdown, true)
                holder.countDownTimer = object: CountDownTimer(dvalue, 10) {
                    override fun onTick(millisUntilFinished: Long) {
                        val temp = weakTvCountdown.get()
                        if (null != temp) {
                            temp.text = "剩余${ DatetimeUtil.dateformatByCount(millisUntilFinished)}"
                        }
                    }

                    override fun onFinish() {
                        holder.setVisible(R.id.tvTimeCountdown,false)
                    }

                }.start()
                // Registered under its hash code so cancelTimeCount can find and cancel it later.
                timerArray.put(holder.countDownTimer?.hashCode()?:0, holder.countDownTimer)
            }else{
                holder.setVisible(R.id.tvTimeCountdown,false)
            }
        }else{
            holder.setVisible(R.id.tvTimeCountdown,false)
        }
    }

    /**
     * Cancels every timer registered by convert and empties the shared array.
     */
    fun cancelTimeCount(){
        //清除所有的定时器
        for (i in 0 until timerArray.size()) {
            timerArray.valueAt(i).cancel()
        }
        timerArray.clear()
    }
    class ProductViewHolder(view: View?) : BaseViewHolder(view!!) {
        /**
         * Timer currently driving this row's countdown, or null if none was started.
         */
        var countDownTimer: CountDownTimer? = null
    }

}
