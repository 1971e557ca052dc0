/*
 * Builds an access record for Selenium test runs instead of using the inherited lookup: every
 * store and workstation pair gets a new, enabled entry with a fixed test token, wrapped in a
 * CheetahClientDeviceAccess.
 */
package cheetah.selenium;

import dtv.cheetah.CheetahClientAccessVerifier;
import dtv.cheetah.CheetahClientDeviceAccess;
import dtv.cheetah.CheetahDeviceAccessStatus;
import dtv.data2.access.DataFactory;
import dtv.pos.common.ConfigurationMgr;
import dtv.xst.dao.ctl.ICheetahClientDeviceAccess;

/**
 * Class that verifies the access for Cheetah selenium tests
 *
 */
public class CheetahSeleniumAccessVerifier extends CheetahClientAccessVerifier {

    @Override
    public CheetahClientDeviceAccess lookupAccess(int argStoreId, int argWkstnId, String argInstallationToken,
            String argStub, boolean argStub2) {
        // Only the store and workstation ids reach the record; the installation token and the two
        // trailing arguments are ignored, and the organization comes from configuration.
        ICheetahClientDeviceAccess testAccess = DataFactory.createObject(ICheetahClientDeviceAccess.class);
        testAccess.setOrganizationId(ConfigurationMgr.getOrganizationId());
        testAccess.setRetailLocationId(argStoreId);
        testAccess.setToken("CHEETAH_SELENIUM_TEST_TOKEN");
        testAccess.setWorkstationId(argWkstnId);

        // Status is always set to enabled, whatever store or workstation is asked for.
        testAccess.setStatus(CheetahDeviceAccessStatus.ENABLED.getName());
        return new CheetahClientDeviceAccess(testAccess);
    }

}
