// Stand-in for the maker's micro-app framework launcher (the SDK is not served by any registry):
// where a component shows its screens.
package com.philips.platform.uappframework.launcher;

public abstract class UiLauncher {
}
