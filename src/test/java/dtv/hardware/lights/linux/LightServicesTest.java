/*
 * Tests the two JavaPOS light services. The Linux Elo service drives a native library, and a JNA
 * probe reads the light state back from it. This checks the colour mapping taken from entry
 * properties, switching off, and refusal with JPOS_E_ILLEGAL of out-of-range light numbers and
 * combined colours. The mock service opens one Swing window per light when it is constructed. The
 * test finds those windows by title, checks their background and title after each switch, and
 * checks that close disposes them.
 */
package dtv.hardware.lights.linux;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sun.jna.Library;
import com.sun.jna.Native;

import dtv.hardware.service.DtvJposEntry;

import java.awt.Color;
import java.awt.Frame;
import java.util.Arrays;

import javax.swing.JFrame;

import jpos.JposConst;
import jpos.LightsConst;

import org.junit.jupiter.api.Test;

class LightServicesTest {

  /** Reads back the colour the stand-in library holds: red*4 + green*2 + blue. */
  interface EloLightProbe extends Library {
    /**
     * JNA loads libxstelo.so when the interface is first used, so the Elo tests need that library
     * on the native library path.
     */
    EloLightProbe INSTANCE = Native.load("libxstelo.so", EloLightProbe.class);

    int getLight(int argLightNumber);
  }

  @Test
  void eloLightIsSwitchedOnInTheMappedColourAndOff() throws Exception {
    DtvJposEntry entry = new DtvJposEntry();
    // Entry properties map a JavaPOS colour constant to a colour name. CUSTOM2 is left unmapped
    // and is checked below as well.
    entry.setProp("LGT_COLOR_CUSTOM1", "CYAN");
    entry.setProp("LGT_COLOR_PRIMARY", "PINK");
    LinuxEloLightService service = new LinuxEloLightService(entry);

    service.switchOn(1, 0, 0, LightsConst.LGT_COLOR_CUSTOM1, 0);
    // 0b011 is green plus blue in the probe's red*4 + green*2 + blue code.
    assertEquals(0b011, EloLightProbe.INSTANCE.getLight(1));
    service.switchOn(1, 0, 0, LightsConst.LGT_COLOR_PRIMARY, 0);
    assertEquals(0b010, EloLightProbe.INSTANCE.getLight(1));
    service.switchOn(1, 0, 0, LightsConst.LGT_COLOR_CUSTOM2, 0);
    assertEquals(0b110, EloLightProbe.INSTANCE.getLight(1));
    service.switchOff(1);
    assertEquals(0, EloLightProbe.INSTANCE.getLight(1));
  }

  @Test
  void eloLightRefusesLightOutOfRangeAndCombinedColour() throws Exception {
    LinuxEloLightService service = new LinuxEloLightService(new DtvJposEntry());
    // One past getMaxLights is refused, and so is light 0 below, so valid light numbers run from 1
    // to getMaxLights.
    int outOfRange = service.getMaxLights() + 1;
    assertEquals(JposConst.JPOS_E_ILLEGAL,
        assertThrows(jpos.JposException.class, () -> service.switchOn(outOfRange, 0, 0, LightsConst.LGT_COLOR_PRIMARY, 0))
            .getErrorCode());
    assertEquals(JposConst.JPOS_E_ILLEGAL,
        assertThrows(jpos.JposException.class, () -> service.switchOff(0)).getErrorCode());
    // Two colour constants ORed together are refused, not shown as a mix.
    assertEquals(JposConst.JPOS_E_ILLEGAL, assertThrows(jpos.JposException.class,
        () -> service.switchOn(1, 0, 0, LightsConst.LGT_COLOR_PRIMARY | LightsConst.LGT_COLOR_CUSTOM1, 0)).getErrorCode());
  }

  /**
   * Returns the first displayable frame whose title, ignoring case, starts with MockEloLight #N.
   * The \b keeps #1 from matching #12. The case-insensitive match is needed because a switched
   * window's title becomes MOCKEloLight #2 Color=BLUE. orElseThrow fails the test when no such
   * window is open.
   */
  private static JFrame window(int argNumber) {
    return (JFrame) Arrays.stream(Frame.getFrames())
        .filter(frame -> frame.isDisplayable() && frame.getTitle().matches("(?i)MockEloLight #" + argNumber + "\\b.*"))
        .findFirst().orElseThrow();
  }

  @Test
  void mockLightColoursItsWindowAndCloseDisposesThem() throws Exception {
    DtvJposEntry entry = new DtvJposEntry();
    // The constructor itself opens both windows, which is why window(2) finds one before any
    // switch call.
    entry.setProp("numMockEloLights", 2);
    MockEloLightService service = new MockEloLightService(entry);
    JFrame second = window(2);

    service.switchOn(2, 0, 0, LightsConst.LGT_COLOR_CUSTOM4, 0);
    assertEquals(Color.BLUE, second.getContentPane().getBackground());
    assertEquals("MOCKEloLight #2 Color=BLUE", second.getTitle());
    service.switchOff(2);
    assertEquals(Color.BLACK, second.getContentPane().getBackground());
    // With two lights, 3 is out of range.
    assertEquals(JposConst.JPOS_E_ILLEGAL,
        assertThrows(jpos.JposException.class, () -> service.switchOff(3)).getErrorCode());

    JFrame first = window(1);
    // close disposes every window, including the one that was never switched.
    service.close();
    assertFalse(first.isDisplayable());
    assertFalse(second.isDisplayable());
  }
}
