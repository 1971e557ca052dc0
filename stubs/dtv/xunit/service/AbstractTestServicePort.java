// Stand-in of the POS host: the UI-test service port; only its name is read.
package dtv.xunit.service;

/**
 * Base of the UI-test service ports.
 */
public abstract class AbstractTestServicePort {
}
