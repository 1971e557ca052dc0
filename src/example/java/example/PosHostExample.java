// The POS host's part: creates each plug-in as the host would, calls it with the input given, and prints what came back.
package example;

import cheetah.selenium.CheetahSeleniumAccessVerifier;
import cheetah.selenium.CheetahSeleniumIdGenerator;
import cheetah.xunit.XunitIdGenerator;

import com.google.inject.Guice;
import com.google.inject.Injector;

import dtv.cheetah.CheetahIdGenerator;
import dtv.data2.access.BooleanDataPropertyAccessor;
import dtv.data2.access.DataFactory;
import dtv.hardware.lights.linux.LinuxEloLightService;
import dtv.hardware.lights.linux.MockEloLightService;
import dtv.hardware.service.AbstractDeviceService;
import dtv.hardware.service.DtvJposEntry;
import dtv.hardware.types.HardwareType;
import dtv.pos.common.StationState;
import dtv.pos.common.ValueKeys;
import dtv.pos.framework.event.XstAction;
import dtv.pos.framework.event.XstEvent;
import dtv.pos.framework.location.LocationFactory;
import dtv.pos.framework.scope.TransactionScope;
import dtv.pos.iframework.op.IOpResponse;
import dtv.pos.pricing.ExtPriceDataHandler;
import dtv.pos.register.type.LineItemType;
import dtv.pos.tender.TenderHelper;
import dtv.tenderauth.AuthProcess;
import dtv.tenderauth.HostList;
import dtv.tenderauth.IAuthRequest;
import dtv.tenderauth.impl.AbstractCommunicator;
import dtv.tenderauth.impl.eftlink.DoNothingEftLinkMessageHandler;
import dtv.xst.cleandto.tnd.Tender;
import dtv.xst.dao.ctl.ICheetahClientDeviceAccess;
import dtv.xst.dao.inv.IInventoryDocumentLineItem;
import dtv.xst.dao.loc.IRetailLocation;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.ttr.IAuthorizableTenderLineItem;
import dtv.xst.dao.ttr.ITenderLineItem;
import dtv.xst.query.results.BasicItemQueryResult;

import java.math.BigDecimal;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jpos.JposException;
import jpos.LightsConst;
import jpos.services.LightsService112;

import oracle.retail.xstore.countrypack.common.taxfree.auth.AbstractTaxFreeAuthRequest;
import oracle.retail.xstore.countrypack.common.taxfree.auth.TaxFreeAuthResponse;
import oracle.retail.xstore.countrypack.common.taxfree.fintrax.auth.PlanetWSAuthRequest;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.GlobalBlueWSAuthRequest;
import oracle.retail.xstore.countrypack.hardware.fiscal.se.ISeSignatureDeviceCommunicator.ReceiptType;

import test.timeclock.DoNothingAutoClockOutTask;

import xst.countrypack.de.tse.hardware.epson.XstEpsonTseDeviceCommunicator;
import xst.countrypack.fiscaltest.PromptFiscalTransactionModeOp;
import xst.countrypack.fiscaltest.ReverseCompletedAuthsOfOrphanedTransactionOp;
import xst.countrypack.fiscaltest.VoidAuthorizationPromptOp;
import xst.countrypack.mx.LogMXMoneyInWordsParserOp;
import xst.countrypack.se.MockSeSignatureDevice;
import xst.countrypack.taxfreetest.TaxFreeHttpsMockCommunicator;
import xst.countrypack.taxfreetest.fintrax.PlanetTaxFreeWebSocketMockCommunicator;
import xst.countrypack.taxfreetest.globalblue.GlobalBlueWebSocketMockCommunicator;

public class PosHostExample {
  /**
   * One id is given both to the store record and to the station state in mxWords, so the two agree
   * on the location.
   */
  private static final long STORE_ID = 101;
  /**
   * How long taxFreeWebSocket lets a conversation run before interrupting it: 10000 ms, which is
   * ten seconds.
   */
  private static final long WAIT_MILLIS = 10000;

