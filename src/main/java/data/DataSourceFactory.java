/*
 * Provider that hands out a new DataSource on every get(), through the shared instance.
 */
package data;

import common.Provider;

public final class DataSourceFactory implements Provider<DataSource> {
    public static final DataSourceFactory instance = new DataSourceFactory();

    @Override
    public DataSource get() {
        return new DataSource();
    }
}
