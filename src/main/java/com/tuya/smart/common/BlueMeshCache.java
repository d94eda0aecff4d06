/*
 * Keeps one shared, in-memory store of mesh device info keyed by a uuid string, plus an online
 * flag for each node keyed by mesh id and node id. The two maps are independent, so adding or
 * removing a bean never changes a status entry, and the reverse also holds.
 */
package com.tuya.smart.common;

import java.util.HashMap;

public final class BlueMeshCache {
    private HashMap<String, BlueMeshInfo> beanMap = new HashMap<>(15);
    /**
     * Keys are the mesh id followed directly by the node id with nothing between them, so mesh
     * "m1" with node "05" is stored as "m105".
     */
    private HashMap<String, Boolean> statusMap = new HashMap<>(15);

    private static final BlueMeshCache INSTANCE = new BlueMeshCache();

    public static BlueMeshCache getInstance() {
        return INSTANCE;
    }

    private BlueMeshCache() {
    }

    public void putBean(String uuid, BlueMeshInfo bean) {
        beanMap.put(uuid, bean);
    }


    public void removeBean(String uuid) {
        beanMap.remove(uuid);
    }


    public BlueMeshInfo getBean(String uuid) {
        return beanMap.get(uuid);
    }

    public void markOnline(String meshId, String nodeId) {
        statusMap.put(meshId + nodeId, true);

    }

    public void markOffline(String meshId, String nodeId) {
        statusMap.put(meshId + nodeId, false);

    }

    public boolean isOnline(String meshId, String nodeId) {
        String uuid = meshId + nodeId;
        Boolean value = statusMap.get(uuid);
        // A pair that was never marked, or was cleared, reads as offline.
        return value == null ? false : value.booleanValue();

    }

    public void clearStatus(String meshId, String nodeId) {
        String uuid = meshId + nodeId;
        statusMap.remove(uuid);

    }

    /**
     * Drops every online flag but leaves beanMap as it is.
     */
    public void clearStatuses() {
        statusMap.clear();

    }
}
