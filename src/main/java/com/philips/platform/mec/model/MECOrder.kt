package com.philips.platform.mec.model

import com.philips.platform.ecs.microService.model.orderDetail.ECSOrderHistoryDetail
import com.philips.platform.ecs.microService.model.orderHistory.Order

/**
 * One order of the history list: its summary, and its detail (the line items) once fetched.
 */
data class MECOrder(val order: Order, var orderDetail: ECSOrderHistoryDetail? = null)
