/*
 * Plays back canned Planet web socket replies. handleMessage records which operation the client
 * last asked for, and getNextStep loads and converts the answer file named after that operation.
 * The step number is not used, so each reply depends only on the last operation type recorded.
 */
package xst.countrypack.taxfreetest.fintrax;

import oracle.retail.xstore.countrypack.common.taxfree.auth.websocket.ITaxFreeWSResponseConverter;
import oracle.retail.xstore.countrypack.common.taxfree.fintrax.auth.PlanetWSJsonResponseConverter;
import oracle.retail.xstore.countrypack.common.taxfree.fintrax.auth.json.PlanetWebSocketMessage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import xst.countrypack.taxfreetest.AbstractTaxFreeWebSocketMockConnector;
import xst.countrypack.taxfreetest.TaxFreeMockUtils;

public class PlanetTaxFreeWebSocketMockConnector
        extends AbstractTaxFreeWebSocketMockConnector<PlanetWebSocketMessage> {

    private static final Logger logger_ =
            LogManager.getLogger(PlanetTaxFreeWebSocketMockConnector.class);

    protected ITaxFreeWSResponseConverter<PlanetWebSocketMessage> responseConverter_ =
            (ITaxFreeWSResponseConverter) new PlanetWSJsonResponseConverter();

    /**
     * Answer file name under the Planet provider. It stays null until a non-polling message
     * arrives, and while it is null getNextStep logs an error and returns null.
     */
    protected String operationType_;

    @Override
    protected PlanetWebSocketMessage getNextStep(int argCurStep) {
        PlanetWebSocketMessage result = null;
        String rawData = null;
        if (operationType_ != null) {
            rawData = TaxFreeMockUtils.getAnswerFile(TaxFreeMockUtils.PLANET_PROVIDER, operationType_);
        }
        if (rawData != null) {
            result = responseConverter_.convertResponse(rawData, null);
        } else {
            logger_.error("Unsupported type: {}", operationType_);
        }
        return result;
    }

    @Override
    protected void handleMessage(PlanetWebSocketMessage argMessage) {
        if (argMessage != null) {
            String opType = argMessage.getType();
            if ("Polling".equals(opType)) {
                // don't reset operation type, go to poll outcome answer
                return;
            } else if ("SetTaxFree".equals(opType)) {
                // SetTaxFree requests are answered with the TaxFreeRefund answer file.
                operationType_ = "TaxFreeRefund";
            } else {
                // Any other type is used directly as the answer file name. If getAnswerFile yields
                // null for it, the next step logs an error and returns null.
                operationType_ = opType;
            }
        }
    }
}
