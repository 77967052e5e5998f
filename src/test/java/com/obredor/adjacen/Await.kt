/*
 * Polling helper that test classes in this and other packages use to wait for asynchronous
 * results.
 */
package com.obredor.adjacen

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until [done] holds or 10 s pass, for work that other threads finish. */
fun await(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    // On timeout it returns silently, and the caller's own assertion reports the failure.
    while (!done() && System.currentTimeMillis() < end) {
        // Idling runs callbacks that worker threads posted to the main thread. The sleep gives
        // those threads time to post.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
