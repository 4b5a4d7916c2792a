package unnamed;

/** The country label of the live list changed. */
public class CountryLabelEvent {
}
