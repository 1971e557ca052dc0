/*
 * Shows the orphan-transaction test prompt naming the tender of the line held as the current
 * tender line, then completes on any response.
 */
package xst.countrypack.fiscaltest;

import dtv.i18n.IFormattable;
import dtv.pos.common.ValueKeys;
import dtv.pos.framework.op.AbstractPromptOp;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;
import dtv.xst.dao.ttr.ITenderLineItem;

@SuppressWarnings("javadoc")
public class VoidAuthorizationPromptOp extends AbstractPromptOp {

  @Override
  public String getDefaultPromptKey() {
    return "FISCAL_ORPHAN_TRANS_TEST";
  }

  @Override
  public IOpResponse handlePromptResponse(IXstEvent argEvent) {
    return HELPER.completeResponse();
  }

  @Override
  protected IFormattable[] getPromptArgs(IXstEvent argEvent) {
    // Relies on a tender line already in scope, as set by the orphaned-transaction iteration; its
    // tender ID is the prompt's single argument.
    ITenderLineItem lineItem = (ITenderLineItem) getScopedValue(ValueKeys.CURRENT_TENDER_LINE);
    return new IFormattable[] {
      _formattables.getLiteral(lineItem.getTenderId())
    };
  }

}
