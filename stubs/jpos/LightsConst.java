// Stand-in of the POS host's JavaPOS Lights constants: the served jpos.LightsConst lacks LGT_ALARM_NOTSUPP.
package jpos;

/**
 * Lights constants that the light services use; the colours have the JavaPOS values.
 */
public interface LightsConst {
  /** CapAlarm of a service that supports no alarm. */
  int LGT_ALARM_NOTSUPP = 0;

  int LGT_COLOR_PRIMARY = 0x00000001;
  int LGT_COLOR_CUSTOM1 = 0x00010000;
  int LGT_COLOR_CUSTOM2 = 0x00020000;
  int LGT_COLOR_CUSTOM3 = 0x00040000;
  int LGT_COLOR_CUSTOM4 = 0x00080000;
  int LGT_COLOR_CUSTOM5 = 0x00100000;
}
