package com.obredor.adjacen

import android.content.Context
import android.util.Log
import f.A
import f.C
import f.F
import f.K.f.e_2
import f.f_2
import f.g_2
import f.x
import java.io.IOException

object TimeStampFetcher {

    @JvmStatic
    fun fetchTimeStamp(context: Context) {
        val baseClient = A(A.a())
        val newBuilder = A.a(baseClient)
        val httpClient = A(newBuilder)
        val requestBuilder = C.a()
        requestBuilder.d("GET", null)
        val url =
            "https://backend.example/tool-appbase-service/open/common/getTimeStamp/155555/64"
        var requestUrl = url
        // 将 ws/wss 协议转换为 http/https
        if (requestUrl.startsWith("ws:", ignoreCase = true)) {
            requestUrl = "http:" + requestUrl.substring(3)
        } else if (requestUrl.startsWith("wss:", ignoreCase = true)) {
            requestUrl = "https:" + requestUrl.substring(4)
        }
        val urlBuilder: x.a = x.a()
        urlBuilder.f(null, requestUrl)
        requestBuilder.f(urlBuilder.a())
        val request: C = requestBuilder.a()
        e_2(httpClient, request, false).h(object : g_2 {
            override fun a(call: f_2, response: F) {
                try {
                    val requestInfo = "请求的url:${request.h()}, \n请求成功："
                    val bodyString = response.a()?.let { body ->
                        body.x().use { source ->
                            val charset = body.f()?.c(Charsets.UTF_8) ?: Charsets.UTF_8
                            source.v(f.K.b.s(source, charset))
                        }
                    }
                    Log.e("Dev", requestInfo + bodyString)
                } catch (exception: Throwable) {
                    // 读取或打印响应失败时忽略
                }
            }

            override fun b(call: f_2, e: IOException) {
                Log.e("Dev", "请求失败")
            }
        })
    }
}
