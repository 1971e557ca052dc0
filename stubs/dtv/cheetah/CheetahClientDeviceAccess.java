// Stand-in of the POS host: the access granted to a UI-test client device.
package dtv.cheetah;

import dtv.xst.dao.ctl.ICheetahClientDeviceAccess;

/**
 * Wraps a device access record.
 */
public class CheetahClientDeviceAccess {
  private final ICheetahClientDeviceAccess _deviceAccess;

  public CheetahClientDeviceAccess(ICheetahClientDeviceAccess argDeviceAccess) {
    _deviceAccess = argDeviceAccess;
  }

  public ICheetahClientDeviceAccess getDeviceAccess() {
    return _deviceAccess;
  }
}
