/*
 * Reports under the fixed key "state" by calling c.t.m.g.j0.f().
 */
package unnamed;

public final class StateReporter extends StateNode {
    @Override
    public final void reportState() {
        c.t.m.g.j0.f();
    }

    @Override
    public final String getStateKey() {
        return "state";
    }
}
