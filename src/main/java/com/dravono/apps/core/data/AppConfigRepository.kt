package com.dravono.apps.core.data

import android.graphics.Color
import com.jakewharton.rxrelay3.BehaviorRelay
import com.dravono.apps.android.coreapi.ApplicationConfigQuery
import com.dravono.apps.core.data.graphql.CoreApiClient
import com.dravono.apps.core.data.model.AppConfig
import com.dravono.apps.core.di.AppSingleton
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import scheduler.SchedulerProvider
import timber.log.Timber

@AppSingleton
class AppConfigRepository @Inject constructor(
    private val preferences: PreferencesManager,
    private val coreApolloClient: CoreApiClient,
    private val schedulerProvider: SchedulerProvider
) {

    private object AppConfigMapper {

        fun mapToAppConfig(data: ApplicationConfigQuery.Data): AppConfig {
            // Color.parseColor throws IllegalArgumentException on an unrecognised color string.
            // Inside map, that ends the fetch stream with an error.
            val application = data.config

            // Parse colors in this mapper
            val primaryColorInt = application.primaryColor?.let { Color.parseColor(it) }
            val secondaryColorInt = application.secondaryColor?.let { Color.parseColor(it) }
            val textColorInt = application.textColor?.let { Color.parseColor(it) }

            // Set only when the response contains exactly one event. Zero or several events give
            // null.
            val eventId: String? = data.events?.nodes?.singleOrNull()?.get_id()
            // Set only when totalCount is exactly 1. With two or more communities, the id is null
            // even if nodes is not empty.
            val communityId: String? =
                data.communities.totalCount.takeIf { it == 1 }
                    ?.let { data.communities.nodes.firstOrNull()?.id }

            return AppConfig(
                applicationId = application.id,
                eventId = eventId,
                primaryColorInt = primaryColorInt,
                secondaryColorInt = secondaryColorInt,
                textColorInt = textColorInt,
                teamWebDomain = application.teamWebDomain,
                participantWebDomain = application.appWebDomain,
                communityId = communityId,
                resourceCenterUrl = application.resourceCenterUrl,
                appSupportUrl = application.appSupportUrl,
                legalNoticeUrl = application.legalNoticeUrl,
                termsOfUseUrl = application.termsOfUseUrl,
                privacyPolicyUrl = application.privacyPolicyUrl,
                cookiePolicyUrl = application.cookiePolicyUrl
            )
        }

    }

    /**
     * Set on subscribe and reset on completion, error or dispose. subscribeToRemoteConfig uses it
     * to skip starting a second fetch.
     */
    private var isFetching = false

    private val appConfigSubject: BehaviorRelay<AppConfig> = BehaviorRelay.create()
    private val appConfigObservable: Observable<AppConfig> = appConfigSubject

    init {
        // The cached config is emitted first so stream subscribers get a value at once, before the
        // remote refresh finishes.
        preferences.appConfig?.let { // Load value from disk.
            appConfigSubject.accept(it)
        }
        subscribeToRemoteConfig()
    }

    private fun fetchAppConfigObservable(): Observable<AppConfig> {
        return coreApolloClient.getApplicationConfig()
            .doOnSubscribe { isFetching = true }
            .doFinally { isFetching = false }
            .map { AppConfigMapper.mapToAppConfig(it) }
    }

    /**
     * Triggered when the app config is successfully fetched from the server.
     */
    private fun onAppConfigFetched(appConfig: AppConfig) {
        Timber.d("Fetched app configuration: $appConfig")
        // Persisted before emitting, so getAppConfig returns the new config to anyone reacting to
        // the stream.
        preferences.appConfig = appConfig
        appConfigSubject.accept(appConfig)
    }

    /**
     * Triggered when an error occurs while fetching the app config from the server.
     */
    private fun onError(throwable: Throwable) {
        Timber.d(throwable, "Error fetching app configuration")
    }

    /**
     * Subscribes to the remote configuration updates.
     * This method is responsible for fetching the app configuration from the server,
     * unless a fetch is already in progress.
     */
    fun subscribeToRemoteConfig() {
        // Only this method checks the flag. getAppConfigFromRemote starts a fetch even while one
        // is running.
        if (isFetching) {
            return
        }
        fetchAppConfigObservable()
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onNext = ::onAppConfigFetched,
                onError = ::onError
            )
    }

    /**
     * Returns the app config, either from cache or fetches it from the server.
     */
    fun getAppConfig(): Single<AppConfig> =
        preferences.appConfig?.let { cachedAppConfig ->
            Single.just(cachedAppConfig)
        } ?: getAppConfigFromRemote()

    /**
     * Returns the app config by fetching it from the server.
     * Stores and emits it to the stream. Returns the last emitted app config.
     */
    fun getAppConfigFromRemote(): Single<AppConfig> {
        // lastOrError fails with NoSuchElementException if the query completes without emitting.
        // Every emitted config is still stored and pushed to the stream.
        return fetchAppConfigObservable()
            .doOnNext { onAppConfigFetched(it) }
            .lastOrError()
    }

    /**
     * @return The stream with the app config.
     */
    fun getAppConfigStream(): Observable<AppConfig> = appConfigObservable
}
