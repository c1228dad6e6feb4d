/*
 * Declares how a component injects dependencies into BalanceWithdrawFragment.
 */
package com.meldaren.android.dev.ui.fragment.wealth.balance;

public interface BalanceWithdrawFragment_GeneratedInjector {
  void injectBalanceWithdrawFragment(BalanceWithdrawFragment balanceWithdrawFragment);
}
