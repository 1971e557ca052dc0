/*
 * Tests the id generators of the two UI test drivers and two do-nothing doubles. The xunit
 * generator returns action and event names unchanged. The Selenium generator prefixes menu ids
 * with M_ and prompt ids with P_, builds line ids as li_ plus the item id, and numbers repeated
 * sale-line ids. The Selenium access verifier is checked to grant the store and workstation it is
 * asked for. Each double is run beside its base class, so the base's result shows that the
 * double's empty result comes from the override.
 */
package cheetah;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cheetah.selenium.CheetahSeleniumAccessVerifier;
import cheetah.selenium.CheetahSeleniumIdGenerator;
import cheetah.xunit.XunitIdGenerator;

import dtv.data2.access.DataFactory;
import dtv.pos.framework.event.XstAction;
import dtv.pos.framework.event.XstEvent;
import dtv.pos.timeclock.AutoClockOutTask;
import dtv.tenderauth.impl.eftlink.DoNothingEftLinkMessageHandler;
import dtv.tenderauth.impl.eftlink.EftLinkSaleRequestMessageHandler;
import dtv.xst.dao.ctl.ICheetahClientDeviceAccess;
import dtv.xst.dao.inv.IInventoryDocumentLineItem;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.query.results.BasicItemQueryResult;

import org.junit.jupiter.api.Test;

import test.timeclock.DoNothingAutoClockOutTask;

class IdGeneratorsAndDoublesTest {

  /**
   * Each call makes a new sale line, so the repeated item ids below come from distinct objects and
   * not from one reused line.
   */
  private static ISaleReturnLineItem saleLine(String argItemId) {
    ISaleReturnLineItem line = DataFactory.createObject(ISaleReturnLineItem.class);
    line.setItemId(argItemId);
    return line;
  }

  @Test
  void xunitIdsHaveNoPrefix() {
    XunitIdGenerator generator = new XunitIdGenerator();
    assertEquals("SALE", generator.generateMenuActionId(new XstAction("SALE")));
    assertEquals("SALE", generator.generatePromptActionId(new XstAction("SALE")));
    assertEquals("ITEM_PROMPT", generator.generatePromptActionId(new XstEvent("ITEM_PROMPT", null)));
  }

  @Test
  void seleniumIdsArePrefixedAndRepeatedSaleLinesNumbered() {
    CheetahSeleniumIdGenerator generator = new CheetahSeleniumIdGenerator();
    assertEquals("M_SALE", generator.generateMenuActionId(new XstAction("SALE")));
    assertEquals("P_SALE", generator.generatePromptActionId(new XstAction("SALE")));
    assertEquals("P_ITEM_PROMPT", generator.generatePromptActionId(new XstEvent("ITEM_PROMPT", null)));
    assertEquals("qty", generator.generateFieldId("qty"));

    BasicItemQueryResult queryResult = new BasicItemQueryResult();
    queryResult.setItemId("1001");
    IInventoryDocumentLineItem inventoryLine = DataFactory.createObject(IInventoryDocumentLineItem.class);
    inventoryLine.setInventoryItemId("2002");
    assertEquals("li_1001", generator.generateLineItemId(queryResult));
    assertEquals("li_2002", generator.generateLineItemId(inventoryLine));
    // An object that is none of the known line types gets null instead of an id.
    assertNull(generator.generateLineItemId("no line"));

    // Repeats are counted per item id on this generator instance, from the second sale line on:
    // 1001, 1001, 1002, 1001 give li_1001, li_1001_2, li_1002, li_1001_3. The query-result and
    // inventory lines above did not start the count, because the first 1001 sale line still gets
    // plain li_1001.
    assertEquals("li_1001", generator.generateLineItemId(saleLine("1001")));
    assertEquals("li_1001_2", generator.generateLineItemId(saleLine("1001")));
    assertEquals("li_1002", generator.generateLineItemId(saleLine("1002")));
    assertEquals("li_1001_3", generator.generateLineItemId(saleLine("1001")));
  }

  @Test
  void seleniumAccessIsGrantedForTheDeviceAsked() {
    ICheetahClientDeviceAccess record =
        new CheetahSeleniumAccessVerifier().lookupAccess(7, 3, "TOKEN", null, false).getDeviceAccess();
    assertEquals("ENABLED", record.getStatus());
    assertEquals("CHEETAH_SELENIUM_TEST_TOKEN", record.getToken());
    assertEquals(1, record.getOrganizationId());
    assertEquals(7, record.getRetailLocationId());
    assertEquals(3, record.getWorkstationId());
  }

  @Test
  void doNothingEftHandlerSendsNoSaleRequest() {
    // The base handler runs first and does send, so the false asserted below can only come from
    // the subclass.
    EftLinkSaleRequestMessageHandler base = new EftLinkSaleRequestMessageHandler();
    base.run();
    assertTrue(base.isRequestSent());
    DoNothingEftLinkMessageHandler handler = new DoNothingEftLinkMessageHandler();
    handler.run();
    assertFalse(handler.isRequestSent());
  }

  @Test
  void doNothingClockOutTaskSchedulesNoReclock() {
    // As with the EFT handler, the base task does schedule a reclock, and that contrast gives the
    // null below its meaning.
    AutoClockOutTask base = new AutoClockOutTask();
    base.reclockFromMidnight();
    assertNotNull(base.getNextReclock());
    DoNothingAutoClockOutTask task = new DoNothingAutoClockOutTask();
    task.reclockFromMidnight();
    assertNull(task.getNextReclock());
  }
}
