/*
 * Plain holder that pairs an int trophy type with a selected flag. It carries no Gson annotations,
 * and its fields default to 0 and false.
 */
package com.telleren.pyar.models.profile.self;

public class TrophyModel
{
    private int trophyType;
    private boolean selected;

    public int getTrophyType()
    {
        return trophyType;
    }

    public void setTrophyType(int trophyType)
    {
        this.trophyType = trophyType;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
}
