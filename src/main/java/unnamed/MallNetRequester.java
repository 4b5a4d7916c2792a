package unnamed;

import android.content.Context;

import com.ixdevex.uplive.profile.dao.MallDao;

/** The mall API (MallApi) as the engines create it: MallDao, which sends each request to the backend. */
public class MallNetRequester extends MallDao {
    public MallNetRequester(Context context) {
        super(context);
    }
}
