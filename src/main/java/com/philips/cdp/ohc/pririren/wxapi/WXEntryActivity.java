/*
 * Short-lived activity that receives WeChat SDK callbacks. onCreate reads the app id from the app
 * configuration, lets the SDK dispatch the launching intent to onReq or onResp, and then finishes
 * at once. A successful auth response is rebroadcast locally as a "WeChatAuth" intent carrying the
 * error code and the auth code. Non-zero error codes are only logged.
 */
package com.philips.cdp.ohc.pririren.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.philips.platform.appinfra.appconfiguration.AppConfigurationInterface;

import gartavik.AppInfraHolder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity
        implements IWXAPIEventHandler {
    private static final String TAG = "PIMWXEntryActivity";

    /**
     * LocalBroadcastManager delivers the intent only to receivers registered within this app's
     * process.
     */
    private void sendMessage(int errorCode, String mCode) {
        Intent intent = new Intent("WeChatAuth");
        intent.putExtra("WECHAT_ERR_CODE", errorCode);
        intent.putExtra("WECHAT_CODE", mCode);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppConfigurationInterface.AppConfigurationError error =
                new AppConfigurationInterface.AppConfigurationError();

        String weChatAppKey =
                AppInfraHolder.getAppInfra().getConfigInterface().getPropertyForKey(
                        "weChatAppId", "PIM", error).toString();

        WXAPIFactory.createWXAPI(this, weChatAppKey, false).handleIntent(getIntent(), this);
        // The activity shows nothing of its own; it ends as soon as the intent has been handed to
        // the SDK.
        finish();
    }

    public void onReq(BaseReq baseReq) {
        String targetPkgName = baseReq.transaction;
    }

    public void onResp(BaseResp baseResp) {
        int errorCode = baseResp.errCode;
        // 0 is the SDK's success code; only then is the response cast to SendAuth.Resp, and a
        // failing cast is caught and logged rather than crashing the activity.
        if (errorCode == 0) {
            try {
                SendAuth.Resp authResponse = (SendAuth.Resp) baseResp;
                sendMessage(errorCode, authResponse.code);
            } catch (Exception e) {
                Log.e(TAG, "onResp: Exception" + e.getMessage());
            }
        } else {
            Log.e(TAG, "onResp : WeChat response error code : " + errorCode);
        }
    }

}
