/*
 * Serializes each MessageNano into a buffer allocated from the context at exactly its serialized
 * size. The message is written through CodedOutputByteBufferNano, and the buffer is added to the
 * output list.
 */
package unnamed;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.util.List;

@io.netty.channel.j.a
public class ProtoNanoEncoder extends io.netty.handler.codec.s<MessageNano> {
  @Override
  public void i(ChannelContext ctx, MessageNano msg, List<Object> out) throws Exception {
    int serializedSize = msg.getSerializedSize();
    io.netty.buffer.i buf = ctx.alloc().n(serializedSize, serializedSize);

    msg.writeTo(
            CodedOutputByteBufferNano.newInstance(
                    buf.I(), buf.K(), buf.C0()));
    buf.j6(serializedSize);
    out.add(buf);
  }
}
