/*
 * Observer for user-info results: each emitted value goes to the fragment's parseState, whose
 * success callback stores the user in AppInfoUtil.user and then shows it through setUserInfo.
 */
package com.meldaren.android.dev.ui.fragment.pay

import androidx.lifecycle.Observer
import com.meldaren.android.dev.data.model.bean.UserInfoEntity
import com.meldaren.android.dev.util.app.AppInfoUtil
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

/* Stores the loaded user globally and shows it on the fragment. */
class PayTeacherFragmentCreateObserver<T>(
  private val fragment: PayTeacherFragment
) : Observer<T> {
  public override fun onChanged(it: T) {
    // Emitted values must be ResultState objects, and the element type is not checked here.
    val rstate: ResultState<UserInfoEntity> = it as ResultState<UserInfoEntity>
    fragment.parseState(rstate, { t: UserInfoEntity ->
      AppInfoUtil.user = t
      fragment.setUserInfo(t)
    })
  }
}
