/*
 * Mutable carrier for one push message, filled field by field through setters and then passed on
 * as a whole object. Every field is a String or a Boolean, both of which are Serializable, so
 * default Java serialization writes the full object with no extra code.
 */
package com.telleren.pyar.models.common;

import com.telleren.pyar.models.common.interfaces.Model;

import java.io.Serializable;

/**
 * The data of one FCM message (keys body, title, sound, tag, acme-id, acme-type, acme-pp,
 * acme-custobj) plus the member's gender and time zone. Serializable because it travels in the
 * reply intents.
 */
public class PushNotificationPayload implements Model, Serializable {
    private String body;
    private String tittle;
    private String sound;
    private String tag;
    /**
     * acme_id and acme_type hold the acme-id and acme-type keys, with underscores in place of
     * hyphens because Java names cannot contain a hyphen.
     */
    private String acme_id;
    private String acme_type;
    /**
     * The sender's picture URL (acme-pp).
     */
    private String pp;
    /**
     * Holds the raw string value of acme-custobj; this class does not parse it.
     */
    private String acme_custobj;
    /**
     * Boxed, so it stays null until setGender is called; null is distinct from false (female).
     */
    private Boolean gender;
    /**
     * The member's time zone as a plain string, stored exactly as setTimeZone receives it.
     */
    private String timeZone;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAcme_id() {
        return acme_id;
    }

    public void setAcme_id(String acme_id) {
        this.acme_id = acme_id;
    }

    public String getAcme_type() {
        return acme_type;
    }

    public void setAcme_type(String acme_type) {
        this.acme_type = acme_type;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public String getAcme_custobj() {
        return acme_custobj;
    }

    public void setAcme_custobj(String acme_custobj) {
        this.acme_custobj = acme_custobj;
    }

    public void setGender(Boolean gender) {
        this.gender = gender;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
