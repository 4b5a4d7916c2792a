package unnamed;

import android.content.Context;

/** Base of the room feature daos (truth game, lucky bag, fans group, starlight): the context their requests are sent with. */
public class BaseGameDao {
    public Context mContext;
    public Object type;

    public BaseGameDao() {
    }

    public BaseGameDao(Context mContext) {
        this.mContext = mContext;
    }

    public void setType(Object value) {
        this.type = value;
    }
}
