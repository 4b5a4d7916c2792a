/*
 * Registers two push clients with PushManager, PpPushClient first and then DefaultPushClient. It
 * then starts push with the app's push config and the shared message handler; initServices is the
 * only public entry point.
 */
package unnamed;

import com.ixdevex.pppush.PpPushClient;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.push.PushMessageHandler;

/**
 * 统一注册所有推送服务
 */
public class ServiceRegistrar {

    private static void registerCoreModules() {
        PushManager.registerPushInstance(new DefaultPushClient());
    }

    private static void registerPushModules() {
        PushManager.registerPushInstance(new PpPushClient());
    }

    public static void initServices() {
        registerPushModules();
        registerCoreModules();
        PushManager.startPush(AppConfig.pushConfig, PushMessageHandler.getInstance());
    }
}
