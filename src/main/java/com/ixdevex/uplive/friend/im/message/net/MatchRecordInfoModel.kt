package com.ixdevex.uplive.friend.im.message.net

/** A recent-game opponent record (RecentEngine's 9002 list) under the name the friends tabs cast it to. */
typealias MatchRecordInfoModel = unnamed.RecentModel
