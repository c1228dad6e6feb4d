/*
 * Sets the resultManager field of a MyNewBalanceFragment under Dagger's MembersInjector contract.
 * Each injectMembers call takes one ResultManagerModule from the Provider stored at construction
 * and hands it to the static injectResultManager.
 */
package com.meldaren.android.dev.ui.fragment.wealth.balance;

import com.meldaren.android.dev.module.ResultManagerModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyNewBalanceFragment_MembersInjector implements MembersInjector<MyNewBalanceFragment> {
    private final Provider<ResultManagerModule> resultManagerProvider;

    public MyNewBalanceFragment_MembersInjector(Provider<ResultManagerModule> resultManagerProvider) {
        this.resultManagerProvider = resultManagerProvider;
    }

    public static MembersInjector<MyNewBalanceFragment> create(
            Provider<ResultManagerModule> resultManagerProvider) {
        return new MyNewBalanceFragment_MembersInjector(resultManagerProvider);
    }

    @Override
    public void injectMembers(MyNewBalanceFragment instance) {
        injectResultManager(instance, resultManagerProvider.get());
    }

    /**
     * Assigns the field directly, which requires package-level access to it; usable without a
     * Provider when an instance is already available.
     */
    public static void injectResultManager(MyNewBalanceFragment instance,
                                           ResultManagerModule resultManager) {
        instance.resultManager = resultManager;
    }
}
