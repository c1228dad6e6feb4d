/*
 * Sets the resultManager field of a BalanceWithdrawFragment using Dagger's MembersInjector
 * contract. The Provider given at construction is asked once per injectMembers call for a
 * ResultManagerModule, which the static injectResultManager then assigns.
 */
package com.meldaren.android.dev.ui.fragment.wealth.balance;

import com.meldaren.android.dev.module.ResultManagerModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BalanceWithdrawFragment_MembersInjector implements MembersInjector<BalanceWithdrawFragment> {
    private final Provider<ResultManagerModule> resultManagerProvider;

    public BalanceWithdrawFragment_MembersInjector(Provider<ResultManagerModule> resultManagerProvider) {
        this.resultManagerProvider = resultManagerProvider;
    }

    public static MembersInjector<BalanceWithdrawFragment> create(
            Provider<ResultManagerModule> resultManagerProvider) {
        return new BalanceWithdrawFragment_MembersInjector(resultManagerProvider);
    }

    @Override
    public void injectMembers(BalanceWithdrawFragment instance) {
        injectResultManager(instance, resultManagerProvider.get());
    }

    /**
     * Assigns the field directly, so the field must be package-visible; callers holding an
     * instance can use it without the Provider.
     */
    public static void injectResultManager(BalanceWithdrawFragment instance,
                                           ResultManagerModule resultManager) {
        instance.resultManager = resultManager;
    }
}
