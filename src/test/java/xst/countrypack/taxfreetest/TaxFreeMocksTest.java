/*
 * Tests the tax-free mock communicators and their JSON helper without a live tax-free service.
 * Each test gives a mock a host list and a TAX_FREE auth process through configure, then sends a
 * request and checks the response or the exception. The HTTPS mock is checked for a known post
 * path, an unknown one, a failing converter and a null host list. The Global Blue and Planet
 * WebSocket mocks are checked by the message types they send back. The Global Blue host is a
 * JVM-wide system property, so each test that sets it relies on clearHost running afterwards.
 */
package xst.countrypack.taxfreetest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dtv.tenderauth.AuthProcess;
import dtv.tenderauth.HostList;
import dtv.tenderauth.OfflineException;
import dtv.tenderauth.impl.AbstractCommunicator;
import dtv.util.config.ConfigException;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import oracle.retail.xstore.countrypack.common.taxfree.auth.AbstractTaxFreeAuthRequest;
import oracle.retail.xstore.countrypack.common.taxfree.auth.TaxFreeAuthResponse;
import oracle.retail.xstore.countrypack.common.taxfree.auth.TaxFreeFailedAuthResponse;
import oracle.retail.xstore.countrypack.common.taxfree.fintrax.auth.PlanetWSAuthRequest;
import oracle.retail.xstore.countrypack.common.taxfree.fintrax.auth.json.PlanetWebSocketMessage;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.GlobalBlueWSAuthRequest;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2.GlobalBlueWebSocketMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import xst.countrypack.taxfreetest.fintrax.PlanetTaxFreeWebSocketMockCommunicator;
import xst.countrypack.taxfreetest.globalblue.GlobalBlueWebSocketMockCommunicator;

class TaxFreeMocksTest {
  /**
   * System property naming the Global Blue host, which the HTTPS tests set before sending a
   * request.
   */
  private static final String GB_HOST = "oracle.retail.xstore.taxfree.globalblue.host";

  /**
   * The property is global to the JVM, so clearing it after each test keeps one test's host from
   * leaking into the next.
   */
  @AfterEach
  void clearHost() {
    System.clearProperty(GB_HOST);
  }

  /**
   * Minimal request whose post path picks which canned answer the HTTPS mock serves; the info
   * message is a fixed placeholder.
   */
  private static AbstractTaxFreeAuthRequest request(String argPostPath) {
    return new AbstractTaxFreeAuthRequest() {
      @Override
      public String getPostPath() {
        return argPostPath;
      }

      @Override
      public String getInfoMessage() {
        return "test";
      }
    };
  }

  /**
   * Returns the communicator it was given, typed as its own class, so a test can configure it and
   * send a request in one expression.
   */
  private static <C extends AbstractCommunicator> C configure(C argCommunicator, HostList argHosts) {
    argCommunicator.setHostList(argHosts);
    argCommunicator.setAuthProcess(new AuthProcess("TAX_FREE"));
    return argCommunicator;
  }

  @Test
  void httpsMockAnswersFromTheFileOfThePostPath() throws Exception {
    System.setProperty(GB_HOST, "https://gb.test");
    TaxFreeHttpsMockCommunicator communicator = configure(new TaxFreeHttpsMockCommunicator(), new HostList("https://gb.test/api"));
    communicator.setResponseConverter(TaxFreeAuthResponse::new);

    // With post path "void", the answer must equal res/test/taxfreegb_void.json byte for byte;
    // that path is resolved against the working directory.
    TaxFreeAuthResponse response = (TaxFreeAuthResponse) communicator.sendRequest(request("void"));
    assertEquals(Files.readString(Paths.get("res/test/taxfreegb_void.json")), response.getData());

    // A post path with no answer file is not thrown: it comes back as a failed response whose data
    // is CONNECTION_ERROR.
    TaxFreeAuthResponse failed = (TaxFreeAuthResponse) communicator.sendRequest(request("no-such-answer"));
    assertInstanceOf(TaxFreeFailedAuthResponse.class, failed);
    assertEquals("CONNECTION_ERROR", failed.getData());
  }

  @Test
  void httpsMockRunsOutOfHostsOrHasNone() {
    System.setProperty(GB_HOST, "https://gb.test");
    TaxFreeHttpsMockCommunicator failing = configure(new TaxFreeHttpsMockCommunicator(),
        new HostList("https://gb.test/a", "https://gb.test/b"));
    // The converter throws on every answer, so neither of the two hosts gives a usable response.
    failing.setResponseConverter((argResponse, argRequest) -> {
      throw new IllegalStateException("unreadable");
    });
    // With both hosts failing, the request ends in OfflineException rather than the converter's
    // IllegalStateException.
    assertThrows(OfflineException.class, () -> failing.sendRequest(request("void")));
    // A communicator given a null host list fails with ConfigException when it sends.
    assertThrows(ConfigException.class, () -> configure(new TaxFreeHttpsMockCommunicator(), null).sendRequest(request("void")));
  }

  @Test
  void globalBlueWorkflowsServeTheirAnswersWithTheConnectionId() throws Exception {
    // Both workflows must end in IssueSuccess; only the third message type differs between them.
    for (String workflow : Arrays.asList("confirmandissue", "issue")) {
      GlobalBlueWSAuthRequest request = new GlobalBlueWSAuthRequest(workflow);
      TaxFreeAuthResponse response = (TaxFreeAuthResponse) configure(new GlobalBlueWebSocketMockCommunicator(),
          new HostList("https://gb.test")).sendRequest(request);
      GlobalBlueWebSocketMessage result = (GlobalBlueWebSocketMessage) response.getData();
      assertEquals("IssueSuccess", result.getType());
      // The SignalR arguments are an empty string followed by the connection id.
      assertEquals(Arrays.asList("", "c0nn-42"), result.getSignalrArguments());
      // The request records every message type it received, in order: JoinGroup, IssueModel, then
      // IssueStarted for issue or ConfirmedIssue for confirmandissue, then IssueSuccess.
      assertEquals(Arrays.asList("JoinGroup", "IssueModel", "issue".equals(workflow) ? "IssueStarted" : "ConfirmedIssue",
          "IssueSuccess"), request.getReceivedTypes());
    }
  }

  @Test
  void planetSetTaxFreeIsAnsweredFromTaxFreeRefund() throws Exception {
    TaxFreeAuthResponse response = (TaxFreeAuthResponse) configure(new PlanetTaxFreeWebSocketMockCommunicator(),
        new HostList("https://planet.test")).sendRequest(new PlanetWSAuthRequest("SetTaxFree"));
    // A SetTaxFree request is answered by a message of type TaxFreeRefund.
    assertEquals("TaxFreeRefund", ((PlanetWebSocketMessage) response.getData()).getType());
  }

  @Test
  void parseJsonValueReadsAPresentKeyOnly() {
    // The value of the named key is returned even when other keys follow it; a missing key gives
    // null rather than an exception.
    assertEquals("c0nn-42", TaxFreeMockUtils.parseJsonValue("{\"ConnectionID\": \"c0nn-42\", \"x\":\"y\"}", "ConnectionID"));
    assertNull(TaxFreeMockUtils.parseJsonValue("{\"x\":\"y\"}", "ConnectionID"));
  }
}
