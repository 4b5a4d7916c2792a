/*
 * Implements the family API by turning each call into a protobuf request sent through
 * HttpClientHelper.sendMessage, along with an APIConfigs URL and the caller's DataCallback. Each
 * call passes two lambdas. The first checks the returned Result, unpacks its Any payload into the
 * expected response type, and fills app model objects through the ProtoMapper companion's copy
 * helpers. The second posts listener.onData(null) on the main-thread handler. Loading the current
 * user's own family (id 0) also writes family ids into UserSession, and a detail that carries an
 * IM group upserts that group into the local GroupInfo table.
 */
package unnamed

import com.ixdevex.uplive.utils.ListUtils

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ixdevex.uplive.chat.model.GroupInfo
import com.ixdevex.uplive.chat.model.UserInfo
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.family.model.FamilyDetailModel
import com.ixdevex.uplive.family.model.FamilyMemberModel
import com.ixdevex.uplive.family.model.FamilyModel
import com.ixdevex.uplive.family.model.FamilyRankModel
import com.ixdevex.uplive.family.model.FamilyTaskModel
import com.ixdevex.uplive.family.model.IMGroupModel
import com.ixdevex.uplive.gd.GroupInfoDao
import com.ixdevex.uplive.live.model.LiveListItemModel
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks.DataCallback
import com.ixdevex.uplive.proto.BaseUserInfoOuterClass
import com.ixdevex.uplive.proto.FeedFamilyList
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.family.FamilyApiApplyAccept
import com.ixdevex.uplive.proto.family.FamilyApiApplyList
import com.ixdevex.uplive.proto.family.FamilyApiContributeRank
import com.ixdevex.uplive.proto.family.FamilyApiFollowAdd
import com.ixdevex.uplive.proto.family.FamilyApiFollowCancel
import com.ixdevex.uplive.proto.family.FamilyApiFollowShift
import com.ixdevex.uplive.proto.family.FamilyApiInfoPage
import com.ixdevex.uplive.proto.family.FamilyApiInfoSave
import com.ixdevex.uplive.proto.family.FamilyApiKickOut
import com.ixdevex.uplive.proto.family.FamilyApiList
import com.ixdevex.uplive.proto.family.FamilyApiMemberList
import com.ixdevex.uplive.proto.family.FamilyApiRank
import com.ixdevex.uplive.proto.family.FamilyApiRemove
import com.ixdevex.uplive.proto.family.FamilyApiTaskReport
import com.ixdevex.uplive.proto.family.FamilyInfoOuterClass
import com.ixdevex.uplive.proto.family.FamilyMemberInfoOuterClass
import com.ixdevex.uplive.proto.family.FamilyTaskInfoOuterClass

/**
 * Holds the Context that every request passes to HttpClientHelper; the class keeps no other
 * per-request state, so calls may overlap freely.
 */
