package api;

/**
 * The handle an app uses an API through.
 */
public class ApiHandle<O extends Api.Options> {
}
