/*
 * Orders ticket categories by ascending priority, e.g. priority 1 sorts before 3 because 1 - 3 is
 * negative.
 */
package com.telleren.pyar.constants;

import com.telleren.pyar.models.menu.abouthelp.MemberTicketCategoryModel;

import java.util.Comparator;

public class CustomCompareSequence implements Comparator<MemberTicketCategoryModel>
{
    @Override
    public int compare(MemberTicketCategoryModel lhs, MemberTicketCategoryModel rhs)
    {
        return (lhs.getPriority() - rhs.getPriority());
    }
}
