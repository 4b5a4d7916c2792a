package unnamed;

/** The result code of an anchor live-start or modify call. */
public class WalletInfoModel {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
