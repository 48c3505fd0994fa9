/*
 * Property delegates backed by SharedPreferences: each read goes straight to the preferences, and
 * each write opens an editor and calls apply(), which updates memory at once and saves to disk
 * later. Strings, booleans and ints are stored as they are. Other objects are stored as Gson JSON
 * under one key.
 */
package com.dravono.apps.core.common

import android.content.SharedPreferences
import com.google.gson.Gson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property stored in [preferences] under [key]; null removes it. */
fun stringPreference(preferences: SharedPreferences, key: String) = object : ReadWriteProperty<Any, String?> {
    override fun getValue(thisRef: Any, property: KProperty<*>) = preferences.getString(key, null)
    // Putting a null string removes the key, so the next read gives null.
    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) =
        preferences.edit().putString(key, value).apply()
}

fun booleanPreference(preferences: SharedPreferences, key: String, default: Boolean = false) = object : ReadWriteProperty<Any, Boolean> {
    // [default] is returned only while the key is absent, and these setters cannot remove the key.
    override fun getValue(thisRef: Any, property: KProperty<*>) = preferences.getBoolean(key, default)
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) =
        preferences.edit().putBoolean(key, value).apply()
}

fun intPreference(preferences: SharedPreferences, key: String, default: Int = 0) = object : ReadWriteProperty<Any, Int> {
    override fun getValue(thisRef: Any, property: KProperty<*>) = preferences.getInt(key, default)
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) =
        preferences.edit().putInt(key, value).apply()
}

/** An object stored as Gson JSON under [key]; [default] when nothing is stored. */
class SharedPreferencesObjectDelegate<T>(
    private val preferences: SharedPreferences,
    private val type: Class<T>,
    private val gson: Gson,
    private val key: String,
    private val default: T?
) : ReadWriteProperty<Any, T?> {
    /**
     * When the key is absent, or the JSON parses to null, [default] is returned.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T? =
        preferences.getString(key, null)?.let { gson.fromJson(it, type) } ?: default

    /**
     * A null value removes the key, so later reads give [default] again.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) =
        preferences.edit().putString(key, value?.let { gson.toJson(it) }).apply()
}
