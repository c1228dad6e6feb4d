/*
 * Declares an empty singleton with no members or behaviour.
 */
package com.meldaren.android.dev.util.app

object ShareUtils
