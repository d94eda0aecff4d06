/*
 * Routes a request to register or unregister with FcmPushManager, chosen by the bundle's "action"
 * string; any other action does nothing.
 */
package com.tuya.smart.fcmpush;

import android.content.Context;
import android.os.Bundle;

import unnamed.RouteHandler;
import unnamed.FcmPushManager;

public class FcmApp extends RouteHandler {

    @Override
    public void route(Context context, String route, Bundle bundle, int requestCode) {
        // The bundle must contain "action", because switching on a null String throws
        // NullPointerException.
        String action = bundle.getString("action");
        switch (action) {
            case "register":
                FcmPushManager.getInstance().register();
                break;
            case "unregister":
                FcmPushManager.getInstance().unregister();
                break;
            default:
                break;
        }
    }
}
