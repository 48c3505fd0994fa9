package com.dravono.apps.feature.myvisits.product

/** Keeps the products the user visited. */
class ProductVisitsManager
