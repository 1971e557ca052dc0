/*
 * Plays back a fixed Global Blue issuing sequence over a mock web socket, choosing the canned
 * answer file by step number. Step 1 joins a group and stores the connection ID, which later
 * replies carry in their SignalR arguments. handleMessage records the issuing workflow from client
 * messages, and that workflow decides the step 3 reply. Both values live in the connector
 * instance, so they hold only across the steps of one connector.
 */
package xst.countrypack.taxfreetest.globalblue;

import java.util.Arrays;

import oracle.retail.xstore.countrypack.common.taxfree.auth.websocket.ITaxFreeWSResponseConverter;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.GlobalBlueWSJsonResponseConverter;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2.GlobalBlueWebSocketMessage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import xst.countrypack.taxfreetest.AbstractTaxFreeWebSocketMockConnector;
import xst.countrypack.taxfreetest.TaxFreeMockUtils;

public class GlobalBlueWebSocketMockConnector
        extends AbstractTaxFreeWebSocketMockConnector<GlobalBlueWebSocketMessage> {

    private static final Logger logger_ =
            LogManager.getLogger(GlobalBlueWebSocketMockConnector.class);

    protected ITaxFreeWSResponseConverter<GlobalBlueWebSocketMessage> responseConverter_ =
            (ITaxFreeWSResponseConverter) new GlobalBlueWSJsonResponseConverter();

    /**
     * Read from the JoinGroup answer at step 1, and null until getNextStep has run that step.
     */
    protected String connectionId_;
    protected String issuingWorkflow_;

    @Override
    protected GlobalBlueWebSocketMessage getNextStep(int argCurStep) {
        GlobalBlueWebSocketMessage result = null;
        String rawData = null;
        switch (argCurStep) {
            case 1:
                rawData =
                        TaxFreeMockUtils.getAnswerFile(TaxFreeMockUtils.GB_PROVIDER, "JoinGroup");
                if (rawData != null) {
                    result = responseConverter_.convertResponse(rawData, null);
                    connectionId_ =
                            TaxFreeMockUtils.parseJsonValue(result.getData(), "ConnectionID");
                }
                // Step 1 returns early, so the join reply does not get the SignalR arguments added
                // below.
                return result;
            case 2:
                rawData = TaxFreeMockUtils.getAnswerFile(TaxFreeMockUtils.GB_PROVIDER, "IssueModel");
                break;
            case 3:
                // "confirmandissue" yields ConfirmedIssue and "issue" yields IssueStarted. Any
                // other workflow, or a null one, leaves rawData null, so step 3 returns null.
                if ("confirmandissue".equals(issuingWorkflow_)) {
                    rawData =
                            TaxFreeMockUtils.getAnswerFile(TaxFreeMockUtils.GB_PROVIDER, "ConfirmedIssue");
                } else if ("issue".equals(issuingWorkflow_)) {
                    rawData =
                            TaxFreeMockUtils.getAnswerFile(TaxFreeMockUtils.GB_PROVIDER, "IssueStarted");
                }
                break;
            case 4:
                rawData =
                        TaxFreeMockUtils.getAnswerFile(TaxFreeMockUtils.GB_PROVIDER, "IssueSuccess");
                break;
            default:
                logger_.error("Unhandled state: {}", argCurStep);
        }
        if (rawData != null) {
            result = responseConverter_.convertResponse(rawData, null);
            // The arguments are an empty string followed by the stored connection ID.
            result.setSignalrArguments(Arrays.asList("", connectionId_));
        }
        return result;
    }

    @Override
    protected void handleMessage(GlobalBlueWebSocketMessage argMessage) {
        if (argMessage != null) {
            if ("EvtIssueModel".equals(argMessage.getType())) {
                issuingWorkflow_ =
                        TaxFreeMockUtils.parseJsonValue(argMessage.getData(), "issuingWorkflow");
            } else if ("EvtConfirmedIssueModel".equals(argMessage.getType())) {
                // After a confirmed issue the workflow is switched to "issue", so a later step 3
                // returns IssueStarted.
                issuingWorkflow_ = "issue";
            }
        }
    }
}
