/*
 * Dagger component with one method, which fills the remote data source's service field from the
 * app and data modules.
 */
package di;

import com.ixmevio.usa.main.data.source.remote.RemoteSource;

import javax.inject.Singleton;

import dagger.Component;

import module.AppModule;
import module.DataModule;

@Singleton
@Component(modules = {AppModule.class, DataModule.class})
public interface AppComponent {
    void inject(RemoteSource remoteSource);
}
