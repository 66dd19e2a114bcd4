/*
 * Provides the networking pieces: one Retrofit with a Gson converter, and the service interface
 * Retrofit generates from it. Both are marked @Singleton, so a component builds each only once.
 */
package module;

import android.app.Application;

import com.benefits.usa.R;
import com.ixmevio.usa.main.data.source.remote.RemoteServices;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The site's REST client; its address is the base_url setting.
 */
@Module
public class DataModule {
    private final Application mApplication;

    public DataModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(mApplication.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public RemoteServices provideRemoteServices(Retrofit retrofit) {
        return retrofit.create(RemoteServices.class);
    }
}
