/*
 * Routes through UrlRouter to check two targets. The fcm_push target adds the Firebase instance
 * token to the cloud's push tokens for "register" and "refresh", and removes it for "unregister",
 * without starting an activity. The group_share_edit target starts an activity whose action is the
 * target name and which carries the passed extras.
 */
package com.tuya.smart.fcmpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;
import com.tuya.smart.home.sdk.TuyaCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UrlRouter;

@RunWith(RobolectricTestRunner.class)
public class FcmAppTest {
    /**
     * Wraps the action in a bundle under "action" and routes it to the fcm_push target.
     */
    private void route(Activity activity, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        UrlRouter.execute(UrlRouter.makeBuilder(activity, "fcm_push").putExtras(bundle));
    }

    @Test
    public void pushRouteRegistersAndRemovesTokenOtherRoutesStartIntents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String token = FirebaseInstanceId.getInstance().getToken();
        route(activity, "register");
        assertTrue(TuyaCloud.get().getPushTokens().contains(token));
        // "refresh" leaves the token registered.
        route(activity, "refresh");
        assertTrue(TuyaCloud.get().getPushTokens().contains(token));
        route(activity, "unregister");
        assertFalse(TuyaCloud.get().getPushTokens().contains(token));
        // None of the three fcm_push routes started an activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        Bundle bundle = new Bundle();
        bundle.putLong("intent_groupid", 5L);
        UrlRouter.execute(UrlRouter.makeBuilder(activity, "group_share_edit").putExtras(bundle));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("group_share_edit", started.getAction());
        // The group id passed in the bundle reaches the started intent unchanged.
        assertEquals(5L, started.getLongExtra("intent_groupid", 0));
    }
}
