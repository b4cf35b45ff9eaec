/*
 * Holds a date string together with the orders grouped under it.
 */
package com.philips.platform.mec.screens.history

import com.philips.platform.mec.model.MECOrder

class OrdersByDate (val date: String,val ordersList : List<MECOrder>)
