/*
 * Holds a single mutable string, webRuleUrl, which starts empty and has no other behaviour.
 */
package com.meldaren.android.dev.data.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ActivationViewModel : BaseViewModel() {
    var webRuleUrl: String = ""


}
