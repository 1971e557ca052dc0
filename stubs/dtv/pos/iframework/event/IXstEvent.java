// Stand-in of the POS host: an event handed to an operation.
package dtv.pos.iframework.event;

/**
 * An event: its name and the data it carries.
 */
public interface IXstEvent {
  String getName();

  Object getData();
}
