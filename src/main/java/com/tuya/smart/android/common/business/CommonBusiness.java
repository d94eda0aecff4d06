/*
 * Subclass of BaseBusiness that adds no members, so it behaves exactly as its parent.
 */
package com.tuya.smart.android.common.business;

import com.tuya.smart.common.BaseBusiness;

public class CommonBusiness extends BaseBusiness {
}
