package unnamed

import com.ixdevex.uplive.proto.UserVisitorListGet

/** One row of the profile visitors list: its view type (0 = a visitor) and the visitor. */
class VisitorItem(val type: Int, val info: UserVisitorListGet.UserVisitor?)
