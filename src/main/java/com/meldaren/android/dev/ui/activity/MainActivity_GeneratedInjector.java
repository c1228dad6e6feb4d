/*
 * Declares the single entry point for injecting a MainActivity's dependencies.
 */
package com.meldaren.android.dev.ui.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
