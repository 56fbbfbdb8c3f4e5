// Part of the replacement of the app's backend server (stubs/server): a member as the server stores it.
package pyarserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** One member: account, subscription, profile values, photos and trophies. */
public final class Member {
    public final String id;
    public String firstName;
    public String email;
    public String password;
    /** 1 email, 2 Facebook with an email, 3 Facebook without one */
    public int loginType = 1;
    public String socialId;
    public boolean emailVerified;
    /** set once the member has given birthday, gender and place (regact) */
    public boolean registered;
    /** true male, false female */
    public boolean gender;
    public boolean genderPref;
    public LocalDate dob;
    public int countryId;
    public int cityId;
    public int timeZone;
    /** 1 miles, 2 kilometres */
    public int units = 1;
    /** 1 basic, 2 premium */
    public int sId = 1;
    /** 1 basic (free trial still open), 2 free trial, 3 paid premium */
    public int trialMember = 1;
    public LocalDateTime subscriptionStart;
    public LocalDateTime subscriptionExpiry;
    public boolean invisibleBrowsing;
    public boolean hidden;
    public boolean disabled;
    public int acceptedPrivacyVersion;
    public int acceptedTermsVersion;
    /** first-time popups still to show, comma-separated (ftPOP) */
    public String ftPopups = "";
    public String mobile;
    public final Set<String> trophies = new LinkedHashSet<>();
    /** 0 none, 1 submitted, 2 verified */
    public int selfieStatus;
    public byte[] selfie;
    public final List<Photo> photos = new ArrayList<>();
    /** profile answers by the key the app sends them under (height, religionId, multiVal lists...) */
    public final Map<String, String> profile = new LinkedHashMap<>();
    public final Map<String, Boolean> emailSettings = new LinkedHashMap<>();
    public boolean appearOffline;
    public String pushToken;
    public final LocalDateTime created = Store.now();
    public LocalDateTime lastOnline = Store.now();
    public boolean online;
    public double lat;
    public double lng;
    /** when the first name was last changed (the app allows one change in 90 days) */
    public LocalDateTime nameChanged;
    public boolean genderChangeRequested;
    /** a paid plan: its payment gateway (INAPPANRD, INAPPIOS or a web gateway), product, renewal and cancel key */
    public String paymentGateway;
    public String planProductId;
    public boolean recurringPay;
    public String planKey;

    Member(String id) {
        this.id = id;
    }

    public Photo profilePhoto() {
        for (Photo p : photos) {
            if (p.type == 2) {
                return p;
            }
        }
        return null;
    }

    public String profilePicPath() {
        Photo p = profilePhoto();
        return p == null ? "" : p.path;
    }

    public int age() {
        return dob == null ? 0 : java.time.Period.between(dob, LocalDate.now()).getYears();
    }

    public boolean premium() {
        return sId == 2;
    }

    /** A photo: type 2 the profile photo (order 21), 1 a gallery photo (order 1..8). */
    public static final class Photo {
        public final int mpId;
        public int type;
        public int order;
        public String path;
        public final LocalDateTime created = Store.now();

        Photo(int mpId, int type, int order, String path) {
            this.mpId = mpId;
            this.type = type;
            this.order = order;
            this.path = path;
        }
    }
}
