// Stand-in for the maker's router module: resolves a route to the class whose @Route names it, then starts it (activity) or creates it.
package com.ixdevex.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixdevex.router.annotation.Route;
import com.ixdevex.router.callback.ICreatorInjector;

import java.util.HashMap;
import java.util.Map;

public final class Router {
    /** The routed classes (what the maker's annotation processor indexes); each must carry a matching @Route. */
    private static final String[] INDEX = {
            "com.ixdevex.uplive.medal.MedalMainActivity",
            "com.ixdevex.uplive.medal.MedalOtherMainActivity",
            "com.ixdevex.uplive.main.fansgroup.rank.FansGroupRankDialogFragment",
            "com.ixdevex.uplive.webview.ComWebViewFragment",
            "com.ixdevex.uplive.settings.ui.SettingsActivity",
    };
    private static Map<String, Class<?>> routes;

    private final String route;
    private final Bundle extras = new Bundle();

    private Router(String route) {
        this.route = route;
    }

    public static Router create(String route) {
        return new Router(route);
    }

    public static Router createInstanceRouter(String route) {
        return new Router(route);
    }

    static synchronized Class<?> resolve(String route) {
        if (routes == null) {
            routes = new HashMap<>();
            for (String name : INDEX) {
                try {
                    Class<?> type = Class.forName(name);
                    Route r = type.getAnnotation(Route.class);
                    if (r != null) {
                        routes.put(r.value(), type);
                    }
                } catch (ClassNotFoundException ignored) {
                }
            }
        }
        return routes.get(route);
    }

    public Router addExtras(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    /** Starts the routed activity; false when the route names none. */
    public boolean open(Context context) {
        Class<?> target = resolve(route);
        if (target == null || !Activity.class.isAssignableFrom(target)) {
            return false;
        }
        Intent intent = new Intent(context, target).putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** A new instance of the routed class with the extras injected; null when the route names none. */
    public Object createInstance() {
        Class<?> target = resolve(route);
        if (target == null) {
            return null;
        }
        try {
            Object instance = target.getDeclaredConstructor().newInstance();
            if (instance instanceof ICreatorInjector) {
                ((ICreatorInjector) instance).inject(extras);
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + target, e);
        }
    }
}
