/*
 * Carries one FAQ category as a Model, so it can be handed to OnModelResponseListener or placed in
 * OnListModelResponseListener's List<Model>.
 */
package com.telleren.pyar.models.menu.abouthelp;

import com.telleren.pyar.models.common.interfaces.Model;

public class FAQCategoryModel implements Model {
    private int faqCatId;
    private String faqCat;
    /**
     * Boxed Byte, so it is null until set and holds only -128 to 127.
     */
    private Byte priority;

    public int getFaqCatId() {
        return faqCatId;
    }

    public void setFaqCatId(int faqCatId) {
        this.faqCatId = faqCatId;
    }

    public String getFaqCat() {
        return faqCat;
    }

    public void setFaqCat(String faqCat) {
        this.faqCat = faqCat;
    }

    public Byte getPriority() {
        return priority;
    }

    public void setPriority(Byte priority) {
        this.priority = priority;
    }
}
