package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/** The answer to a PK room request (PkApiService.getPkRoomList): the PK holder keeps it and redraws. */
public class PkRoomResponse extends ResponseBaseModel {
}
