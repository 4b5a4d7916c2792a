package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.main.livelist.BaseLiveListAdapter;
import com.ixdevex.uplive.model.db.LiveListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The family's live rooms page: once the family id is set, the family's lives are loaded
 * (FamilyApi.getFamilyLiveList) and shown as live room cards.
 */
public class FamilyLiveManager extends LiveManager {

    private final FamilyApi familyApi;
    private long familyId;

    public FamilyLiveManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        familyApi = new FamilyRepository(getContext());
        mainDC = new FamilyLiveDC(this, inflater, container);
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
        loadLives();
    }

    public long getFamilyId() {
        return familyId;
    }

    private void loadLives() {
        // The reply comes on a worker thread: the list is shown on the main thread.
        familyApi.getFamilyLiveList(familyId, lives -> post(() -> {
            if (lives == null) {
                showNetErrorToast();
            } else {
                ((FamilyLiveDC) mainDC).setLives(lives);
            }
        }));
    }

    @Override
    public void handleMessage(Message msg) {
    }

    /** The list of the family's live rooms (layout family_live). */
    static class FamilyLiveDC extends PageDisplayController {
        private final List<LiveListModel> lives = new ArrayList<>();
        private final BaseLiveListAdapter adapter;

        FamilyLiveDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
            super(manager, inflater, container);
            setView(R.layout.family_live, inflater, container);
            adapter = new BaseLiveListAdapter(lives, manager);
            adapter.setFooterEnabled(false);
            RecyclerView list = getContentView().findViewById(R.id.recyclerHot);
            list.setLayoutManager(new GridLayoutManager(manager.getContext(), 2));
            list.setAdapter(adapter);
        }

        void setLives(List<LiveListModel> models) {
            lives.clear();
            lives.addAll(models);
            adapter.notifyDataSetChanged();
        }
    }
}
