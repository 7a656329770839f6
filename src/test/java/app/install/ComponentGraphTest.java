/*
 * Robolectric tests for a ComponentGraph built from an AppConfig around the test application. The
 * first test walks every public Provider field by reflection. It checks that each one resolves to
 * a non-null value that is the same on a second get, and that the delegate-backed providers have
 * their delegates set. The other tests register a fake PackDeliveryService for the store package,
 * call sync and cancel on the resolved SplitService, and drain the main looper. They then check
 * the task outcomes, the cancelled bundles and the logged failures.
 */
package app.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import common.DelegateFactory;
import common.Provider;
import common.ServiceQueue;
import playstore.PackDeliveryService;
import tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class ComponentGraphTest {
    final Application app = RuntimeEnvironment.getApplication();
    final PackDeliveryService store = new PackDeliveryService();
    final ComponentGraph graph = new ComponentGraph(new AppConfig(app));

    SplitService service() {
        // Registers the fake store as the service bound for the store package's component. The
        // last test skips this step to see the calls fail.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(ServiceQueue.STORE_PACKAGE, "PackDeliveryService"), store);
        return graph.serviceProvider.get();
    }

    static void idle() {
        // Runs all queued main-looper work, so that posted callbacks have finished before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyProviderResolvesOnceAndTheCyclesClose() throws Exception {
        for (Field field : ComponentGraph.class.getFields()) {
            if (field.getType() == Provider.class) {
                Provider<?> provider = (Provider<?>) field.get(graph);
                Object first = provider.get();
                assertNotNull(field.getName(), first);
                assertSame(field.getName(), first, provider.get());
            }
        }
        assertNotNull(((DelegateFactory<?>) graph.serviceProvider).delegate);
        assertNotNull(((DelegateFactory<?>) graph.syncTaskDelegate).delegate);
        // listenerProvider and serviceProvider must hand out the same object.
        assertSame(graph.listenerProvider.get(), graph.serviceProvider.get());
        assertTrue(graph.syncTaskDelegate.get() instanceof SyncCoordinator);
        assertEquals(app.getPackageName(), graph.packageNameProvider.get());
    }

    @Test
    public void syncAndCancelGoThroughTheServiceConnection() {
        SplitService service = service();
        Task sync = service.sync(Collections.singletonMap("pack", 3L));
        service.cancel(Arrays.asList("a", "b"));
        idle();
        assertTrue(sync.isSuccessful());
        assertEquals(3L, ((Bundle) sync.getResult()).getLong("pack"));
        assertEquals(2, store.cancelled.size());
        assertEquals("a", store.cancelled.get(0).getString("module_name"));
        assertEquals("b", store.cancelled.get(1).getString("module_name"));
    }

    @Test
    public void aFailedSyncReachesTheCallbackAFailedCancelIsOnlyLogged() {
        SplitService service = service();
        // Failing is switched on before both calls. sync is expected to fail with a
        // RuntimeException wrapping a RemoteException, while cancel only leaves log entries, with
        // two ServiceClient logs and no cancelled modules expected.
        store.setFailing(true);
        service.cancel(Collections.singletonList("a"));
        Task sync = service.sync(Collections.singletonMap("pack", 1L));
        idle();
        assertEquals(RuntimeException.class, sync.getException().getClass());
        assertTrue(sync.getException().getCause() instanceof RemoteException);
        assertEquals(2, ShadowLog.getLogsForTag("ServiceClient").size());
        assertTrue(store.cancelled.isEmpty());
    }

    @Test
    public void withoutTheStoreServiceTheCallsFail() {
        Task sync = graph.serviceProvider.get().sync(Collections.singletonMap("pack", 1L));
        idle();
        assertEquals(PackService.DESCRIPTOR + " is not available.", sync.getException().getMessage());
    }
}
