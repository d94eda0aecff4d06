/*
 * Moves a device or group into or out of a room, and lists the current home's rooms for a
 * room-picking screen. Each of the four membership methods calls the SDK room instance for roomId.
 * On success it sets RESULT_OK with the chosen room name under "intent_action_roomname" and
 * finishes the activity; on failure it toasts the error message and leaves the screen open.
 * loadRoomList queries the rooms of the home selected in FamilyManager and hands them to the view.
 * Results arrive through SDK callbacks, not as return values.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetRoomListCallback;
import com.tuya.smart.panel.base.view.IConfigRoomDevView;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuyasmart.stencil.manager.FamilyManager;

import java.util.List;

public class RoomConfigPresenter extends BasePresenter {

    protected final IConfigRoomDevView view;
    protected final Activity activity;

    public RoomConfigPresenter(Context context, IConfigRoomDevView view) {
        // The cast means the context must be an Activity; anything else fails here at construction
        // rather than later in a callback.
        this.activity = (Activity)context;
        this.view = view;


    }



    /**
     * roomName is not sent to the SDK; it is only echoed back in the result intent. All four
     * methods use the same key, so the caller reads it the same way whichever operation ran.
     */
    public void removeDeviceFromRoom(long roomId, String devId, final String roomName){
        TuyaHomeSdk.newRoomInstance(roomId).removeDevice(devId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil.showToast(activity,errorMsg);
            }

            @Override
            public void onSuccess() {
                Intent intent = new Intent();
                intent.putExtra("intent_action_roomname", roomName);
                // The result is set before finish so it is delivered to the launching activity.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }


    public void addDeviceToRoom(long roomId, String devId, final String roomName){
        TuyaHomeSdk.newRoomInstance(roomId).addDevice(devId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil.showToast(activity,errorMsg);
            }

            @Override
            public void onSuccess() {
                Intent intent = new Intent();
                intent.putExtra("intent_action_roomname", roomName);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    public void removeGroupFromRoom(long roomId, long groupId, final String roomName){
        TuyaHomeSdk.newRoomInstance(roomId).removeGroup(groupId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil.showToast(activity,errorMsg);
            }

            @Override
            public void onSuccess() {
                Intent intent = new Intent();
                intent.putExtra("intent_action_roomname", roomName);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    public void addGroupToRoom(long roomId, long groupId, final String roomName){
        TuyaHomeSdk.newRoomInstance(roomId).addGroup(groupId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil.showToast(activity,errorMsg);
            }

            @Override
            public void onSuccess() {
                Intent intent = new Intent();
                intent.putExtra("intent_action_roomname", roomName);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    public void loadRoomList(){


        long currentHomeId = FamilyManager.getInstance().getCurrentHomeId();
        // The list from the SDK goes to the view as is. On error only errorMsg is shown, and
        // errorCode is dropped.
        TuyaHomeSdk.newHomeInstance(currentHomeId).queryRoomList(new ITuyaGetRoomListCallback() {
            @Override
            public void onSuccess(List<RoomBean> list) {

                view.updateRoomList(list);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil.showToast(activity,errorMsg);
            }
        });
    }
}
