// Stand-in of the POS host: the name of an operation chain.
package dtv.pos.common;

/**
 * Names an operation chain.
 */
public final class OpChainKey {
  private final String _name;

  public static OpChainKey valueOf(String argName) {
    return new OpChainKey(argName);
  }

  private OpChainKey(String argName) {
    _name = argName;
  }

  @Override
  public String toString() {
    return _name;
  }
}