class FamilyRepository(val mContext: Context) : FamilyApi {
    /**
     * Bound to the main looper, so each request's second lambda runs its listener.onData(null) on
     * the main thread rather than on the thread that invoked the lambda.
     */
    val handler: Handler = MainHandler(Looper.getMainLooper())
    /**
     * Adds nothing to Handler; it only fixes the looper through the constructor.
     */
    class MainHandler(looper: Looper) : Handler(looper)
    /**
     * Stateless helpers that copy protobuf messages into mutable app models field by field, plus a
     * builder for a sample detail model; all are called through the companion name ProtoMapper.
     */
    companion object ProtoMapper {
        /** Family task kinds (FamilyTaskModel.typeValue) used by the sample family. */
        const val TYPE_1_LIVE = 1
        const val TYPE_2_PK_INVITE = 2
        const val TYPE_3_PK_RANK = 3
        // No kind 4 is defined here; buildSampleFamily lists these four kinds in the order 1, 5,
        // 2, 3.
        const val TYPE_5_ONLINE = 5

        // Copies six identity fields into a model the caller has already created, as in
        // UserInfo().also; the proto's username is written to userName, while the other copy
        // helpers use username.
        fun copyUserInfo(info: BaseUserInfoOuterClass.BaseUserInfo, model: UserInfo) {
            model.avatar = info.avatar
            model.gender = info.gender
            model.grade = info.grade
            model.officialAuth = info.officialAuth
            model.uid = info.uid
            model.userName = info.username
        }

        // Flattens a ranked host entry together with its family's id, name and notice into one
        // FamilyHostModel, so searchFamily rows need no separate family lookup.
        fun copyTopHostInfo(info: FamilyApiRank.TopHostInfo, model: FamilyHostModel) {
            model.avatar = info.avatar
            model.gender = info.gender
            model.grade = info.grade
            model.officialAuth = info.officialAuth
            model.point = info.point
            model.premiumInfo = info.premiumInfo
            model.uid = info.uid
            model.username = info.username
            model.vipLevel = info.vipLevel
            model.rankNo = info.rankNo
            model.upLiveCode = info.upLiveCode
            model.familyName = info.familyName
            model.familyNotice = info.familyNotice
            model.familyId = info.familyId
        }

        // Used both for the single family in getFamilyDetail and for each entry in getFamilyList,
        // so adding a field here changes both screens.
        fun copyFamilyInfo(info: FamilyInfoOuterClass.FamilyInfo, model: FamilyModel) {
            model.avatar = info.avatar
            model.familyId = info.familyId
            model.memberNumber = info.memberNumber
            model.name = info.name
            model.notice = info.notice
            model.parentId = info.parentId
            model.point = info.point
            model.brand = info.brand
            model.examineFlag = info.examineFlag
            model.updateEndTime = info.updateEndTime
            model.countryCode = info.countryCode
        }

        fun copyFamilyRank(info: FamilyInfoOuterClass.FamilyRank, model: FamilyRankModel) {
            model.rankNo = info.rankNo
            model.point = info.point
        }

        // Copies group counts, ids and creation time; getFamilyDetail then reads gid from the
        // result to decide whether to persist the group.
        fun copyImGroupInfo(info: FamilyInfoOuterClass.IMGroupInfo, model: IMGroupModel) {
            model.total = info.total
            model.name = info.name
            model.limit = info.limit
            model.guid = info.guid
            model.gid = info.gid
            model.createTime = info.createTime
            // A fresh ArrayList is assigned before addAll, so the model holds its own mutable copy
            // instead of the proto's read-only repeated list, and a reused model drops any earlier
            // avatars.
            model.avatars = ArrayList()
            model.avatars?.addAll(info.avatarsList)
        }

        // Shared by the detail's contributors, the contribute rank, the member list and the online
        // member list, so a change here affects all four results.
        fun copyFamilyMember(info: FamilyMemberInfoOuterClass.FamilyMemberInfo, model: FamilyMemberModel) {
            model.avatar = info.avatar
            model.gender = info.gender
            model.grade = info.grade
            model.officialAuth = info.officialAuth
            model.officialAuthContent = info.officialAuthContent
            model.point = info.point
            model.premiumInfo = info.premiumInfo
            model.qualityAuth = info.qualityAuth
            model.uid = info.uid
            model.username = info.username
            model.vipLevel = info.vipLevel
            model.roomId = info.roomId
            model.applyStatus = info.applyStatus
            model.timeStr = info.timeStr
            model.timeEnd = info.timeEnd
            model.inviteId = info.inviteId
        }

        // Copies the completion state both ways; submitTaskReward later sends back typeValue,
        // isFinish, point and target, but passes the received state as a separate flag.
        fun copyFamilyTask(info: FamilyTaskInfoOuterClass.FamilyTaskInfo, model: FamilyTaskModel) {
            model.typeValue = info.typeValue
            model.target = info.target
            model.isFinish = info.isFinish
            model.isReceive = info.isReceive
            model.point = info.point
            model.completed = info.completed
        }

        // Builds a detail model filled with placeholder data.
        fun buildSampleFamily(): FamilyDetailModel {
            // Every value below is fixed except the avatar and the group guid, which come from
            // UserSession and therefore follow the signed-in user.
            var model = FamilyDetailModel()
            model.familyInfo = FamilyModel()
            model.familyInfo?.familyId = 111
            model.familyInfo?.name = "测试家族群"
            model.familyInfo?.brand = "牛牛"
            model.familyInfo?.point = 1024
            model.familyInfo?.notice = "这个家伙很懒"
            // The same avatar is reused for all three contributor entries below, so each sample
            // contributor shows the current user's picture.
            model.familyInfo?.avatar = UserSession.getUserAvatar()
            model.familyInfo?.parentId = 1
            model.familyInfo?.memberNumber = 188
            model.familyInfo?.examineFlag = true

            // familyStatus 0 is written explicitly; getFamilyDetail takes this field from the
            // response instead.
            model.familyStatus = 0
            model.parentInfo = UserInfo()
            model.parentInfo?.userName = "大牛"
            // Read back from familyInfo so the sample owner's uid equals parentId, which is 1.
            model.parentInfo?.uid = model.familyInfo?.parentId
            model.familyRank = FamilyRankModel()
            model.familyRank?.rankNo = 2048
            model.familyRank?.point = 4096
            model.contributes = ArrayList()
            // Three contributors with only an avatar set; all other member fields keep their
            // defaults.
            model.contributes?.add(FamilyMemberModel().apply {
                avatar = model.familyInfo?.avatar
            })
            model.contributes?.add(FamilyMemberModel().apply {
                avatar = model.familyInfo?.avatar
            })
            model.contributes?.add(FamilyMemberModel().apply {
                avatar = model.familyInfo?.avatar
            })
            model.taskList = ArrayList()
            // Of the four tasks, kinds 1 and 5 are finished, kind 2 is both finished and received,
            // and kind 3 is unfinished, which gives one sample of each completion state.
            model.taskList?.add(FamilyTaskModel().apply {
                typeValue = TYPE_1_LIVE
                isFinish = true
            })
            model.taskList?.add(FamilyTaskModel().apply {
                typeValue = TYPE_5_ONLINE
                isFinish = true
            })
            model.taskList?.add(FamilyTaskModel().apply {
                typeValue = TYPE_2_PK_INVITE
                isFinish = true
                isReceive = true
            })
            model.taskList?.add(FamilyTaskModel().apply {
                typeValue = TYPE_3_PK_RANK
                isFinish = false
            })
            model.imGroupInfo = IMGroupModel()
            // A positive gid, the same condition getFamilyDetail requires before saving a group to
            // the database.
            model.imGroupInfo?.gid = 42025
            model.imGroupInfo?.guid = UserSession.getUserId()
            // Five sample avatar URLs stand in for the group's member pictures.
            model.imGroupInfo?.avatars = ArrayList()
            model.imGroupInfo?.avatars?.add("http://img.example/p/u/2016/5/22/b4f28358-541c-4a68-9402-e5e2f415031c.png")
            model.imGroupInfo?.avatars?.add("http://media.example/p/u/2020/1/14/e0181334-7e33-4502-b323-cb966b0e438c.jpg")
            model.imGroupInfo?.avatars?.add("http://img.example/p/u/2016/7/15/f61574da-88b1-44cb-9f64-d0a2d4184a02.jpg")
            model.imGroupInfo?.avatars?.add("http://img.example/p/u/2016/6/12/2f4e44fa-78fd-4f08-8940-e2beaa7ccd75.jpg")
            model.imGroupInfo?.avatars?.add("http://img.example/p/u/2016/7/2/bdb8b952-da00-4f63-859f-0742c58045fd.jpg")
            model.imGroupInfo?.createTime = 1581500378
            return model
        }
    }

