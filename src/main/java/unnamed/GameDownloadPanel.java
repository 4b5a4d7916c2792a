package unnamed;

import com.ixdevex.game.download.DownloadTask;

import java.util.List;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\b\u0010\u0003\u001a\u00020\u0002H&J\u000e\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004H&J\u000e\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00070\u0004H&J\b\u0010\n\u001a\u00020\tH&\u00a8\u0006\u000b", d2 = {"Lbj2;", "", "", "c", "", "Lcom/ixdevex/game/download/c;", "d", "Lwm1;", "b", "Lhq3;", "a", "ppgameprotocol_release"}, k = 1, mv = {1, 5, 1})
public interface GameDownloadPanel {
    /**
     * 标题
     */
    @NeverNull
    String getTitle();

    /**
     * gamelist
     */
    @NeverNull
    List<GameMode> getItems();

    /**
     * 游戏下载列表
     */
    @NeverNull
    List<DownloadTask> getDownloadTasks();

    /**
     * 刷新列表
     */
    void refresh();
}
