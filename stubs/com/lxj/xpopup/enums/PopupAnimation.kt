// Stand-in for the XPopup library (not served by the Maven registry here): only what this app calls.
package com.lxj.xpopup.enums

enum class PopupAnimation {
    ScaleAlphaFromCenter
}
