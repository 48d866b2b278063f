package app.di;

/**
 * Module of the network services. The services are built from ApiHolder's client (see
 * AppComponent), so the module holds no state of its own.
 */
public final class ApiModule {
}
