/*
 * Display controller for a rank list page; the constructor inflates the rank list layout.
 * setupViews reads the RankTypeModel from the "rankTypeModel" extra of the context's intent,
 * creates a RankListHolder with it and initializes the holder on the view. Refresh, add and remove
 * calls are then forwarded to that holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.manager.RankListManager;

public class RankListDC extends PageDisplayController {

    private RankTypeModel rankType;
    private com.ixdevex.uplive.profile.dc.holder.RankListHolder listHolder;

    public RankListDC(@NonNull LiveManager liveManager, @NonNull LayoutInflater inflater, ViewGroup container) {
        super(liveManager, inflater, container);
        inflateLayout(R.layout.fragment_rank_list, inflater, container);
    }

    @Override
    public void setupViews() {
        listHolder = new com.ixdevex.uplive.profile.dc.holder.RankListHolder(liveManager, rankType = (RankTypeModel) liveManager.getContext().getIntent().getParcelableExtra("rankTypeModel"));
        listHolder.initViews(view);

        // PK info is shown only when a model was supplied and its rank type string equals
        // RankType.PK's toString value. A missing extra leaves rankType null and skips this step.
        if (rankType != null && rankType.getRankType().equals(RankListManager.RankType.PK.toString())) {
            listHolder.showPkInfo(rankType.getPkInfo());
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // The holder exists only after setupViews, so refresh, add and remove calls made before
        // then do not reach it.
        if (listHolder != null) {
            listHolder.refresh();
        }
    }

    public RankTypeModel getRankType() {
        return rankType;
    }

    public void bindItem(RankItem user, int position) {
        // Has no null check, so it needs setupViews to have run first.
        listHolder.bindItem(user, position);
    }

    public void onItemAdded(RankItem user) {
        if (listHolder != null) {
            listHolder.addItem(user);
        }
    }

    public void onItemRemoved(RankItem user) {
        if (listHolder != null) {
            listHolder.removeItem(user);
        }
    }


}
