/*
 * Keeps the given Context and one AgcProvider built in the constructor. getService passes this
 * environment and the requested class to that provider's resolve, so every lookup goes through the
 * same provider.
 */
package unnamed;

import android.content.Context;

public class AgConnectContext extends AppEnvironment {

    private final AgcProvider agcProvider;
    private final Context appContext;

    public AgConnectContext(Context context) {
        appContext = context;
        com.huawei.agconnect.core.a.a options = new com.huawei.agconnect.core.a.a(context);
        agcProvider = new AgcProvider(options.b());
    }

    @Override
    public Context getContext() {
        return this.appContext;
    }

    @Override
    public <T> T getService(Class<? super T> tClass) {
        return agcProvider.resolve(this, tClass);
    }

}
