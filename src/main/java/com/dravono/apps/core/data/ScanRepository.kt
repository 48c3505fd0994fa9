/*
 * Passes scan storage and queries on to the app database and builds contexts that use the app
 * language. applyLocale works out a language and a country, stores them in preferences, sets the
 * default locale and returns a context whose configuration uses that locale.
 */
package com.dravono.apps.core.data

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import database.AppDatabase
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import entities.OfflineScan
import entities.ScannedConnection
import java.util.Locale
import javax.inject.Inject

class ScanRepository @Inject constructor(
    private val db: AppDatabase,
    private val preferencesManager: PreferencesManager,
    private val context: Context
) {
    fun saveScan(scan: OfflineScan) = db.saveScan(scan)
    fun clearScans() = db.clearScans()
    fun observeScans(): Single<List<OfflineScan>> = db.observeScans()
    fun observeUsers(): Single<List<ScannedConnection>> = db.observeUsers()

    fun observeScanList(): Flowable<List<OfflineScan>> = db.observeScanList()

    /**
     * The four extra filter arguments are always passed as null.
     */
    fun getScanByContent(content: String) = db.getScanByContent(content, null, null, null, null)

    fun countScansForUser(user: ScannedConnection): Single<Long> {
        return db.countScansForUser(user)
    }

    fun localizeContext(localeContext: Context): Context {
        return applyLocale(preferencesManager.appLanguage, localeContext)
    }

    fun applyLocale(locale: String?, localeContext: Context? = this.context): Context {
        // A stored locale has the form "language_country"
        val lang = if (!locale.isNullOrEmpty()) locale.substringBefore("_") else Locale.getDefault().language
        val country = if (!locale.isNullOrEmpty()) locale.substringAfter("_") else Locale.getDefault().country
        val localizedContext = localeContext ?: this.context
        // The value is stored even when the input was null, so the fallback becomes the saved
        // language.
        preferencesManager.appLanguage = "${lang}_${country}"
        val newLocale = Locale(lang, country)
        // This changes the process-wide default locale, not only the returned context.
        Locale.setDefault(newLocale)
        val resources: Resources = localizedContext.resources
        // The configuration is copied, so the passed context's own resources stay unchanged.
        val configuration: Configuration = Configuration(resources.getConfiguration())
        configuration.setLocale(newLocale)
        return localizedContext.createConfigurationContext(configuration)
    }

    fun saveScanAndGetId(scan: OfflineScan): Single<Long> = db.saveScanAndGetId(scan)
}
