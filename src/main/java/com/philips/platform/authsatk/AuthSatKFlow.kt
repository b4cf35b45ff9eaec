/*
 * Names the two authentication flows, each with its lowercase key.
 */
package com.philips.platform.authsatk

enum class AuthSatKFlow(private val flow: String) {
    PH("ph"), HSDP_IAM("hsdp");
}
