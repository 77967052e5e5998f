/*
 * Permission callback that, once storage access is granted, decodes a base64 image from the params
 * JSON into a timestamp-named PNG in the external pictures directory and asks the media scanner to
 * index it. The result object is shared with the caller. It is filled with code 0 on success, or
 * code -1 and a message for empty input, decode or write failure, or denial. It is then serialized
 * into the bridge handler's complete call.
 */
package com.obredor.adjacen.renwu

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import com.obredor.adjacen.permission.PermissionHelper
import com.blankj.utilcode.util.PathUtils
import java.io.File
import java.io.FileOutputStream
import org.json.JSONObject

class Base64SaveCallback(
    private val params: JSONObject?,
    private val result: JSONObject,
    private val handle: wendu.dsbridge.CompletionHandler<String>,
    private val webInterface: NewWebInterface,
) : PermissionHelper.PermissionCallback() {
    override fun onGranted() {
        val base64code =
            params?.optString("base64code") ?: ""
        // A null params object and a missing base64code key both reach this branch, because
        // optString and the elvis fallback yield an empty string.
        if (TextUtils.isEmpty(base64code)) {
            result.put("code", "-1")
            result.put("msg", "图片信息为空")
            handle.complete(result.toString())
        } else {
            val file = File(
                PathUtils.getExternalPicturesPath(),
                "content_" + System.currentTimeMillis() + ".png"
            )
            val fos = FileOutputStream(file)
            try {
                val decode = Base64.decode(
                    base64code.split(",")[1],
                    Base64.DEFAULT
                )
                fos.write(decode)
                webInterface.context.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + file.absolutePath)
                    )
                )
                result.put("code", "0")
                result.put("msg", "保存成功")
            } catch (e: Exception) {
                result.put("code", "-1")
                result.put("msg", "下载图片失败")
            } finally {
                // Runs on both the success and failure paths, so the caller always gets the result
                // once the file has been opened.
                handle.complete(result.toString())
                fos.close()
            }
        }
    }

    override fun onDenied() {
        // Completes the handler with code -1 so the page still gets an answer when storage
        // permission is refused.
        super.onDenied()
        result.put("code", "-1")
        result.put("msg", "请打开存储权限")
        handle.complete(result.toString())
    }

}
