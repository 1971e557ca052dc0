/*
 * Supplies the Planet tax-free mock connector to the shared web socket mock communicator, so that
 * Planet requests are answered from canned Planet answer files.
 */
package xst.countrypack.taxfreetest.fintrax;

import oracle.retail.xstore.countrypack.common.taxfree.auth.AbstractTaxFreeAuthRequest;
import oracle.retail.xstore.countrypack.common.taxfree.fintrax.auth.json.PlanetWebSocketMessage;

import xst.countrypack.taxfreetest.AbstractTaxFreeWebSocketMockCommunicator;
import xst.countrypack.taxfreetest.AbstractTaxFreeWebSocketMockConnector;

public class PlanetTaxFreeWebSocketMockCommunicator extends AbstractTaxFreeWebSocketMockCommunicator<PlanetWebSocketMessage> {

    @Override
    protected AbstractTaxFreeWebSocketMockConnector<PlanetWebSocketMessage> getConnector(
            AbstractTaxFreeAuthRequest argRequest) {
        // A new connector per call keeps operation state from carrying over between requests; the
        // request itself is not examined.
        return new PlanetTaxFreeWebSocketMockConnector();
    }
}
