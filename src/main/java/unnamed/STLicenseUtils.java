package unnamed;

import android.content.Context;

import com.ixdevex.uplive.common.AppConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks the SenseTime (beauty / avatar SDK) licence before its camera pages start: the licence file
 * SenseME.lic (downloaded to storage, or shipped in the assets) must be there and its
 * "Expiration~yyyyMMdd" line must not have passed. Without a licence the pages don't start the SDK.
 */
public final class STLicenseUtils {
    private static final String FILE_NAME = "SenseME.lic";

    private STLicenseUtils() {
    }

    public static boolean checkLicense(Context context) {
        if (context == null) return false;
        File file = new File(AppConfig.storagePath + FILE_NAME);
        try (InputStream in = file.exists() ? new FileInputStream(file) : context.getAssets().open(FILE_NAME);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            boolean hasContent = false;
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) hasContent = true;
                if (line.contains("Expiration")) {
                    String end = line.substring(line.lastIndexOf('~') + 1).trim();
                    if (end.compareTo(today) < 0) return false;
                }
            }
            return hasContent;
        } catch (Exception e) {
            return false;
        }
    }
}
