/*
 * Stores per-game resource versions in the local GameSourceInfo table and is registered as a
 * GameResourceListener provider through AutoService. markUpdatePending writes an incoming version
 * into the "New" columns and clears downloadFinish. markDownloaded writes the version into the
 * current columns and sets downloadFinish. getGameResourceInfo reads the row back into a
 * GameResourceInfo. Each method looks rows up by gameId and uses only the first match.
 */
package unnamed

import com.ixdevex.game.download.BuiltInGame
import com.ixdevex.uplive.gd.GameSourceInfoDao
import com.ixdevex.uplive.model.db.GameSourceInfo
import com.google.auto.service.AutoService

@AutoService(GameResourceListener::class)
class GameResourceUpdater : GameResourceListener {

    override fun markDownloaded(gameResources: GameResources) {
        try {
            val session = DbHelper.getWritableSession()
            val dao: GameSourceInfoDao = session.gameSourceInfoDao
            // When no row has this gameId, nothing is written and no row is created. When several
            // rows match, only the first one is updated.
            var listGameResource =
                dao.queryBuilder().where(GameSourceInfoDao.Properties.GameId.eq(gameResources.gameId))
                    .list()
            if (!listGameResource.isEmpty()) {
                val gameSourceInfoDto = listGameResource[0] as GameSourceInfo

                gameSourceInfoDto.appVersion = gameResources.appVersion
                gameSourceInfoDto.buildVersion = gameResources.buildVersion
                gameSourceInfoDto.md5 = gameResources.md5
                gameSourceInfoDto.zipUrl = gameResources.zipUrl

                gameSourceInfoDto.mandatoryUpgrade = gameResources.mandatoryUpgrade // 是否强制更新
                // The *New columns are not cleared here, so they keep whatever markUpdatePending
                // last stored.
                gameSourceInfoDto.downloadFinish = true
                dao.update(gameSourceInfoDto)
            }
        } catch (ex: Exception) {
            // Any exception is logged and swallowed, so the caller gets no sign that the update
            // failed.
            Logger.error(ex)
        }
    }

    override fun markUpdatePending(gameResources: GameResources) {
        try {
            val session = DbHelper.getWritableSession()
            val dao: GameSourceInfoDao = session.gameSourceInfoDao
            var listGameResource =
                dao.queryBuilder().where(GameSourceInfoDao.Properties.GameId.eq(gameResources.gameId))
                    .list()
            if (!listGameResource.isEmpty()) {
                val gameSourceInfoDto = listGameResource[0] as GameSourceInfo
                // The pending version goes only into the *New fields. appVersion and buildVersion
                // keep the installed values until markDownloaded runs.
                gameSourceInfoDto.appVersionNew = gameResources.appVersion
                gameSourceInfoDto.buildVersionNew = gameResources.buildVersion // build版本号
                gameSourceInfoDto.md5New = gameResources.md5
                gameSourceInfoDto.zipUrlNew = gameResources.zipUrl

                gameSourceInfoDto.mandatoryUpgrade = gameResources.mandatoryUpgrade // 是否强制更新
                gameSourceInfoDto.downloadFinish = false
                dao.update(gameSourceInfoDto)
            }
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }

    /**
     * Unlike the two mark methods, this one has no try/catch, so a database exception reaches the
     * caller.
     */
    override fun getGameResourceInfo(gameId: Int): GameResourceInfo {
        val dbGameResourceList = DbHelper.getWritableSession().gameSourceInfoDao.queryBuilder()
            .where(GameSourceInfoDao.Properties.GameId.eq(gameId))
            .list()
        var gameResourceInfo: GameSourceInfo? = null
        if (!dbGameResourceList.isEmpty()) {
            gameResourceInfo = dbGameResourceList[0]
        }
        val dt = GameResourceInfo()
        // A missing row yields 0 for gameId, both versions and newVersion. gameKey is still looked
        // up in the registry by the requested gameId, so for an unknown game 7 the result holds
        // gameId 0 but game 7's key, if 7 is registered.
        dt.gameId = if (gameResourceInfo == null) 0 else gameResourceInfo.gameId
        dt.appVersion = if (gameResourceInfo == null) 0 else gameResourceInfo.appVersion
        dt.buildVersion = if (gameResourceInfo == null) 0 else gameResourceInfo.buildVersion
        dt.gameKey = BuiltInGame.Registry.findById(gameId)?.gameKey
        // version mirrors buildVersion, not appVersion.
        dt.version = dt.buildVersion
        dt.newVersion = if (gameResourceInfo == null) 0 else gameResourceInfo.buildVersionNew
        return dt
    }
}
