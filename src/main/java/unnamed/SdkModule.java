/*
 * Module contract with initialize, start, stop and destroy calls, plus debug, application and tag
 * accessors.
 */
package unnamed;

import android.app.Application;

public interface SdkModule {
    void setDebugMode(boolean enabled);
    void initialize(Application application, PkEventListener listener);
    void start();
    void stop();
    Application getApplication();
    void destroy();
    String getTag();
}
