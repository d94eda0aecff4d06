/*
 * Delivers each bean that the MQTT connection passes to onReceived to the listeners registered for
 * that bean's exact class. MqttPlugin owns a single MqttChannel. Listeners register and unregister
 * by class. Dispatch looks up the list by the bean's runtime class, so a listener registered for a
 * superclass is not called for a subclass bean.
 */
package com.tuya.smart.common;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * MQTT service: its channel hands each received bean to the listeners registered for its class.
 */
public class MqttPlugin {
    private final MqttChannel mChannel = new MqttChannel();

    public MqttChannel getMqttChannel() {
        return mChannel;
    }

    /**
     * Listeners by bean class.
     */
    public static class MqttChannel {
        private final Map<Class<?>, List<DeviceMqttListener>> mListeners = new ConcurrentHashMap<>();

        public void registerDeviceMqttListener(Class<?> clazz, DeviceMqttListener listener) {
            // computeIfAbsent creates one list per class. The copy-on-write list lets onReceived
            // iterate while other threads register or unregister. Registering the same listener
            // twice adds it twice, and it is then called twice for each message.
            mListeners.computeIfAbsent(clazz, k -> new CopyOnWriteArrayList<>()).add(listener);
        }

        public void unRegisterDeviceMqttListener(Class<?> clazz, DeviceMqttListener listener) {
            List<DeviceMqttListener> list = mListeners.get(clazz);
            if (list != null) {
                list.remove(listener);
            }
        }

        /**
         * Called for each message the connection receives.
         */
        public void onReceived(Object bean) {
            // A bean whose class has no list is dropped without notice, and bean must not be null
            // because getClass is called on it.
            List<DeviceMqttListener> list = mListeners.get(bean.getClass());
            if (list != null) {
                for (DeviceMqttListener listener : list) {
                    listener.onResult(bean);
                }
            }
        }
    }
}
