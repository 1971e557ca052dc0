/*
 * Supplies the Global Blue mock connector to the shared web socket mock communicator, so that
 * Global Blue requests get canned replies.
 */
package xst.countrypack.taxfreetest.globalblue;

import oracle.retail.xstore.countrypack.common.taxfree.auth.AbstractTaxFreeAuthRequest;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2.GlobalBlueWebSocketMessage;

import xst.countrypack.taxfreetest.AbstractTaxFreeWebSocketMockCommunicator;
import xst.countrypack.taxfreetest.AbstractTaxFreeWebSocketMockConnector;

public class GlobalBlueWebSocketMockCommunicator
        extends AbstractTaxFreeWebSocketMockCommunicator<GlobalBlueWebSocketMessage> {

    @Override
    protected AbstractTaxFreeWebSocketMockConnector<GlobalBlueWebSocketMessage> getConnector(
            AbstractTaxFreeAuthRequest argRequest) {
        // A new connector per call starts with no connection ID and no issuing workflow; the
        // request itself is not examined.
        return new GlobalBlueWebSocketMockConnector();
    }
}
