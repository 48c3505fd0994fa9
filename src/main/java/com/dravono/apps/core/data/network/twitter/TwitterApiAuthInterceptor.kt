/*
 * OkHttp interceptor that adds a bearer Authorization header once a token has been set.
 */
package com.dravono.apps.core.data.network.twitter

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/** Signs Twitter API requests with the bearer token once there is one. */
class TwitterApiAuthInterceptor @Inject constructor() : Interceptor {
    /**
     * Set from outside; while it is null, requests go out unchanged.
     */
    var bearerToken: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = bearerToken ?: return chain.proceed(chain.request())
        // header replaces any Authorization header the request already had.
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
