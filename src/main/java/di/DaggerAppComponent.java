/*
 * Builds the injection graph for AppComponent. The builder demands a DataModule, and the
 * constructor wraps that module's two provider methods in DoubleCheck, so each object is made
 * once, on first use. Injecting a remote source asks the service provider, which first asks the
 * Retrofit provider, so one Retrofit backs the one service.
 */
package di;

import com.ixmevio.usa.main.data.source.remote.RemoteServices;
import com.ixmevio.usa.main.data.source.remote.RemoteSource;
import com.ixmevio.usa.main.data.source.remote.RemoteSource_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import module.AppModule;
import module.DataModule;
import retrofit2.Retrofit;

/**
 * Written by hand in the form Dagger generates for AppComponent.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<RemoteServices> provideRemoteServicesProvider;

    private DaggerAppComponent(DataModule dataModule) {
        // Nothing is built here; the lambdas run only when inject first calls get.
        this.provideRetrofitProvider = DoubleCheck.provider((Provider<Retrofit>) () -> dataModule.provideRetrofit());
        this.provideRemoteServicesProvider = DoubleCheck.provider(
                (Provider<RemoteServices>) () -> dataModule.provideRemoteServices(provideRetrofitProvider.get()));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(RemoteSource remoteSource) {
        // Each injection hands over the same cached service object.
        RemoteSource_MembersInjector.injectMRemoteServices(remoteSource, provideRemoteServicesProvider.get());
    }

    public static final class Builder {
        private DataModule dataModule;

        private Builder() {
        }

        /**
         * Nothing in the graph needs AppModule's bindings, so Dagger only checks it.
         */
        public Builder appModule(AppModule appModule) {
            Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder dataModule(DataModule dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }

        public AppComponent build() {
            // Throws IllegalStateException when dataModule(...) was never called, before any
            // provider is made.
            Preconditions.checkBuilderRequirement(dataModule, DataModule.class);
            return new DaggerAppComponent(dataModule);
        }
    }
}
