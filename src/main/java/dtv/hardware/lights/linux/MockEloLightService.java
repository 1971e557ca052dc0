/*
 * JavaPOS Lights service that shows each light as a Swing window whose background color and title
 * reflect its state. The constructor builds the same JPOS-to-color map as the native service, from
 * the same device properties. It then opens numMockEloLights windows, one by default, with list
 * index equal to light number minus one. switchOn and switchOff check the number against that
 * count and then recolor the window, and doClose hides and disposes every window and empties the
 * list.
 */
package dtv.hardware.lights.linux;

import dtv.hardware.service.AbstractDeviceService;
import dtv.hardware.service.DtvJposEntry;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import jpos.JposConst;
import jpos.JposException;
import jpos.LightsConst;
import jpos.services.LightsService112;

/**
 * Mock JPOS Lights service for testing; each light is shown as a colored window.
 *
 */
public class MockEloLightService extends AbstractDeviceService implements LightsService112 {

    /** enumeration of mappings of Red-Green-Blue combinations */
    private static enum MockEloLightColor {
        /**
         * Each constant pairs an AWT color for the window background with the label shown in the
         * title; PURPLE is drawn in AWT magenta.
         */
        OFF(Color.BLACK, "OFF (Black)"),
        RED(Color.RED, "RED"),
        GREEN(Color.GREEN, "GREEN"),
        BLUE(Color.BLUE, "BLUE"),
        CYAN(Color.CYAN, "CYAN"),
        PURPLE(Color.MAGENTA, "PURPLE"),
        YELLOW(Color.YELLOW, "YELLOW"),
        WHITE(Color.WHITE, "WHITE");

        public final Color awtColor;
        public final String colorLabel;

        private MockEloLightColor(Color argAWTColor, String argColorLabel) {
            this.awtColor = argAWTColor;
            this.colorLabel = argColorLabel;
        }
    };

    /**
     * Fixed at construction from the numMockEloLights property, this count bounds both
     * getMaxLights and validateLightNumber.
     */
    private final int _numMockLights;

    /** Map of JPOS Light Colors to ELO Colors */
    private final Map<Integer, MockEloLightColor> _colorMap =
            new HashMap<Integer, MockEloLightColor>();

    /** list of Mock Lights */
    private final List<JFrame> _mockLights = new ArrayList<JFrame>();

