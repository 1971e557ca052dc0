// Stand-in of the POS host: creates operation responses.
package dtv.pos.framework.op;

import dtv.i18n.IFormattable;
import dtv.pos.common.OpChainKey;
import dtv.pos.iframework.op.IOpResponse;
import dtv.pos.iframework.op.IOpResponse.Type;

import java.util.Arrays;

/**
 * Responses an operation hands back to the host.
 */
public class OpResponseHelper {

  public IOpResponse completeResponse() {
    return new OpResponse(Type.COMPLETE, null, null, null);
  }

  public IOpResponse waitResponse() {
    return new OpResponse(Type.WAIT, null, null, null);
  }

  public IOpResponse getPromptResponse(String argPromptKey, IFormattable[] argArgs) {
    return new OpResponse(Type.PROMPT, argPromptKey, argArgs, null);
  }

  public IOpResponse getListPromptResponse(String argPromptKey, Object[] argItems, IFormattable[] argArgs) {
    return new OpResponse(Type.LIST_PROMPT, argPromptKey, argArgs, argItems);
  }

  public IOpResponse getStartChainResponse(OpChainKey argChainKey) {
    return new OpResponse(Type.START_CHAIN, argChainKey.toString(), null, null);
  }

  private static class OpResponse implements IOpResponse {
    private final Type _type;
    private final String _key;
    private final IFormattable[] _args;
    private final Object[] _items;

    OpResponse(Type argType, String argKey, IFormattable[] argArgs, Object[] argItems) {
      _type = argType;
      _key = argKey;
      _args = argArgs;
      _items = argItems;
    }

    @Override
    public Type getType() {
      return _type;
    }

    @Override
    public String getKey() {
      return _key;
    }

    @Override
    public IFormattable[] getArgs() {
      return _args;
    }

    @Override
    public Object[] getItems() {
      return _items;
    }

    @Override
    public String toString() {
      return _type + (_key == null ? "" : " " + _key) + (_args == null ? "" : " args=" + Arrays.toString(_args))
          + (_items == null ? "" : " items=" + Arrays.toString(_items));
    }
  }
}
