/*
 * Carries one FAQ question with its answer text, an id and a priority as a Model. It has no Gson
 * annotations, so any JSON mapping relies on the field names themselves.
 */
package com.telleren.pyar.models.menu.abouthelp;

import com.telleren.pyar.models.common.interfaces.Model;

public class FAQHelpModel implements Model {
    private int faqhId;
    private String faq;
    private String faqans;
    /**
     * Null until set; as a Byte it holds only -128 to 127.
     */
    private Byte priority;

    public int getFaqhId() {
        return faqhId;
    }

    public void setFaqhId(int faqhId) {
        this.faqhId = faqhId;
    }

    public String getFaq() {
        return faq;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public String getFaqans() {
        return faqans;
    }

    public void setFaqans(String faqans) {
        this.faqans = faqans;
    }

    public Byte getPriority() {
        return priority;
    }

    public void setPriority(Byte priority) {
        this.priority = priority;
    }
}
