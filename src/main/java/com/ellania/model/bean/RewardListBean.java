/*
 * Wraps a list of reward entries, each naming the story, the coin count, the time of the reward
 * and the rewarding user. The user is the package-level UserBean, not a nested one, so serializing
 * an entry also needs that type to be serializable.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Rewards given to a story.
 */
public class RewardListBean implements Serializable {
    private static final long serialVersionUID = -7345567794881702422L;

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean implements Serializable {
        private static final long serialVersionUID = 7435390182529229724L;

        private String storyid;
        /**
         * An Integer rather than an int, so a missing count stays null and unboxing it into an int
         * throws NullPointerException.
         */
        private Integer coincount;
        private Date rewardtime;
        private UserBean user;

        public String getStoryid() {
            return storyid;
        }

        public void setStoryid(String storyid) {
            this.storyid = storyid;
        }

        public Integer getCoincount() {
            return coincount;
        }

        public void setCoincount(Integer coincount) {
            this.coincount = coincount;
        }

        public Date getRewardtime() {
            return rewardtime;
        }

        public void setRewardtime(Date rewardtime) {
            this.rewardtime = rewardtime;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }
}