  public static void main(String[] args) throws Exception {
    // With no arguments the job is the empty string, which falls to the default case and prints
    // the usage text.
    String job = args.length > 0 ? args[0] : "";
    // Math.min keeps the start at 0 when args is empty, so copyOfRange(0, 0) returns an empty
    // array instead of throwing. With args tse h 9, in becomes h 9.
    String[] in = Arrays.copyOfRange(args, Math.min(1, args.length), args.length);
    // ops are made by the injector, so their @Inject fields are filled and they share one scope
    Injector injector = Guice.createInjector();
    try {
      // Each job reads its arguments from in by position, so too few arguments raise
      // ArrayIndexOutOfBoundsException, which is caught below.
      switch (job) {
        case "ids": ids(in); break;
        case "access": access(in); break;
        case "eft": eft(); break;
        case "clockout": clockout(); break;
        // The Elo job reads LIGHT COLOR pairs from index 0 and waits zero seconds, so the service
        // is closed right after switching.
        case "elo-light": lights(new LinuxEloLightService(new DtvJposEntry()), in, 0, 0); break;
        case "mock-light": mockLight(in); break;
        case "tse": tse(in); break;
        case "se-sign": seSign(in); break;
        case "fiscal-mode": fiscalMode(injector, in); break;
        case "orphan": orphan(injector, in); break;
        case "mx-words": mxWords(injector, in); break;
        case "taxfree-https": taxFreeHttps(in); break;
        // The communicator is constructed before in[0] is read. With no operation argument, the
        // index then throws and usage is printed.
        case "taxfree-gb": taxFreeWebSocket(new GlobalBlueWebSocketMockCommunicator(), new GlobalBlueWSAuthRequest(in[0])); break;
        case "taxfree-planet": taxFreeWebSocket(new PlanetTaxFreeWebSocketMockCommunicator(), new PlanetWSAuthRequest(in[0])); break;
        default: usage();
      }
    } catch (ArrayIndexOutOfBoundsException ex) {
      usage();
    } catch (IllegalArgumentException ex) {
      System.out.println(ex.getMessage());
      usage();
    }
    // Reached after a job finishes or after an index or argument error has been reported, with
    // status 0 in every one of those cases. It also ends the JVM if a job left threads running.
    // Other exceptions leave main before this line.
    System.exit(0);
  }

  private static void usage() {
    System.out.println("usage: PosHostExample JOB ARGS...\n"
        + "  ids xunit|selenium ACTION_KEY EVENT_NAME [ITEM_ID...]\n  access STORE_ID WORKSTATION_ID\n  eft\n  clockout\n"
        + "  elo-light LIGHT COLOR [LIGHT COLOR]...   (COLOR: PRIMARY, CUSTOM1..CUSTOM5, OFF, or A|B)\n"
        + "  mock-light COUNT SECONDS LIGHT COLOR [LIGHT COLOR]...\n  tse HOST PORT\n"
        + "  se-sign SALE_RCPT|COPY_RCPT|TRAINING_RCPT|PROFORMA_RCPT DATETIME RECEIPT_NO TOTAL\n"
        + "  fiscal-mode MODE\n  orphan TENDER_ID:AUTH_REQUIRED:VOIDED...\n  mx-words TOTAL\n"
        + "  taxfree-https HOST_URL POST_PATH\n  taxfree-gb confirmandissue|issue\n  taxfree-planet OPERATION");
  }

  private static void ids(String[] in) {
    // Any first argument other than xunit selects the Selenium generator.
    CheetahIdGenerator generator = "xunit".equals(in[0]) ? new XunitIdGenerator() : new CheetahSeleniumIdGenerator();
    XstAction action = new XstAction(in[1]);
    System.out.println("menu id: " + generator.generateMenuActionId(action));
    System.out.println("prompt id of the action: " + generator.generatePromptActionId(action));
    System.out.println("prompt id of the event: " + generator.generatePromptActionId(new XstEvent(in[2], null)));
    System.out.println("field id: " + generator.generateFieldId(in[1]));
    // The query-result and inventory lines are built only for the first item id. The loop below
    // makes a sale line for every id from in[3] on, so a repeated id shows how the generator
    // numbers repeats.
    if (in.length > 3) {
      BasicItemQueryResult queryResult = new BasicItemQueryResult();
      queryResult.setItemId(in[3]);
      IInventoryDocumentLineItem inventoryLine = DataFactory.createObject(IInventoryDocumentLineItem.class);
      inventoryLine.setInventoryItemId(in[3]);
      System.out.println("item query line id: " + generator.generateLineItemId(queryResult));
      System.out.println("inventory line id: " + generator.generateLineItemId(inventoryLine));
    }
    for (int i = 3; i < in.length; i++) {
      ISaleReturnLineItem saleLine = DataFactory.createObject(ISaleReturnLineItem.class);
      saleLine.setItemId(in[i]);
      System.out.println("sale line id: " + generator.generateLineItemId(saleLine));
    }
  }

