package unnamed;


public class InsLoginDialog {
    public Object value0;
    public Object instagram;
    public Object activity;
    public InsLoginDialog() {
    }

    public InsLoginDialog(Object value0, Object instagram, Object activity) {
        this.value0 = value0;
        this.instagram = instagram;
        this.activity = activity;
    }
}
