// Stand-in of the POS host: the Global Blue issuing request, which holds the WebSocket conversation.
package oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import oracle.retail.xstore.countrypack.common.taxfree.auth.AbstractTaxFreeAuthRequest;
import oracle.retail.xstore.countrypack.common.taxfree.auth.websocket.ITaxFreeWSEventHandler;
import oracle.retail.xstore.countrypack.common.taxfree.auth.websocket.TaxFreeWSMessageResponse;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2.GlobalBlueWebSocketMessage;

/**
 * Answers the issue model with the issuing workflow, confirms a confirmed issue, and is finished on
 * the success.
 */
public class GlobalBlueWSAuthRequest extends AbstractTaxFreeAuthRequest
    implements ITaxFreeWSEventHandler<GlobalBlueWebSocketMessage> {
  private final String _issuingWorkflow;
  private final List<String> _receivedTypes = new ArrayList<>();

  /** @param argIssuingWorkflow "confirmandissue" or "issue" */
  public GlobalBlueWSAuthRequest(String argIssuingWorkflow) {
    _issuingWorkflow = argIssuingWorkflow;
  }

  @Override
  public String getPostPath() {
    return "issuing";
  }

  @Override
  public String getInfoMessage() {
    return "Issuing the tax-free form";
  }

  /** @return the types of the server messages received, in order */
  public List<String> getReceivedTypes() {
    return _receivedTypes;
  }

  @Override
  public TaxFreeWSMessageResponse<GlobalBlueWebSocketMessage> handleConnect() {
    return null;
  }

  @Override
  public TaxFreeWSMessageResponse<GlobalBlueWebSocketMessage> handleMessage(GlobalBlueWebSocketMessage argMessage) {
    _receivedTypes.add(argMessage.getType());
    switch (argMessage.getType()) {
      case "IssueModel":
        JsonObject data = new JsonObject();
        data.addProperty("issuingWorkflow", _issuingWorkflow);
        return new TaxFreeWSMessageResponse<>(new GlobalBlueWebSocketMessage("EvtIssueModel", data), null);
      case "ConfirmedIssue":
        return new TaxFreeWSMessageResponse<>(new GlobalBlueWebSocketMessage("EvtConfirmedIssueModel", null), null);
      case "IssueSuccess":
        return new TaxFreeWSMessageResponse<>(null, argMessage);
      default:
        return null;
    }
  }
}
