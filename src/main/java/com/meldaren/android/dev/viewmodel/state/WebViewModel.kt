/*
 * Holds mutable url and showTitle strings that callers assign; both start empty.
 */
package com.meldaren.android.dev.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class WebViewModel : BaseViewModel() {
    var url: String = ""
    var showTitle: String = ""
}
