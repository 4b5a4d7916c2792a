/*
 * Prepares bundled assets in app storage on background threads: a game zip is checked against a
 * fixed MD5, copied from assets when missing or different, and unpacked under the cache directory;
 * one asset file is copied to the cache once; and the bundled preload.db is copied to the default
 * database path. copyGameZipAndUnzip feeds doUnzipGame, which reports through PreloadCallback.
 * schedulePreloadDbUpdate either copies preload.db when no database file exists and records two
 * fixed long values, or hands off to updatePreloadDb, which merges base sensitive words (Iden 0)
 * between two greenDAO sessions according to their "base" timestamps. Errors are logged and
 * swallowed, never thrown to callers.
 */
package com.ixdevex.uplive.live.base;

import android.content.Context;

import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.gd.DaoMaster;
import com.ixdevex.uplive.gd.DaoSession;
import com.ixdevex.uplive.gd.LiveSensitiveWordDao;
import com.ixdevex.uplive.gd.SendsiveUpdateTimeDao;
import com.ixdevex.uplive.model.db.SendsiveUpdateTime;
import com.ixdevex.uplive.utils.FileSizeUtil;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.greendao.AbstractDao;

import unnamed.CollectionUtils2;
import unnamed.DbHelper;
import unnamed.Logger;
import unnamed.LudoGameManager;
import unnamed.Md5Utils;
import unnamed.PlayerController;

public class PreloadManager {
    /**
     * Copy buffer size of 8 KB for the two instance methods; the static copy methods allocate
     * their own buffers of the same size.
     */
    private final int bufferSize = 1024 * 8;
    /**
     * Log tag shared by the database preload methods.
     */
    private String logTag = "preloaddb";

    /**
     * onSuccess receives the unpacked game folder path relative to the cache directory (prefix
     * plus "/game/ludo_webgame"), and onFailure fires only when unzipping fails. onComplete comes
     * only from copyGameZipAndUnzip, after every outcome; calling unzipGame directly never
     * triggers it.
     */
    public interface PreloadCallback {
        void onSuccess(String unzipPath);

        void onFailure();

        void onComplete();
    }

    /**
     * Runs synchronously on the caller's thread; isCopy true means the zip was just rewritten, so
     * any previously unpacked folder is discarded before unzipping.
     */
    public static void unzipGame(Context context, boolean isCopy, PreloadCallback preloadCallback) {
        doUnzipGame(context, isCopy, preloadCallback);
    }

    public static void preloadGame(Context context) {
        copyGameZipAndUnzip(context, null);
    }

