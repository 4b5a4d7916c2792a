// Stand-in for androidx.lifecycle:lifecycle-viewmodel ViewModelStore (an AAR): the view models of one owner, cleared when it is destroyed.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class ViewModelStore {
    private final Map<String, ViewModel> map = new HashMap<>();

    final ViewModel get(String key) {
        return map.get(key);
    }

    final void put(String key, ViewModel model) {
        ViewModel old = map.put(key, model);
        if (old != null) old.clear();
    }

    public final void clear() {
        for (ViewModel m : map.values()) m.clear();
        map.clear();
    }
}
