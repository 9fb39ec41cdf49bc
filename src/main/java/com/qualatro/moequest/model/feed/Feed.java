/*
 * Plain holder for one feed post, with every field a String read through a getter and written
 * through a setter. FeedAdapter treats an empty headimage or imageContent as "no picture" and an
 * isPraise of "1" as praised.
 */
package com.qualatro.moequest.model.feed;

/**
 * 社区的一条动态；choice1、choice2 是图片的宽和高
 */
public class Feed {

    private String feedId;

    /**
     * Passed as the "id" extra when the avatar opens TaInfoActivity.
     */
    private String userId;

    private String userName;

    /**
     * Avatar image source. An empty string makes FeedAdapter clear the avatar instead of loading
     * one.
     */
    private String headimage;

    private String content;

    /**
     * Post picture source. An empty string hides the picture in the row.
     */
    private String imageContent;

    /**
     * Shown as it arrives; no date parsing is done.
     */
    private String createTime;

    /**
     * A count held as text and shown after "赞 ".
     */
    private String praiseNum;

    /**
     * FeedAdapter treats only the value "1" as praised. Any other value, including null, shows the
     * count in grey.
     */
    private String isPraise;

    private String choice1;

    private String choice2;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageContent() {
        return imageContent;
    }

    public void setImageContent(String imageContent) {
        this.imageContent = imageContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public String getChoice1() {
        return choice1;
    }

    public void setChoice1(String choice1) {
        this.choice1 = choice1;
    }

    public String getChoice2() {
        return choice2;
    }

    public void setChoice2(String choice2) {
        this.choice2 = choice2;
    }
}