    /**
     * Yields null from the mapping lambda when the payload is missing or of another type;
     * otherwise builds the model, copying only the sub-objects the response actually has.
     */
    override fun getFamilyDetail(familyId: Long, listener: DataCallback<FamilyDetailModel>) {
        HttpClientHelper.sendMessage<FamilyDetailModel, ResultResponse.Result>(
            mContext,
            FamilyApiInfoPage.Request.newBuilder().setFamilyId(familyId).build(),
            APIConfigs.familyInfoPageUrl(),
            { result ->
                try {
                    // The `is` check on the Any payload guards unpack, which throws on a type
                    // mismatch; unlike searchFamily, the result code is not required to be success
                    // here.
                    if (result.hasData() && result.data.`is`(FamilyApiInfoPage.Response::class.java)) {
                        val resp = result.data.unpack(FamilyApiInfoPage.Response::class.java)
                        val model = FamilyDetailModel()
                        // The code is stored only on this success path, because the other branch
                        // returns no model at all.
                        model.code = result.code
                        model.familyStatus = resp.familyStatus
                        model.taskEndTime = resp.taskEndTime
                        model.totalPointToday = resp.totalPointToday
                        model.secondsLeft = resp.secondsLeft
                        model.isNewApply = resp.isNewApply
                        // Each optional sub-message is mapped only when its has-flag is set, so
                        // absent parts leave the model field at its default rather than holding an
                        // empty object.
                        if (resp.hasParentInfo()) model.parentInfo = UserInfo().also {
                            ProtoMapper.copyUserInfo(resp.parentInfo, it)
                        }
                        if (resp.hasFamilyInfo()) {
                            model.familyInfo = FamilyModel().also { ProtoMapper.copyFamilyInfo(resp.familyInfo, it) }
                            // A family id of 0 asks for the current user's own family, whose ids are cached.
                            if (familyId == 0L) {
                                UserSession.setFamilyId(resp.familyInfo.familyId)
                                UserSession.setFamilyParentId(resp.familyInfo.parentId)
                                UserSession.setFamilyCountryCode(resp.familyInfo.countryCode)
                            }
                        } else if (familyId == 0L) {
                            UserSession.setFamilyId(0)
                            UserSession.setFamilyParentId(0)
                            UserSession.setFamilyCountryCode(UserSession.getCountryCode())
                        }
                        if (resp.hasFamilyRank()) model.familyRank = FamilyRankModel().also { ProtoMapper.copyFamilyRank(resp.familyRank, it) }
                        if (resp.hasImGroupInfo()) {
                            val groupModel = IMGroupModel().also { ProtoMapper.copyImGroupInfo(resp.imGroupInfo, it) }
                            // Only positive gids are persisted; with gid 0 the database is
                            // skipped, but the group model is still attached to the detail below.
                            if (groupModel.gid > 0) {
                                val groupInfoDao = DaoManager.getSession().groupInfoDao
                                // Looks up at most one stored row with the same gid; unique
                                // returns null when there is none.
                                val existing = groupInfoDao.queryBuilder().where(GroupInfoDao.Properties.Gid.eq(groupModel.gid))
                                    .limit(1).unique() as GroupInfo?
                                val data = existing?.takeIf { it.gid == groupModel.gid } ?: GroupInfo()
                                // Every group saved from this path is stored with groupType "2".
                                data.groupType = "2"
                                data.gid = groupModel.gid
                                data.avatars = groupModel.avatars
                                data.guid = groupModel.guid
                                data.limit = groupModel.limit
                                data.name = groupModel.name
                                data.total = groupModel.total
                                data.setCreateTime(groupModel.createTime)
                                // Writes inside a database transaction from within the response
                                // lambda, before the model reaches the listener.
                                groupInfoDao.insertOrReplaceInTx(data)
                            }
                            model.imGroupInfo = groupModel
                        }
                        // The lists are created only when the response has entries; with zero
                        // tasks or contributors, the fields keep whatever FamilyDetailModel
                        // defaults to.
                        if (resp.taskListCount > 0) {
                            model.taskList = ArrayList()
                            resp.taskListList.forEach { model.taskList?.add(FamilyTaskModel().apply { ProtoMapper.copyFamilyTask(it, this) }) }
                        }
                        if (resp.contributesCount > 0) {
                            model.contributes = ArrayList()
                            resp.contributesList.forEach { model.contributes?.add(FamilyMemberModel().apply { ProtoMapper.copyFamilyMember(it, this) }) }
                        }
                        model
                    } else null
                } catch (e: Exception) {
                    // Any exception while mapping or saving is logged, and the lambda then
                    // evaluates to Unit rather than to a model or null.
                    LogUtils.logException(e)
                    Unit
                }
            }, listener, { data -> handler.post { listener.onData(null) } })
    }

