/*
 * Fills MainActivity's appWakeUpAdapter field. injectMembers pulls a value from the stored
 * Provider and hands it to the static setter, which writes the field directly.
 */
package com.meldaren.android.dev.ui.activity;

import com.fm.openinstall.listener.AppWakeUpAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppWakeUpAdapter> appWakeUpAdapterProvider;

  public MainActivity_MembersInjector(
      Provider<AppWakeUpAdapter> appWakeUpAdapterProvider) {
    this.appWakeUpAdapterProvider = appWakeUpAdapterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<AppWakeUpAdapter> appWakeUpAdapterProvider) {
    return new MainActivity_MembersInjector(appWakeUpAdapterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is queried once per injectMembers call.
    injectAppWakeUpAdapter(instance, appWakeUpAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so it must not be private in MainActivity. No null check is made
   * here.
   */
  public static void injectAppWakeUpAdapter(MainActivity instance,
      AppWakeUpAdapter appWakeUpAdapter) {
    instance.appWakeUpAdapter = appWakeUpAdapter;
  }
}
