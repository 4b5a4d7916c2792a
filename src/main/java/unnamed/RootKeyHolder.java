/*
 * Derives and holds a root key. Both static factories create an instance and call
 * RootKeyDeriver.derive with the app id, sc id, salt key and additional info; createFromEncoded
 * first decodes that info with EncodeUtil. The last flag chooses the variant logged as sha256 on
 * API 26 and later, and sha1 below it. getRootKey returns a copy of the key, and getRootKeyString
 * returns its EncodeUtil encoding.
 */
package unnamed;

import android.os.Build;

public class RootKeyHolder {
    private static final String TAG = "h63";

    /**
     * Assigned by initRootKey during each factory call; instances exist only through the
     * factories.
     */
    private byte[] rootKey = null;

    private RootKeyHolder() {

    }

    private void initFromEncoded(final String appId, final String scId, final String saltKey, final String encodeAdditionalInfo) {
        initRootKey(appId, scId, saltKey, EncodeUtil.decode(encodeAdditionalInfo));
    }

    @LintSuppression("NewApi")
    private void initRootKey(final String appId, final String scId, final String saltKey, final byte[] additionalInfo){
        // API 25 and below pass false, and API 26 and above pass true, so one input yields
        // different keys on different API levels.
        if (Build.VERSION.SDK_INT < 26) {
            LogUtil.d(TAG, "initRootKey: sha1");
            rootKey = RootKeyDeriver.derive(appId, scId, saltKey, additionalInfo, false);
        } else {
            LogUtil.d(TAG, "initRootKey: sha256");
            rootKey = RootKeyDeriver.derive(appId, scId, saltKey, additionalInfo, true);
        }
    }

    public static RootKeyHolder createFromEncoded(final String appId, final String scId, final String saltKey, final String encodeAdditionalInfo){
        RootKeyHolder rootKeyHolder = new RootKeyHolder();
        rootKeyHolder.initFromEncoded(appId, scId, saltKey, encodeAdditionalInfo);
        return rootKeyHolder;
    }

    public static RootKeyHolder createFromBytes(final String appId, final String scId, final String saltKey, final byte[] additionalInfo){
        RootKeyHolder rootKeyHolder = new RootKeyHolder();
        rootKeyHolder.initRootKey(appId, scId, saltKey, additionalInfo);
        return  rootKeyHolder;
    }

    public byte[] getRootKey() {
        // The copy keeps callers from changing the held key.
        return rootKey.clone();
    }

    public String getRootKeyString() {
        return EncodeUtil.encode(rootKey);
    }


}
