package com.telleren.pyar.models.menu.abouthelp;

import com.telleren.pyar.models.common.interfaces.Model;

/**
 * A row of the help and FAQ lists: an FAQ category, a question, or a help menu entry.
 */
public class AboutFAQSModel implements Model {
    /**
     * An int, so Intent.putExtra stores it for Bundle.getInt.
     */
    private int id;
    private String val;
    private Byte priority;
    /**
     * The answer HTML; set only for questions.
     */
    private String faqans;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public void setPriority(Byte priority) {
        this.priority = priority;
    }

    public String getFaqans() {
        return faqans;
    }

    public void setFaqans(String faqans) {
        this.faqans = faqans;
    }
}
