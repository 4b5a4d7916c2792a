package unnamed;

/** The answer to a multi-live apply, which the watch page reads as a MultiRequestResult (7045). */
public class MultiliveApplyResult extends MultiRequestResult {
}
