package com.ixdevex.uplive.model.json;

import java.util.List;

/**
 * A level-up (JSON): the new grade and its reward props.
 */
public class UpgradeRewardModel {
    private Integer grade;
    private List<RewardModel> props;

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public List<RewardModel> getProps() {
        return props;
    }

    public void setProps(List<RewardModel> props) {
        this.props = props;
    }
}
