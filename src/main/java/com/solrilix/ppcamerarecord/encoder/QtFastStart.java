package com.solrilix.ppcamerarecord.encoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * Rewrites an mp4 whose index (the moov atom) follows the media data so the index comes first,
 * after ftyp, letting a player start before the whole file is loaded. The chunk offsets in the
 * index (stco, co64) move by the index's size.
 */
public class QtFastStart {
    private static final String[] CONTAINERS = {"moov", "trak", "mdia", "minf", "stbl"};

    /** Writes the fast-start copy of in to out; false (and no out) when in has no moov after its mdat. */
    public static boolean fastStart(File in, File out) throws IOException {
        try (FileInputStream input = new FileInputStream(in)) {
            FileChannel channel = input.getChannel();
            List<long[]> atoms = new ArrayList<>();
            long moovStart = -1;
            long moovSize = 0;
            boolean mdatSeen = false;
            boolean moovAfterMdat = false;
            long pos = 0;
            long length = channel.size();
            ByteBuffer header = ByteBuffer.allocate(16);
            while (pos + 8 <= length) {
                header.clear().limit(8);
                channel.read(header, pos);
                header.flip();
                long size = header.getInt() & 0xffffffffL;
                String type = type(header.getInt());
                int headerSize = 8;
                if (size == 1) {
                    header.clear().limit(8);
                    channel.read(header, pos + 8);
                    header.flip();
                    size = header.getLong();
                    headerSize = 16;
                } else if (size == 0) {
                    size = length - pos;
                }
                if (size < headerSize || pos + size > length) {
                    return false;
                }
                if (type.equals("mdat")) {
                    mdatSeen = true;
                } else if (type.equals("moov")) {
                    moovStart = pos;
                    moovSize = size;
                    moovAfterMdat = mdatSeen;
                }
                atoms.add(new long[]{pos, size, type.equals("ftyp") ? 1 : type.equals("moov") ? 2 : 0});
                pos += size;
            }
            if (moovStart < 0 || !moovAfterMdat || moovSize > Integer.MAX_VALUE) {
                return false;
            }
            ByteBuffer moov = ByteBuffer.allocate((int) moovSize);
            channel.read(moov, moovStart);
            moov.flip();
            if (!shiftOffsets(moov, 0, moov.limit(), moovSize)) {
                return false;
            }
            try (FileOutputStream output = new FileOutputStream(out)) {
                FileChannel target = output.getChannel();
                for (long[] atom : atoms) {
                    if (atom[2] == 1) {
                        copy(channel, atom, target);
                    }
                }
                moov.rewind();
                while (moov.hasRemaining()) {
                    target.write(moov);
                }
                for (long[] atom : atoms) {
                    if (atom[2] == 0) {
                        copy(channel, atom, target);
                    }
                }
            }
            return true;
        }
    }

    /** Adds shift to every chunk offset inside [start, end) of the moov bytes; false when one no longer fits 32 bits. */
    private static boolean shiftOffsets(ByteBuffer moov, int start, int end, long shift) {
        int pos = start;
        while (pos + 8 <= end) {
            long size = moov.getInt(pos) & 0xffffffffL;
            String type = type(moov.getInt(pos + 4));
            if (size < 8 || pos + size > end) {
                return true;
            }
            if (isContainer(type)) {
                if (!shiftOffsets(moov, pos + 8, (int) (pos + size), shift)) {
                    return false;
                }
            } else if (type.equals("stco")) {
                int count = moov.getInt(pos + 12);
                for (int i = 0; i < count; i++) {
                    int at = pos + 16 + i * 4;
                    long offset = (moov.getInt(at) & 0xffffffffL) + shift;
                    if (offset > 0xffffffffL) {
                        return false;
                    }
                    moov.putInt(at, (int) offset);
                }
            } else if (type.equals("co64")) {
                int count = moov.getInt(pos + 12);
                for (int i = 0; i < count; i++) {
                    int at = pos + 16 + i * 8;
                    moov.putLong(at, moov.getLong(at) + shift);
                }
            }
            pos += size;
        }
        return true;
    }

    private static void copy(FileChannel source, long[] atom, FileChannel target) throws IOException {
        long done = 0;
        while (done < atom[1]) {
            done += source.transferTo(atom[0] + done, atom[1] - done, target);
        }
    }

    private static boolean isContainer(String type) {
        for (String container : CONTAINERS) {
            if (container.equals(type)) {
                return true;
            }
        }
        return false;
    }

    private static String type(int value) {
        return new String(new char[]{(char) (value >>> 24 & 0xff), (char) (value >>> 16 & 0xff), (char) (value >>> 8 & 0xff), (char) (value & 0xff)});
    }
}
