package unnamed;

import com.ixdevex.uplive.model.json.RechargeConfigModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One group of the recharge page: its code and name, the pay channels (ids and names) and the
 * recharge options, as one list or per channel.
 */
public class RechargeGroup {
    private String groupCode;
    private String groupName;
    private List<Integer> channels = new ArrayList<>();
    private Map<Integer, String> channelNames = new LinkedHashMap<>();
    private List<RechargeConfigModel> configs = new ArrayList<>();
    private Map<String, List<RechargeConfigModel>> channelConfigs = new LinkedHashMap<>();

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<Integer> getChannels() {
        return channels;
    }

    public void setChannels(List<Integer> channels) {
        this.channels = channels;
    }

    public Map<Integer, String> getChannelNames() {
        return channelNames;
    }

    public void setChannelNames(Map<Integer, String> channelNames) {
        this.channelNames = channelNames;
    }

    public List<RechargeConfigModel> getRechargeList() {
        return configs;
    }

    public void setConfigs(List<RechargeConfigModel> configs) {
        this.configs = configs;
    }

    public Map<String, List<RechargeConfigModel>> getRechargeMap() {
        return channelConfigs;
    }

    public void setChannelConfigs(Map<String, List<RechargeConfigModel>> channelConfigs) {
        this.channelConfigs = channelConfigs;
    }

    /**
     * The channel shown first: the options' key (the channel's name, e.g. "GP") of the group's first channel, else
     * the first key of the options.
     */
    public String getDefaultKey() {
        if (channels != null && !channels.isEmpty()) {
            String name = channelNames == null ? null : channelNames.get(channels.get(0));
            return name != null ? name : String.valueOf(channels.get(0));
        }
        return channelConfigs == null || channelConfigs.isEmpty() ? "" : channelConfigs.keySet().iterator().next();
    }
}
