/*
 * Builds one shared OkHttpClient on the first read of client and keeps it in the backing field.
 * Later reads return that stored instance, so all callers share its settings and its dispatcher.
 * The 60-second connect and read timeouts and the dispatcher limits are fixed here and cannot be
 * changed from outside.
 */
package com.quadarix.mapbox.services

import android.annotation.SuppressLint
import okhttp3.OkHttpClient
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

object HttpClient {
    /**
     * The private setter means only this getter ever assigns the field, and it does so only while
     * the field is still null.
     */
    var client: OkHttpClient? = null
        private set
        get() {
            if (field == null) {
                val builder = OkHttpClient.Builder()
                // If the connect or read timeout passes, the call fails with an IOException, which
                // callers such as DirectionsService.fetch catch.
                builder.connectTimeout(60, TimeUnit.SECONDS)
                builder.readTimeout(60, TimeUnit.SECONDS)
                val client = builder.build()
                // In OkHttp these limits apply to calls queued with enqueue: at most 50 run at
                // once and 10 per host, and the rest wait in the dispatcher's queue.
                client.dispatcher.maxRequests = 50
                client.dispatcher.maxRequestsPerHost = 10
                field = client
            }
            return field
        }

    private fun acceptAnyHostname(s: String, session: javax.net.ssl.SSLSession): Boolean {
        return true
    }


    @get:SuppressLint("TrustAllX509TrustManager")
    private val unsafeOkHttpClient: OkHttpClient.Builder
        get() = try {
            val trustAllCerts = arrayOf<javax.net.ssl.TrustManager>(@SuppressLint("CustomX509TrustManager")
            object : javax.net.ssl.X509TrustManager {
                override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
                }

                override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                }

                override fun getAcceptedIssuers(): Array<X509Certificate> {
                    return arrayOf()
                }
            })

            // Install the all-trusting trust manager
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, SecureRandom())
            val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory
            val builder = OkHttpClient.Builder()
            builder.sslSocketFactory(sslSocketFactory, trustAllCerts[0] as javax.net.ssl.X509TrustManager)
            builder.hostnameVerifier { s: String, sslSession: javax.net.ssl.SSLSession -> acceptAnyHostname(s, sslSession) }
            builder
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
}
