package com.dravono.apps.core.ui.adapter.vh.product

/** A product list's ProductAdapter; handed to the product screens. */
class ProductAdapter
