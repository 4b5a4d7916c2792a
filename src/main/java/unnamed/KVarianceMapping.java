/*
 * Gives each KVariance constant a number by its ordinal, INVARIANT 1, IN 2 and OUT 3, so a switch
 * can branch on the int.
 */
package unnamed;

import kotlin.reflect.KVariance;

@kotlin.Metadata(
    bv = {1, 0, 3},
    d1 = {},
    d2 = {},
    k = 3,
    mv = {1, 5, 1}
)
public final class KVarianceMapping {
    public static final int[] $SwitchMap$kotlin$reflect$KVariance = new int[KVariance.values().length];

    static {
        $SwitchMap$kotlin$reflect$KVariance[KVariance.INVARIANT.ordinal()] = 1;
        $SwitchMap$kotlin$reflect$KVariance[KVariance.IN.ordinal()] = 2;
        $SwitchMap$kotlin$reflect$KVariance[KVariance.OUT.ordinal()] = 3;
    }
}
