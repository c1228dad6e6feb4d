/*
 * Shows a swipeable image guide whose pages depend on the teacher type passed in the navigation
 * arguments, and clears the stored flag for that type once the guide is shown. initView reads the
 * arguments, copies the type and origin into the view model, then fills the BannerViewPager with
 * the view model's list for that type. Tapping an image moves one page forward. Tapping the last
 * page, when the screen was not opened from settings, goes to the tree shop or the gift shop for
 * those two types. Without arguments the fragment leaves right away.
 */
package com.meldaren.android.dev.ui.fragment.me.setting

import android.os.Bundle
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.weight.banner.TeacherBannerAdapter
import com.meldaren.android.dev.data.model.enums.ControlTeacherType
import com.meldaren.android.dev.data.viewmodel.state.ControlTeacherViewModel
import com.meldaren.android.dev.util.app.AppInfoUtil
import com.zhpan.bannerview.BannerViewPager
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class ControlTeacherFragment : BaseNewFragment<ControlTeacherViewModel>(),View.OnClickListener{
    /**
     * A single adapter instance; its image click listener is set in initView after the pager has
     * its pages.
     */
    private val mAdapter = TeacherBannerAdapter()
    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewPager: BannerViewPager<Int>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // the view pager must be bound before the base class runs initView
        mViewPager = view.findViewById(R.id.mViewPager)
        super.onViewCreated(view, savedInstanceState)
    }
    override fun layoutId(): Int {
        return R.layout.fragment_control_teacher
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Null when no bundle was passed; fromBundle throws IllegalArgumentException if the bundle
        // has no teacherType.
        val argumentBean = arguments?.let { ControlTeacherFragmentArgs.fromBundle(it) }
        if(argumentBean != null){
            // Kept on the view model so the click listener can read both values on later taps.
            mViewModel.teacherType = argumentBean.teacherType
            mViewModel.isFromSetting = argumentBean.isFromSetting
            mViewPager.setAdapter(mAdapter)
            // Binds the banner to the fragment's lifecycle.
            mViewPager.setLifecycleRegistry(lifecycle)
            mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }
            })
            // A teacherType matching none of the four branches leaves the pager with no pages and
            // clears no flag.
            when(mViewModel.teacherType){
                ControlTeacherType.TeacherVideo.type->{
                    // toList hands create a new list, so later changes to the view model's
                    // collection do not reach the pager.
                    mViewPager.create(mViewModel.videoList.toList())
                    AppInfoUtil.setIsTeacherVideo(false)
                }
                ControlTeacherType.TeacherAudio.type->{
                    mViewPager.create(mViewModel.audioList.toList())
                    AppInfoUtil.setIsTeacherAudio(false)
                }
                ControlTeacherType.TeacherBuyTree.type->{
                    mViewPager.create(mViewModel.buyTreeList.toList())
                    AppInfoUtil.setIsTeacherTree(false)
                }
                ControlTeacherType.TeacherGift.type->{
                    mViewPager.create(mViewModel.giftList.toList())
                    AppInfoUtil.setIsTeacherGift(false)
                }
            }
            mAdapter.setImageClickListener(object :TeacherBannerAdapter.ImageClickListener{
                override fun imageClick(position: Int,isLast: Boolean) {
                    // isLast comes from the adapter; on the last page the tap either navigates or
                    // does nothing, and never advances.
                    if(isLast){
                        // isFromSetting defaults to true when the argument is missing, so by
                        // default the last tap stays on this screen.
                        if(!mViewModel.isFromSetting){
                            when(mViewModel.teacherType){
                                ControlTeacherType.TeacherVideo.type,ControlTeacherType.TeacherAudio.type->{
                                }
                                ControlTeacherType.TeacherBuyTree.type->{
                                   nav().navigateAction(R.id.action_controlTeacherFragment_to_treeShopFragment)
                                }
                                ControlTeacherType.TeacherGift.type->{
                                    nav().navigateAction(R.id.action_controlTeacherFragment_to_giftShopFragment)
                                }
                            }
                        }

                    }else{
                        // Jumps without animation; for example, a tap on page 0 shows page 1
                        // immediately.
                        mViewPager.setCurrentItem(position + 1,false)
                    }
                }

            })
        }else{
            // Without arguments there is nothing to show, so the fragment removes itself.
            nav().popBackStack()
        }
    }
    override fun onClick(v: View) {
        when (v.id) {
        }
    }
}
