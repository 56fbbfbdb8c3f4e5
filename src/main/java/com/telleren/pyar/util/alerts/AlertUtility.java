/*
 * Builds the paged alert-list request body and turns alert data into notifications ready for
 * display. Notifications and profile views from an AlertModel, or a single pushed
 * ReceiveNotificationsModel converted by prepareAlertNotification, are matched by notify type
 * against message templates. bindAlertMessage then fills each template, swapping its ##
 * placeholders for the notification's fn, gender words, the logged-in member's first name and a
 * count. The two member-notification methods share one fixed set of type codes and either test a
 * list against it or filter a list by it.
 */
package com.telleren.pyar.util.alerts;

import com.telleren.pyar.models.alerts.AlertModel;
import com.telleren.pyar.models.alerts.AlertNmTypeModel;
import com.telleren.pyar.models.alerts.Notification;
import com.telleren.pyar.models.messages.clientReceiveEvents.ReceiveNotificationsModel;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertUtility {
    /**
     * Returns null rather than a partly filled object when a put fails, so callers must check for
     * null before sending it. The two date strings are passed through without any parsing.
     */
    public static JSONObject getAlertsJSONObject(String mId, int sId, int pgNo, int pgSize, String fromDt, String toDt) {
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("mId", mId);
            jsonData.put("sId", sId);
            jsonData.put("pgNo", pgNo);
            jsonData.put("pgSize", pgSize);
            jsonData.put("fromDt", fromDt);
            jsonData.put("toDt", toDt);
            return jsonData;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a new list holding the notifications first and then the profile views. addAll copies
     * references, so the Notification objects inside alertModel are the ones whose message,
     * checkbox state and icon path are changed here.
     */
    public static List<Notification> prePareNotificationMessages(AlertModel alertModel,List<AlertNmTypeModel> alertsMessageList,SessionManager sessionManager) {

        List<Notification> tempNotificationsList = new ArrayList<>();

        /**
         * Adding notifications and profile views to tempNotificationsList
         */
        tempNotificationsList.addAll(alertModel.getNotifications());
        tempNotificationsList.addAll(alertModel.getProfileViews());

        // Every template is checked against every notification, so when two templates share a
        // notify type the later one in alertsMessageList wins. A notification with no matching
        // template keeps whatever message and icon it already had.
        for (int i = 0; i < tempNotificationsList.size(); i++) {
            for (int j = 0; j < alertsMessageList.size(); j++) {
                if (alertsMessageList.get(j).getNotifyType().equals(tempNotificationsList.get(i).getNotifyType())) {
                    /**
                     * Binding notification message to each profile
                     * For All(two) types like Notification & Profile views only by using notify type
                     */
                    if (tempNotificationsList.size() > 0) {
                        // The count is always passed as 1, so any ##PVCNT## in the template
                        // becomes "1".
                        tempNotificationsList.get(i).setNotificationMsg(bindAlertMessage(alertsMessageList.get(j).getNotificationMsg(), tempNotificationsList.get(i).getFn(), tempNotificationsList.get(i).getGender(), sessionManager.getMemberFirstName(), 1));
                        tempNotificationsList.get(i).setCheckBoxSelected(false);


                        /**
                         * Setting notification/alert icon using notification type image path
                         */
                        tempNotificationsList.get(i).setNotifyImgPath(alertsMessageList.get(j).getNotifyImgPath());
                    }
                }
            }
        }
        return tempNotificationsList;
    }

    /**
     * Null or empty templates are returned unchanged. Otherwise each placeholder kind is replaced
     * everywhere it appears, in a fixed order: fName, the gender words, the logged-in name, then
     * the count. Example: the template "##FNAME## viewed ##GENDERHISHER## profile", with fName "X"
     * and mGender false, gives "X viewed her profile".
     */
    private static String bindAlertMessage(String act, String fName, boolean mGender, String mFirstName, int pvCount) {
        String pvAlertMessage;
        if (act != null && act.length() > 0) {

            /**
             * Replaces FNAME with fName
             * Pll check for the fName, if null return empty string and replace FNAME
             */
            if (fName != null) {

                // A null fName is replaced with an empty string, so the raw ##FNAME## never
                // reaches the screen.
                pvAlertMessage = act.replace("##FNAME##", fName);
            } else {
                pvAlertMessage = act.replace("##FNAME##", "");
            }

            /**
             * Read gender and replace his/her using GENDER
             */
            if (true == mGender) {
                // true selects the male forms. ##GENSERSALTN## and ##GENDERSALTN## get the same
                // possessive word as ##GENDERHISHER##.
                pvAlertMessage = pvAlertMessage.replace("##GENSERSALTN##", "his").replace("##GENDERSALTN##", "his").replace("##GENDERHISHER##", "his").replace("##GENDERHIMHER##", "him").replace("##GENDERHESHE##", "he");
            } else {
                pvAlertMessage = pvAlertMessage.replace("##GENSERSALTN##", "her").replace("##GENDERSALTN##", "her").replace("##GENDERHISHER##", "her").replace("##GENDERHIMHER##", "her").replace("##GENDERHESHE##", "she");
            }

            /**
             * Replaces LGNNAME with mFirstName
             * Pll check for the mFirstName, if null return empty string and replace LGNNAME
             */
            if (mFirstName != null) {
                pvAlertMessage = pvAlertMessage.replace("##LGNNAME##", mFirstName);
            } else {
                pvAlertMessage = pvAlertMessage.replace("##LGNNAME##", "");
            }

            /**
             * If pvCount is 0 replace PVCNT with 0
             * Otherwise replace PVCNT with 1
             */

            if (pvCount == 0) {
                // Any nonzero pvCount, such as 5, still writes "1"; only 0 is written as its own
                // value.
                pvAlertMessage = pvAlertMessage.replace("##PVCNT##", String.valueOf(pvCount));
            } else {
                pvAlertMessage = pvAlertMessage.replace("##PVCNT##", "1");
            }

        }
        else {
            pvAlertMessage = act;
        }
        return pvAlertMessage;
    }



    /**
     * Returns true as soon as one notification has a type in the member set (51 to 63, or 66). An
     * empty list gives false. The set mirrors the one in getMemberNotifications, so a change to
     * one should be made to both.
     */
    public static boolean hasMemberNotifications(List<Notification> alertsList) {
        for (Notification anAlertsList : alertsList) {
            if (anAlertsList.getNotifyType() == 51 ||
                    anAlertsList.getNotifyType() == 52 ||
                    anAlertsList.getNotifyType() == 53 ||
                    anAlertsList.getNotifyType() == 54 ||
                    anAlertsList.getNotifyType() == 55 ||
                    anAlertsList.getNotifyType() == 56 ||
                    anAlertsList.getNotifyType() == 57 ||
                    anAlertsList.getNotifyType() == 58 ||
                    anAlertsList.getNotifyType() == 59 ||
                    anAlertsList.getNotifyType() == 60 ||
                    anAlertsList.getNotifyType() == 61 ||
                    anAlertsList.getNotifyType() == 62 ||
                    anAlertsList.getNotifyType() == 63 ||
                    anAlertsList.getNotifyType() == 66) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a new list holding only the member-type notifications, in their original order and
     * as the same objects. Empty or non-matching input gives an empty list.
     */
    public static List<Notification> getMemberNotifications(List<Notification> alertsList) {
        List<Notification> alertsListTemp = new ArrayList<>();
        for (Notification anAlertsList : alertsList) {
            if (anAlertsList.getNotifyType() == 51 ||
                    anAlertsList.getNotifyType() == 52 ||
                    anAlertsList.getNotifyType() == 53 ||
                    anAlertsList.getNotifyType() == 54 ||
                    anAlertsList.getNotifyType() == 55 ||
                    anAlertsList.getNotifyType() == 56 ||
                    anAlertsList.getNotifyType() == 57 ||
                    anAlertsList.getNotifyType() == 58 ||
                    anAlertsList.getNotifyType() == 59 ||
                    anAlertsList.getNotifyType() == 60 ||
                    anAlertsList.getNotifyType() == 61 ||
                    anAlertsList.getNotifyType() == 62 ||
                    anAlertsList.getNotifyType() == 63 ||
                    anAlertsList.getNotifyType() == 66) {
                alertsListTemp.add(anAlertsList);
            }
        }
        return alertsListTemp;
    }

    /**
     * This is to prepare alert model from push receive server data
     *
     * @param receiveNotificationsModel received notification data
     */
    public static Notification prepareAlertNotification(ReceiveNotificationsModel receiveNotificationsModel) {
        // The result has no notification message or icon path yet; getNotificationMessage fills in
        // the message from the templates afterwards.
        Notification notification = new Notification();
        notification.setCheckBoxSelected(false);
        notification.setDtCreated(receiveNotificationsModel.getDateTime());
        notification.setFn(receiveNotificationsModel.getFn());
        notification.setGender(receiveNotificationsModel.getGender());
        notification.setmId(receiveNotificationsModel.getTmId());
        notification.setNotifyType(receiveNotificationsModel.getType());
        notification.setPp(receiveNotificationsModel.getProfilepic());
        // Pushed alerts are marked as already viewed and start unchecked.
        notification.setAlertViewed(true);
        return notification;
    }

    /**
     * This is to update alert message for the alert model
     *
     * @param notification alert to update
     * @param alertsMessageList message templates by notify type
     * @param sessionManager session of the logged in member
     * @return the updated alert
     */
    public static Notification getNotificationMessage(Notification notification, List<AlertNmTypeModel> alertsMessageList, SessionManager sessionManager) {

        /**
         * Binding notification message using the first template with the same notify type
         */
        for (int j = 0; j < alertsMessageList.size(); j++) {
            // Unlike prePareNotificationMessages, this stops at the first matching template and
            // never sets the icon path. With no match, the notification is returned unchanged.
            if (notification.getNotifyType().equals(alertsMessageList.get(j).getNotifyType())) {
                notification.setNotificationMsg(bindAlertMessage(alertsMessageList.get(j).getNotificationMsg(), notification.getFn(), notification.getGender(), sessionManager.getMemberFirstName(), 1));
                break;
            }
        }
        return notification;
    }

}
