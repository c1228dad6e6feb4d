/*
 * Each call creates a new scheduled executor backed by a one-thread pool, and the caller owns the
 * executor it gets back.
 */
package com.meldaren.android.dev.ui.fragment.show.auido

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object ScheduledExecutorProvider: () -> ScheduledExecutorService {
    override fun invoke(): ScheduledExecutorService {
        return Executors.newScheduledThreadPool(1)
    }
}
