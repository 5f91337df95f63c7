/*
 * Supplies the ad mediation adapter, a new WaboAdMediation each time.
 */
package com.zenlatix.waboandroidsdk;

import com.zenlatix.base.wabosdkad.AdapterInterface;
import com.zenlatix.waboad.WaboAdMediation;

public class AdapterInterfaceFactory {
    public static AdapterInterface newInstance() {
        return new WaboAdMediation();
    }
}
