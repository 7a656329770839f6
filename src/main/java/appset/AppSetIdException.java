package appset;

/**
 * The app set ID could not be kept on the device.
 */
public final class AppSetIdException extends Exception {
    /**
     * The message names the value that could not be stored.
     */
    public AppSetIdException(String message) {
        super(message);
    }
}
