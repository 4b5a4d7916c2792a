/*
 * Drives one live-stream list page for a country or label. Construction resolves the label model,
 * country code, language name and numeric label type, then builds the HotCountryLiveFragment
 * holder and the LiveListEngine. handleMessage turns request codes 102 (page 1) and 103 (a given
 * page) into engine calls and forwards the engine's replies to the holder. onResume calls
 * refreshIfStale, which reloads when the last reload is older than refreshIntervalMs.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.main.hot.HotCountryLiveFragment;
import com.ixdevex.uplive.main.livelist.LiveListBaseFragment;
import com.ixdevex.uplive.main.livelist.LiveListEngine;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.profile.engine.RankEngine;
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass;
import com.ixdevex.uplive.proto.RankingTop;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class LanguageLiveListController extends LiveListBaseFragment {

    private LiveListEngine liveListEngine;
    private RankEngine profileEngine;

    private String countryCode;
    private String languageName;
    private int labelTypeValue;
    private List<RankingTop.RankInfo> rankList;

    private long lastRefreshTime;
    /**
     * 2 × 60 × 1000 = 120000 ms, which is two minutes.
     */
    private long refreshIntervalMs = 2 * 60 * 1000L;

    public LanguageLiveListController(BaseFragment basefragment, LayoutInflater inflate, ViewGroup view, LanguageLabelModel labelModel) {
        super(basefragment, inflate, view);
        initWith(inflate, view, labelModel);
    }

    private RankEngine getProfileEngine() {
        if (profileEngine == null) {
            profileEngine = new RankEngine(this);
        }
        return profileEngine;
    }


    private List<RankingTop.RankInfo> getRankList() {
        if (rankList == null) {
            rankList = new ArrayList<>();
        }
        return rankList;
    }

    /**
     * When no model was passed, a "countryCode" from the intent JSON is used and a blank model is
     * created; an empty code falls back to the user's country, and labelTypeValue stays 0.
     * Otherwise initLabel reads the model. On every path labelModel is non-null below, and an
     * empty country code or language name is filled in and written back to it.
     */
    private void resolveCountry() {
        if (this.labelModel == null) {
            try {
                JsonObject json = NetworkUtils.parseIntentJson(getContext().getIntent());
                if (json != null && json.has("countryCode")) {
                    this.countryCode = TextUtils.isEmpty(json.get("countryCode").getAsString())
                            ? UserSession
                            .getCountryCode()
                            : json.get("countryCode").getAsString();
                    this.labelModel = new LanguageLabelModel();
                } else {
                    this.initLabel();
                }
            } catch (Exception e) {
                Logger.logException(e);
                this.initLabel();
            }
        } else {
            this.initLabel();
        }

        if (TextUtils.isEmpty(this.countryCode)) {
            this.countryCode = UserSession.getCountryCode();
            this.labelModel.setKey(countryCode);
        }

        if (TextUtils.isEmpty(this.languageName)) {
            this.languageName = NetworkUtils.getCountryName(this.countryCode, this.context);
            this.labelModel.setValue(this.languageName);
        }
    }

    public void onPageSelected() {
    }

    private HotCountryLiveFragment hotListDC;

    /**
     * resolveCountry must run first, because the holder is built with the resolved labelModel.
     * setMainDC then makes that holder the page's main view.
     */
    public void initWith(LayoutInflater inflate, ViewGroup view, LanguageLabelModel labelModel) {
        this.labelModel = labelModel;
        this.resolveCountry();
        this.hotListDC = new HotCountryLiveFragment(this, inflate, view, this.labelModel);
        this.liveListEngine = new LiveListEngine(this);
        setMainDC(this.hotListDC);
    }

    public void filterByKeyword(String keyword) {
        if (this.hotListDC != null) {
            this.hotListDC.openTagList(keyword);
        }
    }

    /**
     * The holder resumes on every call, but message 102 is sent only on the first call or once the
     * interval has passed. A call 90 s after a reload therefore does nothing more, while one at
     * 150 s reloads.
     */
    public void refreshIfStale() {
        if (this.hotListDC != null) {
            this.hotListDC.onPageResume();
        }
        if (lastRefreshTime == 0 || System.currentTimeMillis() - lastRefreshTime > this.refreshIntervalMs) {
            this.sendEmptyMessage(102);
        }
    }

    @Override
    public BaseItemHolder getDC() {
        return this.hotListDC;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // lastRefreshTime is stamped when the request is sent, not when it returns, so a
            // resume during loading does not queue a second page-1 request of 200 items.
            case 102: {
                //主播列表
                this.hotListDC.onRefreshStart();
                this.hotListDC.setRefreshing(true);
                this.hotListDC.setHasMore(true);

                long now = System.currentTimeMillis();
                lastRefreshTime = System.currentTimeMillis();
                liveListEngine.loadLiveList(1, 200, countryCode, labelTypeValue, this.hotListDC.getPageType());
                break;
            }
            // msg.obj must be an Integer page number. hasMore and lastRefreshTime are left
            // unchanged.
            case 103: {
                this.hotListDC.setRefreshing(true);
                liveListEngine.loadLiveList((int) msg.obj, 200, countryCode, labelTypeValue, this.hotListDC.getPageType());
                break;
            }
            case 10000:
            case 10093: {
                this.hotListDC.setRefreshing(false);
                this.hotListDC.showLoadError();
                break;
            }
            case 10092: {
                this.hotListDC.setRefreshing(false);
                LiveHomeModel model = (LiveHomeModel) msg.obj;
                int liveType = msg.arg1;
                this.hotListDC.onLiveListLoaded(model, liveType);
                break;
            }
            case 10104: {
                this.hotListDC.bindLabelInfoList((List) msg.obj);
                break;
            }
            case 10124: {
                this.hotListDC.refreshSection(false, "social_multi");
                break;
            }
            case 10107: {
                LiveListModel item = (LiveListModel) msg.obj;
                int position = msg.arg1;
                this.hotListDC.openPkLive(item, position);
                break;
            }
            case 10108: {
                this.hotListDC.bindLabelInfo((LabelDetailInfoOuterClass.LabelDetailInfo) msg.obj);
                break;
            }
            // The rank list is replaced only when obj is a List. The adapter is redrawn either
            // way, so any other reply redraws with the previous ranks.
            case 13011: {
                Object data = msg.obj;
                if (data != null && data instanceof List) {
                    this.getRankList().clear();
                    this.getRankList().addAll((List<RankingTop.RankInfo>) msg.obj);
                }
                this.hotListDC.refreshAdapter();
                break;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshIfStale();
        if (hotListDC != null) {
            hotListDC.removeItems(removedItems);
        }
    }

    /**
     * Maps the model's label type to the number sent with each list request: null gives 0, the six
     * listed types give 1, 2, 3, -10, -9 or -11, and any other type keeps the previous value. If
     * no model exists even after super.initLabel, an empty one is created and the fields are left
     * untouched.
     */
    @Override
    public void initLabel() {
        if (this.labelModel == null) {
            //之前没有设置label的
            super.initLabel();
        }

        if (this.labelModel != null) {
            this.countryCode = this.labelModel.getKey();
            this.languageName = this.labelModel.getLabelValue();
            LanguageLabelModel.LabelType labelType = this.labelModel.getLabelType();
            if (labelType == null) {
                this.labelTypeValue = 0;
            } else if (labelType == LanguageLabelModel.LabelType.COUNTRY_LATEST_HOST_HIGH_QUALITY) {
                this.labelTypeValue = 1;
            } else if (labelType == LanguageLabelModel.LabelType.COUNTRY_LATEST_HOST) {
                this.labelTypeValue = 2;
            } else if (labelType == LanguageLabelModel.LabelType.MULTIPLE_ONLINE) {
                this.labelTypeValue = 3;
            } else if (labelType == LanguageLabelModel.LabelType.DISCOVER_PK) {
                this.labelTypeValue = -10;
            } else if (labelType == LanguageLabelModel.LabelType.DISCOVER_NEW) {
                this.labelTypeValue = -9;
            } else if (labelType == LanguageLabelModel.LabelType.SOCIAL_NEARBY) {
                this.labelTypeValue = -11;
            }
        } else {
            this.labelModel = new LanguageLabelModel();
        }
    }

}
