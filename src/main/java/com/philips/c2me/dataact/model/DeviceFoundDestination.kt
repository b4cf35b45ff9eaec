/*
 * Gives each device-found outcome (connected, disconnected, multiple or inactive) two string
 * resource ids: one for its subtitle and one for its description.
 */
package com.philips.c2me.dataact.model

import com.philips.c2me.dataact.AppStrings

enum class DeviceFoundDestination(val subTitle:Int,val desc:Int){
    CONNECTED(subTitle = AppStrings.connected_device_subtitle, desc =  AppStrings.connected_device_desc),
    DISCONNECTED(subTitle = AppStrings.product_not_connected_alert_title, desc =  AppStrings.not_connected_device_desc),
    MULTIPLE(subTitle = AppStrings.multiple_connected_device_subtitle, desc =  AppStrings.multiple_connected_device_desc),
    INACTIVE(subTitle = AppStrings.inactive_device_subtitle, desc =  AppStrings.inactive_device_desc)
}
