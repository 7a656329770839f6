/*
 * Immutable record pairing an API client handle with its id and owning manager.
 */
package app.signin;

import api.ApiHandle;

public final class ApiRegistration {
	public final int id;
	public final ApiHandle<?> client;
	public final ApiManager manager;
	
	public ApiRegistration(ApiManager manager, int id, ApiHandle<?> client) {
		this.manager = manager;
		this.id = id;
		this.client = client;
	}
}