    /**
     * Sends a FollowCancel request for the family; only the result code comes back, and any
     * payload is ignored.
     */
    override fun disbandFamily(familyId: Long, listener: DataCallback<ResponseBaseModel>) {
        HttpClientHelper.sendMessage<ResponseBaseModel, ResultResponse.Result>(
            mContext,
            FamilyApiFollowCancel.Request.newBuilder().setFamilyId(familyId).build(),
            APIConfigs.familyFollowCancelUrl(),
            { result ->
                val model = ResponseBaseModel()
                model.code = result.code
                model
            }, listener, { data -> handler.post { listener.onData(null) } })
    }

    /**
     * The uid argument is sent as kickUid; the outcome is carried only in the result code.
     */
    override fun removeMember(familyId: Long, uid: Long, listener: DataCallback<ResponseBaseModel>) {
        HttpClientHelper.sendMessage<ResponseBaseModel, ResultResponse.Result>(
            mContext,
            FamilyApiKickOut.Request.newBuilder().setFamilyId(familyId).setKickUid(uid).build(),
            APIConfigs.familyKickOutUrl(),
            { result -> ResponseBaseModel().apply { code = result.code } },
            listener, { data -> handler.post { listener.onData(null) } })
    }

    /**
     * Sends a Remove request for the family id and reports the result code alone.
     */
    override fun quitFamily(familyId: Long, listener: DataCallback<ResponseBaseModel>) {
        HttpClientHelper.sendMessage<ResponseBaseModel, ResultResponse.Result>(
            mContext,
            FamilyApiRemove.Request.newBuilder().setFamilyId(familyId).build(),
            APIConfigs.familyFollowRemoveUrl(),
            { result -> ResponseBaseModel().apply { code = result.code } },
            listener, { data -> handler.post { listener.onData(null) } })
    }

