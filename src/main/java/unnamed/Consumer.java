package unnamed;


/** Takes one value (a permission request's result, ...). */
public interface Consumer<T> {
    void accept(T value);
}
