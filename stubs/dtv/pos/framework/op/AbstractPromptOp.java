// Stand-in of the POS host: the base of the operations that prompt the user.
package dtv.pos.framework.op;

import dtv.i18n.IFormattable;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;

/**
 * Prompts on its first call; the answer comes back as the next event.
 */
public abstract class AbstractPromptOp extends Operation {

  public abstract String getDefaultPromptKey();

  public abstract IOpResponse handlePromptResponse(IXstEvent argEvent);

  protected IFormattable[] getPromptArgs(IXstEvent argEvent) {
    return new IFormattable[0];
  }

  @Override
  public IOpResponse handleOpExec(IXstEvent argEvent) {
    if (argEvent == null) {
      return HELPER.getPromptResponse(getDefaultPromptKey(), getPromptArgs(argEvent));
    }
    return handlePromptResponse(argEvent);
  }
}
