/*
 * JavaPOS Lights device service that drives Elo lights through a native library, loaded with JNA
 * when the class initialises. switchOn and switchOff first check the light number against the
 * count the library reports. They then turn a JPOS color constant into red, green and blue segment
 * flags, using a map the constructor builds from device properties, and call setLight. Any
 * non-zero return code is thrown as a JposException, while blinking, alarms, firmware and
 * statistics are reported as unsupported.
 */
package dtv.hardware.lights.linux;

import com.sun.jna.Native;

import dtv.hardware.service.AbstractDeviceService;
import dtv.hardware.service.DtvJposEntry;

import java.util.HashMap;
import java.util.Map;

import jpos.JposConst;
import jpos.JposException;
import jpos.LightsConst;
import jpos.services.LightsService112;

/**
 * JPOS service for the control of JNA-based LNX Light library interface.
 * Calls out to the libxstelo.so library for retrieving Light status.
 *
 */
public class LinuxEloLightService extends AbstractDeviceService implements LightsService112 {

    /** JNA-based API for LNX Lights */
    private final static ILinuxEloLight ELO_LIGHTS =
            Native.load("libxstelo.so", ILinuxEloLight.class);

    /** enumeration of mappings of Red-Green-Blue combinations */
    private static enum EloLightColor {
        /**
         * Each constant lists the red, green and blue segment flags passed to setLight; mixed
         * colors turn on more than one segment, for example YELLOW lights red and green.
         */
        OFF(false, false, false),
        RED(true, false, false),
        GREEN(false, true, false),
        BLUE(false, false, true),
        CYAN(false, true, true),
        PURPLE(true, false, true),
        YELLOW(true, true, false),
        WHITE(true, true, true);

        public final boolean redFlag, greenFlag, blueFlag;

        private EloLightColor(boolean argRedFlag, boolean argGreenFlag, boolean argBlueFlag) {
            this.redFlag = argRedFlag;
            this.greenFlag = argGreenFlag;
            this.blueFlag = argBlueFlag;
        }
    };

    /** Map of JPOS Light Colors to ELO Colors */
    private final Map<Integer, EloLightColor> _colorMap = new HashMap<Integer, EloLightColor>();

    /**
     * constructor
     *
     * @param argEntry
     */
    public LinuxEloLightService(DtvJposEntry argEntry) {
        super(argEntry);

        // Each of the six JPOS colors advertised by getCapColor is mapped from the device property
        // of the same name, such as LGT_COLOR_PRIMARY=BLUE. A missing or unrecognised value falls
        // back to the default given here.
        _colorMap.put(LightsConst.LGT_COLOR_PRIMARY,
                      getEloColorProperty("LGT_COLOR_PRIMARY", EloLightColor.GREEN));
        _colorMap.put(LightsConst.LGT_COLOR_CUSTOM1,
                      getEloColorProperty("LGT_COLOR_CUSTOM1", EloLightColor.RED));
        _colorMap.put(LightsConst.LGT_COLOR_CUSTOM2,
                      getEloColorProperty("LGT_COLOR_CUSTOM2", EloLightColor.YELLOW));
        _colorMap.put(LightsConst.LGT_COLOR_CUSTOM3,
                      getEloColorProperty("LGT_COLOR_CUSTOM3", EloLightColor.WHITE));
        _colorMap.put(LightsConst.LGT_COLOR_CUSTOM4,
                      getEloColorProperty("LGT_COLOR_CUSTOM4", EloLightColor.BLUE));
        _colorMap.put(LightsConst.LGT_COLOR_CUSTOM5,
                      getEloColorProperty("LGT_COLOR_CUSTOM5", EloLightColor.PURPLE));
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
        // The bitmask names exactly the six colors the constructor puts in _colorMap, and lightOn
        // rejects every other value.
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
        // The native library is asked on every call, and validateLightNumber calls this method, so
        // each switch request makes one extra native call.
        return ELO_LIGHTS.getNumberOfLights();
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
        // Blink cycles and the alarm argument are ignored, which matches getCapBlink returning
        // false and the alarm being reported as not supported.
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

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getActualHardwareDescription() {
        return "ELO Light";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getActualHardwareName() {
        return "ELOLight";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getActualServiceDescription() {
        return "Oracle Retail ELO Light Service for Linux";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getDeviceType() {
        return "Lights";
    }

    /**
     * check library function return value for error and throw error if code not 0
     */
    private void checkReturnCodeForErrors(int argReturnCode) throws JposException {
        // lookup maps any code not in the enum to ELOLIGHT_UNKNOWN_ERROR. An unexpected code such
        // as -7 is therefore thrown with extended code -999, never treated as success.
        ILinuxEloLight.ELOLIGHT_RETURNCODE erc = ILinuxEloLight.ELOLIGHT_RETURNCODE.lookup(argReturnCode);

        if (erc != ILinuxEloLight.ELOLIGHT_RETURNCODE.ELOLIGHT_SUCCESS) {
            // JPOS_E_FAILURE is the main error code, and the library's code, as looked up, goes
            // into the extended error code.
            throw new JposException(JposConst.JPOS_E_FAILURE, erc.code, "ELO setLight failed ["
                    + erc.name() + "]");
        }
    }

    private EloLightColor getEloColorProperty(String argEloColorKey,
            EloLightColor argDefaultEloColor) {
        EloLightColor eloColor = null;
        // getProp returns the configured value or the default's name. valueOf is case-sensitive,
        // and a value that is not a String fails the cast, so "green" or a number ends in the
        // catch and the default.
        try {
            eloColor =
                    EloLightColor.valueOf((String) getProp(argEloColorKey,
                                                           argDefaultEloColor.name()));
        } catch (Exception ex) {
            eloColor = argDefaultEloColor;
        }

        return eloColor;
    }

    private void lightOff(int argLightNumber) throws JposException {
        // Switching off sends false for all three segments through the OFF constant.
        int rc =
                ELO_LIGHTS.setLight(argLightNumber, EloLightColor.OFF.redFlag, EloLightColor.OFF.greenFlag,
                                    EloLightColor.OFF.blueFlag);
        checkReturnCodeForErrors(rc);
    }

    private void lightOn(int argLightNumber, int argJPOSLightColor) throws JposException {
        // The lookup is by exact JPOS color value. A combined mask such as PRIMARY|CUSTOM1 has no
        // entry and is rejected with JPOS_E_ILLEGAL before any native call.
        EloLightColor color = _colorMap.get(argJPOSLightColor);
        if (color == null) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, 0, "invalid value for color ["
                    + argJPOSLightColor + "]");
        }

        int rc = ELO_LIGHTS.setLight(argLightNumber, color.redFlag, color.greenFlag, color.blueFlag);

        checkReturnCodeForErrors(rc);
    }

    private void validateLightNumber(int argLightNumber) throws JposException {
        // Lights are numbered from 1. With four lights reported, 1 to 4 pass, while 0 and 5 are
        // rejected with JPOS_E_ILLEGAL.
        if ((argLightNumber >= 1) && (argLightNumber <= getMaxLights())) {
            return;
        }
        throw new JposException(JposConst.JPOS_E_ILLEGAL, 0, "invalid value for light number ["
                + argLightNumber + "]");
    }

}