    /**
     * Sends every editable field on each call, plus two flags that mark whether the name and the
     * brand count as updates.
     */
    override fun updateFamilyInfo(familyId: Long, name: String, notice: String, examineFlag: Boolean, brand: String,
		isUpdateName: Boolean, isUpdateBrand: Boolean, listener: DataCallback<FamilyInfoSaveModel>) {
        HttpClientHelper.sendMessage<FamilyInfoSaveModel, ResultResponse.Result>(
            mContext,
            FamilyApiInfoSave.Request.newBuilder().setFamilyId(familyId)
	            .setName(name)
	            .setNotice(notice)
	            .setExamineFlag(examineFlag)
	            .setBrand(brand)
	            .setIsUpdateName(if (isUpdateName) 1 else 0)
	            .setIsUpdateBrand(if (isUpdateBrand) 1 else 0)
	            .build(),
            APIConfigs.familyInfoSaveUrl(),
            { result ->
                if (result.hasData() && result.data.`is`(FamilyApiInfoSave.Response::class.java)) {
                    // On a matching payload the model gets the returned limit and updateEndTime
                    // along with the code.
                    val resp = result.data.unpack(FamilyApiInfoSave.Response::class.java)
                    FamilyInfoSaveModel().apply {
                        code = result.code
                        setLimit(resp.limit)
                        updateEndTime = resp.updateEndTime
                    }
                } else FamilyInfoSaveModel().apply { code = result.code }
            }, listener, { data -> handler.post { listener.onData(null) } })
    }

    /**
     * Family id 0 selects the own-family branch of getFamilyDetail, so this call also refreshes or
     * clears the family ids cached in UserSession.
     */
    override fun getMyFamilyDetail(listener: DataCallback<FamilyDetailModel>) {
        getFamilyDetail(0, listener)
    }

