package unnamed;


public class AudioFrame {
    public Object copyOf;
    public Object audioBuffer;
    public Object value2;
    public Object timeStamp;
    public Object value5;
    public Object pcmData;
    public int pcmSize;
    public Object channels;
    public byte[] data;
    public Object length;
    public Object offset;
    public Object sampleRate;
    public byte timestamp;

    public AudioFrame() {
    }

    public AudioFrame(Object copyOf, Object audioBuffer, Object value2, Object timeStamp, Object sampleRate, Object value5) {
        this.copyOf = copyOf;
        this.audioBuffer = audioBuffer;
        this.value2 = value2;
        this.timeStamp = timeStamp;
        this.sampleRate = sampleRate;
        this.value5 = value5;
    }

    public Object getChannels() {
        return channels;
    }

    public byte[] getData() {
        return data;
    }

    public Object getLength() {
        return length;
    }

    public Object getOffset() {
        return offset;
    }

    public Object getSampleRate() {
        return sampleRate;
    }

    public byte getTimestamp() {
        return timestamp;
    }
}
