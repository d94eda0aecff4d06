package unnamed;

import com.tuya.smart.ble.SingleBleProvider;
import com.tuya.smart.router.ActionBusiness;

/**
 * The pairing side of the router: makes the single BLE provider reachable under its key.
 */
public class BleConfigActionBusiness extends ActionBusiness {

    public void registerBleProvider() {
        registerProvider(new SingleBleProvider());
    }
}
