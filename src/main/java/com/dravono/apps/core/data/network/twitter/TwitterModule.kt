/*
 * Dagger module that builds the two Retrofit interfaces for the Twitter host.
 */
package com.dravono.apps.core.data.network.twitter

import dagger.Module
import dagger.Provides
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
class TwitterModule {

    /**
     * The auth interceptor is added before the logger, so the logger sees the Authorization
     * header. With no scope, each call builds a new OkHttp client.
     */
    @Provides
    fun provideTwitterApi(networkLogger: Interceptor, twitterApiAuthInterceptor: TwitterApiAuthInterceptor): TwitterApi =
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(OkHttpClient.Builder().addInterceptor(twitterApiAuthInterceptor).addInterceptor(networkLogger).build())
            .build()
            .create(TwitterApi::class.java)

    /**
     * Uses Retrofit's default client, so these calls get no bearer token and no logging.
     */
    @Provides
    fun provideTwitterOauth2Api(): TwitterOauth2Api =
        Retrofit.Builder().baseUrl(BASE_URL).build().create(TwitterOauth2Api::class.java)

    private companion object {
        const val BASE_URL = "https://api.twitter.com/"
    }
}
