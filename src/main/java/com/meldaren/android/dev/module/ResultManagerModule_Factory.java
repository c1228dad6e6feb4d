/*
 * Factory whose get builds a new ResultManagerModule on every call, while create returns one
 * shared factory instance.
 */
package com.meldaren.android.dev.module;

import dagger.internal.Factory;

public final class ResultManagerModule_Factory implements Factory<ResultManagerModule> {
  @Override
  public ResultManagerModule get() {
    return newInstance();
  }

  public static ResultManagerModule_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Nothing is cached: each call constructs a fresh module.
   */
  public static ResultManagerModule newInstance() {
    return new ResultManagerModule();
  }

  private static final class InstanceHolder {
    private static final ResultManagerModule_Factory INSTANCE = new ResultManagerModule_Factory();
  }
}
