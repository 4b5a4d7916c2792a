package unnamed;

/** A full-screen room effect to play: the mp4 it is drawn from (LiveEffectHolder plays it). */
public class EffectModel {
    private String mp4Url;

    public EffectModel() {
    }

    public EffectModel(String mp4Url) {
        this.mp4Url = mp4Url;
    }

    public String getMp4Url() {
        return mp4Url;
    }

    public void setMp4Url(String mp4Url) {
        this.mp4Url = mp4Url;
    }
}
