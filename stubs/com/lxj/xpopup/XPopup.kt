// Stand-in for the XPopup library (not served by the Maven registry here): only what this app calls.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation

/**
 * Builds the options for a popup, but in this stub enableDrag, moveUpToKeyboard and popupAnimation
 * are only stored, whereas the library's popups do drag, move up above the keyboard and animate by
 * them.
 */
class XPopup {

    /** Collects the popup options; asCustom hands them to the popup, which show() then uses. */
    class Builder(private val context: Context) {
        private val popupInfo = PopupInfo()

        fun enableDrag(enableDrag: Boolean): Builder {
            popupInfo.enableDrag = enableDrag
            return this
        }

        fun dismissOnTouchOutside(dismissOnTouchOutside: Boolean): Builder {
            popupInfo.dismissOnTouchOutside = dismissOnTouchOutside
            return this
        }

        fun moveUpToKeyboard(moveUpToKeyboard: Boolean): Builder {
            popupInfo.moveUpToKeyboard = moveUpToKeyboard
            return this
        }

        fun maxWidth(maxWidth: Int): Builder {
            popupInfo.maxWidth = maxWidth
            return this
        }

        fun maxHeight(maxHeight: Int): Builder {
            popupInfo.maxHeight = maxHeight
            return this
        }

        fun offsetY(offsetY: Int): Builder {
            popupInfo.offsetY = offsetY
            return this
        }

        fun hasShadowBg(hasShadowBg: Boolean): Builder {
            popupInfo.hasShadowBg = hasShadowBg
            return this
        }

        fun popupAnimation(popupAnimation: PopupAnimation): Builder {
            popupInfo.popupAnimation = popupAnimation
            return this
        }

        fun asCustom(popupView: BasePopupView): BasePopupView {
            popupView.popupInfo = popupInfo
            return popupView
        }
    }
}
