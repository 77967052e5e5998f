package com.obredor.adjacen.renwu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.obredor.adjacen.permission.PermissionHelper
import com.blankj.utilcode.util.g_2
import com.blankj.utilcode.util.h
import com.blankj.utilcode.util.l
import com.blankj.utilcode.util.o
import com.bumptech.glide.Glide
import com.bumptech.glide.load.o.r
import com.bumptech.glide.o.d_2
import com.bumptech.glide.o.h.i
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

//暴露给js的接口
@c.a.a
class NewWebInterface(val context: Context) {

    private val isDownload = AtomicBoolean(false)

    @JavascriptInterface
    fun close(jsonObject: JSONObject) {
        val mainActivity = context
        if (mainActivity is Activity) {
            mainActivity.finish()
            mainActivity.overridePendingTransition(0, 0)
        }
        (mainActivity as? Activity)?.finish()
    }

    @JavascriptInterface
    fun launchSceneSdkPage(jsonObject: JSONObject) {
        g_2.f("Dev", "${jsonObject.toString()}")
        val htmlUrl = jsonObject
            .optJSONObject("param")
            .optString("htmlUrl")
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
    fun downloadImageInPhotoByBase64(jsonObject: JSONObject?, handle: wendu.dsbridge.a) {
        l.d(object : l.b<String>() {
            override fun a(): String {
                val result = JSONObject()
                PermissionHelper.requestPermissionWithTip(
                    context as androidx.fragment.app.FragmentActivity,
                    "需要您开启并授权使用存储权限用于\n存储图片到相册",
                    "down_load_image_in_photo",
                    Base64SaveCallback(jsonObject, result, handle, this@NewWebInterface)
                )
                return ""
            }

            override fun d(result: String?) {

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
                    if (isDownload.compareAndSet(false, true)) {
                        var imageUrl = jsonObject?.getString("imageUrl") ?: ""
                        if (TextUtils.isEmpty(imageUrl)) {
                            isDownload.set(false)
                            o.e("图片下载失败")
                        } else {
                            if (imageUrl.startsWith("http")) {
                                //如果是http:或https:开头
                                downloadImage(imageUrl)
                            } else {
                                downloadImage("https:$imageUrl")
                            }
                        }

                    } else {
                        o.e("图片正在下载中...")
                    }
                }
            }
        )
    }

    private fun downloadImage(imageUrl: String) {

        val fileRequestBuilder = Glide
            .with(context)
            .o()
        fileRequestBuilder.d0(imageUrl)
        fileRequestBuilder.a0(object : d_2<File> {
            override fun a(
                resource: File?,
                model: Any?,
                target: i<File>?,
                dataSource: com.bumptech.glide.load.a?,
                isFirstResource: Boolean
            ): Boolean {
                isDownload.set(false)
                val filePath = resource?.absolutePath ?: ""
                if (TextUtils.isEmpty(filePath)) {
                    o.e("图片下载失败")
                } else {
                    saveToAlbum(filePath)
                }
                return false
            }

            override fun b(exception: r?, model: Any?, target: i<File>?, isFirstResource: Boolean): Boolean {
                isDownload.set(false)
                o.e("图片下载失败")
                return false
            }

        })
        fileRequestBuilder.f0()

    }

    private fun saveToAlbum(filePath: String) {
        val file = File(h.a(), "content_" + System.currentTimeMillis() + ".png")
        val succ = com.blankj.utilcode.util.d_2.a(filePath, file.absolutePath)
        if (succ) {
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.absolutePath)))
            o.f("图片保存到相册成功")
        } else {
            o.f("图片保存到相册失败")
        }
    }
}
