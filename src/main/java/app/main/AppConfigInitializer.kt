/*
 * Subscribes the repository to remote config on the first initialize call only; the flag is set
 * before subscribing, so later calls return at once.
 */
package app.main

import com.dravono.apps.core.data.AppConfigRepository
import com.dravono.apps.core.di.AppSingleton

import javax.inject.Inject

@AppSingleton
class AppConfigInitializer @Inject constructor(
    private val configRepository: AppConfigRepository
) {
    private var initialized = false

    fun initialize() {
        if (initialized) return
        initialized = true
        configRepository.subscribeToRemoteConfig()
    }
}
