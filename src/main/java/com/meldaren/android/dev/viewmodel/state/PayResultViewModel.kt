/*
 * Declares no fields or methods beyond those BaseViewModel provides.
 */
package com.meldaren.android.dev.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class PayResultViewModel : BaseViewModel()
