/*
 * Encodes each outbound CharSequence into a ByteBuf in the configured charset and appends a line
 * separator, emitting one buffer per message. The separator is converted to bytes once, in the
 * constructor, with the same charset, so both encodings match. No field changes after
 * construction, which lets one instance be shared across pipelines as @Sharable declares.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.ChannelHandler;
import io.netty.handler.codec.MessageToMessageEncoder;

import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.List;

/**
 * 给数据添加换行符后转换为ByteBuf，支持自定义字符集 和 换行符。
 */
@ChannelHandler.Sharable
public class CharSequenceLineEncoder extends MessageToMessageEncoder<CharSequence> {
  private final Charset charset;
  private final byte[] lineSeparatorBytes;

  public CharSequenceLineEncoder() {
    this(LineSeparator.DEFAULT, DefaultCharset.DEFAULT);
  }

  public CharSequenceLineEncoder(LineSeparator lineSeparator) {
    this(lineSeparator, DefaultCharset.DEFAULT);
  }

  public CharSequenceLineEncoder(Charset charset) {
    this(LineSeparator.DEFAULT, charset);
  }

  public CharSequenceLineEncoder(LineSeparator lineSeparator, Charset charset) {
    this.charset = Preconditions.checkNotNull(charset, "charset");
    // Both arguments are checked before use, so a null separator or charset fails at construction
    // rather than on the first message.
    this.lineSeparatorBytes = Preconditions.checkNotNull(lineSeparator, "lineSeparator").value().getBytes(charset);
  }

  @Override public void encode(ChannelContext ctx, CharSequence line, List<Object> out) throws Exception {
    // The extra capacity of lineSeparatorBytes.length reserves room for the separator; e.g. "hi"
    // with a one-byte separator in UTF-8 yields a 3-byte buffer.
    ByteBuf buffer = ByteBufUtil.encodeString(ctx.alloc(), CharBuffer.wrap(line), this.charset, lineSeparatorBytes.length);
    buffer.writeBytes(this.lineSeparatorBytes);
    // The buffer is handed on through out and is not released here.
    out.add(buffer);
  }
}
