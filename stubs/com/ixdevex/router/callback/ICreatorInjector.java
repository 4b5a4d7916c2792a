// Stand-in for the maker's router module: a routed instance that takes the route's extras.
package com.ixdevex.router.callback;

import android.os.Bundle;

public interface ICreatorInjector {
    void inject(Bundle bundle);
}
