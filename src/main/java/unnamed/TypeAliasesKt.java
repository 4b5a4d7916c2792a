package unnamed;

/**
 * Typealiases for Java collection classes.
 */
@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0.\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002*,\b\u0007\u0010\u0005\u001a\u0004\b\0\u0010\0\"\b\u0012\u0004\u0012\u00028\u00000\u00012\b\u0012\u0004\u0012\u00028\u00000\u0001B\f\b\u0002\u0012\b\b\u0003\u0012\u0004\b\b(\u0004*>\b\u0007\u0010\t\u001a\u0004\b\0\u0010\u0006\u001a\u0004\b\u0001\u0010\u0007\"\u000e\u0012\u0004\u0012\u00028\0\u0012\u0004\u0012\u00028\u00010\b2\u000e\u0012\u0004\u0012\u00028\0\u0012\u0004\u0012\u00028\u00010\bB\f\b\u0002\u0012\b\b\u0003\u0012\u0004\b\b(\u0004*,\b\u0007\u0010\u000b\u001a\u0004\b\0\u0010\0\"\b\u0012\u0004\u0012\u00028\u00000\n2\b\u0012\u0004\u0012\u00028\u00000\nB\f\b\u0002\u0012\b\b\u0003\u0012\u0004\b\b(\u0004*>\b\u0007\u0010\r\u001a\u0004\b\0\u0010\u0006\u001a\u0004\b\u0001\u0010\u0007\"\u000e\u0012\u0004\u0012\u00028\0\u0012\u0004\u0012\u00028\u00010\f2\u000e\u0012\u0004\u0012\u00028\0\u0012\u0004\u0012\u00028\u00010\fB\f\b\u0002\u0012\b\b\u0003\u0012\u0004\b\b(\u0004*,\b\u0007\u0010\u000f\u001a\u0004\b\0\u0010\0\"\b\u0012\u0004\u0012\u00028\u00000\u000e2\b\u0012\u0004\u0012\u00028\u00000\u000eB\f\b\u0002\u0012\b\b\u0003\u0012\u0004\b\b(\u0004*\u001a\b\u0007\u0010\u0011\"\u00020\u00102\u00020\u0010B\f\b\u0002\u0012\b\b\u0003\u0012\u0004\b\b(\u0004\u00a8\u0006\u0012", d2 = {"E",
        "Ljava/util/ArrayList;", "Ljc3;", "version", "1.1", "ArrayList", "K", "V", "Ljava/util/HashMap;", "HashMap",
        "Ljava/util/HashSet;", "HashSet", "Ljava/util/LinkedHashMap;", "LinkedHashMap", "Ljava/util/LinkedHashSet;",
        "LinkedHashSet", "Ljava/util/RandomAccess;", "RandomAccess", "kotlin-stdlib"}, k = 2, mv = {1, 5, 1})
public final class TypeAliasesKt {


    @SinceKotlin(version = "1.1")
    public static void aliasArrayList() {
    }


    @SinceKotlin(version = "1.1")
    public static void aliasHashMap() {
    }


    @SinceKotlin(version = "1.1")
    public static void aliasHashSet() {
    }


    @SinceKotlin(version = "1.1")
    public static void aliasLinkedHashMap() {
    }


    @SinceKotlin(version = "1.1")
    public static void aliasLinkedHashSet() {
    }


    @SinceKotlin(version = "1.1")
    public static void aliasRandomAccess() {
    }
}
