/*
 * Supplies the attribution provider, a new WaboAdjust on each call.
 */
package com.zenlatix.waboandroidsdk;

import com.zenlatix.base.attribution.AttributionInterface;
import com.zenlatix.waboadjust.WaboAdjust;

public class AttributionInterfaceFactory {
    public static AttributionInterface newInstance() {
        return new WaboAdjust();
    }
}
