/*
 * Declares the single entry point for injecting a MineFragment's dependencies.
 */
package com.meldaren.android.dev.ui.fragment.me;

public interface MineFragment_GeneratedInjector {
  void injectMineFragment(MineFragment mineFragment);
}
