/*
 * Runs one remote call for a task, chosen by the TaskCall kind stored in the builder's body: kind
 * 4 sends telemetry data to the reporting service, and any other kind asks the app set service for
 * an ID. Each call writes a Parcel by hand, sends it through the service proxy's binder and
 * recycles its parcels afterwards. Any Throwable, checked ones included, is rethrown unchanged.
 */
package app.signin;

import android.os.IBinder;
import android.os.Parcel;

import api.Api;
import appset.AppSetIdCallback;
import appset.AppSetIdClient;
import appset.AppSetServiceClient;
import appset.AppSetServiceProxy;
import appsetid.AppSetIdRequest;
import binder.BinderProxy;
import com.google.android.gms.common.Feature;
import reporting.ReportingClient;
import reporting.ReportingServiceProxy;
import tasks.TaskCall;
import tasks.TaskCompletionSource;

public final class SignInOperation extends ApiOperation {
  
  public final ApiOperation.Builder operation;
  
  public SignInOperation(ApiOperation.Builder operation, Feature[] features, boolean autoResolve, int methodKey) {
	super(features, autoResolve, methodKey);
	this.operation = operation;
  }
  
  @Override
  public final void execute(Api.AnyClient client, TaskCompletionSource completionSource) {
	try {
		final TaskCall body = (TaskCall) this.operation.body;
		switch (body.kind) {
		  default: {
			AppSetIdClient appSetClient = ((AppSetIdClient) body.value);
			AppSetServiceProxy proxy = (AppSetServiceProxy)((AppSetServiceClient)client).getService();
			AppSetIdRequest request = new AppSetIdRequest(null, null);
			AppSetIdCallback callback = new AppSetIdCallback(completionSource);
			// The request is followed by a callback binder built on the completion source, so the
			// ID arrives later through that callback rather than in the reply; readException only
			// surfaces a remote exception.
			Parcel data = Parcel.obtain();
			data.writeInterfaceToken(proxy.descriptor);
			data.writeInt(1);
			request.writeToParcel(data, 0);
			data.writeStrongBinder(callback);
			Parcel reply = Parcel.obtain();
			try {
			  proxy.remote.transact(1, data, reply, 0);
			  reply.readException();
			} finally {
			  data.recycle();
			  reply.recycle();
			}
			return;
		  }
		  case 4: {
			com.google.android.gms.common.internal.TelemetryData payload = (com.google.android.gms.common.internal.TelemetryData)body.value;
			BinderProxy serviceProxy = (ReportingServiceProxy)((ReportingClient)client).getService();
			Parcel data = Parcel.obtain();
			data.writeInterfaceToken(serviceProxy.descriptor);
			// A leading 0 or 1 flags whether telemetry data follows; the call is one-way with no
			// reply parcel, and the task is completed with null as soon as it is sent.
			if (payload == null) {
			  data.writeInt(0);
			} else {
			  data.writeInt(1);
			  payload.writeToParcel(data, 0);
			}
			try {
			  serviceProxy.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
			} finally {
			  data.recycle();
			}
			completionSource.task.setResult(null);
		  }
		};
	}
	catch (Throwable thrown) {
		throw rethrow(thrown);
	}
  }

  // passes checked exceptions through without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	throw (T) thrown;
  }
}
