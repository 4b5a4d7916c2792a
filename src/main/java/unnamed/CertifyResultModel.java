package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/** A face-verification reply; its code tells the outcome (SC_SUCCESS, SC_ZMXY_*). */
public class CertifyResultModel extends ResponseBaseModel {
}
