package com.dravono.apps.core.ui.adapter.vh.product

/** A product list's ProductBookmarkCommunicator; handed to the product screens. */
class ProductBookmarkCommunicator
