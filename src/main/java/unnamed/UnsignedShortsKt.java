package unnamed;

import kotlin.g;

@kotlin.Metadata(
    bv = {1, 0, 3},
    d1 = {"\u0000\u000e\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\f\n\u0002\b\u0003\u001a\u001b\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0001\u001a\u00020\u0000H\u0087\b\u00f8\u0001\u0000¢\u0006\u0004\b\u0003\u0010\u0004\u0082\u0002\u0004\n\u0002\b\u0019¨\u0006\u0005"},
    d2 = {"Lzp3;", "code", "", "a", "(S)C", "kotlin-stdlib"},
    k = 2,
    mv = {1, 5, 1}
)
public final class UnsignedShortsKt {
    @SinceVersion(
        version = "1.5"
    )
    @InlineOnlyApi
    @ExperimentalMarker(
        markerClass = {g.class}
    )
    private static final char a(short code) {
        return (char)( code & '\uffff');
    }

}
