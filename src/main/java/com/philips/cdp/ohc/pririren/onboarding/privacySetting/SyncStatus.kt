/*
 * Lists the three states a sync can be in: none, started, complete.
 */
package com.philips.cdp.ohc.pririren.onboarding.privacySetting

enum class SyncStatus {
  NONE,
  START,
  COMPLETE;

}
