/*
 * Wraps a mall payment validation response in a mutable field, so it can be passed around and
 * replaced as one object.
 */
package unnamed

import com.ixdevex.uplive.proto.MallPayValidate

class MallPayValidateHolder(
    var response: MallPayValidate.Response
) {
}