    /**
     * Sends a FollowAdd request with the family and invite ids; the code is set before the payload
     * check, so a response without data still yields a model.
     */
    override fun getInviteDetail(familyId: Long, inviteId: Long, listener: DataCallback<FamilyApplyModel>) {
        HttpClientHelper.sendMessage<FamilyApplyModel, ResultResponse.Result>(
            mContext,
            FamilyApiFollowAdd.Request.newBuilder().setFamilyId(familyId).setInviteId(inviteId).build(),
            APIConfigs.familyFollowAddUrl(),
            { result ->
                val family = FamilyApplyModel()
                family.code = result.code
                if (result.hasData() && result.data.`is`(FamilyApiFollowAdd.Response::class.java)) {
                    val resp = result.data.unpack(FamilyApiFollowAdd.Response::class.java)
                    // applyTime is filled only when the payload is a FollowAdd response; otherwise
                    // it keeps its default.
                    family.applyTime = resp.applyTime
                }
                family
            }, listener, { data -> handler.post { listener.onData(null) } })
    }

    /**
     * Rebuilds a task message from four fields of the model; isReceive is sent as the request's
     * received flag rather than inside the task info.
     */
    override fun submitTaskReward(taskModel: FamilyTaskModel, isReceive: Boolean, uids: List<Long>?, listener: DataCallback<ResponseBaseModel>) {
        val info = FamilyTaskInfoOuterClass.FamilyTaskInfo
            .newBuilder()
            .setTypeValue(taskModel.typeValue)
            .setIsFinish(taskModel.isFinish)
            .setPoint(taskModel.point)
            .setTarget(taskModel.target)
            .build()
        // The type argument here is nullable, unlike the other ResponseBaseModel calls, although
        // this lambda always returns a model.
        HttpClientHelper.sendMessage<ResponseBaseModel?, ResultResponse.Result>(
            mContext,
            FamilyApiTaskReport.Request.newBuilder()
                .setReceived(isReceive)
                .setTaskInfo(info)
                .apply { if (uids != null) addAllInviteUids(uids) }
                .build(),
            APIConfigs.familyTaskReportUrl(),
            { result -> ResponseBaseModel().apply { code = result.code } },
            listener, { data -> handler.post { listener.onData(null) } })
    }

    /**
     * The type argument is sent as operType, together with the target uid, family and invite ids;
     * only the result code is reported.
     */
    override fun inviteMember(type: Int, uid: Long, familyId: Long, inviteId: Long, listener: DataCallback<ResponseBaseModel>) {
        HttpClientHelper.sendMessage<ResponseBaseModel, ResultResponse.Result>(
            mContext,
            FamilyApiApplyAccept.Request.newBuilder()
                .setOperType(type)
                .setUid(uid)
                .setFamilyId(familyId)
                .setInviteId(inviteId)
                .build(),
            APIConfigs.familyApplyAcceptUrl(),
            { result -> ResponseBaseModel().apply { code = result.code } },
            listener, { data -> handler.post { listener.onData(null) } })
    }

    /**
     * The uid is sent as toUid; the result carries a limit and a shiftTime when the payload
     * matches, and otherwise only the code.
     */
    override fun getMemberInfo(uid: Long, familyId: Long, listener: DataCallback<FamilyShiftModel>) {
        HttpClientHelper.sendMessage<FamilyShiftModel, ResultResponse.Result>(
            mContext,
            FamilyApiFollowShift.Request.newBuilder().setFamilyId(familyId).setToUid(uid).setFamilyId(familyId).build(),
            APIConfigs.familyFollowShiftUrl(),
            { result ->
                val family = FamilyShiftModel()
                family.code = result.code
                if (result.hasData() && result.data.`is`(FamilyApiFollowShift.Response::class.java)) {
                    val resp = result.data.unpack(FamilyApiFollowShift.Response::class.java)
                    family.setLimit(resp.limit)
                    family.shiftTime = resp.shiftTime
                }
                family
            }, listener, { data -> handler.post { listener.onData(null) } })
    }

