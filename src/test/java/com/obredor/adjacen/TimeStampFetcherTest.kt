/*
 * Checks that MainActivity's startup asks the backend for a timestamp and logs the outcome under
 * the Dev tag. startMain sets the base address in the backend.url system property before building
 * the activity. tearDown clears the property so it cannot reach other tests.
 */
package com.obredor.adjacen

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TimeStampFetcherTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        System.clearProperty("backend.url")
        server.shutdown()
    }

    private fun startMain(base: String) {
        // The trailing slash is trimmed so the request path joins with a single slash, as the path
        // check below requires.
        System.setProperty("backend.url", base.trimEnd('/'))
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    // OkHttp answers on its own thread
    private fun awaitDevLog(match: (String) -> Boolean): String? {
        val log = { ShadowLog.getLogsForTag("Dev").map { it.msg }.firstOrNull(match) }
        await { log() != null }
        return log()
    }

    @Test
    fun mainActivityLogsTheServedTimeStamp() {
        server.enqueue(MockResponse().setBody("{\"data\":1700000000000}"))
        startMain(server.url("").toString())
        // Waits up to 10 s for the request; the !! fails the test if none came.
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/tool-appbase-service/open/common/getTimeStamp/155555/64", request.path)
        // The log line must contain the full request URL and end with the raw response body.
        val log = awaitDevLog { it.contains(request.requestUrl.toString()) }!!
        assertTrue(log, log.endsWith("{\"data\":1700000000000}"))
    }

    @Test
    fun aServerThatIsDownGivesRequestFailed() {
        val base = server.url("").toString()
        // After shutdown the address refuses connections, so the first Dev message must be exactly
        // 请求失败.
        server.shutdown()
        startMain(base)
        assertEquals("请求失败", awaitDevLog { true })
    }
}
