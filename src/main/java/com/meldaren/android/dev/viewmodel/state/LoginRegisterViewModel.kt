package com.meldaren.android.dev.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Login screen state: whether the user agreement box is ticked. The login button is refused
 * while it is false.
 */
class LoginRegisterViewModel : BaseViewModel() {
    var isCheckAgreement = false
}
