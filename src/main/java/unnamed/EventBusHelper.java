package unnamed;

import com.tuya.smart.android.base.TuyaSmartSdk;

/**
 * below class is used to send event
 *
 */
public final class EventBusHelper {

    /**
     * send first message
     */
    public static void postFirstEvent() {
        EventBusHelper.postEvent(new FirstEventModel());

    }

    /**
     * send second message
     */
    public static void postSecondEvent() {
        EventBusHelper.postEvent(new SecondEventModel());

    }

    /**
     * send third message
     */
    public static void postThirdEvent() {
        EventBusHelper.postEvent(new ThirdEventModel());

    }

    /**
     * send message
     *
     * @param eventModel event model
     */
    protected static void postEvent(Object eventModel) {
        // Every call posts a new model built with no arguments, so receivers can tell the events
        // apart only by their type.
        TuyaSmartSdk.getEventBus().post(eventModel);
    }


}