    /**
     * Requests a page of fixed size 20 for the given country and type; any result other than
     * SC_SUCCESS with a matching payload yields null.
     */
    override fun searchFamily(countryCode: String, type: Int, pageNo: Int, listener: DataCallback<FamilyRankListModel>) {
        HttpClientHelper.sendMessage<FamilyRankListModel?, ResultResponse.Result>(
            mContext,
            FamilyApiRank.Request.newBuilder().setType(type).setPageNo(pageNo).setPageSize(20).setCountryCode(countryCode).build(),
            APIConfigs.rankingFamilyRankUrl(),
            { result ->
                try {
                    if (result.code == ResultResponse.Code.SC_SUCCESS && result.hasData() && result.data.`is`(FamilyApiRank.Response::class.java)) {
                        val resp = result.data.unpack(FamilyApiRank.Response::class.java)
                        FamilyRankListModel().apply {
                            code = result.code
                            secondsLeft = resp.secondsLeft
                            timeZoneTip = resp.timeZoneTip
                            // topHostInfoList is created only for a non-empty response, so an
                            // empty page leaves the field at its default instead of an empty list.
                            if (resp.topHostInfoListCount > 0) {
                                topHostInfoList = ArrayList()
                                resp.topHostInfoListList.forEach { topHostInfoList?.add(FamilyHostModel().apply { ProtoMapper.copyTopHostInfo(it, this) }) }
                            }
                        }
                    } else null
                } catch (e: Exception) {
                    LogUtils.logException(e)
                    Unit
                }
            }, listener, { data -> handler.post { listener.onData(null) } })
    }

    /**
     * Always returns a FamilyListModel carrying the code when no exception occurs, so callers can
     * read a failure code instead of receiving null.
     */
    override fun getFamilyList(pageNo: Int, listener: DataCallback<FamilyListModel>) {
        HttpClientHelper.sendMessage<FamilyListModel?, ResultResponse.Result>(
            mContext,
            FamilyApiList.Request.newBuilder().setPage(pageNo).setPageSize(20).build(),
            APIConfigs.familyFollowListUrl(),
            { result ->
                try {
                    val fm = FamilyListModel()
                    fm.code = result.code
                    // familyList is assigned only on success; a successful page with zero families
                    // gets an empty list, while a failure leaves the field unset.
                    if (result.code == ResultResponse.Code.SC_SUCCESS && result.hasData() && result.data.`is`(FamilyApiList.Response::class.java)) {
                        val resp = result.data.unpack(FamilyApiList.Response::class.java)
                        val familyList = ArrayList<FamilyModel>()
                        if (resp.familyInfoCount > 0) resp.familyInfoList.forEach { familyList.add(FamilyModel().apply { ProtoMapper.copyFamilyInfo(it, this) }) }
                        fm.familyList = familyList
                    }
                    fm
                } catch (e: Exception) {
                    LogUtils.logException(e)
                    Unit
                }
            }, listener, { data -> handler.post { listener.onData(null) } })
    }

    /**
     * Asks for one page of size 20 of the contribution ranking; rankType is sent as the request
     * type.
     */
    override fun getRankList(rankType: Int, familyId: Long, pageNo: Int, listener: DataCallback<ContributeRankModel>) {
        HttpClientHelper.sendMessage<ContributeRankModel?, ResultResponse.Result>(
            mContext,
            FamilyApiContributeRank.Request.newBuilder().setType(rankType).setFamilyId(familyId).setPageNo(pageNo).setPageSize(20).build(),
            APIConfigs.familyContributeRankUrl(),
            { result ->
                try {
                    if (result.code == ResultResponse.Code.SC_SUCCESS && result.hasData() && result.data.`is`(FamilyApiContributeRank.Response::class.java)) {
                        val resp = result.data.unpack(FamilyApiContributeRank.Response::class.java)
                        // Mirrors searchFamily: the countdown and time-zone fields always come
                        // from the response, while memberInfos is created only when there are
                        // entries.
                        ContributeRankModel().apply {
                            code = result.code
                            secondsLeft = resp.secondsLeft
                            timeZoneTip = resp.timeZoneTip
                            if (resp.memberInfosCount > 0) {
                                memberInfos = ArrayList()
                                resp.memberInfosList.forEach { memberInfos?.add(FamilyMemberModel().apply { ProtoMapper.copyFamilyMember(it, this) }) }
                            }
                        }
                    } else null
                } catch (e: Exception) {
                    LogUtils.logException(e)
                    Unit
                }
            }, listener, { data -> handler.post { listener.onData(null) } })
    }

