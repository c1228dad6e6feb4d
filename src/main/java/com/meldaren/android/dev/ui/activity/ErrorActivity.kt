/*
 * Builds a crash screen in code, with no layout file: a message and a Restart button. The button
 * restarts the app with the crash library's config read from the launching intent, or only closes
 * this screen when no config is found.
 */
package com.meldaren.android.dev.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cat.ereza.customactivityoncrash.CustomActivityOnCrash

/**
 * The crash screen that CustomActivityOnCrash opens (configured in WelcomeActivity): says that
 * the app stopped and offers a restart.
 */
class ErrorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once when the screen is created; when it is null, the button below falls back to
        // finish().
        val config = CustomActivityOnCrash.getConfigFromIntent(intent)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // These values are pixels, not dp, so the padding looks smaller on denser screens.
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { text = "The app stopped unexpectedly." })
            addView(Button(context).apply {
                text = "Restart"
                setOnClickListener {
                    if (config != null) CustomActivityOnCrash.restartApplication(this@ErrorActivity, config)
                    else finish()
                }
            })
        })
    }
}
