/*
 * Plain mutable holder for guardian configuration and for lists of guard info and guard host
 * entries, with one getter and setter per field. Nothing is validated: setters store the given
 * references, getters return them, and each field stays null until it is set.
 */
package unnamed;

import com.ixdevex.uplive.guardian.model.GuardianConfigs;
import com.ixdevex.uplive.proto.MallGiftGuardWithGradeListInfo;

import java.util.List;

public class GuardianData {
    private GuardianConfigs configs;
    private List<MallGiftGuardWithGradeListInfo.GuardInfo> guardInfos;
    private List<MallGiftGuardWithGradeListInfo.GuardHost> guardHosts;

    public GuardianConfigs getConfigs() {
        return configs;
    }

    public List<MallGiftGuardWithGradeListInfo.GuardInfo> getGuardInfos() {
        return guardInfos;
    }

    public List<MallGiftGuardWithGradeListInfo.GuardHost> getGuardHosts() {
        return guardHosts;
    }

    public void setConfigs(GuardianConfigs configs) {
        this.configs = configs;
    }

    public void setGuardInfos(List<MallGiftGuardWithGradeListInfo.GuardInfo> guardInfos) {
        this.guardInfos = guardInfos;
    }

    public void setGuardHosts(List<MallGiftGuardWithGradeListInfo.GuardHost> guardHosts) {
        this.guardHosts = guardHosts;
    }
}
