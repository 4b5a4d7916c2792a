package unnamed

/** The sync data source names the sync reply and its friend rows so; they are SyncResult and AddFriendsItem. */
typealias SyncThirdFriendsResult = SyncResult
typealias ThirdFriendItem = AddFriendsItem
