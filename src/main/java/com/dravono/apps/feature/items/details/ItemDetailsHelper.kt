package com.dravono.apps.feature.items.details

/** Helps the product-details view model. */
internal class ItemDetailsHelper
