package com.philips.c2me.dataact.devicefound;

/**
 * View model key of DeviceFoundViewModel: the class name under which the view model component
 * maps its provider.
 */
public final class DeviceFoundKeys {
  private DeviceFoundKeys() {
  }

  public static String keys() {
    return "com.philips.c2me.dataact.devicefound.DeviceFoundViewModel";
  }
}
