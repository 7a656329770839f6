package app.signin;

import com.google.android.gms.common.Feature;

import api.Api;
import tasks.TaskCompletionSource;

/**
 * An operation run on an API client, completing its source.
 */
public abstract class ApiOperation {
	public final Feature[] features;
	public final boolean autoResolve;
	public final int methodKey;
	
	/**
	 * All three are stored as given; nothing checks features for null.
	 */
	public ApiOperation(Feature[] features, boolean autoResolve, int methodKey) {
		this.features = features;
		this.autoResolve = autoResolve;
		this.methodKey = methodKey;
	}
	
	/**
	 * Completes completionSource with the outcome of the call on client.
	 */
	public abstract void execute(Api.AnyClient client, TaskCompletionSource completionSource);
	
	/**
	 * What an operation is built from: body is the remote call.
	 */
	public static final class Builder {
		public final Object body;
		
		/**
		 * The body is held as given; this Builder makes nothing itself.
		 */
		public Builder(Object body) {
			this.body = body;
		}
	}
}
