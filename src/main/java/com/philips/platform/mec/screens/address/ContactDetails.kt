/*
 * Holds a first name, last name and email as read-only values.
 */
package com.philips.platform.mec.screens.address

class ContactDetails(val firstName: String, val lastName: String, val email: String)
