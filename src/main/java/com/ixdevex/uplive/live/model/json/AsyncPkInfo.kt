package com.ixdevex.uplive.live.model.json

import com.ixdevex.uplive.proto.pk.PkBattleInfoGet

/**
 * A host's async PK: the battle, its phase and round, the times and the promotion standing, the
 * two hosts and the winner rewards.
 */
class AsyncPkInfo {
    var roomId = 0L
    var authorUid = 0L
    var uid = 0L
    var battleId: String? = null
    var currentPeriod = 0
    var currentRound = 0
    var startTime = 0L
    var switch = 0
    var leftTime = 0L
    var waitTime = 0L
    var leftUserNum = 0
    var acquiredCoin = 0L
    var promotionNum = 0
    var promotionRank = 0
    var totalFightExp = 0L
    var isNeedShowRank = false
    var showRankTime = 0
    var rewardList: List<PkBattleInfoGet.WinnerRewardInfo>? = null
    var zHostInfo: AsyncPkUserInfo? = null
    var hostInfo: AsyncPkUserInfo? = null
}
