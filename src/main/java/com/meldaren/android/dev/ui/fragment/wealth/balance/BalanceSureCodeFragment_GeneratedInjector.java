/*
 * Declares how a component injects dependencies into BalanceSureCodeFragment.
 */
package com.meldaren.android.dev.ui.fragment.wealth.balance;

public interface BalanceSureCodeFragment_GeneratedInjector {
  void injectBalanceSureCodeFragment(
      BalanceSureCodeFragment balanceSureCodeFragment);
}
