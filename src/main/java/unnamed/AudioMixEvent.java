package unnamed;


public class AudioMixEvent {
    public Object mixData;
}
