package com.tuya.smart.common;

/**
 * Base of the models posted on the SDK event bus.
 */
public class BaseEventModel {
}
