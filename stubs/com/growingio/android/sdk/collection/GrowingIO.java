// Stand-in for GrowingIO analytics (not rebuilt here): starts the local tracker.
package com.growingio.android.sdk.collection;

import android.app.Application;

public class GrowingIO extends AbstractGrowingIO {
    public static AbstractGrowingIO startWithConfiguration(Application application, Configuration configuration) {
        instance.configuration = configuration;
        instance.tracking = true;
        return instance;
    }
}