  private static void access(String[] in) {
    // A store or workstation that is not a number throws NumberFormatException, which main
    // reports. The other three lookup arguments are fixed here.
    ICheetahClientDeviceAccess record = new CheetahSeleniumAccessVerifier()
        .lookupAccess(Integer.parseInt(in[0]), Integer.parseInt(in[1]), "INSTALL", null, false).getDeviceAccess();
    System.out.println("status=" + record.getStatus() + " token=" + record.getToken() + " organization="
        + record.getOrganizationId() + " store=" + record.getRetailLocationId() + " workstation=" + record.getWorkstationId());
  }

  private static void eft() {
    DoNothingEftLinkMessageHandler handler = new DoNothingEftLinkMessageHandler();
    // run is called on this thread, and its result is read only after it returns.
    handler.run();
    System.out.println("sale request sent: " + handler.isRequestSent());
  }

  private static void clockout() {
    DoNothingAutoClockOutTask task = new DoNothingAutoClockOutTask();
    task.reclockFromMidnight();
    // A task that schedules nothing returns null, which is printed as none.
    System.out.println("next reclock: " + (task.getNextReclock() == null ? "none" : task.getNextReclock()));
  }

  private static void mockLight(String[] in) throws Exception {
    DtvJposEntry entry = new DtvJposEntry();
    // The mock service takes its window count from this property, so it must be set before the
    // service is constructed. in[1] is the number of seconds to keep the windows up, and the LIGHT
    // COLOR pairs start at index 2.
    entry.setProp("numMockEloLights", Integer.valueOf(in[0]));
    lights(new MockEloLightService(entry), in, 2, Long.parseLong(in[1]));
  }

  /** Opens, claims and enables the service, switches each LIGHT COLOR pair, waits, and closes it. */
  private static <S extends AbstractDeviceService & LightsService112> void lights(S argService, String[] in, int argFrom,
      long argSeconds) throws Exception {
    // JavaPOS needs the device opened before it is claimed, and claimed before it is enabled,
    // hence these three calls in this order.
    argService.open("Lights", null);
    argService.claim(0);
    argService.setDeviceEnabled(true);
    System.out.println(argService.getPhysicalDeviceName() + " with " + argService.getMaxLights() + " light(s)");
    // Walks in as LIGHT COLOR pairs from argFrom, and the i + 1 bound drops a trailing LIGHT with
    // no colour. With in = 2 5 1 CUSTOM1 2 and argFrom 2, only light 1 is switched to CUSTOM1.
    for (int i = argFrom; i + 1 < in.length; i += 2) {
      // A refused light is reported and the loop moves on to the next pair. A LIGHT that is not a
      // number throws NumberFormatException, which this catch does not take, and so it reaches
      // main.
      try {
        if ("OFF".equals(in[i + 1])) {
          argService.switchOff(Integer.parseInt(in[i]));
        } else {
          // The blink and alarm arguments are passed as 0, and only the light number and the
          // colour vary.
          argService.switchOn(Integer.parseInt(in[i]), 0, 0, color(in[i + 1]), 0);
        }
        System.out.println("light " + in[i] + ": " + in[i + 1]);
      } catch (JposException ex) {
        System.out.println("light " + in[i] + " refused: " + ex.getMessage() + " (error " + ex.getErrorCode() + ")");
      }
    }
    // The delay is in milliseconds, so 5 seconds sleeps 5000 ms, and 0 returns at once.
    Thread.sleep(argSeconds * 1000);
    argService.close();
  }

  /** @return the LightsConst colours named, joined by "|"; a name that is no colour adds none */
  private static int color(String argNames) {
    // Each name is looked up by reflection as the LightsConst field LGT_COLOR_ followed by that
    // name, and the values are ORed. PRIMARY|CUSTOM1 yields a combined colour, which the Elo
    // service refuses with JPOS_E_ILLEGAL. If no name matches, the result stays 0.
    int color = 0;
    for (String name : argNames.split("\\|")) {
      try {
        // getInt(null) works because the LightsConst colour fields are static.
        color |= LightsConst.class.getField("LGT_COLOR_" + name).getInt(null);
      } catch (ReflectiveOperationException ex) {
        // handed on: the service refuses a colour it does not know
      }
    }
    return color;
  }

