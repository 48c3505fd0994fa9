/*
 * Page state with start and end cursors but no total count, unlike PageInfo.
 */
package com.dravono.apps.android.coreapi.fragment

data class PageInfoBis(val hasNextPage: Boolean, val hasPreviousPage: Boolean, val startCursor: String?, val endCursor: String?)
