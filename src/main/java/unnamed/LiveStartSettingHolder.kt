/*
 * Builds a start-live settings panel inside the given parent, where the host picks a minimum VIP
 * level and a set of countries. The country catalogue is parsed from string arrays during init.
 * setRoomInfo then builds the VIP choices from pushIds and the starting country list from
 * blackList. It reads the last saved level and country codes on an IO thread and restores them on
 * the main thread. Typing a query swaps the tag area to search results, and tapping a result adds
 * it to the selected list. The chosen codes are read back as a comma-joined string or a protobuf
 * string list.
 */
package unnamed

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.common.Configs
import com.ixdevex.uplive.live.model.RoomInfoModel
import com.ixdevex.uplive.selectcountry.CountryListAdapter
import com.ixdevex.uplive.utils.AlertDialogBuilder
import com.ixdevex.uplive.widget.AutoNewLineLayout
import com.google.protobuf.LazyStringArrayList
import com.google.protobuf.ProtocolStringList
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import unnamed.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class LiveStartSettingHolder(private val parentView: ViewGroup, val manager: LiveManager, val llStart: View) {
    private val rootView: View = LayoutInflater.from(manager.context!!).inflate(R.layout.live_start_setting, null)
    private val vipLimitView = rootView.findViewById<TextView>(R.id.tvLimitVip)
    private val vipList = rootView.findViewById<View>(R.id.llClear)
    private val country = rootView.findViewById<EditText>(R.id.etCountry)
    private val inputLayout = rootView.findViewById<View>(R.id.clVipLimit)
    private val countryLayout = rootView.findViewById<View>(R.id.clCountry)
    private val countryTags = rootView.findViewById<AutoNewLineLayout>(R.id.anlCountry)
    private val allCountries = ArrayList<StartCountryModel>()
    private val selectedCountries = ArrayList<StartCountryModel>()
    private val searchCountries = ArrayList<StartCountryModel>()
    /**
     * Dialog labels built in setRoomInfo, one per pushIds entry and in the same order as
     * vipLimitModels, so a dialog index also indexes the models.
     */
    var vipLimitStrs: Array<String?>? = null
    private var vipLimitModels = ArrayList<VipLimitModel>()
    /**
     * Level the user currently has chosen; viplimit below is the level saved from the last
     * broadcast and only drives the restore.
     */
    var vipLimit = 0
    private var viplimit = 0
    /**
     * Holds the list now rendered as tags, so the tag click handler can tell search mode from
     * selected mode.
     */
    private var currentCountryList: List<StartCountryModel> = selectedCountries
    /**
     * Set by restoreOldConfig when a saved level above zero or saved countries exist.
     */
    var hasUseOldConfig = false
    private var roomInfoModel: RoomInfoModel? = null

    // 记录上一次开播勾选的国家
    private val oldCountryList: MutableList<String> = mutableListOf<String>()

    fun getParent() = parentView

    init {
        // The panel is attached at once and fills the parent; showStartPanel and showPanel only
        // toggle its visibility.
        parentView.addView(rootView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        rootView.findViewById<View>(R.id.llBack).setOnClickListener {
            showStartPanel()
        }
        vipLimitView.setOnClickListener {
            showVipLimitDialog()
        }

        // 国家列表
        loadCountries()

        country.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke re-filters, so the tag area always reflects the current query.
                filterCountries(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
        vipList.setOnClickListener {
            // Clearing the text fires onTextChanged with "", which empties the results and hides
            // this button; showSelectedCountries then redraws the selected list because the field
            // is now empty.
            country.setText("")
            KeyboardUtil.hideSoftKeyboard(manager.getContext())
            showSelectedCountries()
        }
    }

    private fun loadCountryListAsync() {
        // Reads preferences off the main thread; restoreOldConfig runs only from onComplete, so an
        // error emitted here skips the restore.
        Observable.create { e: ObservableEmitter<Int> ->
            // 上一次开播的等级和国家
            viplimit = UserSession.getLiveStartVipLimit()
            val old = UserSession.getLiveStartCountryList()
            if (old.isNotEmpty()) {
                oldCountryList.clear()
                // A stored value such as "US,GB" becomes ["US", "GB"]; an empty stored value
                // leaves earlier entries in place.
                oldCountryList.addAll(old.split(","))
            }
            e.onNext(0)
            e.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Int> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: Int) {}
                override fun onError(e: Throwable) {}
                override fun onComplete() {
                    restoreOldConfig()
                }
            })
    }

    /**
     * 根据筛选关键字筛选国家列表
     */
    private fun filterCountries(str: String) {
        searchCountries.clear()
        // An empty query gives an empty result list rather than the full catalogue.
        if (!TextUtils.isEmpty(str)) {
            val list = JsonUtil.search(str, allCountries) as List<StartCountryModel>
            searchCountries.addAll(list)
        }
        vipList.visibility = if (str.isEmpty()) View.GONE else View.VISIBLE
        Logger.d("livestartsetting", "search list ${searchCountries.size}")
        showCountryList(searchCountries)
    }

    /**
     * 选择vip限制
     */
    private fun selectVipLimit(index: Int) {
        // An index out of range changes neither the label nor vipLimit.
        if (vipLimitModels.isNotEmpty()) {
            if (vipLimitModels.size > index) {
                vipLimitView.text = vipLimitModels[index].getLevelText(manager.context)
                vipLimit = vipLimitModels[index].level
            }
        }
    }

    private fun restoreOldConfig() {
        // 勾选上次选择的等级
        roomInfoModel?.let { roomInfo ->
            roomInfo.pushIds?.let {
                if (it.isNotEmpty()) {
                    // Finds where the saved level sits in pushIds; for pushIds [0, 3, 5] and saved
                    // level 5, index becomes 2. If the level is absent, index stays 0 and the
                    // first option is chosen.
                    var index = 0
                    for (i in 0 until it.size) {
                        if (it[i] == viplimit) {
                            index = i
                            break
                        }
                    }
                    selectVipLimit(index)
                }
            }
        }
        // 勾选上次上次选择的国家
        if (oldCountryList.isNotEmpty() && this.selectedCountries.isNotEmpty()) {
            for (code in oldCountryList) {
                var exist = false
                for (country in this.selectedCountries) {
                    if (country.code == code) {
                        country.selected = true
                        exist = true
                    }
                }
                // 不存在的话要加上一个
                if (!exist) {
                    findCountryByCode(code)?.let {
                        it.selected = true
                        this.selectedCountries.add(it)
                    }
                }
            }
        }
        showCountryList(this.selectedCountries)

        // The toast depends only on saved data existing, even if no saved country matched.
        if (viplimit > 0 || oldCountryList.isNotEmpty()) {
            hasUseOldConfig = true
            manager.showToastSys(R.string.live_start_use_old_config)
        }
    }

    private fun showCountryList(data: List<StartCountryModel>) {
        currentCountryList = data
        countryTags.removeAllViews()
        for (item in data) {
            val view = LayoutInflater.from(manager.getContext()).inflate(R.layout.live_start_country_item, null)
            // The tag carries the model, so the click toggles that object's selected flag in every
            // list that holds it.
            view.tag = item
            val country = view.findViewById<TextView>(R.id.tvCountry)
            country.text = item.name
            country.setBackgroundResource(if (item.selected) R.drawable.live_start_country_bg_selected else R.drawable.live_start_country_bg_normal)
            countryTags.addView(view)
            view.setOnClickListener {
                val m = view.tag as StartCountryModel
                m.selected = !m.selected
                country.setBackgroundResource(if (m.selected) R.drawable.live_start_country_bg_selected else R.drawable.live_start_country_bg_normal)
                // 只有搜索内容下可以添加到selectedCountries
                if (currentCountryList == searchCountries) {
                    if (m.selected) selectCountry(m) else selectedCountries.remove(m)
                }}
        }
        Logger.d("livestartsetting", " showCountryList ${countryTags.childCount}")
    }

    private fun showVipLimitDialog() {
        // The tapped position maps directly to vipLimitModels through selectVipLimit.
        AlertDialogBuilder(manager.getContext()).showListDialog(vipLimitStrs as Array<out String>
        ) { dialog, which ->
            selectVipLimit(which)
            dialog?.dismiss()
        }
    }

    fun setRoomInfo(data: RoomInfoModel) {
        roomInfoModel = data
        vipLimitModels.clear()
        data.pushIds?.let {
            if (it.size > 0) {
                vipLimitStrs = arrayOfNulls(it.size)
                inputLayout.visibility = View.VISIBLE
                // 组装模型
                var i = 0
                for (id in it) {
                    vipLimitModels.add(VipLimitModel(id).apply {
                        // The label is stored at the same position the model takes in
                        // vipLimitModels.
                        vipLimitStrs!![i] = this.getLevelText(manager.getContext())
                        i++
                    })
                }
            } else {
                inputLayout.visibility = View.GONE
            }
        }
        data.blackList?.let {
            if (it.size > 0) {
                countryLayout.visibility = View.VISIBLE

                // blackList codes form the starting selected list with their selected flags
                // unchanged; codes missing from allCountries are skipped.
                selectedCountries.clear()
                for (code in it) {
                    findCountryByCode(code)?.also { country -> selectedCountries.add(country) }
                }
            } else {
                countryLayout.visibility = View.GONE
            }
        }
        // Restore runs after both lists are rebuilt, because it indexes vipLimitModels and merges
        // into selectedCountries.
        loadCountryListAsync()
    }

    fun showSelectedCountries() {
        if (TextUtils.isEmpty(country.text)) {
            showCountryList(selectedCountries)
        }
    }

    fun showSearchResults() {
        if (TextUtils.isEmpty(country.text)) {
            searchCountries.clear()
            showCountryList(searchCountries)
        }
    }

    private fun selectCountry(model: StartCountryModel) {
        // Duplicates are detected by name, and new picks are put at the front so they show first.
        val exit = contains(model)
        if (!exit) {
            model.selected = true
            selectedCountries.add(0, model)
        }
    }

    private fun contains(model: StartCountryModel): Boolean {
        var exit = false
        for (r in selectedCountries) {
            // Matches on display name, not code, and keeps scanning after a hit.
            if (r.name == model.name) {
                exit = true
            }
        }
        return exit
    }

    private fun findCountryByCode(code: String): StartCountryModel? {
        return allCountries.find { it.code == code }
    }

    /**
     * 获取国家名称
     */
    private fun getCountryName(code: String): String {
        try {
            // Code "US" looks up the string resource country_us; if that lookup throws, the raw
            // code is returned.
            return manager.getContext().resources.getString(manager.getContext().resources.getIdentifier("country_${code.lowercase(Locale.getDefault())}", "string", manager.getContext().packageName))
        } catch (e: Exception) {
        }
        return code
    }

    /**
     * 获取国家列表
     */
    private fun loadCountries() {
        // Chinese names are used only when the accept-language value contains "zh-"; otherwise, or
        // when it is empty, English is used.
        val countryList = manager.getContext().resources.getStringArray(if (!TextUtils.isEmpty(Configs.HTTP_ACCEPT_LANGUAGE)) {
            if (Configs.HTTP_ACCEPT_LANGUAGE.contains("zh-")) R.array.country_list_zh else R.array.country_list_en
        } else {
            R.array.country_list_en
        })
        var lastLetter = "A"
        for (value in countryList) {
            var countryInfo: Array<String>
            // An entry is either "CODE_NUM" or "CODE_NUM:LETTER". A letter starts a new section
            // that carries over to the entries after it, so "AB_12:B" sets section B for AB and
            // for the plain entries that follow. Entries before any letter get "A".
            if (value.contains(":")) {
                lastLetter = value.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                countryInfo = value.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            } else {
                countryInfo = value.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            }
            // The part after "_" must parse as an Int or toInt throws during init.
            val country = StartCountryModel(false, getCountryName(countryInfo[0]), countryInfo[0], countryInfo[1].toInt(), DeviceUtil.isArabicCountry(countryInfo[0]))
            country.setSectionLetter(lastLetter)
            allCountries.add(country)
        }
    }

    fun showStartPanel() {
        // Hides this panel and reveals the start view passed in as llStart.
        rootView.visibility = View.GONE
        llStart.visibility = View.VISIBLE
    }

    fun showPanel() {
        // Only shows this panel; unlike showStartPanel, it leaves llStart as it is.
        rootView.visibility = View.VISIBLE
    }

    fun isPanelVisible() = rootView.visibility == View.VISIBLE

    /**
     * With US and GB selected this yields "US,GB": each code gets a trailing comma and the last
     * one is cut off. With no selection it yields "".
     */
    fun getSelectedCountryCodeString() = StringBuilder().run {
        for (item in selectedCountries) {
            if (item.selected) {
                append(item.code)
                append(",")
            }
        }
        toString().run {
            if (length > 0) substring(0, length - 1) else this
        }
    }

    /**
     * Applies the same selected-only filter as the string form but returns the codes as a protobuf
     * string list.
     */
    fun getSelectedCountryCodes(): ProtocolStringList {
        val list = LazyStringArrayList()
        for (item in selectedCountries) {
            if (item.selected) {
                list.add(item.code)
            }
        }
        return list
    }

    class VipLimitModel(var level: Int) {

        fun getLevelText(context: Context): String {
            // Level 0 shows the no-limit text; any other level is inserted into the format string.
            return if (level == 0) context.getString(R.string.limit_vip_none) else SafeStringFormatter.format(context.getString(R.string.limit_vip_format), level)
        }

    }

    class StartCountryModel(var selected: Boolean, name: String?, code: String?, number: Int, isAr: Boolean) : CountryListAdapter.CountryModel(name, code, number, isAr) {
        /**
         * 支持国家名或者拼音首字母的匹配
         */
        fun matchesInput(input: String) = getfPinyinInitial().lowercase(Locale.getDefault()).contains(input.lowercase(Locale.getDefault())) || name.lowercase(Locale.getDefault()).contains(input.lowercase(Locale.getDefault()))
    }
}
