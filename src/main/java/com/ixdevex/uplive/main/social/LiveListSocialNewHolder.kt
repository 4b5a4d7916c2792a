/*
 * Binds a social live-list item: a country row with a flag image and region name, plus up to two
 * room label icons taken from the model. setDatas fills the model's label list only while it is
 * still null, so a model bound again keeps its first labels. It then hands off to the parent
 * binding. The country row uses this holder as its click listener and carries the bound model as
 * its tag.
 */
package com.ixdevex.uplive.main.social

import android.text.TextUtils
import android.view.View
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.live.model.LanguageLabelModel
import com.ixdevex.uplive.main.hot.LiveListHolder
import com.ixdevex.uplive.model.db.LiveListModel
import java.util.Locale
import unnamed.Logger
import unnamed.NetworkUtils2
import unnamed.PageManager
import unnamed.RegionFlags
import unnamed.UpOfficialAuthView

open class LiveListSocialNewHolder(manager: PageManager, itemView: View?) : LiveListHolder(manager, itemView, "", null) {

    private var ivCountryFlag: PPImageView? = null
    var showDistance = true

    /**
     * Lowercases with the English locale so a code maps to the same file name under any device
     * locale, e.g. "US" becomes "country_us".
     */
    private fun getCountryFlag(country: String): String {
        val countryLowerCase = country.lowercase(Locale.ENGLISH)
        return "https://cdn.example/background/common/flag/country_" + countryLowerCase + ".png"
    }

    // Resolves a mipmap resource id by its name, 0 if it cannot be resolved
    private fun getLabelBgResId(name: String): Int {
        try {
            return manager.context.resources.getIdentifier(
                name,
                "mipmap",
                manager.context.packageName
            )
        } catch (e: Exception) {
            Logger.logException(e)
            return 0
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        layoutCountry = view?.findViewById(R.id.layoutCountry)
        ivCountryFlag = view?.findViewById(R.id.ivCountry)
        txtLocation = view?.findViewById(R.id.txtLocation)
        // Clicks go to this holder, which reads the model back from the tag set in setDataOthers.
        layoutCountry?.setOnClickListener(this)
    }

    override fun setDataOthers(model: LiveListModel, position: Int) {
        // The tag is reset on every bind, so a recycled row always points at its current model.
        layoutCountry?.tag = model
        if (RegionFlags.isCountryHidden()) {
            layoutCountry?.visibility = View.GONE
        } else {
            layoutCountry?.visibility = View.VISIBLE
        }

        val region =
            NetworkUtils2.getRegionName(manager.context, "", model.countryCode)
        txtLocation?.text = region
        txtLocation?.visibility = View.VISIBLE
        // An empty code hides the flag instead of loading an image for an empty name.
        if(TextUtils.isEmpty(model.countryCode)) {
            ivCountryFlag?.visibility = View.GONE
        } else {
            ivCountryFlag?.visibility = View.VISIBLE
            ivCountryFlag?.setImageURI(getCountryFlag(model.countryCode))
        }
    }

    override fun setDatas(model: LiveListModel, position: Int) {
        // Parsed before the label fields below are read.
        model.parseChatAndLiveRoomJsonInfo()
        if (model.liveLabelList == null) {
            model.liveLabelList = ArrayList()
            // Candidate icons in priority order. Each one that does not apply is removed, and the
            // first two left are added as resource ids. Example: room type 1, a recharge room
            // whose label is not broadcast, and game type 2 leave pk, money and turnt, so the pk
            // and money icons are added.
            val list = mutableListOf("home_label_pk", "home_icon_money", "home_icon_turnt", "home_icon_turntable")
            if (model.getRoomTypeNew() != 1) {
                list.remove("home_label_pk")
            }
            if (model.isRechargeLive) {
                // A recharge room drops the money icon only when this holder's language label is
                // of broadcast type.
                if(labelModel?.labelType == LanguageLabelModel.LabelType.BROADCAST) {
                    list.remove("home_icon_money")
                }
            } else {
                list.remove("home_icon_money")
            }
            if (model.roomExtGameType != 2) {
                list.remove("home_icon_turnt")
            }
            if (model.roomExtGameType != 1) {
                list.remove("home_icon_turntable")
            }
            // An empty list adds nothing. The model is left with an empty but non-null list, so
            // this block does not run again for it.
            if (list.size == 1) {
                model.liveLabelList.add(getLabelBgResId(list[0]))
            } else if (list.size > 1) {
                model.liveLabelList.add(getLabelBgResId(list[0]))
                model.liveLabelList.add(getLabelBgResId(list[1]))
            }
        }
        super.setDatas(model, position)
    }

    /**
     * This Int overload gives the same rounded background for every position. It is separate from
     * the String lookup of icon names above.
     */
    override fun getLabelBgResId(position: Int): Int {
        return R.drawable.btn_label_round_corner_1
    }

    /**
     * Built on the whole item view, so the passed view is not used.
     */
    override fun initUpOfficialAuthView(view: View?) {
        officialAuthView = UpOfficialAuthView(itemView)
    }

}
