package unnamed;


public class FragmentMessageKey {
    public static Object STATUS_CHANGE;
}
