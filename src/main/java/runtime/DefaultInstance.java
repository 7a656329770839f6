package runtime;

/**
 * The object that ServiceFactory provides for kind 3.
 */
public final class DefaultInstance {
}
