package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/** The answer to a PK match request; success or "already waiting for a match" ends the current PK state. */
public class PkMatchResponse extends ResponseBaseModel {
}
