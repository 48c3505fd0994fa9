package com.dravono.apps.core.data.model

/** One zero-based page of a list; lastPage is the number of pages. */
data class PaginatedList<T>(val currentPage: Int, val count: Int, val lastPage: Int, val elements: List<T>)
