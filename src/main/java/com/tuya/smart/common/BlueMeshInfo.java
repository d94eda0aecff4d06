package com.tuya.smart.common;

/**
 * A node of a mesh the scanner found: its mesh and node id.
 */
public class BlueMeshInfo {
    private final String meshId;
    private final String nodeId;

    public BlueMeshInfo(String meshId, String nodeId) {
        this.meshId = meshId;
        this.nodeId = nodeId;
    }

    public String getMeshId() {
        return meshId;
    }

    public String getNodeId() {
        return nodeId;
    }
}
