/*
 * Drives a family edit-or-create screen. The init block reads a FamilyDetailModel from the hosting
 * intent, saves the original name and brand, and builds a FamilyModifyPage over the same
 * FamilyModel. Message 100 sends that model's current fields to FamilyRepository.updateFamilyInfo,
 * and handleModifyResult turns the returned code into a toast and, on some codes, an event post
 * and a finish. onEvent copies name, brand and description from a FamilyHolder into the same
 * FamilyModel and asks the page to refill its fields, so the page and the save request read one
 * shared object.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.family.model.FamilyDetailModel
import com.ixdevex.uplive.family.model.FamilyModel
import com.ixdevex.uplive.family.model.FamilyOptEvent
import com.ixdevex.uplive.proto.ProfileUserCoreInfoOuterClass
import com.ixdevex.uplive.proto.ResultResponse
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FamilyModifyFragment(fragment: BaseFragment?, inflater: LayoutInflater, container: ViewGroup?) : LiveManager(fragment, inflater, container) {
    private val familyDetail: FamilyDetailModel?
    private val familyModel: FamilyModel
    /**
     * Name as loaded. On save it is compared with the current name to tell whether the name
     * changed.
     */
    private val familyName: String
    /**
     * Brand as loaded, compared on save in the same way as familyName.
     */
    private val familyBrand: String
    private val requestHelper: FamilyRepository

    init {
        familyDetail = context?.intent?.getParcelableExtra("key")
        // Without a detail or family in the intent, an empty FamilyModel is used, and it takes the
        // create path later.
        familyModel = familyDetail?.family ?: FamilyModel()
        familyName = familyModel.name ?: ""
        familyBrand = familyModel.brand ?: ""
        requestHelper = FamilyRepository(context)
        mainDC = FamilyModifyPage(familyModel, this, inflater, container)
    }
    /**
     * Returns false when the holder is not a FamilyModifyPage.
     */
    fun isDataChanged(): Boolean {
        return if (mainDC is FamilyModifyPage) {
            (mainDC as FamilyModifyPage).hasUnsavedChanges()
        } else {
            false
        }
    }

    override fun getDC(): BaseItemHolder {
        return mainDC
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            100 -> {
                showloading()
                val name = familyModel.name ?: ""
                val brand = familyModel.brand ?: ""
                val des = familyModel.description ?: ""
                val familyId = familyModel.id
                val isFree = familyModel.isFree
                // An id of zero or below means a new family, so name and brand always count as
                // changed. For example, id 5 with an unchanged name gives false, and id 0 gives
                // true.
                val changeName = familyModel.id <= 0 || familyName != name
                val changeBrand = familyModel.id <= 0 || familyBrand != brand
                requestHelper.updateFamilyInfo(familyId, name, des, isFree, brand, changeName, changeBrand) { result ->
                    handleModifyResult(result)
                }
            }
        }
    }

    private fun handleModifyResult(result: FamilyInfoSaveModel?) {
        dismissLoading()
        if (result?.code == ResultResponse.Code.SC_SUCCESS) {
            // On success the cached profile takes the saved brand and family id, for both create
            // and modify.
            UserPreferences.getProfileModel().familyBrand = familyModel.brand ?: ""
            UserPreferences.getProfileModel().familyInfo = ProfileUserCoreInfoOuterClass.UserFamilyInfo.newBuilder()
                    .setFamilyBrand(familyModel.brand ?: "")
                    .setFamilyId(familyModel.id)
                    .build()

            // A positive id means an existing family was modified. Otherwise one was created, and
            // the family page opens before this screen closes.
            if (familyModel.id > 0) {
                showToastLong(R.string.family_modify_succ)
                EventBusUtils.post(FamilyOptEvent(FamilyOptEvent.Type.SUCCESS_MODIFY))
                context.finish()
            } else {
                showToastLong(R.string.family_create_succ)
                EventBusUtils.post(FamilyOptEvent(FamilyOptEvent.Type.SUCCESS_CREATE))
                Navigator.openFamilyPage(context)
                context.finish()
            }
        } else if (result?.code == ResultResponse.Code.SC_SENSITIVE_CONTENT) {
            showToastLong(R.string.edit_sensitive)
        } else if (result?.code == ResultResponse.Code.FAMILY_FOLLOW_HANDLE) {
            showToastLong(R.string.family_create_limit)
            // Hitting the create limit closes the screen. The other error codes below keep it open
            // so the user can edit and retry.
            context.finish()
        } else if (result?.code == ResultResponse.Code.FAMILY_NAME_REPEAT) {
            showToastLong(R.string.family_name_repeat)
        } else if (result?.code == ResultResponse.Code.FAMILY_BRAND_REPEAT) {
            showToastLong(R.string.family_flag_repeat)
        } else if (result?.code == ResultResponse.Code.FAMILY_CONFIG_LIMIT) {
            // The limit from the result is put into the localised message as text.
            showToastLong(String.format(getString(R.string.family_create_level_limit), result.limit.toString()))
        } else if (result?.code == ResultResponse.Code.FAMILY_UPDATE_DONE) {
            showToastLong(String.format(getString(R.string.family_update_time_limit), result.getTimeLimitText(context)))
        } else if (result?.code == ResultResponse.Code.FAMILY_REGION_OFF) {
            showToastLong(R.string.family_closed)
        } else {
            // Reached for a null result or for any code not listed above.
            showNetErrorToast()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FamilyHolder?) {
        // A null event or a null model is ignored.
        event?.model?.let {
            // This changes the same FamilyModel the page holds. populateFields is reached through
            // a cast, so mainDC must be a FamilyModifyPage here.
            familyModel.name = it.name
            familyModel.brand = it.brand
            familyModel.description = it.description
            (mainDC as FamilyModifyPage).populateFields()
        }
    }
}
