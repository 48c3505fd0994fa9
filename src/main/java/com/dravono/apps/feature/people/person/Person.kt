/*
 * A person's id, first and last names, and optional image URL.
 */
package com.dravono.apps.feature.people.person

data class Person(val personId: String, val firstName: String, val lastName: String, val imageUrl: String?)
