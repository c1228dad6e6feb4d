/*
 * Shows a title line and a WebView, both built in code from the "title" and "url" extras that
 * start() puts into the intent. Tapping the title closes the screen. It extends AppCompatActivity
 * directly, so it needs none of the app's base classes.
 */
package com.meldaren.android.dev.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * A web page on its own screen (the agreements), usable before any navigation host exists.
 */
class WebActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, WebActivity::class.java)
                .putExtra("title", title)
                .putExtra("url", url)
            // A context that is not an activity has no task to join, so startActivity needs
            // NEW_TASK there; from an activity the page opens in the caller's task.
            if (context !is Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleView = TextView(this).apply {
            text = intent.getStringExtra("title")
            textSize = 18f
            setPadding(32, 32, 32, 32)
            setOnClickListener { finish() }
        }
        val webView = WebView(this).apply {
            // Setting a WebViewClient keeps link taps inside this WebView instead of handing them
            // to an external browser.
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra("url") ?: "")
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            // -1 is MATCH_PARENT for width and height, so the page fills all the space the title
            // leaves.
            addView(webView, LinearLayout.LayoutParams(-1, -1))
        })
    }
}
