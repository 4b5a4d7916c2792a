package unnamed;

/** Remove the start-live screen from the show page. */
public class RemoveStartFragmentEvent {
}
