/*
 * Settles horizontal and vertical drags between this pager and its parent. On DOWN it records the
 * start point, enables nested scrolling and stops the parent from intercepting. On MOVE, once the
 * vertical distance from the start exceeds the horizontal one, the parent may intercept again.
 * Every event still goes to ViewPager's own dispatch.
 */
package com.meldaren.android.dev.ui.fragment.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager

class MyViewPager : ViewPager {
    private var startX = 0f
    private var startY = 0f
    private var moveX = 0f
    private var moveY = 0f
    private var deltaX = 0f
    private var deltaY = 0f

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                ViewCompat.setNestedScrollingEnabled(this@MyViewPager, true)
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                moveX = ev.x
                moveY = ev.y
                deltaX = Math.abs(moveX - startX)
                deltaY = Math.abs(moveY - startY)
                // With 10 px sideways and 30 px down, the parent is released. Equal distances keep
                // the pager in control. Once released, the parent stays free until the next DOWN.
                if (deltaX < deltaY) { //y轴
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
