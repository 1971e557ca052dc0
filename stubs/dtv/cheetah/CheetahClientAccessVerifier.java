// Stand-in of the POS host: looks up the access record of a UI-test client device.
package dtv.cheetah;

/**
 * Verifies the access of a client device; the stand-in keeps no stored device records.
 */
public class CheetahClientAccessVerifier {

  /** @return the stored access of the device, or null when there is none */
  public CheetahClientDeviceAccess lookupAccess(int argStoreId, int argWkstnId, String argInstallationToken,
      String argStub, boolean argStub2) {
    return null;
  }
}
