// Stand-in of the POS host: the status of a device access record.
package dtv.cheetah;

/**
 * Device access states.
 */
public enum CheetahDeviceAccessStatus {
  ENABLED, DISABLED;

  public String getName() {
    return name();
  }
}
