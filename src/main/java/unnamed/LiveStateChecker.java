package unnamed;


public class LiveStateChecker {
    public boolean available;

    public boolean isAvailable() {
        return available;
    }
}
