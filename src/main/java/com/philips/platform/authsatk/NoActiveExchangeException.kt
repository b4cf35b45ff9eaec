package com.philips.platform.authsatk

/**
 * No exchanged session is stored: nobody signed in, or the session was logged out.
 */
class NoActiveExchangeException : Exception("No active exchange")
