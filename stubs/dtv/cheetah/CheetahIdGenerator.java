// Stand-in of the POS host: the base of the ids the UI-test driver asks for.
package dtv.cheetah;

import dtv.pos.iframework.action.IXstAction;
import dtv.pos.iframework.event.IXstEvent;
import dtv.xst.dao.trl.ISaleReturnLineItem;

/**
 * Generates the ids of screen elements; the base gives no id (null) unless a subclass does.
 */
public class CheetahIdGenerator {

  public String generateFieldId(String argValue) {
    return null;
  }

  /** A sale line is handed to {@link #generateSaleReturnLineItemId}; other objects get no id. */
  public String generateLineItemId(Object argObj) {
    if (argObj instanceof ISaleReturnLineItem) {
      return generateSaleReturnLineItemId((ISaleReturnLineItem) argObj);
    }
    return null;
  }

  public String generateMenuActionId(IXstAction argAction) {
    return null;
  }

  public String generatePromptActionId(IXstEvent argEvent) {
    return null;
  }

  public String generateSaleReturnLineItemId(ISaleReturnLineItem argItem) {
    return null;
  }
}
