// Stand-in of the POS host: a Planet WebSocket message.
package oracle.retail.xstore.countrypack.common.taxfree.fintrax.auth.json;

import com.google.gson.Gson;

/**
 * A message, named by its type.
 */
public class PlanetWebSocketMessage {
  private String type;

  public PlanetWebSocketMessage(String argType) {
    type = argType;
  }

  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return new Gson().toJson(this);
  }
}
