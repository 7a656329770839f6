/*
 * Wires the install component's object graph from one AppConfig. Each constructor step builds a
 * provider from providers made before it and stores it in a field, so the order of steps is the
 * dependency order. Each provider is wrapped in DoubleCheck unless it already is one. Two
 * bindings, serviceProvider and syncTaskDelegate, form cycles: each starts as an empty
 * DelegateFactory, is handed to the factories that need it, and receives its real provider later
 * in the constructor. Several factories come from static instance fields instead of being
 * constructed here.
 */
package app.install;

import android.content.Context;

import java.util.concurrent.Executor;

import common.DelegateFactory;
import common.DoubleCheck;
import common.Provider;
import data.DataSource;
import data.DataSourceFactory;

public final class ComponentGraph {
    /**
     * Source of the Context binding: ContextFactory is built from it, and every Context-dependent
     * provider reads through contextProvider instead of this field.
     */
    public final AppConfig appConfig;
    public Provider<Context> contextProvider;
    public Provider<Session> sessionProvider;
    public Provider<Storage> storageProvider;
    public Provider<Settings> settingsProvider;
    public Provider<ServiceClient> listenerProvider;
    public Provider<String> packageNameProvider;
    public Provider<SplitService> serviceProvider;
    public Provider<Executor> executorProvider;
    public Provider<StateMachine> stateMachineProvider;
    public Provider<SyncCoordinator> syncTaskDelegate;
    public Provider<ModuleManager> moduleProvider;
    public Provider<SplitManager> splitProvider;
    public Provider<SplitInfoManager> splitInfoProvider;
    public Provider<DownloadHandler> downloadProvider;
    public Provider<DataSource> dataSourceProvider;
    public Provider<FetchHandler> fetchProvider;
    public Provider<PackHandler> splitServiceProvider;
    public Provider<SessionStore> sessionStoreProvider;
    public Provider<Installer> installerProvider;

