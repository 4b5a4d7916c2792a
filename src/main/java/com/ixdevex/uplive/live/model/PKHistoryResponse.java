package com.ixdevex.uplive.live.model;

import com.ixdevex.uplive.model.ResponseBaseModel;

/** The answer to the PK history request, handed by the PK popup to its 1v1 page. */
public class PKHistoryResponse extends ResponseBaseModel {
}
