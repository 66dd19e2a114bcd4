/*
 * Fills the RemoteServices dependency of a RemoteSource by writing its public field, taking the
 * value from a provider each time injectMembers runs.
 */
package com.ixmevio.usa.main.data.source.remote;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteSource_MembersInjector implements MembersInjector<RemoteSource>{
    private final Provider<RemoteServices> mRemoteServicesProvider;

    public RemoteSource_MembersInjector(Provider<RemoteServices> mRemoteServicesProvider) {
        this.mRemoteServicesProvider = mRemoteServicesProvider;
    }

    public static MembersInjector<RemoteSource> create(Provider<RemoteServices> mRemoteServicesProvider) {
        return new RemoteSource_MembersInjector(mRemoteServicesProvider);
    }

    @Override
    public void injectMembers(RemoteSource instance) {
        // The provider is asked on every injection, so whether instances are shared depends on how
        // that provider is scoped.
        injectMRemoteServices(instance, mRemoteServicesProvider.get());

    }

    public static void injectMRemoteServices(RemoteSource instance, RemoteServices mRemoteServices) {
        instance.mRemoteServices = mRemoteServices;
    }
}
