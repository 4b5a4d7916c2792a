package com.ixdevex.uplive.message.net

/** A recent-game opponent record under the name FriendsListController casts the 9002 list to. */
typealias MatchRecordInfoModel = unnamed.RecentModel
