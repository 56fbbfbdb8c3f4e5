/*
 * Carries one string key, set once at construction, as a date header entry among Model items.
 */
package com.telleren.pyar.models.messages.chatConversation;

import com.telleren.pyar.models.common.interfaces.Model;

public class DateHeaderModel implements Model {
    public String key;

    public DateHeaderModel(String key) {
        this.key = key;
    }

}
