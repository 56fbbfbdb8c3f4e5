package com.telleren.pyar.models.common;

import com.telleren.pyar.models.common.interfaces.Model;

/**
 * Plain holder with no Gson annotations; every field is filled through setters.
 */
public class DialogModel implements Model {

    /**
     * Object id, so callers must know the concrete type they stored before casting it back.
     */
    private Object itemId;
    private String itemSelection;
    private String itemText;
    private String faqAnswer;
    /**
     * Primitive int, so an unset priority reads as 0.
     */
    private int priority;

    /**
     *
     * @return
     *  The item id.
     */
    public Object getItemId() {
        return itemId;
    }

    /**
     *
     * @param itemId
     *  The item id.
     */
    public void setItemId(Object itemId) {
        this.itemId = itemId;
    }

    /**
     *
     * @return
     * The item text.
     */
    public String getItemText() {
        return itemText;
    }

    /**
     *
     * @param itemText
     *  The item text.
     */
    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    /**
     * @return The selection text.
     */
    public String getSelection() {
        return itemSelection;
    }

    /**
     * @param mSelection The selection text.
     */
    public void setSelection(String mSelection) {
        this.itemSelection = mSelection;
    }

    public String getFaqAnswer() {
        return faqAnswer;
    }

    public void setFaqAnswer(String faqAnswer) {
        this.faqAnswer = faqAnswer;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
