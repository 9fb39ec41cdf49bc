/*
 * Plain holder for a letter's id, title, content and time as strings, with public fields and
 * setters but no getters.
 */
package com.qualatro.moequest.model.Essay;

/**
 * 谎言录的一封信
 */
public class Essay {

    public String essayId;

    public String essayTitle;

    public String essayContent;

    public String essayTime;

    public void setEssayId(String essayId) {
        this.essayId = essayId;
    }

    public void setEssayTitle(String essayTitle) {
        this.essayTitle = essayTitle;
    }

    public void setEssayContent(String essayContent) {
        this.essayContent = essayContent;
    }

    public void setEssayTime(String essayTime) {
        this.essayTime = essayTime;
    }
}
