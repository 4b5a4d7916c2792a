/*
 * Holds two lookup tables indexed by KVariance ordinal, so a switch over the enum can branch on
 * small ints. The first table maps IN, INVARIANT and OUT to 1, 2 and 3. The second maps INVARIANT,
 * IN and OUT to 1, 2 and 3. Ordinals that are not set stay 0.
 */
package unnamed;

import kotlin.Metadata;
import kotlin.reflect.KVariance;

@Metadata(mv = {1, 5, 1}, k = 3, bv = {1, 0, 3}, d1 = {}, d2 = {})
public final class KVarianceSwitchMap {
    public static final int[] $SwitchMap$kotlin$reflect$KVariance = new int[KVariance.values().length];
    public static final int[] $SwitchMap$kotlin$reflect$KVariance$;

    static {
        KVariance in = KVariance.IN;
        $SwitchMap$kotlin$reflect$KVariance[in.ordinal()] = 1;
        KVariance invariant = KVariance.INVARIANT;
        $SwitchMap$kotlin$reflect$KVariance[invariant.ordinal()] = 2;
        KVariance out = KVariance.OUT;
        $SwitchMap$kotlin$reflect$KVariance[out.ordinal()] = 3;
        $SwitchMap$kotlin$reflect$KVariance$ = new int[KVariance.values().length];
        $SwitchMap$kotlin$reflect$KVariance$[invariant.ordinal()] = 1;
        $SwitchMap$kotlin$reflect$KVariance$[in.ordinal()] = 2;
        $SwitchMap$kotlin$reflect$KVariance$[out.ordinal()] = 3;
    }
}
