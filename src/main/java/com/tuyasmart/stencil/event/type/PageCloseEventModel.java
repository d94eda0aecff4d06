package com.tuyasmart.stencil.event.type;

import com.tuya.smart.common.BaseEventModel;

/**
 * Asks the open device pages to close.
 */
public class PageCloseEventModel extends BaseEventModel {
}
