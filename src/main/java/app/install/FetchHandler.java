package app.install;

import common.Provider;
import data.DataSource;

/**
 * Fetches pack chunks from the data source. It holds the providers it was built with.
 */
public final class FetchHandler {
    public final Provider<Storage> storage;
    public final Provider<SplitService> service;
    public final Provider<DataSource> dataSource;

    /**
     * The providers are stored without being called.
     */
    public FetchHandler(Provider<Storage> storage, Provider<SplitService> service, Provider<DataSource> dataSource) {
        this.storage = storage;
        this.service = service;
        this.dataSource = dataSource;
    }
}
