/*
 * Carries a required, non-null Data payload; unlike the other models here it is not Parcelable.
 */
package com.philips.platform.ecs.microService.model.subscription

data class PauseSubscriptionRequestInput(var data: Data) {}
