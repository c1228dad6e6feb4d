/*
 * Supplies the AppWakeUpAdapter held by the InitModule singleton as a Factory. Every caller of
 * create shares one factory instance. Both get and the static getAppWakeUpAdapter throw if the
 * module returns null.
 */
package com.meldaren.android.dev.module;

import com.fm.openinstall.listener.AppWakeUpAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InitModule_GetAppWakeUpAdapterFactory implements Factory<AppWakeUpAdapter> {
  @Override
  public AppWakeUpAdapter get() {
    return getAppWakeUpAdapter();
  }

  public static InitModule_GetAppWakeUpAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppWakeUpAdapter getAppWakeUpAdapter() {
    return Preconditions.checkNotNull(
        InitModule.INSTANCE.getAppWakeUpAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lazy holder: INSTANCE is built on the first call to create, and JVM class initialization makes
   * that happen once.
   */
  private static final class InstanceHolder {
    private static final InitModule_GetAppWakeUpAdapterFactory INSTANCE =
        new InitModule_GetAppWakeUpAdapterFactory();
  }
}
