/*
 * Builds the main screen from a ViewPager2 of tab fragments and a bottom navigation bar whose menu
 * is built to match it. When appViewModel.isShowAD is true there are four pages (home, tree,
 * wealth, mine); otherwise there are two (home, mine). initView and initBottom each read that flag
 * separately, so both must see the same value. Tab taps, signals from the shared app and event
 * view models, and back presses all move the pager and the bar. An upgrade request starts on lazy
 * load, and its result goes to UpgradeUtil.
 */
package com.meldaren.android.dev.ui.fragment

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.initMain
import com.meldaren.android.dev.app.ext.setUiTheme
import com.meldaren.android.dev.data.http.request.RequestUpgrade
import com.meldaren.android.dev.ui.fragment.home.HomeFragment
import com.meldaren.android.dev.ui.fragment.home.TreeHomeFragment
import com.meldaren.android.dev.ui.fragment.me.MineFragment
import com.meldaren.android.dev.ui.fragment.wealth.WealthFragment
import com.meldaren.android.dev.util.app.UpgradeUtil
import com.meldaren.android.dev.viewmodel.state.MainViewModel
import me.hgj.jetpackmvvm.ext.parseState

class MainFragment : BaseNewFragment<MainViewModel>(){
    override fun layoutId() = R.layout.fragment_main

    /**
     * 上次按下返回键的时间
     */
    var exitTime = 0L

    private val requestUpgrde: RequestUpgrade by viewModels()

    private val fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        isDrakModel = true
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The order of pages added here must match the order of menu items in initBottom, because
        // each tab maps to a fixed pager index.
        fragments.add(HomeFragment())
        if(appViewModel.isShowAD.value==true){
            fragments.add(TreeHomeFragment())
            fragments.add(WealthFragment())
        }
        fragments.add(MineFragment())

        requireView().findViewById<ViewPager2>(R.id.mainViewpager).initMain(this, fragments)
        initBottom()
    }

    private fun initBottom() {
        requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom).menu.add(0, R.id.menu_home, 0, "首页")
        requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom).menu.getItem(0).setIcon(R.drawable.ic_home_tab_selector).isChecked = true
        if(appViewModel.isShowAD.value==true) {
            requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom).menu.add(0, R.id.menu_tree, 0, "种树")
            requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom).menu.getItem(1).setIcon(R.drawable.ic_tree_tab_selector)
            requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom).menu.add(0, R.id.menu_wealth, 0, "资产")
            requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom).menu.getItem(2).setIcon(R.drawable.ic_wealth_tab_selector)
        }
        requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom).menu.add(0, R.id.menu_mine, 0, "我的")
        // Mine is the fourth menu item (index 3) when the extra tabs exist, and the second (index
        // 1) when they do not.
        requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom).menu.getItem(if(appViewModel.isShowAD.value==true) 3 else 1 ).setIcon(R.drawable.ic_mine_tab_selector)
        requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom).init { menu ->
            when (menu) {
                R.id.menu_home -> requireView().findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(0, false)
                R.id.menu_tree -> requireView().findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(1, false)
                R.id.menu_wealth -> {
                    // The wealth page reloads its data each time its tab is tapped, before it is
                    // shown; the type check keeps the cast from failing if index 2 holds another
                    // fragment.
                    if(fragments[2] is WealthFragment) {
                       val wealthfragment= fragments[2] as WealthFragment
                        wealthfragment.refreshData()
                    }
                    requireView().findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(2, false)
                }
                R.id.menu_mine -> requireView().findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(3, false)
            }
        }
    }

    override fun lazyLoadData() {
        requestUpgrde.getUpgradeInfo()
        //双击退出效果
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val navController= Navigation.findNavController(requireActivity(), R.id.host_fragment)
                // On any destination other than mainfragment, back just navigates up; the
                // double-press exit only applies on the main screen.
                if (navController.getCurrentDestination() != null &&  navController.getCurrentDestination()!!.id != R.id.mainfragment) {
                    navController.navigateUp()
                } else {
                    // Example: a press at 10000 ms shows the toast and sets exitTime to 10000. A
                    // press at 11500 (1500 apart) finishes the activity. A press at 12500 (2500
                    // apart) would show the toast again and reset exitTime.
                    if (System.currentTimeMillis() - exitTime > 2000) {
                        ToastUtils.showShort("再按一次退出程序")
                        exitTime = System.currentTimeMillis()
                    } else {
                        requireActivity().finish()
                    }
                }
            }

        })
    }
    override fun createObserver() {
        // The pager and the bar are both moved so the page shown and the selected tab stay in
        // step.
        appViewModel.toHomeBuy.observeInFragment(this, {
            requireView().findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(0, false)
            requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom).setCurrentItem(0)
        })

        appViewModel.toTree.observeInFragment(this, {
            requireView().findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(1, false)
            requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom).setCurrentItem(1)
        })

        appViewModel.toHome.observeInFragment(this, {
            requireView().findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(0, false)
            requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom).setCurrentItem(0)
        })
        appViewModel.appColor.observeInFragment(this, {
            setUiTheme(it, requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom))
        })

        // Only a null userinfo resets the bar to the first tab; non-null values are ignored.
        appViewModel.userinfo.observeInFragment(this, {
            it?:run {
                requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom).setCurrentItem(0)
            }
        })
        // Only a success handler is passed to parseState, so UpgradeUtil.update runs only with a
        // parsed upgrade entity.
        requestUpgrde.resultUpgrade.observe(viewLifecycleOwner) {
            parseState(it, { upgradeEntity ->
                UpgradeUtil.update(myContext, upgradeEntity)
            })
        }
        eventViewModel.toStudentEvent.observeInFragment(this,{
            // Unlike the other observers, this call uses the one-argument setCurrentItem, so the
            // pager scrolls smoothly to page 0.
            requireView().findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(0)
            requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom).setCurrentItem(0)
        })


    }
}
