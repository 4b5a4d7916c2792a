package unnamed;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = {"\0\n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bg\u0018\u00002\u00020\u0001\u00a8\u0006\u0002"}, d2 = {"Lc53;", "Lbc3;", "kotlin-stdlib"}, k = 1, mv = {1, 5, 1})
@SinceVersion(version = "1.3")
@ApiMarker
@OptInMarker
public interface EmptyInterface extends BaseMarkerInterface {
}
