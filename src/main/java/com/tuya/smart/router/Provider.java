package com.tuya.smart.router;

/**
 * A module's entry in the router. The router hands it actions and events; by default a provider
 * handles none of them: no result, no instance, no answer.
 */
public abstract class Provider {

    /** The key the router keeps this provider under. */
    public String getKey() {
        return getClass().getSimpleName();
    }

    public ActionResponse invokeActionWithResult(ActionParams actionParams) {
        return null;
    }

    public void invokeActionWithResult(ActionParams actionParams, ActionBusiness.ActionResponseListener listener) {
    }

    public void invokeAction(ActionParams actionParams) {
    }

    public Object getInstance(ActionParams actionParams) {
        return null;
    }

    public void invokeEvent(EventParams eventParams) {
    }
}
