// Stand-in of the POS host: the DAO of a UI-test client device access record.
package dtv.xst.dao.ctl;

/**
 * Access record of a client device.
 */
public interface ICheetahClientDeviceAccess {
  long getOrganizationId();
  void setOrganizationId(long argOrganizationId);

  long getRetailLocationId();
  void setRetailLocationId(long argRetailLocationId);

  long getWorkstationId();
  void setWorkstationId(long argWorkstationId);

  String getToken();
  void setToken(String argToken);

  String getStatus();
  void setStatus(String argStatus);
}