    /**
     * constructor
     *
     * @param argEntry
     */
    public MockEloLightService(DtvJposEntry argEntry) {
        super(argEntry);

        // Color defaults match the native service, so a given property set gives the same colors
        // on the mock and on real lights. An unrecognised value falls back to the default.
        _colorMap.put(LightsConst.LGT_COLOR_PRIMARY,
                      getEloColorProperty("LGT_COLOR_PRIMARY", MockEloLightColor.GREEN));
        _colorMap.put(LightsConst.LGT_COLOR_CUSTOM1,
                      getEloColorProperty("LGT_COLOR_CUSTOM1", MockEloLightColor.RED));
        _colorMap.put(LightsConst.LGT_COLOR_CUSTOM2,
                      getEloColorProperty("LGT_COLOR_CUSTOM2", MockEloLightColor.YELLOW));
        _colorMap.put(LightsConst.LGT_COLOR_CUSTOM3,
                      getEloColorProperty("LGT_COLOR_CUSTOM3", MockEloLightColor.WHITE));
        _colorMap.put(LightsConst.LGT_COLOR_CUSTOM4,
                      getEloColorProperty("LGT_COLOR_CUSTOM4", MockEloLightColor.BLUE));
        _colorMap.put(LightsConst.LGT_COLOR_CUSTOM5,
                      getEloColorProperty("LGT_COLOR_CUSTOM5", MockEloLightColor.PURPLE));

        // The property value is cast to Integer, so it has to come back as an Integer object. The
        // default 1 is autoboxed, giving a single window when the property is absent.
        _numMockLights = ((Integer) getProp("numMockEloLights", 1)).intValue();
        // Windows are created in light-number order, so list entry i-1 holds light i, which
        // lightOn and lightOff rely on.
        for (int i = 1; i <= _numMockLights; ++i) {
            _mockLights.add(createMockLight(i));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void compareFirmwareVersion(String argFirmwareName, int[] argVersionResult)
            throws JposException {
        throw makeNotSupportedException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCapAlarm() throws JposException {
        return LightsConst.LGT_ALARM_NOTSUPP;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean getCapBlink() throws JposException {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCapColor() throws JposException {
        return LightsConst.LGT_COLOR_PRIMARY | LightsConst.LGT_COLOR_CUSTOM1
                | LightsConst.LGT_COLOR_CUSTOM2 | LightsConst.LGT_COLOR_CUSTOM3
                | LightsConst.LGT_COLOR_CUSTOM4 | LightsConst.LGT_COLOR_CUSTOM5;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean getCapCompareFirmwareVersion() throws JposException {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean getCapStatisticsReporting() throws JposException {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean getCapUpdateFirmware() throws JposException {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean getCapUpdateStatistics() throws JposException {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getDeviceServiceVersion() {
        return 1012000;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMaxLights() throws JposException {
        // Returns the configured count rather than the list size, so the value does not change
        // when doClose empties the list.
        return _numMockLights;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resetStatistics(String argStatisticsKey) throws JposException {
        throw makeNotSupportedException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void retrieveStatistics(String[] argStatistics) throws JposException {
        throw makeNotSupportedException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void switchOff(int argLightNumber) throws JposException {
        validateLightNumber(argLightNumber);
        lightOff(argLightNumber);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void switchOn(int argLightNumber, int argBlinkOnCycle, int argBlinkOffCycle,
            int argColor, int argAlarm) throws JposException {
        validateLightNumber(argLightNumber);
        lightOn(argLightNumber, argColor);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateFirmware(String argFirmwareFile) throws JposException {
        throw makeNotSupportedException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateStatistics(String argStatisticsFile) throws JposException {
        throw makeNotSupportedException();
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * dtv.hardware.service.AbstractDeviceService#doClose()
     */
    @Override
    protected void doClose() throws Exception {
        // Each window is hidden and then disposed so its Swing resources are released, and the
        // list is emptied afterwards.
        for (JFrame mockLight : _mockLights) {
            mockLight.setVisible(false);
            mockLight.dispose();
        }
        _mockLights.clear();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getActualHardwareDescription() {
        return "MOCK ELO Light";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getActualHardwareName() {
        return "MOCKELOLight";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getActualServiceDescription() {
        return "MOCK ELO Light Service for TESTING";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getDeviceType() {
        return "Lights";
    }

    /**
     * create Mock Light instance (just a colored JFrame window)
     *
     * @param argLightNumber must be >= 1
     * @return JFrame (Swing) representing a Mock ELO Light
     */
    private JFrame createMockLight(int argLightNumber) {
        // A new window starts red, the close button does nothing, and its size is fixed at 640 by
        // 480. The window stays open until doClose disposes it.
        final JFrame mockLight = new JFrame("MockEloLight #" + argLightNumber);
        mockLight.getContentPane().setBackground(Color.RED);
        mockLight.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        mockLight.setSize(640, 480);
        mockLight.setVisible(true);

        return mockLight;
    }

    private MockEloLightColor getEloColorProperty(String argEloColorKey,
            MockEloLightColor argDefaultEloColor) {
        MockEloLightColor eloColor = null;
        try {
            // This follows the same rules as the native service: a case-sensitive enum name, with
            // any cast or lookup failure falling back to the default.
            eloColor =
                    MockEloLightColor.valueOf((String) getProp(argEloColorKey,
                                                               argDefaultEloColor.name()));
        } catch (Exception ex) {
            eloColor = argDefaultEloColor;
        }

        return eloColor;
    }

    private void lightOff(int argLightNumber) {
        // Light numbers are 1-based and already checked by switchOff, so light 1 uses list entry
        // 0.
        JFrame mockLight = _mockLights.get(argLightNumber - 1);
        mockLight.getContentPane().setBackground(MockEloLightColor.OFF.awtColor);
        // The title shows the light number and the color label, so a tester can read the state as
        // well as see it.
        mockLight.setTitle("MOCKEloLight #" + argLightNumber + " Color="
                + MockEloLightColor.OFF.colorLabel);
    }

    private void lightOn(int argLightNumber, int argJPOSLightColor) throws JposException {
        // An unknown JPOS color is rejected before the window is touched, so a bad request leaves
        // the light's color and title unchanged.
        MockEloLightColor mockEloLightColor = _colorMap.get(argJPOSLightColor);
        if (mockEloLightColor == null) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, 0, "invalid value for color ["
                    + argJPOSLightColor + "]");
        }

        JFrame mockLight = _mockLights.get(argLightNumber - 1);
        mockLight.getContentPane().setBackground(mockEloLightColor.awtColor);
        mockLight.setTitle("MOCKEloLight #" + argLightNumber + " Color="
                + mockEloLightColor.colorLabel);
    }

    private void validateLightNumber(int argLightNumber) throws JposException {
        // The range check uses the stored count directly. With numMockEloLights set to 3, numbers
        // 1 to 3 pass, while 0 and 4 are rejected with JPOS_E_ILLEGAL.
        if ((argLightNumber >= 1) && (argLightNumber <= _numMockLights)) {
            return;
        }
        throw new JposException(JposConst.JPOS_E_ILLEGAL, 0, "invalid value for light number ["
                + argLightNumber + "]");
    }

}
