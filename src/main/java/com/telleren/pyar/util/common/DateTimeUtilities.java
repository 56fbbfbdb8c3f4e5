/*
 * Static helpers that convert between "yyyy-MM-dd'T'HH:mm:ss" strings, "MM/dd/yyyy" strings, Date,
 * Calendar and epoch milliseconds, and build display text such as "March 05, 2024" or "01:05 PM".
 * Most string-taking methods first call getUTCDateFromDateTimeString, which reads the timestamp as
 * UTC. Display methods then shift that instant into a caller's zone, which getTimeZone resolves
 * with a fallback to the device zone. Every method makes its own SimpleDateFormat and the class
 * holds no fields, so calls share no state. Most failures are caught and turned into null, "", 0
 * or false rather than thrown.
 */
package com.telleren.pyar.util.common;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public class DateTimeUtilities {

    /**
     * Reads a zone-less ISO-style timestamp as a UTC wall-clock time, so "2024-03-05T23:30:00"
     * becomes the instant 23:30 UTC. Returns null for null, empty or unparseable input.
     */
    public static Date getUTCDateFromDateTimeString(String dateTimeString) {
        try {
            if (!Utilities.isStringNullOrEmpty(dateTimeString)) {
                SimpleDateFormat isoFormat = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss");
                isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                return isoFormat.parse(dateTimeString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads "MM/dd/yyyy" as midnight UTC of that day. It returns null on empty or unparseable
     * input, matching the ISO parser above.
     */
    public static Date getUTCDateFromDateFormatedDateString(String dateTimeString) {
        try {
            if (!Utilities.isStringNullOrEmpty(dateTimeString)) {
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "MM/dd/yyyy");
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                return dateFormat.parse(dateTimeString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Falls back to the device time zone when the id is empty or not recognised.
    public static TimeZone getTimeZone(String timeZoneId){

        // TimeZone.getTimeZone returns GMT for ids it does not know, so the returned id is
        // compared case-insensitively with the request. For example, "Foo/Bar" yields "GMT", which
        // does not match and falls back to the default zone, and "GMT+5" is normalised to
        // "GMT+05:00", which also falls back.
        try {
            if(Utilities.isStringNullOrEmpty(timeZoneId)){
                return TimeZone.getDefault();
            }

            TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
            if (Objects.equals(timeZone.getID().toLowerCase(),timeZoneId.toLowerCase())) {
                return timeZone;
            } else {
                return TimeZone.getDefault();
            }
        }catch (Exception e)
        {
           e.printStackTrace();
           return TimeZone.getDefault();
        }
    }

    /**
     * Empty input returns "". An unparseable string gives a null Date, and the format call on it
     * throws; the exception is caught and "" is returned.
     */
    public static String getAPIDateFormat(String dateTimeString) {
        try {
            if (!Utilities.isStringNullOrEmpty(dateTimeString)) {
                Date date = getUTCDateFromDateTimeString(dateTimeString);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        "MM/dd/yyyy");
                return simpleDateFormat.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAPIDateFormat(Date date) {
        try {
         if(date != null) {
             SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                     "MM/dd/yyyy");
             return simpleDateFormat.format(date);
         }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only positive epoch milliseconds are formatted, so 0 and negatives return "". The formatter
     * has no zone set, so the text shows the device-zone wall-clock time.
     */
    public static String getAPIDateFormat(long dateTimeString) {
        try {
            if (dateTimeString > 0) {
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(dateTimeString);
                Date date = calendar.getTime();
                return sdf.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The month is 1-based and is shifted to Calendar's 0-based field. The time of day comes from
     * the current time, and the lenient Calendar rolls overflow forward: month 2, day 30, year
     * 2023 gives "03/02/2023".
     */
    public static String getAPIDateFormat(int month, int day, int year) {
        try {
            Calendar calendar = Calendar.getInstance();

            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            Date date = calendar.getTime();

            SimpleDateFormat sdf = new SimpleDateFormat(
                    "MM/dd/yyyy");
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A null calendar throws inside the try block, and the method returns "".
     */
    public static String getAPIDateFormat(Calendar calendar) {
        try {
            Date date = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "MM/dd/yyyy");
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Produces the same ISO pattern that getUTCDateFromDateTimeString parses, in the device zone;
     * addHours relies on this for its output.
     */
    public static String getAPIDateTimeFormat(Calendar calendar) {
        try {
            Date date = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss");
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Renders only the long date, for example "March 05, 2024". It uses the zone resolved by
     * getTimeZone, so an unknown id shows the device-zone day.
     */
    public static String getDateTimeFormat(Calendar calendar, String timeZoneId) {
        try {
            Date date = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "MMMM dd, yyyy");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            sdf.setTimeZone(getTimeZone(timeZoneId));
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses in the device zone, not UTC, and returns null when parsing fails.
     */
    public static Date getDateFromDateString(String dateString) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            return sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Parses the ISO pattern in the device zone. Any failure, including null input, silently
     * returns null.
     */
    public static Calendar getCalenderFromDateTimeString(String dateString) {
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss");
            Date date = sdf.parse(dateString);
            calendar.setTime(date);
            return calendar;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The current instant as ISO text in the requested zone, falling back to the device zone
     * through getTimeZone.
     */
    public static String getCurrentTime(String zoneId) {
        try {
            SimpleDateFormat isoFormat = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss");
            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            isoFormat.setTimeZone(getTimeZone(zoneId));
            return isoFormat.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The current instant as ISO text in UTC; getDateDiff_TrialDays parses this back as its "now".
     */
    public static String getCurrentTime() {
        try {
            SimpleDateFormat isoFormat = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss");
            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return isoFormat.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Example: "2024-03-05T23:30:00" with zone "Asia/Kolkata" is 05:00 on 6 March local time, so
     * the result is "March 06, 2024".
     */
    public static String getDateFormat(String dateTimeString, String zoneId) {
        try {
            if (!Utilities.isStringNullOrEmpty(dateTimeString)) {
                Date date = getUTCDateFromDateTimeString(dateTimeString);

                SimpleDateFormat formatter_date = new SimpleDateFormat(
                        "MMMM dd, yyyy");
                formatter_date.setTimeZone(getTimeZone(zoneId));
                return formatter_date.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static String getDateStringFormat(Date date) {
        if(date != null) {
            SimpleDateFormat isoFormat = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss");
            return isoFormat.format(date);
        }
        return "";
    }

    /**
     * Returns 0 for empty or unparseable input, so a 0 result cannot be told apart from the epoch
     * itself.
     */
    public static Long getTimeInMilliSecs(String dateTimeString) {
        try {
            if (!Utilities.isStringNullOrEmpty(dateTimeString)) {
                Date date = getUTCDateFromDateTimeString(dateTimeString);
                if (date != null) {
                    return date.getTime();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * The 12-hour pattern with an AM/PM marker turns 13:05 UTC, viewed in UTC, into "01:05 PM".
     */
    public static String getTimeFormat(String dateTimeString,
                                       String zoneId) {
        try {
            if (!Utilities.isStringNullOrEmpty(dateTimeString)) {

                Date date = getUTCDateFromDateTimeString(dateTimeString);
                SimpleDateFormat formatter_time = new SimpleDateFormat(
                        "hh:mm aa");
                formatter_time.setTimeZone(getTimeZone(zoneId));
                return formatter_time.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Decides "same day" by comparing the formatted long-date strings of now and the message in
     * the viewer's zone. A UTC timestamp can therefore count as today in one zone and not in
     * another.
     */
    public static boolean checkCurrentDate(String dateTimeString,
                                           String zoneId) {
        try {
            if (!Utilities.isStringNullOrEmpty(dateTimeString)) {

                Date dateMsg = getUTCDateFromDateTimeString(dateTimeString);
                Date date = new Date();
                SimpleDateFormat formatter_date = new SimpleDateFormat(
                        "MMMM dd, yyyy");
                formatter_date.setTimeZone(getTimeZone(zoneId));

                String currentDate = formatter_date.format(date);
                String messageDate = formatter_date.format(dateMsg);

                if (currentDate.equals(messageDate)) {
                    return true;
                } else
                    return false;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Produces "Seen at 01:05 PM" for a message from today in the given zone, or "Seen March 04,
     * 2024 at 01:05 PM" otherwise. The date and time parts come from getDateFormat and
     * getTimeFormat, which parse the string again.
     */
    public static String getMessageSeenAtDateFormat(String dateTimeString,
                                                    String zoneId) {
        try {
            if (!Utilities.isStringNullOrEmpty(dateTimeString)) {

                Date dateMsg = DateTimeUtilities.getUTCDateFromDateTimeString(dateTimeString);
                Date date = new Date();
                SimpleDateFormat formatter_date = new SimpleDateFormat(
                        "MMMM dd, yyyy");
                formatter_date.setTimeZone(getTimeZone(zoneId));

                String currentDate = formatter_date.format(date);
                String messageDate = formatter_date.format(dateMsg);

                if (currentDate.equals(messageDate)) {
                    return "Seen at " + DateTimeUtilities.getTimeFormat(dateTimeString, zoneId);
                } else {
                    return "Seen " + DateTimeUtilities.getDateFormat(dateTimeString, zoneId) + " at " + DateTimeUtilities.getTimeFormat(dateTimeString, zoneId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The first argument is ISO text and the second is "MM/dd/yyyy", both read as UTC. The raw
     * millisecond gap is divided by a day, and integer division truncates toward zero, so 36 hours
     * gives 1. Returns null when Utilities.isNumber accepts dateString or either parse fails.
     */
    public static Long getDaysDifference(String dateString, String currentDateString) {

        if (!Utilities.isNumber(dateString)) {

            Date date = DateTimeUtilities.getUTCDateFromDateTimeString(dateString);
            Date currentDate = DateTimeUtilities.getUTCDateFromDateFormatedDateString(currentDateString);
            if (date != null && currentDate != null) {
                return ((currentDate.getTime() - date
                        .getTime()) / (1000 * 60 * 60 * 24));
            }

        }
        return null;
    }

    /**
     * Returns 0 for an empty value or an unparseable value. The format defaults to "MM-dd-yyyy".
     */
    public static long getAgeFromDOB(String dobValue, String dateFormat) {
        long age = 0;
        if (Utilities.isStringNullOrEmpty(dobValue))
            return age;

        if (Utilities.isStringNullOrEmpty(dateFormat))
            dateFormat = "MM-dd-yyyy";

        try {

            Date currentDate = new Date();

            DateFormat formatter = new SimpleDateFormat(dateFormat);

            Date dateVariation = formatter.parse(dobValue);

            if (dateVariation != null) {
                // Date.getYear is offset by 1900 for both values, so the offset cancels and this
                // is the plain difference in calendar years.
                age = currentDate.getYear() - dateVariation.getYear();

                // Birthday not reached yet this year
                Calendar cal = Calendar.getInstance();
                // Example: a birthday of 12-25-2000 checked in June 2024 gives 24 at first.
                // Subtracting 24 years from now gives June 2000, the birthday lies after that
                // point, and the age becomes 23.
                cal.add(Calendar.YEAR, -(int)age);
                if(dateVariation.after(cal.getTime())) {
                    age--;
                }
            }
        } catch (ParseException e) {
        }
        return age;
    }

    /**
     * Counts calendar-day boundaries in UTC from the first timestamp to the second. For example,
     * 2024-01-01T23:00:00 and 2024-01-02T01:00:00 give 1 even though only two hours pass. The
     * result is negative when the second timestamp is earlier, and 0 for numeric or unparseable
     * input.
     */
    public static long getDifferenceByFormat(String dateTimeString1, String dateTimeString2) {
        if (!Utilities.isNumber(dateTimeString1)) {

            Date date1 = DateTimeUtilities.getUTCDateFromDateTimeString(dateTimeString1);
            Date date2 = DateTimeUtilities.getUTCDateFromDateTimeString(dateTimeString2);
            if (date1 != null && date2 != null) {
                // Both instants are set to UTC midnight, which has no daylight shifts, so the gap
                // is an exact multiple of 86,400,000 ms and the division is exact.
                return (GetDateOnlyCalender(date2.getTime(), "UTC").getTimeInMillis() - GetDateOnlyCalender(date1.getTime(), "UTC").getTimeInMillis()) / (1000 * 60 * 60 * 24);
            }
        }
        return 0;
    }

    /**
     * Gives the absolute number of whole UTC calendar days between the registration timestamp and
     * now. Any parse failure, or input that Utilities.isNumber accepts, yields 0.
     */
    public static long getDateDiff_TrialDays(String registrationDate) {

        if (!Utilities.isNumber(registrationDate)) {

            try {
                // Formatting now and parsing it back drops the milliseconds, so "now" is taken at
                // whole-second precision.
                String currentDateString = getCurrentTime();
                SimpleDateFormat sdfNew = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                sdfNew.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date currentDate = sdfNew.parse(currentDateString);

                SimpleDateFormat sdfNew2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                sdfNew2.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = sdfNew2.parse(registrationDate);

                Calendar c = GetDateOnlyCalender((date.getTime()), "UTC");
                Calendar cs = GetDateOnlyCalender((currentDate.getTime()), "UTC");
                long l1 = c.getTimeInMillis();
                long l2 = cs.getTimeInMillis();

                // Math.abs makes the count the same whether the registration date is in the past
                // or the future.
                long msDiff = Math.abs(l2 - l1);

                return (int) (msDiff / (1000 * 60 * 60 * 24));
            } catch (Exception e) {
            }
        }

        return 0;
    }

    // Calendar at midnight of the given instant's day in the given time zone.
    private static Calendar GetDateOnlyCalender(long timeinMiliSecs, String timeZone) {
        Calendar calendar = Calendar.getInstance();

        // The zone is set before the instant so that the hour, minute, second and millisecond
        // fields being zeroed are those of that zone's day. A null or empty zone keeps the device
        // zone.
        if (!Utilities.isStringNullOrEmpty(timeZone))
            calendar.setTimeZone(TimeZone.getTimeZone(timeZone));
        calendar.setTimeInMillis(timeinMiliSecs);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Reads the timestamp as UTC, moves it by hoursCount hours (negative values subtract) and
     * writes it back through getAPIDateTimeFormat. Empty input returns "", and an unparseable
     * string makes setTime throw, which is caught and returns "".
     */
    public static String addHours(String dateTimeString,int hoursCount)
    {

        try {
            if (!Utilities.isStringNullOrEmpty(dateTimeString)) {

                Date date = getUTCDateFromDateTimeString(dateTimeString);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.HOUR,hoursCount);
                return DateTimeUtilities.getAPIDateTimeFormat(calendar);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null when either timestamp cannot be parsed, because the dereference throws and is
     * caught. Equal times return false.
     */
    public static Boolean isStartDateTimeLessEndDataTime(String startDateTimeString,String endDateTimeString)
    {
        try
        {
            Date startDate = DateTimeUtilities.getUTCDateFromDateTimeString(startDateTimeString);
            Date endDate = DateTimeUtilities.getUTCDateFromDateTimeString(endDateTimeString);
            if(startDate.getTime()<endDate.getTime())
            {
                return true;
            }else{
                return false;
            }
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Returns "" for a null date. A null or empty pattern defaults to "MM-dd-yyyy".
     */
    public static String GetFormattedDateString(Date date, String dateFormat) {
        String strDate = "";
        if (date != null) {
            if (Utilities.isStringNullOrEmpty(dateFormat))
                dateFormat = "MM-dd-yyyy";
            SimpleDateFormat dateFormatOut = new SimpleDateFormat(
                    dateFormat);
            strDate = dateFormatOut.format(date);
        }
        return strDate;
    }

    /**
     * Formatting and then parsing back drops every field the pattern omits. With the default
     * pattern, 5 March 2024 14:30 becomes 5 March 2024 00:00 in the device zone. If the re-parse
     * fails, the original date is returned unchanged.
     */
    public static Date GetFormattedDate(Date date, String dateFormat) {
        if (date != null) {
            if (Utilities.isStringNullOrEmpty(dateFormat))
                dateFormat = "MM-dd-yyyy";
            SimpleDateFormat dateFormatOut = new SimpleDateFormat(
                    dateFormat);
            String strDate = dateFormatOut.format(date);
            try {
                date = dateFormatOut.parse(strDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return date;
    }

    /**
     * Non-lenient parsing rejects out-of-range fields, so "02-30-2024" fails where a lenient
     * parser would roll it to March. The input is trimmed first, and null or empty input returns
     * false.
     */
    public static boolean isValidDate(String inDate, String dateFormat)
    {
        boolean val = false;

        if (!Utilities.isStringNullOrEmpty(inDate)) {

            if(Utilities.isStringNullOrEmpty(dateFormat))
                dateFormat = "MM-dd-yyyy";

            SimpleDateFormat dateFormatOut = new SimpleDateFormat(
                    dateFormat);
            dateFormatOut.setLenient(false);
            try {
                dateFormatOut.parse(inDate.trim());
                val = true;
            } catch (ParseException pe) {
               val = false;
            }
        }
        return val;
    }

}
