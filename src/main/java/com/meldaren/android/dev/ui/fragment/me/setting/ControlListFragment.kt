/*
 * Lists operation tutorials and opens the teacher screen for whichever row is tapped. initView
 * sets the title with a back action, then registers this fragment as the click listener of both
 * rows, so onClick hears only from those two views. Each row navigates with the same action id but
 * passes a different teacherType taken from ControlTeacherType.
 */
package com.meldaren.android.dev.ui.fragment.me.setting

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.model.enums.ControlTeacherType
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class ControlListFragment : BaseNewFragment<BaseViewModel>(), View.OnClickListener {
    override fun layoutId(): Int = R.layout.fragment_control_list

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("操作教程",){
            nav().popBackStack()
        }
         // requireView throws if the fragment has no view yet, so these lookups depend on running
         // after the layout is inflated.
         requireView().findViewById<LinearLayout>(R.id.itemBuyTree).setOnClickListener(this)
         requireView().findViewById<LinearLayout>(R.id.itemGift).setOnClickListener(this)
    }

    /**
     * Any other view id falls through the when without navigating. The Bundle carries only what
     * ControlTeacherFragmentArgs places in it for the chosen type.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.itemBuyTree -> {
                nav().navigateAction(
                    R.id.action_controlListFragment_to_controlTeacherFragment,
                    ControlTeacherFragmentArgs(
                        ControlTeacherType.TeacherBuyTree.type
                    ).toBundle(),
                )
            }
            R.id.itemGift -> {
                nav().navigateAction(
                    R.id.action_controlListFragment_to_controlTeacherFragment,
                    ControlTeacherFragmentArgs(
                        ControlTeacherType.TeacherGift.type
                    ).toBundle(),
                )
            }
        }
    }



}
