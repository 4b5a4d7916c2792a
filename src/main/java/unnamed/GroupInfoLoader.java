package unnamed;

import java.util.List;

public interface GroupInfoLoader {
    void getGroupInfos(Object arg0, Object arg1);
    Object getGroupInfos(List<Long> arg0, Object arg1, Object arg2);
    Object loadGroupInfos(List<Long> arg0, Object arg1, Object arg2);
}
