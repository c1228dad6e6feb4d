/*
 * Creates navigation directions for three destinations; each companion function wraps one action
 * id in an ActionOnlyNavDirections that carries no arguments.
 */
package com.meldaren.android

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class LoginNavationDirections private constructor() {


    companion object {
        fun actionToWebFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_webFragment)

        fun actionToMainfragment(): NavDirections =
           ActionOnlyNavDirections(R.id.action_to_mainfragment)

        fun actionToInviteFragment(): NavDirections =
           ActionOnlyNavDirections(R.id.action_to_inviteFragment)


    }

}
