// Stand-in of the POS host: a value that a prompt or message shows.
package dtv.i18n;

/**
 * A value shown to the user; its text is its {@code toString()}.
 */
public interface IFormattable {
}
