package tb

/** The product-details screen's tracking. */
class ItemDetailsAnalytics
