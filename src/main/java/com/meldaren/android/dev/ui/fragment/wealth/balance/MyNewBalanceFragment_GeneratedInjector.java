/*
 * Declares how a component injects dependencies into MyNewBalanceFragment.
 */
package com.meldaren.android.dev.ui.fragment.wealth.balance;

public interface MyNewBalanceFragment_GeneratedInjector {
  void injectMyNewBalanceFragment(MyNewBalanceFragment myNewBalanceFragment);
}
