// Stand-in of the POS host: the store and workstation this register is.
package dtv.pos.common;

import javax.inject.Singleton;

/**
 * State of the station, set by the host at start.
 */
@Singleton
public class StationState {
  private long _retailLocationId;
  private long _workstationId;

  public long getRetailLocationId() {
    return _retailLocationId;
  }

  public void setRetailLocationId(long argRetailLocationId) {
    _retailLocationId = argRetailLocationId;
  }

  public long getWorkstationId() {
    return _workstationId;
  }

  public void setWorkstationId(long argWorkstationId) {
    _workstationId = argWorkstationId;
  }
}
