/*
 * Exposes the wxapi WXEntryActivity unchanged under this package's path.
 */
package com.philips.cdp.ohc.pririren.inhouse.wxapi;

public class WXEntryActivity extends com.philips.cdp.ohc.pririren.wxapi.WXEntryActivity {
}
