/*
 * Pages over a fixed list of fragments, where the page count and each position come straight from
 * that list. The FragmentManager must not be null. saveState returns null and restoreState does
 * nothing, so no page state is kept across a restore. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
 * only the visible page reaches RESUMED.
 */
package com.meldaren.android.dev.ui.fragment.home.view

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.meldaren.android.dev.app.base.BaseNewFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class IndicatorPageAdapter(fm: FragmentManager?, private val mFragments: ArrayList<BaseNewFragment<BaseViewModel>>) : FragmentStatePagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), LoadMoreModule {
    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getItem(index: Int): Fragment {
        return mFragments[index]
    }

    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

}
