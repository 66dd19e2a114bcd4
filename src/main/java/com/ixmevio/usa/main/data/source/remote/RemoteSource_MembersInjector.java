package com.ixmevio.usa.main.data.source.remote;

import e8.a_2;

public final class RemoteSource_MembersInjector implements a_2<RemoteSource>{
    private final g8.a_2<RemoteServices> mRemoteServicesProvider;

    public RemoteSource_MembersInjector(g8.a_2<RemoteServices> mRemoteServicesProvider) {
        this.mRemoteServicesProvider = mRemoteServicesProvider;
    }

    public static a_2<RemoteSource> create(g8.a_2<RemoteServices> mRemoteServicesProvider) {
        return new RemoteSource_MembersInjector(mRemoteServicesProvider);
    }

    @Override
    public void injectMembers(RemoteSource instance) {
        injectMRemoteServices(instance, (RemoteServices) mRemoteServicesProvider.get());

    }

    public static void injectMRemoteServices(RemoteSource instance, RemoteServices mRemoteServices) {
        instance.mRemoteServices = mRemoteServices;
    }
}
