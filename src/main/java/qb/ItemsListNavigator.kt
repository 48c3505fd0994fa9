package qb

/** Where the products list leads. */
interface ItemsListNavigator
