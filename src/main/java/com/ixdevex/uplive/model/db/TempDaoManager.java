package com.ixdevex.uplive.model.db;

import android.content.Context;

import com.ixdevex.uplive.gd.DaoSession;

import unnamed.DbHelper;

/**
 * Gives the statistics reporter its database session: the app's shared up.db, which holds its
 * report table (DaoManager.createAppTables).
 */
public class TempDaoManager {
    private static TempDaoManager instance;

    public static synchronized TempDaoManager getInstance(Context context) {
        if (instance == null) instance = new TempDaoManager();
        return instance;
    }

    public DaoSession getDaoUpSession(Context context) {
        return DbHelper.getWritableSession();
    }
}
