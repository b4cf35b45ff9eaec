package com.philips.platform.postpurchasecaresdk.error

/**
 * The error body of the product registration service: a list of errors, each with a code such as
 * INVALID_AUTHORIZATION and a title.
 */
class PPCPRGError(val errors: List<Error>) {
    class Error(val code: String?, val title: String?, val status: String?)
}
