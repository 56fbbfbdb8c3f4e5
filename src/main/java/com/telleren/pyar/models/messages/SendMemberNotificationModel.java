/*
 * Public-field holder for a member notification, read and written directly with no accessors or
 * annotations.
 */
package com.telleren.pyar.models.messages;

public class SendMemberNotificationModel {
    public String tmId;
    public String fn;
    public String date;
    public Boolean gender;
    public String ppic;
    public String fmId;
    public int type;
}
