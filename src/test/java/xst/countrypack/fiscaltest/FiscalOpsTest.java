/*
 * Tests three fiscal test ops and the MX money-in-words logging op. Each op comes from the test
 * instance's injector, so they all share its TransactionScope, TenderHelper, LocationFactory and
 * StationState. The mode prompt is driven the way the host drives it: a first call with no event
 * returns the list, and a second call with a LIST_ITEM_SELECTED event carrying one of the listed
 * items applies that mode to the scope's transaction. The orphan test registers tender
 * definitions, puts an orphaned transaction in scope, and alternates the reverse op with the void
 * prompt op until the reverse op completes, collecting the prompted tender ids. The words test
 * captures the op's log through a log4j appender.
 */
package xst.countrypack.fiscaltest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Guice;
import com.google.inject.Injector;

import dtv.data2.access.DataFactory;
import dtv.pos.common.StationState;
import dtv.pos.common.ValueKeys;
import dtv.pos.framework.event.XstEvent;
import dtv.pos.framework.location.LocationFactory;
import dtv.pos.framework.scope.TransactionScope;
import dtv.pos.iframework.op.IOpResponse;
import dtv.pos.pricing.ExtPriceDataHandler;
import dtv.pos.tender.TenderHelper;
import dtv.xst.cleandto.tnd.Tender;
import dtv.xst.dao.loc.IRetailLocation;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.ttr.IAuthorizableTenderLineItem;
import dtv.xst.dao.ttr.ITenderLineItem;

import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.junit.jupiter.api.Test;

import xst.countrypack.mx.LogMXMoneyInWordsParserOp;

class FiscalOpsTest {
  /**
   * The injector is built in a field initialiser, so ops and scope taken from it share state only
   * within one test instance.
   */
  private final Injector injector = Guice.createInjector();
  private final TransactionScope scope = injector.getInstance(TransactionScope.class);

  /** Hands back the listed mode of that name, as the host does with a chosen list item. */
  private IOpResponse choose(String argMode) {
    PromptFiscalTransactionModeOp op = injector.getInstance(PromptFiscalTransactionModeOp.class);
    Object[] modes = op.handleOpExec(null).getItems();
    // orElseThrow makes a mode name that is not in the list fail the test at once.
    Object mode = Arrays.stream(modes).filter(item -> item.toString().equals(argMode)).findFirst().orElseThrow();
    return op.handleOpExec(new XstEvent("LIST_ITEM_SELECTED", mode));
  }

  private IRetailTransaction transaction() {
    return (IRetailTransaction) scope.getTransaction();
  }

  @Test
  void modePromptListsTheModesAndWaitsOnOtherData() {
    PromptFiscalTransactionModeOp op = injector.getInstance(PromptFiscalTransactionModeOp.class);
    IOpResponse prompt = op.handleOpExec(null);
    assertEquals(IOpResponse.Type.LIST_PROMPT, prompt.getType());
    assertEquals("FISCAL_TEST_TRANSACTION_MODE_LIST", prompt.getKey());
    assertEquals("[NORMAL, NORMAL_WITH_DISCOUNT_ROLLUP, FISCAL_PRINTER, INVOICE, RESUME]", Arrays.toString(prompt.getItems()));
    // A bare string that is not one of the listed items gets WAIT and creates no transaction in
    // scope.
    assertEquals(IOpResponse.Type.WAIT, op.handleOpExec(new XstEvent("LIST_ITEM_SELECTED", "FISCAL_PRINTER")).getType());
    assertNull(scope.getTransaction());
  }

  @Test
  void eachModeHasItsEffect() {
    // Choosing FISCAL_PRINTER completes and sets only its own flag on the scope's transaction. The
    // invoice flag stays null, not false.
    assertEquals(IOpResponse.Type.COMPLETE, choose("FISCAL_PRINTER").getType());
    assertEquals(Boolean.TRUE, PromptFiscalTransactionModeOp.FISCAL_PRINTER_ACCESSOR.getValue(transaction()));
    assertNull(PromptFiscalTransactionModeOp.PRINT_INVOICE_ACCESSOR.getValue(transaction()));
    choose("NORMAL_WITH_DISCOUNT_ROLLUP");
    assertEquals(Boolean.TRUE, ExtPriceDataHandler.DISCOUNT_ROLLUP.getValue(transaction()));

    // RESUME starts the RESUME_TRANSACTION chain instead of completing, and sets no resume flag on
    // the transaction.
    IOpResponse resume = choose("RESUME");
    assertEquals(IOpResponse.Type.START_CHAIN, resume.getType());
    assertEquals("RESUME_TRANSACTION", resume.getKey());
    assertNull(PromptFiscalTransactionModeOp.RESUME_ACCESSOR.getValue(transaction()));
  }

