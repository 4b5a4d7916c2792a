/*
 * Splits a byte stream into frames, each prefixed by its length as a base-128 varint of up to five
 * bytes, least significant group first. While the prefix or payload is incomplete, decode leaves
 * the reader index at the prefix start and waits. Otherwise it passes the length to H4 and adds
 * the result to out.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

public class VarintFrameDecoder extends ByteToMessageDecoder {
    // Reads a varint32 length prefix; returns 0 and rewinds the reader when more bytes are needed.
    private static int readVarint(ByteBuf buffer) {
        if (!buffer.isReadable()) {
            return 0;
        }
        buffer.markReaderIndex();
        byte _byte = buffer.readByte();
        // A clear high bit marks the last byte. For example, 0xAC 0x02 gives 0x2C | (2 << 7) =
        // 300.
        if (_byte >= 0) {
            return _byte;
        }
        int result = _byte & 0x7F;
        if (!buffer.isReadable()) {
            buffer.resetReaderIndex();
            return 0;
        }
        _byte = buffer.readByte();
        if (_byte >= 0) {
            result |= _byte << 7;
        } else {
            result |= (_byte & 0x7F) << 7;
            if (!buffer.isReadable()) {
                buffer.resetReaderIndex();
                return 0;
            }
            _byte = buffer.readByte();
            if (_byte >= 0) {
                result |= _byte << 14;
            } else {
                result |= (_byte & 0x7F) << 14;
                if (!buffer.isReadable()) {
                    buffer.resetReaderIndex();
                    return 0;
                }
                _byte = buffer.readByte();
                if (_byte < 0) {
                    result |= (_byte & 0x7F) << 21;
                    if (!buffer.isReadable()) {
                        buffer.resetReaderIndex();
                        return 0;
                    }
                    int i = buffer.readByte();
                    // Only the fifth byte's low four bits fit, and the fourth lands on bit 31. A
                    // fifth byte of 0x08 therefore makes the result negative, and decode rejects
                    // it.
                    result |= i << 28;
                    if (i < 0) {
                        throw new CorruptedFrameException("malformed varint.");
                    }
                } else {
                    result |= _byte << 21;
                }

            }

        }

        return result;
    }

    @Override
    public void decode(ChannelContext ctx, ByteBuf in, List<Object> out) throws Exception {
        in.markReaderIndex();
        int readerIndex = in.readerIndex();
        int length = readVarint(in);
        // An unmoved index means no bytes or an incomplete prefix. A real 0 prefix does move the
        // index, so a zero-length frame is still emitted.
        if (readerIndex == in.readerIndex()) {
            return;
        }

        if (length >= 0) {
            if (in.readableBytes() < length) {
                // readVarint marked this same index, so the reset returns to the prefix start and
                // the prefix is reread once more bytes arrive.
                in.resetReaderIndex();
                return;
            }

            out.add(in.H4(length));
        } else {
            throw new CorruptedFrameException("negative length: " + length);
        }
    }
}
