/*
 * A multi-type list adapter with one top and one bottom item provider. Each row's view type comes
 * from its entity's layout type, which picks the provider registered for that type.
 * Course-purchase navigation is handed to the bottom provider.
 */
package com.meldaren.android.dev.ui.fragment.home.view;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meldaren.android.dev.data.model.bean.HomeProviderMultiEntity;
import com.meldaren.android.dev.ui.fragment.home.scroll.NestedScrollingOuterLayout;

import java.util.List;

public class HomeMultiAdapter extends BaseProviderMultiAdapter<HomeProviderMultiEntity> {

   HomeBottomProvider  homeBottomProvider = null;
   HomeTopProvider  homeTopProvider = null;
    public HomeMultiAdapter(Fragment homeFragment, NestedScrollingOuterLayout topRoot, View rootView, SmartRefreshLayout refreshLayout, NavController navController) {
        this.homeBottomProvider = new HomeBottomProvider(homeFragment, topRoot,rootView, refreshLayout);
        this.homeTopProvider = new HomeTopProvider(topRoot, navController);
        // Both providers are assigned before registration, top first and then bottom. toCourseBuy
        // relies on homeBottomProvider being set here.
        addItemProvider(this.homeTopProvider);
        addItemProvider(this.homeBottomProvider);
    }

    @Override
    protected int getItemType(List<? extends HomeProviderMultiEntity> data, int position) {
        // Rows are matched to providers only by the value that getLayoutType returns.
        return data.get(position).getLayoutType();
    }

    public void toCourseBuy() {
        this.homeBottomProvider.toCourseBuy();
    }
}
