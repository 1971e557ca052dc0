// Stand-in of the POS host: what an operation asks the host to do next.
package dtv.pos.iframework.op;

import dtv.i18n.IFormattable;

/**
 * An operation's response: its type, and the key, prompt arguments and list items it names.
 */
public interface IOpResponse {
  /** The response types. */
  enum Type { COMPLETE, WAIT, PROMPT, LIST_PROMPT, START_CHAIN }

  Type getType();

  /** @return the prompt key or the chain key, or null */
  String getKey();

  IFormattable[] getArgs();

  /** @return the items of a list prompt, or null */
  Object[] getItems();
}
