/*
 * Bridge object whose @JavascriptInterface methods are called by page scripts. They close the
 * hosting activity, open another page in NewWebActivity, or save an image to the external pictures
 * directory. An image comes either from a base64 string or from a URL downloaded with Glide. The
 * base64 path delegates to Base64SaveCallback and answers through the dsbridge CompletionHandler,
 * while the URL path reports only by toast. isDownload allows one URL download at a time.
 */
package com.obredor.adjacen.renwu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.obredor.adjacen.permission.PermissionHelper
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

//暴露给js的接口
@androidx.annotation.Keep
class NewWebInterface(val context: Context) {

    /**
     * Set by a successful compareAndSet in downloadImageInPhoto and cleared when the URL is empty
     * or either Glide callback fires; a call made while it is true only shows the in-progress
     * toast.
     */
    private val isDownload = AtomicBoolean(false)

    @JavascriptInterface
    fun close(jsonObject: JSONObject) {
        // Only acts when the context is an Activity; overridePendingTransition(0, 0) removes the
        // exit animation.
        if (context is Activity) {
            context.finish()
            context.overridePendingTransition(0, 0)
        }
        (context as? Activity)?.finish()
    }

    @JavascriptInterface
    fun launchSceneSdkPage(jsonObject: JSONObject) {
        LogUtils.dTag("Dev", jsonObject.toString())
        // Expects a payload like {"param":{"htmlUrl":"..."}}; a missing param object or an empty
        // URL starts nothing.
        val htmlUrl = jsonObject
            .optJSONObject("param")
            ?.optString("htmlUrl")
        if (!htmlUrl.isNullOrEmpty()) {
            context.startActivity(
                Intent(context, NewWebActivity::class.java)
                    .putExtra("htmlUrl", htmlUrl)
            )
        }
    }

    @JavascriptInterface
    fun getPheadString(jsonObject: JSONObject): String {
        return ""
    }

    @JavascriptInterface
    fun getAdheadString(jsonObject: JSONObject): String {
        return ""
    }

    @JavascriptInterface
    fun downloadImageInPhotoByBase64(jsonObject: JSONObject?, handle: wendu.dsbridge.CompletionHandler<String>) {
        // The permission request is started from an IO thread and its outcome arrives later
        // through Base64SaveCallback, so the empty string returned to onSuccess carries nothing.
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<String>() {
            override fun doInBackground(): String {
                val result = JSONObject()
                PermissionHelper.requestPermissionWithTip(
                    context as androidx.fragment.app.FragmentActivity,
                    "需要您开启并授权使用存储权限用于\n存储图片到相册",
                    "down_load_image_in_photo",
                    Base64SaveCallback(jsonObject, result, handle, this@NewWebInterface)
                )
                return ""
            }

            override fun onSuccess(result: String?) {

            }
        })
    }

    //图片的下载
    @JavascriptInterface
    fun downloadImageInPhoto(jsonObject: JSONObject?) {
        PermissionHelper.requestPermission(
            context,
            "down_load_image_in_photo",
            object : PermissionHelper.PermissionCallback() {
                override fun onGranted() {
                    // The atomic check-and-set means only one of two concurrent grants starts a
                    // download.
                    if (isDownload.compareAndSet(false, true)) {
                        val imageUrl = jsonObject?.optString("imageUrl") ?: ""
                        if (TextUtils.isEmpty(imageUrl)) {
                            // Cleared here because no Glide request will run to clear it.
                            isDownload.set(false)
                            ToastUtils.showShort("图片下载失败")
                        } else {
                            if (imageUrl.startsWith("http")) {
                                //如果是http:或https:开头
                                downloadImage(imageUrl)
                            } else {
                                downloadImage("https:$imageUrl")
                            }
                        }

                    } else {
                        ToastUtils.showShort("图片正在下载中...")
                    }
                }
            }
        )
    }

    private fun downloadImage(imageUrl: String) {

        // downloadOnly makes Glide fetch into its disk cache and deliver the cached File instead
        // of a decoded image.
        val fileRequestBuilder = Glide
            .with(context)
            .downloadOnly()
        fileRequestBuilder.load(imageUrl)
        fileRequestBuilder.listener(object : RequestListener<File> {
            override fun onResourceReady(
                resource: File?,
                model: Any?,
                target: Target<File>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                isDownload.set(false)
                val filePath = resource?.absolutePath ?: ""
                if (TextUtils.isEmpty(filePath)) {
                    ToastUtils.showShort("图片下载失败")
                } else {
                    saveToAlbum(filePath)
                }
                // Returning false lets Glide go on with its normal handling of the result.
                return false
            }

            override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
                isDownload.set(false)
                ToastUtils.showShort("图片下载失败")
                return false
            }

        })
        // submit starts the request without a view target, so the listener is the only consumer of
        // the file.
        fileRequestBuilder.submit()

    }

    private fun saveToAlbum(filePath: String) {
        // Copies Glide's cached file to a new timestamp-named PNG, leaving the cache entry in
        // place and giving the album its own copy.
        val file = File(PathUtils.getExternalPicturesPath(), "content_" + System.currentTimeMillis() + ".png")
        val succ = FileUtils.copy(filePath, file.absolutePath)
        if (succ) {
            // The scan broadcast makes the new file show up in gallery apps.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.absolutePath)))
            ToastUtils.showLong("图片保存到相册成功")
        } else {
            ToastUtils.showLong("图片保存到相册失败")
        }
    }
}
