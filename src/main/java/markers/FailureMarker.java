package markers;

/**
 * Only picks the failure overload of a CallbackTask constructor (kind 11); never stored.
 */
public final class FailureMarker {
}