  private static void tse(String[] in) {
    XstEpsonTseDeviceCommunicator communicator = new XstEpsonTseDeviceCommunicator();
    try {
      // connect waits up to 5000 for the device. The port is parsed inside this try, so a bad port
      // is printed by the catch below and does not reach main's usage handler.
      communicator.connect(in[0], Integer.parseInt(in[1]), 5000);
      // try-with-resources closes the communicator's socket once the message is printed.
      try (Socket socket = communicator.getSocket()) {
        // Reads the same system property that the TSE test sets to send the connection through an
        // HTTP proxy, and compares it ignoring case.
        System.out.println("connected to " + in[0] + ":" + in[1] + " from local port " + socket.getLocalPort()
            + ("true".equalsIgnoreCase(System.getProperty("browser.connection.UseHttpProxy")) ? " through the HTTP proxy" : ""));
      }
    } catch (Exception ex) {
      System.out.println("connection failed: " + ex);
    }
  }

  private static void seSign(String[] in) {
    // startup comes before signing and shutdown after it, matching the order the signing test
    // uses.
    MockSeSignatureDevice device = new MockSeSignatureDevice(new HardwareType<>("SE_SIGNATURE_DEVICE"));
    device.startup();
    // DATETIME, RECEIPT_NO and TOTAL are passed as given, with a fixed 0.00 and an empty array
    // after them. For example, SALE_RCPT with 20261212T1015, 42 and 10.00 signs as
    // TSTSIGN_00000042_20261212T1015_SALE.
    String signature = device.signReceipt(ReceiptType.valueOf(in[0]), in[1], in[2], in[3], "0.00", new String[0]);
    System.out.println("device " + device.getDeviceId() + " signature " + signature);
    device.shutdown();
  }

  private static void fiscalMode(Injector argInjector, String[] in) {
    PromptFiscalTransactionModeOp op = argInjector.getInstance(PromptFiscalTransactionModeOp.class);
    // The same op instance is called twice: first with no event to get the list prompt, then with
    // the chosen item.
    IOpResponse prompt = op.handleOpExec(null);
    System.out.println(prompt);
    // the chosen list item comes back as the event's data; a name that is no item comes back as it is
    Object chosen = Arrays.stream(prompt.getItems()).filter(item -> item.toString().equals(in[0])).findFirst()
        .orElse(in[0]);
    System.out.println(op.handleOpExec(new XstEvent("LIST_ITEM_SELECTED", chosen)));
    // The transaction is read from the injector's TransactionScope. A name that is no listed item
    // yields WAIT and leaves the scope empty, so every flag then prints no transaction.
    IRetailTransaction transaction = (IRetailTransaction) argInjector.getInstance(TransactionScope.class).getTransaction();
    // A flag that the chosen mode does not set reads as null, not false.
    for (BooleanDataPropertyAccessor<IRetailTransaction> flag : Arrays.asList(PromptFiscalTransactionModeOp.FISCAL_PRINTER_ACCESSOR,
        PromptFiscalTransactionModeOp.PRINT_INVOICE_ACCESSOR, ExtPriceDataHandler.DISCOUNT_ROLLUP)) {
      System.out.println(flag.getPropertyName() + "=" + (transaction == null ? "no transaction" : flag.getValue(transaction)));
    }
  }

  private static void orphan(Injector argInjector, String[] in) {
    TenderHelper tenderHelper = argInjector.getInstance(TenderHelper.class);
    List<ITenderLineItem> lines = new ArrayList<>();
    for (String spec : in) {
      // Boolean.parseBoolean treats anything but true, in any case, as false. For example,
      // VISA:true:false adds an active VISA line whose tender requires authorization.
      String[] fields = spec.split(":");
      IAuthorizableTenderLineItem line = DataFactory.createObject(IAuthorizableTenderLineItem.class);
      line.setTenderId(fields[0]);
      line.setLineItemTypeCode(LineItemType.TENDER.getName());
      line.setVoid(Boolean.parseBoolean(fields[2]));
      lines.add(line);
      Tender tender = new Tender();
      tender.setTenderId(fields[0]);
      Tender.TenderOptions options = new Tender.TenderOptions();
      options.setAuthRequired(Boolean.parseBoolean(fields[1]));
      tender.getTenderOptions().add(options);
      // The reverse op decides from these TenderHelper definitions which tenders need
      // authorization. A line whose tender id has no definition here is not prompted in the test.
      tenderHelper.getTenders().add(tender);
    }
    IRetailTransaction orphaned = DataFactory.createObject(IRetailTransaction.class);
    orphaned.setLineItems(lines);
    // The reverse op finds the orphaned transaction under this key, so it must be stored before
    // the op runs.
    argInjector.getInstance(TransactionScope.class).setValue(ValueKeys.SELECTED_ORPHANED_TRANSACTION, orphaned);

    ReverseCompletedAuthsOfOrphanedTransactionOp reverseOp =
        argInjector.getInstance(ReverseCompletedAuthsOfOrphanedTransactionOp.class);
    VoidAuthorizationPromptOp promptOp = argInjector.getInstance(VoidAuthorizationPromptOp.class);
    IOpResponse response;
    // Each non-COMPLETE answer stands for one more line to void and is followed by one void
    // prompt. The final COMPLETE response is kept and printed.
    while ((response = reverseOp.handleOpExec(null)).getType() != IOpResponse.Type.COMPLETE) {
      System.out.println("void prompt: " + promptOp.handleOpExec(null));
    }
    System.out.println("orphaned transaction: " + response);
  }

