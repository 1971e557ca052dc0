// Stand-in of the POS host: makes the formattables that ops hand to prompts.
package dtv.i18n;

/**
 * Creates formattables.
 */
public class FormattableFactory {

  /** @return a formattable that shows the value as it is */
  public IFormattable getLiteral(Object argValue) {
    return new IFormattable() {
      @Override
      public String toString() {
        return String.valueOf(argValue);
      }
    };
  }
}
