/*
 * Sealed root type for the advertisements that EventAdvertisementMapper builds from API fragments.
 */
package app.exhibitor

sealed class Advertisement
