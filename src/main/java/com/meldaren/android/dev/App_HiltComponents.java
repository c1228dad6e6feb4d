/*
 * Supplies the injected members of the five screens whose injector interfaces it implements: each
 * inject method takes a screen and passes its fields to that screen's members injector.
 * MainActivity gets its adapter from a static factory method, called again on every injection with
 * no caching here. The three balance fragments share one ResultManagerModule through a single
 * provider, and MineFragment receives nothing. App holds one instance of this class in its
 * component field, so every screen injected through that field shares the same provider state.
 */
package com.meldaren.android.dev;

import com.meldaren.android.dev.module.InitModule_GetAppWakeUpAdapterFactory;
import com.meldaren.android.dev.module.ResultManagerModule;
import com.meldaren.android.dev.module.ResultManagerModule_Factory;
import com.meldaren.android.dev.ui.activity.MainActivity;
import com.meldaren.android.dev.ui.activity.MainActivity_GeneratedInjector;
import com.meldaren.android.dev.ui.activity.MainActivity_MembersInjector;
import com.meldaren.android.dev.ui.fragment.me.MineFragment;
import com.meldaren.android.dev.ui.fragment.me.MineFragment_GeneratedInjector;
import com.meldaren.android.dev.ui.fragment.wealth.balance.BalanceSureCodeFragment;
import com.meldaren.android.dev.ui.fragment.wealth.balance.BalanceSureCodeFragment_GeneratedInjector;
import com.meldaren.android.dev.ui.fragment.wealth.balance.BalanceSureCodeFragment_MembersInjector;
import com.meldaren.android.dev.ui.fragment.wealth.balance.BalanceWithdrawFragment;
import com.meldaren.android.dev.ui.fragment.wealth.balance.BalanceWithdrawFragment_GeneratedInjector;
import com.meldaren.android.dev.ui.fragment.wealth.balance.BalanceWithdrawFragment_MembersInjector;
import com.meldaren.android.dev.ui.fragment.wealth.balance.MyNewBalanceFragment;
import com.meldaren.android.dev.ui.fragment.wealth.balance.MyNewBalanceFragment_GeneratedInjector;
import com.meldaren.android.dev.ui.fragment.wealth.balance.MyNewBalanceFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The app's one injection component, written by hand in the shape Hilt would generate (no
 * annotation processor runs here). It implements the checked-in entry points through the
 * checked-in members injectors and factories; ResultManagerModule is @Singleton, so one instance
 * serves every screen.
 */
public final class App_HiltComponents implements MainActivity_GeneratedInjector,
    MineFragment_GeneratedInjector, BalanceSureCodeFragment_GeneratedInjector,
    BalanceWithdrawFragment_GeneratedInjector, MyNewBalanceFragment_GeneratedInjector {

  /**
   * DoubleCheck.provider wraps the factory so the first get() creates the ResultManagerModule
   * under a lock, and every later get() returns that same object for as long as this component
   * lives.
   */
  private final Provider<ResultManagerModule> resultManagerModuleProvider =
      DoubleCheck.provider(ResultManagerModule_Factory.create());

  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    // No provider wraps this factory call, so whether repeated injections share an adapter depends
    // only on what getAppWakeUpAdapter returns.
    MainActivity_MembersInjector.injectAppWakeUpAdapter(mainActivity,
        InitModule_GetAppWakeUpAdapterFactory.getAppWakeUpAdapter());
  }

  /**
   * The body is empty, but the method must exist because MineFragment_GeneratedInjector is
   * implemented.
   */
  @Override
  public void injectMineFragment(MineFragment mineFragment) {
  }

  @Override
  public void injectBalanceSureCodeFragment(BalanceSureCodeFragment balanceSureCodeFragment) {
    // This reads the same provider as the withdraw and balance fragments, so all three hold one
    // identical ResultManagerModule instance.
    BalanceSureCodeFragment_MembersInjector.injectResultManager(balanceSureCodeFragment,
        resultManagerModuleProvider.get());
  }

  @Override
  public void injectBalanceWithdrawFragment(BalanceWithdrawFragment balanceWithdrawFragment) {
    BalanceWithdrawFragment_MembersInjector.injectResultManager(balanceWithdrawFragment,
        resultManagerModuleProvider.get());
  }

  @Override
  public void injectMyNewBalanceFragment(MyNewBalanceFragment myNewBalanceFragment) {
    MyNewBalanceFragment_MembersInjector.injectResultManager(myNewBalanceFragment,
        resultManagerModuleProvider.get());
  }
}
