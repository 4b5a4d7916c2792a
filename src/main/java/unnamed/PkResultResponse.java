package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/**
 * The reply of a PK result request (PkApiService.getPkResult): its result code and message. The
 * PK page (ProfileContainer, 900008) shows it.
 */
public class PkResultResponse extends ResponseBaseModel {
}
