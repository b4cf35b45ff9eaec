/*
 * Analytics tracker type for the DataAct module, adding no members.
 */
package com.philips.c2me.dataact

import analytics.AnalyticsTracker

interface DataActLogger : AnalyticsTracker
