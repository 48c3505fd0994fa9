package tb

/** Where a product's details are opened from. */
class ItemDetailsSource
