package unnamed;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\0\bf\u0018\0*\u0006\b\0\u0010\u0001 \u00012\u00020\u0002\u00a8\u0006\u0003", d2 = {"Lfm0;", "R", "", "kotlin-stdlib"}, k = 1, mv = {1, 5, 1})
public abstract interface TypeTag<R>
{
}
