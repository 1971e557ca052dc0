/*
 * Works with a retail sale transaction that its base class creates as needed, and asks the
 * operator through a list prompt which test mode applies to it. The first call, with a null event,
 * shows every TransactionMode. A later event that carries a chosen mode either starts the resume
 * chain or sets that mode's boolean flag on the transaction and completes. Events that carry
 * anything else keep the op waiting.
 */
package xst.countrypack.fiscaltest;

import dtv.data2.access.BooleanDataPropertyAccessor;
import dtv.i18n.IFormattable;
import dtv.pos.common.OpChainKey;
import dtv.pos.common.TransactionType;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;
import dtv.pos.pricing.ExtPriceDataHandler;
import dtv.pos.register.AbstractCreateTransactionAsNeededOp;
import dtv.xst.dao.trl.IRetailTransaction;

/**
 * This op begins a Fiscal test transaction and immediately prompts for how the TXN should be
 * created
 */
public class PromptFiscalTransactionModeOp extends AbstractCreateTransactionAsNeededOp<IRetailTransaction> {

  /**
   * Boolean flags stored on the transaction; every TransactionMode except NORMAL and
   * NORMAL_WITH_DISCOUNT_ROLLUP maps to one of these three.
   */
  public static final BooleanDataPropertyAccessor<IRetailTransaction> FISCAL_PRINTER_ACCESSOR = new BooleanDataPropertyAccessor<
      IRetailTransaction> (IRetailTransaction.class, "FISCAL_PRINTER");
  public static final BooleanDataPropertyAccessor<IRetailTransaction> PRINT_INVOICE_ACCESSOR = new BooleanDataPropertyAccessor<
      IRetailTransaction> (IRetailTransaction.class, "PRINT_INVOICE");
  public static final BooleanDataPropertyAccessor<IRetailTransaction> RESUME_ACCESSOR = new BooleanDataPropertyAccessor<
      IRetailTransaction> (IRetailTransaction.class, "RESUME");

  public PromptFiscalTransactionModeOp() {
    super(TransactionType.RETAIL_SALE);
  }

  @Override
  public IOpResponse handleOpExec(IXstEvent argEvent) {
    // A null event marks the first pass, so the mode list is shown and the op waits for the
    // choice.
    if (argEvent == null) {
      return HELPER.getListPromptResponse("FISCAL_TEST_TRANSACTION_MODE_LIST",
          TransactionMode.values(), new IFormattable[0]);
    }

    Object data = argEvent.getData();
    // Any other event data leaves the prompt waiting instead of failing the cast below.
    if (!(data instanceof TransactionMode)) {
      return HELPER.waitResponse();
    }

    TransactionMode selectedMode = (TransactionMode) argEvent.getData();
    BooleanDataPropertyAccessor<IRetailTransaction> accessor = selectedMode.getAccessor();
    // NORMAL carries a null accessor, so it completes without setting anything.
    if (accessor != null) {
      // RESUME sets no flag; it hands control to the resume-transaction chain instead.
      if (accessor.equals(RESUME_ACCESSOR)) {
        return HELPER.getStartChainResponse(OpChainKey.valueOf("RESUME_TRANSACTION"));
      }

      // For example, choosing INVOICE sets PRINT_INVOICE to true on the current transaction before
      // the op completes.
      accessor.setValue(getTransaction(), Boolean.TRUE);
    }

    return HELPER.completeResponse();
  }

  private enum TransactionMode {
    NORMAL(null), NORMAL_WITH_DISCOUNT_ROLLUP(ExtPriceDataHandler.DISCOUNT_ROLLUP), FISCAL_PRINTER(
        FISCAL_PRINTER_ACCESSOR), INVOICE(PRINT_INVOICE_ACCESSOR), RESUME(RESUME_ACCESSOR);

    private final BooleanDataPropertyAccessor<IRetailTransaction> _accessor;

    TransactionMode(BooleanDataPropertyAccessor<IRetailTransaction> accessor) {
      _accessor = accessor;
    }

    public BooleanDataPropertyAccessor<IRetailTransaction> getAccessor() {
      return _accessor;
    }

  }

}
