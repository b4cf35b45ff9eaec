package iam

import network.ApiClient

/**
 * The client IAMTokenExchangeRequest sends its IAM token, skill and pairing requests through
 * (the Koin dart module hands one to each request).
 */
class IamTokenProvider : ApiClient()
