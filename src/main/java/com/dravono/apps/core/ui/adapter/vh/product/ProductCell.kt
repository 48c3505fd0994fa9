package com.dravono.apps.core.ui.adapter.vh.product

/** A product list's ProductCell; handed to the product screens. */
class ProductCell
