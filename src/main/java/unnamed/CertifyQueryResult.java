package unnamed;

/** Reply to a face-verification query: whether the user passed. */
public class CertifyQueryResult extends CertifyResultModel {
    private boolean passed;

    public boolean isPassed() {
        return passed;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }
}
