/*
 * Checks that the main activity shows a WebView on a fixed start page with the expected settings
 * and a client, and that back steps through page history before closing. The field initializers
 * create a new activity for each test, find its WebView in the view tree and keep that view's
 * Robolectric shadow for the assertions.
 */
package com.lanrerex.vaisacademy

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * The double-bang makes setup fail at once if the view tree holds no WebView.
     */
    private val webView = activity.window.decorView.webView()!!
    private val shadow = shadowOf(webView)

    /**
     * Depth-first search that returns the first WebView found, or null.
     */
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun startShowsThePage() {
        assertEquals("https://learn.example/", shadow.lastLoadedUrl)
        with(webView.settings) {
            assertTrue(javaScriptEnabled && domStorageEnabled && allowFileAccess && allowContentAccess)
            assertTrue(useWideViewPort && loadWithOverviewMode && loadsImagesAutomatically)
            assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, mixedContentMode)
        }
        assertTrue(shadow.webViewClient != null)
    }

    @Test
    fun backStepsThroughHistoryThenCloses() {
        // Robolectric keeps history only as told, and makes none of the client calls a real WebView makes.
        fun visited(url: String) {
            shadow.webViewClient.doUpdateVisitedHistory(webView, url, false)
            // Runs work that the client callback posted to the main thread before the next step.
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadow.pushEntryToHistory("https://learn.example/")
        for (url in listOf("https://learn.example/a", "https://learn.example/b")) {
            webView.loadUrl(url)
            shadow.pushEntryToHistory(url)
            visited(url)
        }
        // Each press should go back one page, and the next visit is then reported as the real
        // WebView would report it.
        for (url in listOf("https://learn.example/a", "https://learn.example/")) {
            activity.onBackPressedDispatcher.onBackPressed()
            visited(url)
        }
        assertEquals(2, shadow.goBackInvocations)
        assertFalse(activity.isFinishing)
        assertEquals("https://learn.example/b", shadow.lastLoadedUrl) // no reload on recomposition
        // The history is now at its first entry, so this press should close the activity without
        // calling goBack.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(2, shadow.goBackInvocations)
        assertTrue(activity.isFinishing)
    }
}
