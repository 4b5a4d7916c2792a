/*
 * Pairs an applicant's user info, kept untyped, with its multiLiveHisId.
 */
package unnamed;


public class ConferenceApplyData {
    public Object userInfo;
    public long multiLiveHisId;
}
