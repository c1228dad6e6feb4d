/*
 * Gives the ViewModelStore of whatever owner the producer returns, and asks the producer again on
 * every invoke call.
 */
package com.meldaren.android.dev.ui.fragment.pay

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PayTeacherFragmentViewModelStore2(
  private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
  public override fun invoke(): ViewModelStore = ownerProducer.invoke().getViewModelStore()
}