    public ComponentGraph(AppConfig appConfig) {
        this.appConfig = appConfig;
        ContextFactory contextFactory = new ContextFactory(appConfig);
        this.contextProvider = contextFactory;
        // The same SimpleFactory class also backs the package name, split, split info and two
        // further providers below; only the trailing integer differs between them.
        Provider sessionFactory = new SimpleFactory(contextFactory, 2);
        // The wrap is skipped only when the factory already is a DoubleCheck, so no provider is
        // wrapped twice; the same guard repeats for every binding.
        if (!(sessionFactory instanceof DoubleCheck)) {
            sessionFactory = new DoubleCheck<>(sessionFactory);
        }
        this.sessionProvider = sessionFactory;
        Provider storageFactory = new PairFactory(contextProvider, sessionFactory, 1);
        this.storageProvider = !(storageFactory instanceof DoubleCheck) ? new DoubleCheck<>(storageFactory) : storageFactory;
        Provider settingsFactory = SettingsFactory.instance;
        if (!(settingsFactory instanceof DoubleCheck)) {
            settingsFactory = new DoubleCheck<>(settingsFactory);
        }
        this.settingsProvider = settingsFactory;
        Provider listenerFactory = new PairFactory(contextProvider, settingsFactory, 0);
        this.listenerProvider = !(listenerFactory instanceof DoubleCheck) ? new DoubleCheck<>(listenerFactory) : listenerFactory;
        Provider packageNameFactory = new SimpleFactory(contextProvider, 4);
        this.packageNameProvider = !(packageNameFactory instanceof DoubleCheck) ? new DoubleCheck<>(packageNameFactory) : packageNameFactory;
        // Placeholder with no delegate yet: the state machine, module, download, fetch, pack and
        // other factories below capture this object. It is filled in only after the split
        // service's own dependencies, which include syncTaskDelegate, exist.
        this.serviceProvider = new DelegateFactory<>();
        Provider executorFactory = ExecutorFactory.instance;
        Provider executor;
        if (executorFactory instanceof DoubleCheck) {
            executor = executorFactory;
        } else {
            executor = new DoubleCheck<>(executorFactory);
        }
        this.executorProvider = executor;
        Provider stateMachineFactory = new QuadFactory(storageProvider, serviceProvider, settingsProvider, executor, 1);
        this.stateMachineProvider = !(stateMachineFactory instanceof DoubleCheck) ? new DoubleCheck<>(stateMachineFactory) : stateMachineFactory;
        // Second placeholder, needed because the module and installer factories, and through
        // SplitServiceFactory the split service itself, depend on the sync coordinator, which in
        // turn depends on serviceProvider.
        DelegateFactory syncDelegate = new DelegateFactory<>();
        this.syncTaskDelegate = syncDelegate;
        Provider moduleFactory = new QuadFactory(storageProvider, serviceProvider, syncDelegate, settingsProvider, 0);
        this.moduleProvider = !(moduleFactory instanceof DoubleCheck) ? new DoubleCheck<>(moduleFactory) : moduleFactory;
        Provider splitFactory = new SimpleFactory(storageProvider, 3);
        this.splitProvider = !(splitFactory instanceof DoubleCheck) ? new DoubleCheck<>(splitFactory) : splitFactory;
        Provider splitInfoFactory = new SimpleFactory(storageProvider, 1);
        this.splitInfoProvider = !(splitInfoFactory instanceof DoubleCheck) ? new DoubleCheck<>(splitInfoFactory) : splitInfoFactory;
        Provider downloadFactory = new DownloadHandlerFactory(storageProvider, serviceProvider, stateMachineProvider, executorProvider, settingsProvider);
        this.downloadProvider = !(downloadFactory instanceof DoubleCheck) ? new DoubleCheck<>(downloadFactory) : downloadFactory;
        Provider dataSourceFactory = DataSourceFactory.instance;
        if (!(dataSourceFactory instanceof DoubleCheck)) {
            dataSourceFactory = new DoubleCheck<>(dataSourceFactory);
        }
        this.dataSourceProvider = dataSourceFactory;
        Provider fetchFactory = new TripleFactory(storageProvider, serviceProvider, dataSourceFactory, 1);
        this.fetchProvider = !(fetchFactory instanceof DoubleCheck) ? new DoubleCheck<>(fetchFactory) : fetchFactory;
        Provider serviceWrapperFactory = new SimpleFactory(serviceProvider, 0);
        Provider serviceWrapper = !(serviceWrapperFactory instanceof DoubleCheck) ? new DoubleCheck<>(serviceWrapperFactory) : serviceWrapperFactory;
        TripleFactory packFactory = new TripleFactory(stateMachineProvider, storageProvider, serviceWrapper, 0);
        Provider packProvider = (Object) packFactory instanceof DoubleCheck ? packFactory : new DoubleCheck<>(packFactory);
        // Takes eight providers built above, so it must come after the download, fetch and pack
        // steps; the pack and service wrapper providers stay locals and are reachable only through
        // this factory.
        Provider splitServiceFactory = new MultiFactory(stateMachineProvider, serviceProvider, moduleProvider, splitProvider, splitInfoProvider, downloadProvider, fetchProvider, packProvider, 0);
        this.splitServiceProvider = !(splitServiceFactory instanceof DoubleCheck) ? new DoubleCheck<>(splitServiceFactory) : splitServiceFactory;
        Provider sessionStoreFactory = SessionStoreFactory.instance;
        this.sessionStoreProvider = !(sessionStoreFactory instanceof DoubleCheck) ? new DoubleCheck<>(sessionStoreFactory) : sessionStoreFactory;
        Provider constantFactory = ConstantFactory.instance;
        Provider constantProvider = constantFactory instanceof DoubleCheck ? constantFactory : new DoubleCheck<>(constantFactory);
        Provider syncFactory = new SyncCoordinatorFactory(contextProvider, stateMachineProvider, splitServiceProvider, serviceProvider, settingsProvider, sessionStoreProvider, dataSourceProvider, executorProvider, constantProvider);
        if (!(syncFactory instanceof DoubleCheck)) {
            syncFactory = new DoubleCheck<>(syncFactory);
        }
        // the delegate may only be set once
        DelegateFactory syncTasks = (DelegateFactory) syncTaskDelegate;
        if (syncTasks.delegate != null) {
            throw new IllegalStateException();
        }
        // The module factory and the others hold this same DelegateFactory object, so assigning
        // its delegate here makes the coordinator reachable through all of them without rebuilding
        // them.
        syncTasks.delegate = syncFactory;
        // Receives syncTaskDelegate rather than syncFactory, so it reaches the coordinator through
        // the same indirection as the other consumers.
        Provider serviceFactory = new SplitServiceFactory(packageNameProvider, syncTaskDelegate, settingsProvider, contextProvider, sessionProvider, executorProvider);
        Provider service = !(serviceFactory instanceof DoubleCheck) ? new DoubleCheck<>(serviceFactory) : serviceFactory;
        Provider<SplitService> services = this.serviceProvider;
        // This wrapper, not the SplitServiceFactory provider itself, becomes serviceProvider's
        // delegate; it combines the context, the listener provider and the wrapped service.
        Provider serviceDelegate = new TripleFactory(contextProvider, listenerProvider, service, 2);
        if (!(serviceDelegate instanceof DoubleCheck)) {
            serviceDelegate = new DoubleCheck<>(serviceDelegate);
        }
        DelegateFactory serviceTasks = (DelegateFactory) services;
        if (serviceTasks.delegate != null) {
            throw new IllegalStateException();
        }
        // Same one-time assignment as for the sync delegate; after it both cycles are closed, and
        // every provider built earlier that captured serviceProvider resolves through
        // serviceDelegate.
        serviceTasks.delegate = serviceDelegate;
        SimpleFactory contextWrapperFactory = new SimpleFactory(contextProvider, 5);
        Provider contextWrapper = (Object) contextWrapperFactory instanceof DoubleCheck ? contextWrapperFactory : new DoubleCheck<>(contextWrapperFactory);
        // Built last because it needs both former placeholders plus the context wrapper; its
        // trailing 1 is the only constructor difference from the split service MultiFactory, which
        // passes 0.
        Provider installerFactory = new MultiFactory(storageProvider, serviceProvider, syncTaskDelegate, contextWrapper, stateMachineProvider, settingsProvider, sessionStoreProvider, executorProvider, 1);
        if (!(installerFactory instanceof DoubleCheck)) {
            installerFactory = new DoubleCheck<>(installerFactory);
        }
        installerProvider = installerFactory;
        new PairFactory(installerFactory, contextProvider, 2);
    }
}
