// Stand-in of the POS host: a Global Blue WebSocket message.
package oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

/**
 * A message: its type, its data, and the signalr arguments it is sent with.
 */
public class GlobalBlueWebSocketMessage {
  private String type;
  private JsonElement data;
  private List<String> signalrArguments;

  public GlobalBlueWebSocketMessage(String argType, JsonElement argData) {
    type = argType;
    data = argData;
  }

  public String getType() {
    return type;
  }

  /** @return the data as JSON text, or null */
  public String getData() {
    return (data == null) ? null : data.toString();
  }

  public List<String> getSignalrArguments() {
    return signalrArguments;
  }

  public void setSignalrArguments(List<String> argSignalrArguments) {
    signalrArguments = argSignalrArguments;
  }

  @Override
  public String toString() {
    return new Gson().toJson(this);
  }
}
