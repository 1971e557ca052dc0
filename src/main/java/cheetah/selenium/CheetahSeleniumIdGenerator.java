/*
 * Produces string ids for UI elements driven by Selenium: line items get an "li_" prefix, menu
 * actions "M_", prompt actions "P_", and field ids pass through unchanged. Sale/return line items
 * share a per-instance counter map, so a repeated item id gets a numbered suffix. Objects that
 * generateLineItemId does not recognise fall back to the parent's version.
 */
package cheetah.selenium;

import dtv.cheetah.CheetahIdGenerator;
import dtv.pos.iframework.action.IXstAction;
import dtv.pos.iframework.event.IXstEvent;
import dtv.xst.dao.inv.IInventoryDocumentLineItem;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.query.results.BasicItemQueryResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Id generator class that handles the various generateXXX methods needed by the Cheetah selenium
 * framework.
 *
 */
public class CheetahSeleniumIdGenerator extends CheetahIdGenerator {

    // Used to generate unique ids for multiple lines of the same item
    private Map<String, Integer> _itemCount = new HashMap<String, Integer>();

    public String generateFieldId(String argValue) {
        return argValue;
    }

    @Override
    public String generateLineItemId(Object argObj) {
        // Item query results and inventory document lines are keyed only by item id; unlike
        // sale/return lines, repeats are not numbered and get the same id.
        if (argObj instanceof BasicItemQueryResult) {
            return "li_" + ((BasicItemQueryResult) argObj).getItemId();
        } else if (argObj instanceof IInventoryDocumentLineItem) {
            return "li_" + ((IInventoryDocumentLineItem) argObj).getInventoryItemId();
        }

        return super.generateLineItemId(argObj);
    }

    public String generateMenuActionId(IXstAction argAction) {
        String actionKey = argAction.getActionKey().toString();
        return "M_" + actionKey;
    }

    public String generatePromptActionId(IXstEvent argEvent) {
        if (argEvent instanceof IXstAction) {
            // Actions are identified by their action key; any other event falls back to its event
            // name.
            return "P_" + ((IXstAction) argEvent).getActionKey().toString();
        } else {
            return "P_" + argEvent.getName();
        }
    }

    public String generateSaleReturnLineItemId(ISaleReturnLineItem argItem) {
        String itemId = argItem.getItemId();
        // The first line for an item id records count 1 and returns the bare "li_<id>". Later
        // lines get "_2", "_3" and so on for as long as this generator instance lives.
        if (_itemCount.get(itemId) == null) {
            _itemCount.put(itemId, Integer.valueOf(1));
            return "li_" + itemId;
        }

        int count = _itemCount.get(itemId).intValue();
        // The pre-increment stores and returns the same new value. For example, a stored 1 becomes
        // 2 and yields "li_X_2".
        _itemCount.put(itemId, ++count);
        return "li_" + itemId + "_" + count;
    }
}
