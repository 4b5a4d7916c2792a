package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.main.game.GameListFragment;
import com.ixdevex.uplive.proto.FeedGameMergeList;

import java.util.List;

/**
 * Manager of the games page (GameFragment): builds GameListFragment as its view and loads the
 * list on message 102 (first show, swipe refresh, "back to top and refresh") from
 * FeedGameMergeList through GameRepository: the recently played games, the task card and the game
 * modules. A failed load leaves the list as it was and shows the empty state when it has nothing.
 * getInstance()/getUnityGameManager() are the app-wide instance that the settings page asks for
 * the Unity game manager.
 */
public class GameManager extends LiveManager {
    private static final int MSG_REFRESH = 102;
    private static final int MSG_LIST = 1;
    private static final int MSG_ERROR = 2;

    public static final GameManager INSTANCE = new GameManager();
    public UnityGameManager unityGameManager = UnityGameManager.getInstance();

    private GameListFragment listView;
    private GameRepository repository;
    private boolean requesting;

    private GameManager() {
        super((android.content.Context) null);
    }

    public GameManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        listView = new GameListFragment(this, inflater, container);
        setMainDC(listView);
        repository = new GameRepository(context);
    }

    public static GameManager getInstance() {
        return INSTANCE;
    }

    public UnityGameManager getUnityGameManager() {
        return unityGameManager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (listView == null) {
            return;
        }
        switch (msg.what) {
            case MSG_REFRESH:
                loadGames();
                break;
            case MSG_LIST:
                requesting = false;
                listView.setRefreshing(false);
                listView.setGameList((List<GameModel>) msg.obj);
                break;
            case MSG_ERROR:
                requesting = false;
                listView.setRefreshing(false);
                listView.showEmptyState();
                break;
        }
    }

    private void loadGames() {
        if (requesting) {
            return;
        }
        requesting = true;
        listView.setRefreshing(true);
        repository.fetchFeedGameMerge(FeedGameMergeList.Request.newBuilder().build(),
                data -> obtainMessage(MSG_LIST, data).sendToTarget(),
                error -> sendEmptyMessage(MSG_ERROR));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listView != null) {
            listView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (listView != null) {
            listView.onPause();
        }
    }
}
