package com.tuya.smart.router;

import java.util.HashMap;
import java.util.Map;

/**
 * The router: keeps the registered providers by key so callers reach a module without knowing it.
 */
public class ActionBusiness {
    private static final Map<String, Provider> PROVIDERS = new HashMap<>();

    public static void registerProvider(Provider provider) {
        PROVIDERS.put(provider.getKey(), provider);
    }

    /** The provider registered under the key, or null. */
    public static Provider getProvider(String key) {
        return PROVIDERS.get(key);
    }

    /** Answers an action whose result comes later. */
    public interface ActionResponseListener {
        void onResponse(ActionResponse response);
    }
}
