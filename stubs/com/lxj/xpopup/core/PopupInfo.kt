// Stand-in for the XPopup library (not served by the Maven registry here): only what this app calls.
package com.lxj.xpopup.core

import com.lxj.xpopup.enums.PopupAnimation

/**
 * Options set through XPopup.Builder. enableDrag, moveUpToKeyboard and popupAnimation are kept
 * but this stand-in does not drag, move or animate popups.
 */
class PopupInfo {
    var enableDrag = true
    var dismissOnTouchOutside = true
    var dismissOnBackPressed = true
    var moveUpToKeyboard = true
    var maxWidth = 0
    var maxHeight = 0
    var offsetY = 0
    var hasShadowBg = true
    var popupAnimation: PopupAnimation? = null
}
