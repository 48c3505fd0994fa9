/*
 * Small screen helpers: a toast from a string resource, the check for whether to explain a
 * permission request first, and the refresh spinner's colour.
 */
package com.dravono.apps.core.ui.utils

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import theme.Coloring

/**
 * The duration goes straight to Toast, so it must be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
 */
fun showToast(context: Context, @StringRes message: Int, duration: Int) = Toast.makeText(context, message, duration).show()

/**
 * True after the user has turned the permission down once without choosing to never be asked
 * again.
 */
fun Activity.shouldShowPermissionRationale(permission: String) = ActivityCompat.shouldShowRequestPermissionRationale(this, permission)

/** The pull-to-refresh spinner in the event's accent colour. */
fun SwipeRefreshLayout.applyColoring(coloring: Coloring) = setColorSchemeColors(coloring.accentColor)