  private static void mxWords(Injector argInjector, String[] in) {
    // The words op reads the store, the station's location id and the transaction from injector
    // singletons, so all three are set before the op is obtained. The words themselves go to the
    // op's log; only its response is printed here.
    IRetailLocation store = DataFactory.createObject(IRetailLocation.class);
    store.setRetailLocationId(STORE_ID);
    store.setCountry("MX");
    argInjector.getInstance(LocationFactory.class).setStore(store);
    argInjector.getInstance(StationState.class).setRetailLocationId(STORE_ID);
    IRetailTransaction transaction = DataFactory.createObject(IRetailTransaction.class);
    // A TOTAL that is not a number throws NumberFormatException, which main reports.
    transaction.setTotal(new BigDecimal(in[0]));
    argInjector.getInstance(TransactionScope.class).setTransaction(transaction);
    System.out.println(argInjector.getInstance(LogMXMoneyInWordsParserOp.class).handleOpExec(null));
  }

  private static void taxFreeHttps(String[] in) throws Exception {
    TaxFreeHttpsMockCommunicator communicator = new TaxFreeHttpsMockCommunicator();
    // The constructor reference turns each reply into a TaxFreeAuthResponse.
    communicator.setResponseConverter(TaxFreeAuthResponse::new);
    // The request supplies only the post path from in[1] and an info message, while in[0] serves
    // as the host.
    AbstractTaxFreeAuthRequest request = new AbstractTaxFreeAuthRequest() {
      @Override
      public String getPostPath() {
        return in[1];
      }

      @Override
      public String getInfoMessage() {
        return "Global Blue " + in[1];
      }
    };
    taxFree(communicator, in[0], request);
  }

  /** Holds the conversation, stopped by an interrupt when it is not over in time. */
  private static void taxFreeWebSocket(AbstractCommunicator argCommunicator, AbstractTaxFreeAuthRequest argRequest)
      throws Exception {
    // The host is fixed, since the WebSocket mock communicators are not given one by the caller.
    Thread conversation = new Thread(() -> taxFree(argCommunicator, "https://localhost/taxfree", argRequest));
    conversation.start();
    // Waits up to WAIT_MILLIS and returns early if the conversation ends first.
    conversation.join(WAIT_MILLIS);
    // Interrupting a thread that has already ended has no effect, so this call is made in both
    // cases.
    conversation.interrupt();
    // Waits without a limit for the thread to end, so the counts below are read only after the
    // conversation is over.
    conversation.join();
    // Only the Global Blue request keeps the list of message types it was served.
    if (argRequest instanceof GlobalBlueWSAuthRequest) {
      System.out.println("messages served: " + ((GlobalBlueWSAuthRequest) argRequest).getReceivedTypes());
    }
  }

  private static void taxFree(AbstractCommunicator argCommunicator, String argHost, IAuthRequest argRequest) {
    // A single host and a TAX_FREE auth process are set before sending. Exceptions are printed
    // rather than thrown, so the WebSocket thread always ends normally.
    argCommunicator.setHostList(new HostList(argHost));
    argCommunicator.setAuthProcess(new AuthProcess("TAX_FREE"));
    try {
      System.out.println("response: " + argCommunicator.sendRequest(argRequest));
    } catch (Exception ex) {
      System.out.println("request failed: " + ex);
    }
  }
}
