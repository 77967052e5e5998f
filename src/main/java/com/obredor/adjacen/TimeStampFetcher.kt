/*
 * Sends one asynchronous GET to a fixed timestamp path under a base URL and logs the response body
 * or a failure message under the Dev tag. The base comes from the backend.url system property. A
 * ws or wss scheme is rewritten to http or https so OkHttp accepts the URL, then the request is
 * enqueued. Both callbacks run later on an OkHttp thread, so fetchTimeStamp returns before any
 * result arrives.
 */
package com.obredor.adjacen

import android.content.Context
import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

object TimeStampFetcher {

    @JvmStatic
    fun fetchTimeStamp(context: Context) {
        val httpClient = OkHttpClient().newBuilder().build()
        val requestBuilder = Request.Builder()
        requestBuilder.method("GET", null)
        var requestUrl =
            (System.getProperty("backend.url") ?: "https://backend.example") + "/tool-appbase-service/open/common/getTimeStamp/155555/64"
        // 将 ws/wss 协议转换为 http/https
        if (requestUrl.startsWith("ws:", ignoreCase = true)) {
            requestUrl = "http:" + requestUrl.substring(3)
        } else if (requestUrl.startsWith("wss:", ignoreCase = true)) {
            requestUrl = "https:" + requestUrl.substring(4)
        }
        // toHttpUrl throws IllegalArgumentException here, before anything is enqueued, if the
        // string is still not a valid http or https URL.
        requestBuilder.url(requestUrl.toHttpUrl())
        val request: Request = requestBuilder.build()
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                try {
                    val requestInfo = "请求的url:${request.url}, \n请求成功："
                    val bodyString = response.body?.let { body ->
                        body.source().use { source ->
                            val charset = body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                            source.readString(charset)
                        }
                    }
                    Log.e("Dev", requestInfo + bodyString)
                } catch (exception: Throwable) {
                    // 读取或打印响应失败时忽略
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                Log.e("Dev", "请求失败")
            }
        })
    }
}
