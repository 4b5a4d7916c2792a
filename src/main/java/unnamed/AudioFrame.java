package unnamed;

/**
 * One block of captured or played PCM audio on the AudioFrameBus: the bytes (data from offset,
 * length bytes), its format and its timestamp; eof marks the last block.
 */
public class AudioFrame {
    public byte[] data;
    public int offset;
    public int length;
    public int channels = 1;
    public long timestamp;
    public int sampleRate;
    public boolean eof;

    public AudioFrame() {
    }

    public AudioFrame(byte[] data, int offset, int length, long timestamp, int sampleRate, boolean eof) {
        this.data = data;
        this.offset = offset;
        this.length = length;
        this.timestamp = timestamp;
        this.sampleRate = sampleRate;
        this.eof = eof;
    }

    public byte[] getData() {
        return data;
    }

    public int getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public boolean isEof() {
        return eof;
    }

    /** The PCM bytes and their count as the speech recognizer takes them. */
    public byte[] getPcmData() {
        return data;
    }

    public int getPcmSize() {
        return length;
    }
}
