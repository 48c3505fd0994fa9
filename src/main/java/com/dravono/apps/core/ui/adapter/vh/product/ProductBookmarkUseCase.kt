package com.dravono.apps.core.ui.adapter.vh.product

/** A product list's ProductBookmarkUseCase; handed to the product screens. */
class ProductBookmarkUseCase
