package com.tuya.smart.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the services the app provides, looked up by their class.
 */
public class ServiceLocator {
    private static final Map<Class<?>, Object> sServices = new ConcurrentHashMap<>();

    public static <T> void register(Class<T> clazz, T service) {
        sServices.put(clazz, service);
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(sServices.get(clazz));
    }
}
