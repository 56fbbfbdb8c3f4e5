/*
 * Mutable label record filled through its setters rather than parsed by Gson, since none of its
 * fields carry @SerializedName keys.
 */
package com.telleren.pyar.models.common;

import com.telleren.pyar.models.common.interfaces.Model;

/**
 * A hobby or personality trait label with its category (group) id and selection state.
 */
public class GroupIdNameModel implements Model {
    private Integer id;
    private Integer groupId;
    private String name;
    /**
     * Primitive, so a new instance starts unselected (false) until setSelected is called, unlike
     * the boxed ids, which start null.
     */
    private boolean selected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
