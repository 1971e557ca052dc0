package dtv.hardware.lights.linux;

import com.sun.jna.Library;

/**
 * Java Native Access (JNA) Interface for reading Light status from the libxstelo.so.
 *
 * Library path might be provided in the JVM arguments: jna.library.path
 *
 */
public interface ILinuxEloLight extends Library {

    /**
     * @return number of lights supported
     */
    int getNumberOfLights();

    /**
     * Send light configuration command to the ELO light.
     *
     * @param iLightNumber must be in range [1,getNumberOfLights()]
     * @param bOnOffRed flag to turn RED light segment on (true) or off (false)
     * @param bOnOffGreen flag to turn GREEN light segment on (true) or off (false)
     * @param bOnOffBlue flag to turn BLUE light segment on (true) or off (false)
     * @return Possible error return values:<br/>
     * <ul>
     * <li>0: Success
     * <li>-1: Error: No devices found
     * <li>-2: Error: Failed to set GPIO direction out
     * <li>-3: Error: Failed to set GPIO value
     * <li>-4: Error: Illegal light number</li>
     * <li>-999: Unknown error
     * </ul>
     */
    int setLight(int iLightNumber, boolean bOnOffRed, boolean bOnOffGreen, boolean bOnOffBlue);

    /**
     * Enum for GPIO possible return values.
     *
     */
    public static enum ELOLIGHT_RETURNCODE {
        /**
         * These codes must match the values returned by setLight in the native library;
         * checkReturnCodeForErrors treats anything but 0 as failure.
         */
        ELOLIGHT_SUCCESS(0),
        ELOLIGHT_NO_DEVICES_FOUND(-1),
        ELOLIGHT_FAILED_SET_GPIODIR_OUT(-2),
        ELOLIGHT_FAILED_SET_GPIO_VALUE(-3),
        ELOLIGHT_ILLEGAL_LIGHT_NUMBER(-4),
        ELOLIGHT_UNKNOWN_ERROR(-999);

        /** the return code from the libxstelo.so. */
        public final int code;

        /**
         * Any code not listed, including values the native library may add later, maps to
         * ELOLIGHT_UNKNOWN_ERROR rather than failing.
         */
        public static ELOLIGHT_RETURNCODE lookup(int argCode) {
            for (ELOLIGHT_RETURNCODE rc : ELOLIGHT_RETURNCODE.values()) {
                if (rc.code == argCode)
                    return rc;
            }
            return ELOLIGHT_UNKNOWN_ERROR;
        }

        private ELOLIGHT_RETURNCODE(int argCode) {
            this.code = argCode;
        }

    }

}