  private IAuthorizableTenderLineItem tenderLine(String argTenderId, String argTypeCode, boolean argVoid) {
    IAuthorizableTenderLineItem line = DataFactory.createObject(IAuthorizableTenderLineItem.class);
    line.setTenderId(argTenderId);
    line.setLineItemTypeCode(argTypeCode);
    line.setVoid(argVoid);
    return line;
  }

  private void tender(String argTenderId, boolean argAuthRequired) {
    Tender tender = new Tender();
    tender.setTenderId(argTenderId);
    Tender.TenderOptions options = new Tender.TenderOptions();
    options.setAuthRequired(argAuthRequired);
    tender.getTenderOptions().add(options);
    injector.getInstance(TenderHelper.class).getTenders().add(tender);
  }

  @Test
  void orphanedTransactionPromptsToVoidEachActiveAuthorizedLine() {
    tender("VISA", true);
    tender("CASH", false);
    tender("MC", true);
    // Each of the six lines covers one case: an active VISA, CASH whose tender needs no
    // authorization, a voided VISA, a VISA of type ITEM, a GIFT with no registered tender, and an
    // active MC. Only the first and the last should be prompted.
    List<ITenderLineItem> lines = new ArrayList<>(Arrays.asList(tenderLine("VISA", "TENDER", false),
        tenderLine("CASH", "TENDER", false), tenderLine("VISA", "TENDER", true), tenderLine("VISA", "ITEM", false),
        tenderLine("GIFT", "TENDER", false), tenderLine("MC", "TENDER", false)));
    IRetailTransaction orphaned = DataFactory.createObject(IRetailTransaction.class);
    orphaned.setLineItems(lines);
    scope.setValue(ValueKeys.SELECTED_ORPHANED_TRANSACTION, orphaned);

    ReverseCompletedAuthsOfOrphanedTransactionOp reverseOp =
        injector.getInstance(ReverseCompletedAuthsOfOrphanedTransactionOp.class);
    VoidAuthorizationPromptOp promptOp = injector.getInstance(VoidAuthorizationPromptOp.class);
    List<String> prompted = new ArrayList<>();
    // Every non-COMPLETE answer asks for one more void, and the prompt's first argument is the
    // tender id of that line.
    while (reverseOp.handleOpExec(null).getType() != IOpResponse.Type.COMPLETE) {
      IOpResponse prompt = promptOp.handleOpExec(null);
      assertEquals("FISCAL_ORPHAN_TRANS_TEST", prompt.getKey());
      prompted.add(prompt.getArgs()[0].toString());
    }
    assertEquals(Arrays.asList("VISA", "MC"), prompted);
    // Answering the last prompt with OK completes it.
    assertEquals(IOpResponse.Type.COMPLETE, promptOp.handleOpExec(new XstEvent("OK", null)).getType());
  }

  @Test
  void totalIsLoggedInSpanishWordsOnlyWithATransaction() {
    StringWriter log = new StringWriter();
    // The appender is attached to the op's own log4j core logger and removed in finally, so
    // nothing stays attached after the test.
    WriterAppender appender = WriterAppender.newBuilder().setName("words").setTarget(log).build();
    appender.start();
    Logger logger = (Logger) LogManager.getLogger(LogMXMoneyInWordsParserOp.class);
    logger.addAppender(appender);
    try {
      IRetailLocation store = DataFactory.createObject(IRetailLocation.class);
      store.setRetailLocationId(101);
      store.setCountry("MX");
      injector.getInstance(LocationFactory.class).setStore(store);
      injector.getInstance(StationState.class).setRetailLocationId(101);
      LogMXMoneyInWordsParserOp op = injector.getInstance(LogMXMoneyInWordsParserOp.class);

      // With no transaction in scope the op still completes but logs nothing.
      assertEquals(IOpResponse.Type.COMPLETE, op.handleOpExec(null).getType());
      assertEquals("", log.toString());

      IRetailTransaction transaction = DataFactory.createObject(IRetailTransaction.class);
      transaction.setTotal(new BigDecimal("1234.05"));
      scope.setTransaction(transaction);
      op.handleOpExec(null);
      // 1234.05 becomes the Spanish words for 1234 followed by 05/100 for the cents. The whole log
      // is passed as the failure message, so a mismatch shows what was written.
      assertTrue(log.toString().contains("Total $1234.05 in words: mil doscientos treinta y cuatro 05/100"), log.toString());
    } finally {
      logger.removeAppender(appender);
    }
  }
}