    /**
     * All work, including the unzip and every callback, runs on a new plain thread, so callbacks
     * do not arrive on the main thread.
     */
    public static void copyGameZipAndUnzip(Context context, PreloadCallback preloadCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream in = null;
                FileOutputStream fileOutputStream = null;

                try {
                    // The zip is kept in <cacheDir><prefix>/game/cache, beside the unpack target
                    // <cacheDir><prefix>/game/ludo_webgame used by doUnzipGame.
                    File cacheDir = new File(context.getCacheDir() + LudoGameManager.instance.getPathPrefix() + "/game/cache");
                    if (!cacheDir.exists()) {
                        Logger.d("GamePreload", "Game exists");
                        cacheDir.mkdirs();
                    }
                    File existsFile = new File(cacheDir, "ludo_webgame.zip");
                    if (existsFile.exists()) {
                        String existsMD5 = Md5Utils.getFileMd5(existsFile.getAbsolutePath());
                        Logger.d("GamePreload", "existsMD5 " + existsMD5+" MD5_GAME_ZIP dff91af998de0d26783ecb1c690b2177");
                        // A checksum match means the cached zip is complete and current, so it is
                        // reused with isCopy false, which also lets an existing unpacked folder be
                        // reused. The return still passes through the finally block, so onComplete
                        // fires on this path too.
                        if (existsMD5.equals("dff91af998de0d26783ecb1c690b2177")) {
                            unzipGame(context, false, preloadCallback);
                            return;
                        } else {
                            try {
                                // Delete returns false rather than throwing on failure; even then
                                // the FileOutputStream below truncates and rewrites the file.
                                existsFile.delete();
                            } catch (Exception e) {
                                Logger.error(e);
                            }
                        }
                    }
                    Logger.d("GamePreload", "start copy game zip");
                    in = context.getAssets().open("ludo_webgame.zip");
                    fileOutputStream = new FileOutputStream(existsFile);

                    byte[] buffer = new byte[1024 * 8];
                    int len = 0;

                    // read returns -1 at end of stream, which ends the loop; the output is closed
                    // only in finally, so the full zip is flushed before the streams close.
                    while ((len = in.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    Logger.d("GamePreload", "start unZip game");
                    // isCopy is true because the zip was just replaced, so a folder unpacked from
                    // an older zip must not be reused.
                    unzipGame(context, true, preloadCallback);
                } catch (Exception e) {
                    Logger.error(e);
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                    // Runs after success, failure, early return or exception alike, so callers can
                    // rely on exactly one onComplete per call.
                    if (preloadCallback != null) {
                        preloadCallback.onComplete();
                    }
                }
            }
        }).start();
    }

    /**
     * Unlike the game zip, the cached copy is never verified: any existing file named
     * AppConfig.CACHE_ASSET_FILE ends the work, so the asset is copied only while that file is
     * absent.
     */
    public static void copyAssetToCache(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream in = null;
                FileOutputStream fileOutputStream = null;

                try {
                    File cacheDir = new File(context.getCacheDir().getAbsolutePath());
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    File existsFile = new File(cacheDir, AppConfig.CACHE_ASSET_FILE);
                    if (existsFile.exists()) {
                        return;
                    }

                    in = context.getAssets().open(AppConfig.CACHE_ASSET_FILE);
                    fileOutputStream = new FileOutputStream(existsFile);

                    byte[] buffer = new byte[1024 * 8];
                    int len = 0;

                    while ((len = in.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            }
        }).start();
    }

    // Copies the bundled preload.db and merges its base sensitive words into the app database when they are newer
    public void updatePreloadDb(Context context) {
        FileOutputStream fileOutputStream = null;
        // The same path is copied over here and then opened by the DevOpenHelper below, so the
        // merge reads the freshly copied contents.
        File database = context.getDatabasePath(DbHelper.getDefaultDbPath());
        database.deleteOnExit();
        Logger.d(logTag , "开始检查敏感词是否需要更新 \\n" +
                "开始拷贝到cache");
        InputStream in = null;
        try {
            in = context.getAssets().open("preload.db");
            if (!database.getParentFile().exists()) {
                database.getParentFile().mkdirs();
            }
            fileOutputStream = new FileOutputStream(database);
            byte[] buffer = new byte[bufferSize];
            int len = 0;
            while ((len = in.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // This helper opens the file just copied; its session is compared against the session
        // DbHelper.getWritableSession provides.
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(context,DbHelper.getDefaultDbPath());
        try {
            Logger.d(logTag , "拷贝到cache完成 开始检查基础库是否需要更新");
            DaoSession daoSession = DbHelper.getWritableSession();

            AbstractDao sendsive_new = daoSession.getSendsiveUpdateTimeDao();
            AbstractDao sensitive_base = daoSession.getLiveSensitiveWordDao();
            // getWritableDatabase opens or creates the file; the non-null check guards the whole
            // merge.
            if (openHelper.getWritableDatabase() != null) {
                DaoMaster daoMaster1 = new DaoMaster(openHelper.getWritableDb());
                DaoSession daoSession1 = daoMaster1.newSession();
                AbstractDao sensitive_new = daoSession1.getLiveSensitiveWordDao();
                AbstractDao sendsive = daoSession1.getSendsiveUpdateTimeDao();

                // The true flag creates the tables only if missing, so queries on the copied file
                // do not fail when it lacks them.
                SendsiveUpdateTimeDao.createTable(daoMaster1.getDatabase(), true);
                LiveSensitiveWordDao.createTable(daoMaster1.getDatabase(), true);
                // Only the single row whose Region is "base" is compared; "preload" comes from the
                // DbHelper session and "cache" from the copied file, either may be null.
                SendsiveUpdateTime preload = (SendsiveUpdateTime) sendsive_new.queryBuilder().limit(1).where(SendsiveUpdateTimeDao.Properties.Region.eq("base")).build().unique();
                SendsiveUpdateTime cache = (SendsiveUpdateTime) sendsive.queryBuilder().limit(1).where(SendsiveUpdateTimeDao.Properties.Region.eq("base")).build().unique();

                // With no "base" row in the copied file nothing is merged. Otherwise a merge
                // happens when the DbHelper row is missing or older: copied 200 vs existing 100
                // merges, 100 vs 100 skips.
                if (cache != null) {
                    if (preload != null && cache.getLast_time() <= preload.getLast_time()) {
                        Logger.d(logTag , " preload time " + preload.getLast_time() + " cache time  " + cache.getLast_time());
                        Logger.d(logTag , "当前程序preload库已经是最新 不需要更新");
                    } else {
                        if (preload != null) {
                            Logger.d(logTag , " preload time " + preload.getLast_time() + " cache time  " + cache.getLast_time());
                        }

                        // These counts only feed the log lines; the merge does not use them.
                        long preload_size = sensitive_base.queryBuilder().where(LiveSensitiveWordDao.Properties.Iden.eq(0)).list().size();
                        Logger.d(logTag , "preload 更新前 基础库 词条 为 " + preload_size + "条");
                        long cache_size = sensitive_new.queryBuilder().where(LiveSensitiveWordDao.Properties.Iden.eq(0)).list().size();
                        Logger.d(logTag , "cache 更新前 基础库 词条 为 " + cache_size + "条");

                        // Copies every Iden 0 word from the copied file into the DbHelper session
                        // in one transaction; rows with matching keys are overwritten, and words
                        // with other Iden values are left untouched.
                        sensitive_base.insertOrReplaceInTx(sensitive_new.queryBuilder().where(LiveSensitiveWordDao.Properties.Iden.eq(0)).list());
                        long cache_size2 = sensitive_base.queryBuilder().where(LiveSensitiveWordDao.Properties.Iden.eq(0)).list().size();
                        Logger.d(logTag , "敏感词存储完成 目前库里的数量为 " + cache_size2 + "条");
                        // Storing the copied file's timestamp makes a later run with the same file
                        // compare equal and skip the merge.
                        sendsive_new.insertOrReplace(cache);
                        Logger.d(logTag , "时间戳更新完成,最新时间戳  " + cache.getLast_time());
                    }
                }
                // Clears the identity scope of the temporary session so the loaded entities are
                // not kept in memory.
                daoSession1.clear();
            }
            openHelper.close();
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            openHelper.close();
        }
    }

    /**
     * Runs on the TaskScheduler pool; flag is true when no database file exists yet at the default
     * path.
     */
    public void schedulePreloadDbUpdate(final Context context) {
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File file_old = context.getDatabasePath(DbHelper.getDefaultDbPath());
                boolean flag = !file_old.exists();
                PlayerController preloadManager = new PlayerController(context);

                // An existing database takes the merge path instead of being overwritten here, and
                // the return skips writing the two stored values below.
                if (!flag) {
                    Logger.d(logTag , "当前程序内已有preload库,无需更新");
                    updatePreloadDb(context);
                    return;
                }

                File file = file_old;
                file.deleteOnExit();


                Logger.d(logTag , "开始拷贝");
                InputStream in = null;

                FileOutputStream fileOutputStream = null;
                try {
                    in = context.getAssets().open("preload.db");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    fileOutputStream = new FileOutputStream(file);

                    byte[] buffer = new byte[bufferSize];
                    int len = 0;

                    while ((len = in.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Both values are written only after the first copy, and even if that copy failed,
                // since exceptions above are only printed.
                preloadManager.saveLong(LiveBaseUtil.PRELOAD_UPDATE_TIME_KEY, 1478607417884L);
                preloadManager.saveLong(LiveBaseUtil.PRELOAD_SYNC_TIME_KEY, 1478605242438L);
                Logger.d(logTag , "拷贝完成");
            }
        });
    }

    /**
     * needDelete true forces a fresh unzip; false first tries to reuse an existing unpacked folder
     * and unzips only when none is found.
     */
    private static void doUnzipGame(Context context, boolean needDelete, PreloadCallback preloadCallback) {
        try {
            File targetFile = new File(context.getCacheDir() + LudoGameManager.instance.getPathPrefix() + "/game/ludo_webgame");
            Logger.d("GamePreload", "needDelete " + needDelete);
            if (needDelete) {
                FileSizeUtil.deleteFile(new File(context.getCacheDir() + LudoGameManager.instance.getPathPrefix() + "/game/ludo_webgame"));
            } else {
                // A target that exists with nonzero length counts as already unpacked and is
                // reported as success without touching the zip.
                if (targetFile.exists() && targetFile.length() > 0) {
                    Logger.d("GamePreload", "file exists length " + targetFile.length());
                    if (preloadCallback != null) {
                        preloadCallback.onSuccess(LudoGameManager.instance.getPathPrefix() + "/game/ludo_webgame");
                    }
                    return;
                }
            }


            // CollectionUtils2.unzip returns false on failure, and the partial output is then
            // removed so the reuse check above cannot later accept a half-extracted folder.
            if (!CollectionUtils2.unzip(context.getCacheDir() + LudoGameManager.instance.getPathPrefix() + "/game/cache/ludo_webgame.zip", context.getCacheDir() + LudoGameManager.instance.getPathPrefix() + "/game/ludo_webgame")) {
                Logger.d("GamePreload", "解压失败");
                FileSizeUtil.deleteFile(new File(context.getCacheDir() + LudoGameManager.instance.getPathPrefix() + "/game/ludo_webgame"));
                if (preloadCallback != null) {
                    preloadCallback.onFailure();
                }

            } else {
                Logger.d("GamePreload", "解压成功");
                if (preloadCallback != null) {
                    preloadCallback.onSuccess(LudoGameManager.instance.getPathPrefix() + "/game/ludo_webgame");
                }
            }
        } catch (Exception e) {
            // An exception here leads to neither onSuccess nor onFailure; only
            // copyGameZipAndUnzip's onComplete still follows.
            Logger.error(e);
        }
    }
}
