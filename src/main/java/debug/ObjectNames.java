package debug;

/** Short names of objects for debug strings. */
public final class ObjectNames {
  private ObjectNames() {
  }

  public static String simpleName(Object object) {
    return object.getClass().getSimpleName();
  }

  public static String hexAddress(Object object) {
    // Uses the identity hash rather than hashCode(), so an overridden hashCode does not change the
    // name.
    return Integer.toHexString(System.identityHashCode(object));
  }
}
