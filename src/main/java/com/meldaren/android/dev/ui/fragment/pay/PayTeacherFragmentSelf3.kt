/*
 * Function that returns the fragment it was built with, so it can serve as a ViewModelStoreOwner
 * producer.
 */
package com.meldaren.android.dev.ui.fragment.pay

import androidx.fragment.app.Fragment

class PayTeacherFragmentSelf3(
  private val fragment: Fragment
) : Function0<Fragment> {
  public override fun invoke(): Fragment = fragment
}
