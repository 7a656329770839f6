package platform;

/**
 * The runtime's own implementations of calls that differ between platforms.
 */
public class Platform {
	/**
	 * One shared instance; addSuppressed only forwards to Throwable.addSuppressed.
	 */
	public static final Platform current = new Platform();

	public void addSuppressed(Throwable cause, Throwable exception) {
		cause.addSuppressed(exception);
	}
}
