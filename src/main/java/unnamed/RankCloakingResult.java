/*
 * Result holder for a rank cloaking reply: user list, reply code and a count, with public fields
 * plus getters and setters. count is set on its own and not derived from list's size.
 */
package unnamed;

import com.ixdevex.uplive.model.RankCloakingUserModel;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.List;

public class RankCloakingResult {

    public List<RankCloakingUserModel> list;

    public ResultResponse.Code code;

    public int count;

    public List<RankCloakingUserModel> getList() {
        return list;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public void setList(List<RankCloakingUserModel> list) {
        this.list = list;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
