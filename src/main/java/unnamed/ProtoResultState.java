package unnamed;

@kotlin.Metadata(
        bv = {1, 0, 3},
        d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b6\u0018\u00002\u00020\u0001:\u0002\u0004\u0005B\t\b\u0004\u00a2\u0006\u0004\b\u0002\u0010\u0003\u0082\u0001\u0002\u0006\u0007\u00a8\u0006\b",
        d2 = {"Lwk2;", "", "<init>", "()V", "a", "b", "Lwk2$b;", "Lwk2$a;", "ppgameprotocol_release"},
        k = 1,
        mv = {1, 5, 1}
)
public abstract class ProtoResultState {
    private ProtoResultState() {
    }

    @kotlin.Metadata(
            bv = {1, 0, 3},
            d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0004",
            d2 = {"wk2$a", "Lwk2;", "<init>", "()V", "ppgameprotocol_release"},
            k = 1,
            mv = {1, 5, 1}
    )
    public static final class a extends ProtoResultState {
        @NotNullField
        public static final a INSTANCE = new a();

        private a() {
            super(null);
        }
    }

    @kotlin.Metadata(
            bv = {1, 0, 3},
            d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0004",
            d2 = {"wk2$b", "Lwk2;", "<init>", "()V", "ppgameprotocol_release"},
            k = 1,
            mv = {1, 5, 1}
    )
    public static final class b extends ProtoResultState {
        @NotNullField
        public static final b INSTANCE = new b();

        private b() {
            super(null);
        }
    }

    public ProtoResultState(ConstructorMarker marker) {
        this();
    }
}
