/*
 * Iterates over the tender lines of the orphaned transaction held in scope, keeping only lines
 * that are not voided and whose tender requires authorization. getObjects builds that list on its
 * first call and caches it in a field, so later calls reuse it. handleObject stores each line in
 * scope as the current tender line before passing it to the base iteration, so ops run for that
 * line can read it.
 */
package xst.countrypack.fiscaltest;

import dtv.pos.common.ValueKeys;
import dtv.pos.framework.op.AbstractIteratingOp;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;
import dtv.pos.register.type.LineItemType;
import dtv.pos.tender.TenderHelper;
import dtv.xst.cleandto.tnd.Tender;
import dtv.xst.dao.trn.IPosTransaction;
import dtv.xst.dao.ttr.IAuthorizableTenderLineItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReverseCompletedAuthsOfOrphanedTransactionOp
                                                          extends
                                                          AbstractIteratingOp<IAuthorizableTenderLineItem> {
  @Inject
  private TenderHelper _tenderHelper;
  /**
   * Null until the first getObjects call; after that the same list is returned, even if the scoped
   * transaction changes.
   */
  private List<IAuthorizableTenderLineItem> _tendersToVoid = null;

  @SuppressWarnings("unchecked")
  @Override
  protected List<IAuthorizableTenderLineItem> getObjects(IXstEvent argEvent) {
    if (_tendersToVoid == null) {
      _tendersToVoid = new ArrayList<>();
      // Expects an orphaned transaction to have been selected and stored in scope before this op
      // runs.
      IPosTransaction tran =
                          (IPosTransaction) getScopedValue(ValueKeys.SELECTED_ORPHANED_TRANSACTION);
      List<IAuthorizableTenderLineItem> items =
                                              (List<IAuthorizableTenderLineItem>) tran
                                                  .getLineItemsByTypeCode(LineItemType.TENDER
                                                      .getName(),
                                                      IAuthorizableTenderLineItem.class);
      for (IAuthorizableTenderLineItem tl : items) {
        // skip voided tender line items
        if (tl.getVoid()) {
          continue;
        }
        Tender tender =
                      _tenderHelper.getTenderByLine(tl,
                          _stationState.getWorkstationId(),
                          "");
        // Only the first tender option's auth flag is checked; lines whose tender the helper
        // cannot resolve are skipped.
        if (tender != null && tender.getTenderOptions().get(0).getAuthRequired()) {
          _tendersToVoid.add(tl);
        }
      }

    }
    return _tendersToVoid;
  }

  @Override
  protected IOpResponse handleObject(IXstEvent argEvent, IAuthorizableTenderLineItem argObj) {
    // Set before delegating so downstream ops, such as the void authorization prompt, see this
    // line.
    setScopedValue(ValueKeys.CURRENT_TENDER_LINE, argObj);
    return super.handleObject(argEvent, argObj);
  }

}