    /**
     * Returns a plain list: an empty list for a successful page with no members, and null for a
     * failed or mismatched result, so callers can tell the two apart.
     */
    override fun getMemberList(familyId: Long, pageNo: Int, listener: DataCallback<List<FamilyMemberModel>>) {
        HttpClientHelper.sendMessage<List<FamilyMemberModel>?, ResultResponse.Result>(mContext,
            FamilyApiMemberList.Request.newBuilder().setFamilyId(familyId).setPageNo(pageNo).setPageSize(20).build(),
            APIConfigs.familyMemberListUrl(), { result ->
                try {
                    if (result.code == ResultResponse.Code.SC_SUCCESS && result.hasData() && result.data.`is`(FamilyApiMemberList.Response::class.java)) {
                        val resp = result.data.unpack(FamilyApiMemberList.Response::class.java)
                        val list = ArrayList<FamilyMemberModel>()
                        if (resp.memberInfosCount > 0) resp.memberInfosList.forEach {
                            list.add(FamilyMemberModel().apply { ProtoMapper.copyFamilyMember(it, this) })
                        }
                        list
                    } else null
                } catch (e: Exception) {
                    LogUtils.logException(e)
                    Unit
                }
            }, listener, { data -> handler.post { listener.onData(null) } })
    }

    /**
     * Sends an ApplyList request for the family and maps its memberInfos exactly like
     * getMemberList, with no paging parameters.
     */
    override fun getOnlineMembers(familyId: Long, listener: DataCallback<List<FamilyMemberModel>>) {
        HttpClientHelper.sendMessage<List<FamilyMemberModel>?, ResultResponse.Result>(mContext,
            FamilyApiApplyList.Request.newBuilder().setFamilyId(familyId).build(),
            APIConfigs.familyApplyListUrl(), { result ->
                try {
                    if (result.code == ResultResponse.Code.SC_SUCCESS && result.hasData() && result.data.`is`(FamilyApiApplyList.Response::class.java)) {
                        val resp = result.data.unpack(FamilyApiApplyList.Response::class.java)
                        val list = ArrayList<FamilyMemberModel>()
                        if (resp.memberInfosCount > 0) resp.memberInfosList.forEach {
                            list.add(FamilyMemberModel().apply { ProtoMapper.copyFamilyMember(it, this) })
                        }
                        list
                    } else null
                } catch (e: Exception) {
                    LogUtils.logException(e)
                    Unit
                }
            }, listener, { data -> handler.post { listener.onData(null) } })
    }

    /**
     * Fetches one page only, page 0 with size 50, so at most the first 50 entries are requested.
     */
    override fun getFamilyLiveList(familyId: Long, listener: DataCallback<List<LiveListModel>>) {
        HttpClientHelper.sendMessage<List<LiveListModel>?, ResultResponse.Result>(mContext,
            FeedFamilyList.Request.newBuilder().setFamilyId(familyId).setPage(0).setPageSize(50).build(),
            APIConfigs.feedFamilyListUrl(),
            { result ->
                try {
                    if (result.code == ResultResponse.Code.SC_SUCCESS && result.hasData() && result.data.`is`(FeedFamilyList.Response::class.java)) {
                        val resp = result.data.unpack(FeedFamilyList.Response::class.java)
                        // The list is built as LiveListItemModel entries produced by
                        // LiveModelMapper for each live in the response.
                        val list = ArrayList<com.ixdevex.uplive.live.model.LiveListItemModel>()
                        if (resp.livesCount > 0) {
                            resp.livesList.forEach {
                                val item = LiveModelMapper.toLiveListItem(it, true, false)
                                // Entries whose itemList is non-empty switch to the family view
                                // type; all others keep the view type the mapper gave them.
                                if (ListUtils.isNotEmpty(item?.itemList)) item?.setViewType(LiveListItemModel.Companion.familyViewType())
                                list.add(item!!)
                            }
                        }
                        list
                    } else null
                } catch (e: Exception) {
                    LogUtils.logException(e)
                    Unit
                }
            }, listener, { data -> handler.post { listener.onData(null) } })
    }
}
