/*
 * A LinearLayout acting as a nested-scrolling parent that accepts every nested scroll but consumes
 * none of it. The pre-scroll and fling callbacks only log the target's id, top and deltas, and
 * their no-consume results leave all movement to the child. Acceptance and stop are forwarded to a
 * NestedScrollingParentHelper, which tracks the axes that getNestedScrollAxes reports. In the
 * usual sequence, onStartNestedScroll comes first, then onNestedScrollAccepted, then the
 * pre-scroll and scroll calls, and onStopNestedScroll last.
 */
package com.meldaren.android.dev.ui.fragment.home.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;

public class NestedScrollingBaseLayout  extends LinearLayout
        implements NestedScrollingParent2 {

    private String TAG="NestedScrollingBaseLayout";
    /**
     * Holds the axes of the accepted nested scroll from accept until stop. Every constructor
     * creates it.
     */
    private NestedScrollingParentHelper mNestedScrollingParentHelper;
    public NestedScrollingBaseLayout(Context context) {
        super(context);
        mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    public NestedScrollingBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    public NestedScrollingBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        Log.d(TAG, "onStartNestedScroll :id="+child.getId()+"    top="+child.getTop()+"    nestedScrollAxes="+axes+"   type="+type);
        // Returning true for any child, axes and type accepts every nested scroll, so the helper
        // then records its axes.
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        mNestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes,type);

    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // consumed is left untouched at zero, so the child keeps the full dx and dy. For example,
        // with dy=30 the child scrolls all 30.
        Log.d(TAG, "onNestedPreScroll :id="+target.getId()+"    top="+target.getTop()+"    dx="+dx+"   dy="+dy);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        mNestedScrollingParentHelper.onStopNestedScroll(target, type);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {


        Log.d(TAG, "onNestedFling :id="+target.getId()+"    top="+target.getTop()+"    dx="+velocityX+"   dy="+velocityY);
        // Returning false reports that this parent did not act on the fling.
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return mNestedScrollingParentHelper.getNestedScrollAxes();
    }

}
