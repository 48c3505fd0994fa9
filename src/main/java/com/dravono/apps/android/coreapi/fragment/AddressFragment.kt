/*
 * A postal address whose four parts may each be null independently of the others.
 */
package com.dravono.apps.android.coreapi.fragment

data class AddressFragment(val street: String?, val zipCode: String?, val city: String?, val country: String?)
