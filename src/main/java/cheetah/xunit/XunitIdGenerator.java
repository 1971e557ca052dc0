package cheetah.xunit;

import dtv.cheetah.CheetahIdGenerator;
import dtv.pos.iframework.action.IXstAction;
import dtv.pos.iframework.event.IXstEvent;

/**
 * ID generator (ID -> String) -- ID's are just the text, no prefix or anything
 *
 */
public class XunitIdGenerator extends CheetahIdGenerator {

    /**
     * Unlike the selenium generator, no prefix is added, so a menu action and a prompt action with
     * the same key produce the same id.
     */
    public String generateMenuActionId(IXstAction argAction) {
        return argAction.getActionKey().toString();
    }

    public String generatePromptActionId(IXstEvent argEvent) {
        if (argEvent instanceof IXstAction) {
            return ((IXstAction) argEvent).getActionKey().toString();
        } else {
            return argEvent.getName();
        }
    }

}
