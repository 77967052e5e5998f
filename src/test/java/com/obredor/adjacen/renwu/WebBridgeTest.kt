/*
 * Robolectric tests for NewWebActivity's JavaScript bridge on dsbridge's DWebView. Each test opens
 * the activity on a fixed page with external storage mounted. call invokes a bridge method by
 * reflection, as the page would. ask also waits until the answer is evaluated back into the page.
 * page builds that expected answer text. The tests cover closing, opening another page, head
 * strings, saving base64 images, the permission tip and refusal, and downloading image URLs over
 * HTTP and over HTTPS without a scheme.
 */
package com.obredor.adjacen.renwu

import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.util.Base64
import android.view.Gravity
import android.widget.TextView
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.Utils
import com.obredor.adjacen.await
import com.obredor.adjacen.permission.PermissionTipDialog
import com.obredor.adjacen.permission.answerSystem
import com.obredor.adjacen.permission.storage
import com.obredor.adjacen.permission.toast
import com.zalvetor.crease.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import wendu.dsbridge.DWebView

@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val main = shadowOf(Looper.getMainLooper())
    private val url = "https://example.org/food.html"
    private lateinit var activity: NewWebActivity
    private lateinit var web: DWebView

    @Before
    fun openPage() {
        // utilcodex needs its application, and saving to the pictures folder needs mounted
        // external storage.
        Utils.init(app)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val intent = Intent(app, NewWebActivity::class.java).putExtra("htmlUrl", url)
        activity = Robolectric.buildActivity(NewWebActivity::class.java, intent).setup().get()
        web = activity.findViewById(R.id.web)
    }

    private fun call(method: String, arg: String) {
        // The Java side is registered under _dsbridge. Its call takes the method name, the JSON
        // argument and a callback name.
        val bridge = shadowOf(web).getJavascriptInterface("_dsbridge")
        // The method name is passed again as the callback name, so answers come back as
        // method(...). The accessible flag lets reflection call it even if the class is not
        // public.
        bridge.javaClass.getMethod("call", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, method, arg, method)
        // Idling runs work the bridge posted to the main thread.
        main.idle()
    }

    private fun ask(method: String, arg: String): String? {
        // Remembers the last script so an earlier answer is not mistaken for this one.
        val before = shadowOf(web).lastEvaluatedJavascript
        call(method, arg)
        await { shadowOf(web).lastEvaluatedJavascript.let { it != before && it?.startsWith(method) == true } }
        return shadowOf(web).lastEvaluatedJavascript
    }

    /**
     * quote turns the answer into a JavaScript string literal. For example, {"code":"0"} becomes
     * method("{\"code\":\"0\"}").
     */
    private fun page(method: String, answer: String) = method + "(" + JSONObject.quote(answer) + ")"

    private fun png() = ByteArrayOutputStream().also {
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /**
     * The saved picture must be the only file named content_ plus digits plus .png in the external
     * pictures folder. single fails on none or several.
     */
    private fun saved() = File(PathUtils.getExternalPicturesPath()).listFiles()!!.single { it.name.matches(Regex("content_\\d+\\.png")) }

    @Test
    fun webActivityLoadsItsUrlWithJavaScript() {
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
    }

    @Test
    fun closeFinishesThePage() {
        // close needs only an empty JSON object and finishes the activity.
        call("close", "{}")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun launchSceneSdkPageOpensNewWebActivityUnlessUrlIsEmpty() {
        call("launchSceneSdkPage", """{"param":{"htmlUrl":"https://example.org/2"}}""")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NewWebActivity::class.java.name, started.component!!.className)
        assertEquals("https://example.org/2", started.getStringExtra("htmlUrl"))
        // An empty htmlUrl starts nothing, so the queue stays empty.
        call("launchSceneSdkPage", """{"param":{"htmlUrl":""}}""")
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun headStringsAreEmpty() {
        // Both head-string methods answer with an empty string.
        assertEquals(page("getPheadString", ""), ask("getPheadString", "{}"))
        assertEquals(page("getAdheadString", ""), ask("getAdheadString", "{}"))
    }

    @Test
    fun base64ImageIsSavedAndScanned() {
        shadowOf(app).grantPermissions(*storage)
        val png = png()
        val m = "downloadImageInPhotoByBase64"
        val code = "data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP)
        // A missing base64code answers code -1 with the empty-image message.
        assertEquals(page(m, """{"code":"-1","msg":"图片信息为空"}"""), ask(m, "{}"))
        // The data-URI prefix is dropped before decoding. Success answers code 0 and writes the
        // exact PNG bytes.
        assertEquals(page(m, """{"code":"0","msg":"保存成功"}"""), ask(m, JSONObject().put("base64code", code).toString()))
        assertArrayEquals(png, saved().readBytes())
        // Saving ends with a media-scanner broadcast, the last broadcast sent.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app).broadcastIntents.last().action)
        // An empty base64code answers the same as a missing one.
        assertEquals(page(m, """{"code":"-1","msg":"图片信息为空"}"""), ask(m, """{"base64code":""}"""))
    }

    @Test
    fun base64FirstShowsTipThenRefusalAnswersThePage() {
        val m = "downloadImageInPhotoByBase64"
        // Storage is not granted here, so the call first shows the tip dialog and then asks the
        // system.
        call(m, """{"base64code":"data:image/png;base64,AA=="}""")
        var tip: PermissionTipDialog? = null
        // The tip is a dialog fragment under this tag. Its view appears later, so the test polls
        // for it.
        await { tip = activity.supportFragmentManager.findFragmentByTag("PermissionComplianceTipDialog") as? PermissionTipDialog; tip?.view != null }
        assertTrue(tip!!.requireView().findViewById<TextView>(R.id.tv_permission_toast).text.startsWith("需要您开启并授权使用存储权限"))
        // The tip's window is pinned to the top of the screen.
        assertEquals(Gravity.TOP, tip!!.dialog!!.window!!.attributes.gravity)
        // Waits until the library has queued the system request activity that answerSystem
        // consumes.
        await { shadowOf(app).peekNextStartedActivity() != null }
        answerSystem(false)
        await { shadowOf(web).lastEvaluatedJavascript != null }
        // On refusal the page gets code -1 with the message asking to turn on storage permission.
        assertEquals(page(m, """{"code":"-1","msg":"请打开存储权限"}"""), shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun imageUrlIsDownloadedIntoPictures() {
        shadowOf(app).grantPermissions(*storage)
        val png = png()
        val server = MockWebServer()
        // Two answers are queued in order: the PNG after a 1 s delay, then a 404 for a later
        // request.
        server.enqueue(MockResponse().setBody(Buffer().write(png)).setBodyDelay(1, TimeUnit.SECONDS))
        server.enqueue(MockResponse().setResponseCode(404))
        val m = "downloadImageInPhoto"
        // An empty imageUrl fails at once with the download-failed toast.
        call(m, """{"imageUrl":""}""")
        assertEquals("图片下载失败", toast())
        val ok = JSONObject().put("imageUrl", server.url("/a.png").toString()).toString()
        call(m, ok)
        // This call arrives while the first download is still held by the server's delay. It is
        // turned away with the in-progress toast.
        call(m, ok)
        assertEquals("图片正在下载中...", toast())
        // Waits for the background download to finish and report success.
        await { toast() == "图片保存到相册成功" }
        assertEquals("图片保存到相册成功", toast())
        assertArrayEquals(png, saved().readBytes())
        // The queued 404 makes this download fail with the download-failed toast.
        call(m, JSONObject().put("imageUrl", server.url("/b.png").toString()).toString())
        await { toast() == "图片下载失败" }
        assertEquals("图片下载失败", toast())
        server.shutdown()
    }

    @Test
    fun imageUrlWithoutSchemeIsFetchedOverHttps() {
        shadowOf(app).grantPermissions(*storage)
        val png = png()
        val server = MockWebServer().apply { start() }
        // A self-signed certificate for the server's host name, which the server then uses for
        // HTTPS.
        val cert = HeldCertificate.Builder().addSubjectAlternativeName(server.hostName).build()
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false)
        // The process-wide default HTTPS factory now trusts that certificate along with the
        // platform ones, so an HttpsURLConnection with default settings accepts the server.
        HttpsURLConnection.setDefaultSSLSocketFactory(
            HandshakeCertificates.Builder().addTrustedCertificate(cert.certificate).addPlatformTrustedCertificates().build().sslSocketFactory())
        server.enqueue(MockResponse().setBody(Buffer().write(png)))
        // The address starts with // and has no scheme, so it reaches the server only if the
        // download adds https.
        call("downloadImageInPhoto", JSONObject().put("imageUrl", "//${server.hostName}:${server.port}/c.png").toString())
        await { toast() == "图片保存到相册成功" }
        assertArrayEquals(png, saved().readBytes())
        server.shutdown()
    }
}
