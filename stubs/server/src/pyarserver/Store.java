// Part of the replacement of the app's backend server (stubs/server): everything it stores, in memory.
package pyarserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Members, sessions, one-time codes, photo files and what members did to each other. */
public final class Store {
    public static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();

    public final Map<String, Member> members = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final Map<Integer, Otp> otps = new LinkedHashMap<>();
    /** favourites, flirts, profile views, blocks, hides and reports, each a list of from -> to */
    public final List<Relation> favourites = new ArrayList<>();
    public final List<Relation> flirts = new ArrayList<>();
    public final List<Relation> views = new ArrayList<>();
    public final List<Relation> blocks = new ArrayList<>();
    public final List<Relation> hides = new ArrayList<>();
    public final List<Relation> reports = new ArrayList<>();
    /** likes and comments on photos, likes of description answers, profile-fill reminders */
    public final List<PhotoLike> photoLikes = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Relation> descriptionLikes = new ArrayList<>();
    public final List<Relation> reminders = new ArrayList<>();
    /** the alerts each member has received, newest last */
    public final Map<String, List<Alert>> alerts = new LinkedHashMap<>();
    /** the pushes the server sent (to a device's token), oldest first; a host delivers them */
    public final List<Push> pushes = new ArrayList<>();
    /** photo files by their path under the image base URL */
    private final Path photoDir;
    private int nextMemberId = 100001;
    private int nextOtpId = 1;
    private int nextPhotoId = 1;
    /** server settings a version check answers from (data file version.json) */
    public String latestVersion;
    public String minimumVersion;
    public boolean maintenance;
    public int sessionUpdateHours;
    public int privacyVersion = 1;
    public int termsVersion = 1;
    /** the address the app reaches the photos at (from the Host of its version check) */
    public String imageBase = "http://localhost";
    /** the chats between members */
    public final List<Conversation> conversations = new ArrayList<>();
    /** the chat hub: {@link ChatHub#send} sends a hub event to a member's live connections */
    public ChatHub hub;
    /** friends a member invited by email (from member id -> email) and the help tickets members sent */
    public final List<Relation> invitations = new ArrayList<>();
    public final List<JsonObject> tickets = new ArrayList<>();

    public Store() {
        try {
            photoDir = Files.createTempDirectory("pyar-photos");
            photoDir.toFile().deleteOnExit();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject version = Data.json("version").getAsJsonObject();
        latestVersion = version.get("latestVersion").getAsString();
        minimumVersion = version.get("minimumVersion").getAsString();
        maintenance = version.get("maintenance").getAsBoolean();
        sessionUpdateHours = version.get("sessionUpdateHours").getAsInt();
    }

    public static LocalDateTime now() {
        return LocalDateTime.now(ZoneOffset.UTC).withNano(0);
    }

    public static String iso(LocalDateTime time) {
        return time == null ? "" : ISO.format(time);
    }

    // ---- members and sessions

    public Member newMember(String firstName, String email) {
        Member m = new Member(String.valueOf(nextMemberId++));
        m.firstName = firstName;
        m.email = email;
        members.put(m.id, m);
        return m;
    }

    public Member member(String id) {
        Member m = id == null ? null : members.get(id.replace("\"", ""));
        if (m != null) {
            expireTrial(m);
        }
        return m;
    }

    public Member byEmail(String email) {
        for (Member m : members.values()) {
            if (m.email != null && m.email.equalsIgnoreCase(email)) {
                return m;
            }
        }
        return null;
    }

    public Member bySocialId(String socialId) {
        for (Member m : members.values()) {
            if (socialId != null && socialId.equals(m.socialId)) {
                return m;
            }
        }
        return null;
    }

    public void remove(Member m) {
        members.remove(m.id);
        sessions.values().removeIf(s -> s.memberId.equals(m.id));
        for (List<Relation> list : List.of(favourites, flirts, views, blocks, hides)) {
            list.removeIf(r -> r.from.equals(m.id) || r.to.equals(m.id));
        }
        alerts.remove(m.id);
    }

    /** An expired free trial is basic again. */
    public void expireTrial(Member m) {
        if (m.sId == 2 && m.subscriptionExpiry != null && m.subscriptionExpiry.isBefore(now())) {
            m.sId = 1;
        }
    }

    /** Starts a session and answers the session object the app keeps (createMemberSession). */
    public JsonObject newSession(Member m) {
        Session s = new Session(m.id);
        sessions.put(s.svt, s);
        m.lastOnline = now();
        return sessionJson(m, s);
    }

    public JsonObject sessionJson(Member m, Session s) {
        expireTrial(m);
        JsonObject o = new JsonObject();
        o.addProperty("mId", m.id);
        o.addProperty("firstName", m.firstName);
        o.addProperty("gender", m.gender);
        o.addProperty("genderPref", m.genderPref);
        Member.Photo pic = m.profilePhoto();
        o.addProperty("profilePic", pic == null ? "" : pic.path);
        o.addProperty("profilePicBlr", pic == null ? "" : pic.path);
        o.addProperty("profilePicExists", pic != null);
        o.addProperty("countryId", m.countryId);
        o.addProperty("country", Data.countryName(m.countryId));
        o.addProperty("sId", m.sId);
        o.addProperty("trialMember", m.trialMember);
        o.addProperty("dateTimeSubscrbSt", iso(m.subscriptionStart));
        o.addProperty("dateTimeSubscrbExp", iso(m.subscriptionExpiry));
        o.addProperty("timeZone", m.timeZone);
        o.addProperty("units", m.units);
        o.addProperty("invisibleBrowsing", m.invisibleBrowsing);
        o.addProperty("loginType", m.loginType);
        o.addProperty("ftPOP", m.ftPopups);
        o.addProperty("ssnId", s.ssnId);
        o.addProperty("svt", s.svt);
        o.addProperty("trialDays", Data.json("version").getAsJsonObject().get("trialDays").getAsInt());
        o.addProperty("msgMaxCnt", Data.json("version").getAsJsonObject().get("basicMessageMax").getAsInt());
        o.addProperty("profileMinFillFields", profileMinFilled(m));
        o.addProperty("trialExpAlrtDays", Data.json("version").getAsJsonObject().get("trialExpireAlertDays").getAsString());
        return o;
    }

    /** The minimum a profile needs before the member's lists open: a profile photo and a description. */
    public boolean profileMinFilled(Member m) {
        return m.profilePhoto() != null && m.profile.containsKey("abtDesc");
    }

    public Session session(String svt) {
        return svt == null ? null : sessions.get(svt);
    }

    // ---- one-time codes (printed to the log, standing in for mail and SMS)

    public Otp newOtp(String memberId, String purpose, String sentTo) {
        return newOtp(memberId, purpose, sentTo, 4);
    }

    /** A code of the given number of digits (the mobile codes have six). */
    public Otp newOtp(String memberId, String purpose, String sentTo, int digits) {
        Otp otp = new Otp(nextOtpId++, memberId, purpose, String.format("%0" + digits + "d", RANDOM.nextInt((int) Math.pow(10, digits))));
        otps.put(otp.id, otp);
        Log.info("one-time code " + otp.code + " for " + purpose + " of member " + memberId + " sent to " + sentTo);
        return otp;
    }

    // ---- photos

    /** Keeps an uploaded picture and answers its path under the image base URL. */
    public String savePhoto(Member m, byte[] data) {
        String path = "/pcmbr/" + m.id + "/p/" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
        try {
            Path file = photoDir.resolve(path.substring(1).replace('/', '_'));
            Files.write(file, data);
            file.toFile().deleteOnExit();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return path;
    }

    public Member.Photo addPhoto(Member m, int type, int order, byte[] data) {
        Member.Photo p = new Member.Photo(nextPhotoId++, type, order, savePhoto(m, data));
        m.photos.add(p);
        return p;
    }

    /** The stored bytes of a photo path, also for its thumbnail variants (/p/tn/, /p/tnb/, /p/tns/). */
    public byte[] photoBytes(String path) {
        String plain = path.replaceFirst("/p/tn[bs]?/", "/p/");
        Path file = photoDir.resolve(plain.substring(1).replace('/', '_'));
        try {
            return Files.exists(file) ? Files.readAllBytes(file) : null;
        } catch (IOException e) {
            return null;
        }
    }

    // ---- what members did to each other

    public static boolean has(List<Relation> list, String from, String to) {
        for (Relation r : list) {
            if (r.from.equals(from) && r.to.equals(to)) {
                return true;
            }
        }
        return false;
    }

    public static boolean add(List<Relation> list, String from, String to) {
        if (has(list, from, to)) {
            return false;
        }
        list.add(new Relation(from, to));
        return true;
    }

    public static boolean remove(List<Relation> list, String from, String to) {
        return list.removeIf(r -> r.from.equals(from) && r.to.equals(to));
    }

    /** Whether either member blocked the other. */
    public boolean blockedEitherWay(String a, String b) {
        return has(blocks, a, b) || has(blocks, b, a);
    }

    /** Whether the viewer should see the other member in lists: not blocked either way, not hidden by the viewer, not hidden or disabled. */
    public boolean visibleTo(String viewer, Member other) {
        return !other.id.equals(viewer) && other.registered && !other.hidden && !other.disabled
                && !blockedEitherWay(viewer, other.id) && !has(hides, viewer, other.id);
    }

    /** The conversation between two members, or null. */
    public Conversation conversation(String a, String b) {
        for (Conversation c : conversations) {
            if (c.between(a, b)) {
                return c;
            }
        }
        return null;
    }

    /** Records an alert for a member (views, flirts, favourites, likes, comments...). */
    public Alert alert(String to, int notifyType, Member from, String extra) {
        Alert a = new Alert(notifyType, from.id, extra);
        alerts.computeIfAbsent(to, k -> new ArrayList<>()).add(a);
        return a;
    }

    /**
     * Sends a push to the member's device (when it registered a token), with the data keys the
     * app reads: the type, the member it is about, that member's picture and an optional object.
     */
    public void push(Member to, int type, Member about, String title, String body, String customObject) {
        if (to.pushToken == null || to.pushToken.isEmpty()) {
            return;
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("title", title);
        data.put("body", body);
        data.put("sound", "default");
        data.put("tag", String.valueOf(type));
        data.put("acme-type", String.valueOf(type));
        data.put("acme-id", about == null ? "" : about.id);
        data.put("acme-pp", about == null || about.profilePhoto() == null ? "" : imageBase + about.profilePicPath());
        if (customObject != null) {
            data.put("acme-custobj", customObject);
        }
        pushes.add(new Push(to.pushToken, data));
    }

    public static final class Session {
        public final String memberId;
        public final String svt = UUID.randomUUID().toString();
        public final String ssnId = UUID.randomUUID().toString().substring(0, 8);

        Session(String memberId) {
            this.memberId = memberId;
        }
    }

    public static final class Otp {
        public final int id;
        public final String memberId;
        public final String purpose;
        public final String code;
        public final LocalDateTime expires = now().plusMinutes(15);
        public String target;
        public boolean used;

        Otp(int id, String memberId, String purpose, String code) {
            this.id = id;
            this.memberId = memberId;
            this.purpose = purpose;
            this.code = code;
        }
    }

    public static final class Relation {
        public final String from;
        public final String to;
        public final LocalDateTime time = now();
        /** for description likes and reminders: the part of the profile (abtDesc, hobbies...) */
        public String what;

        Relation(String from, String to) {
            this.from = from;
            this.to = to;
        }
    }

    public static final class PhotoLike {
        public final int mpId;
        public final String owner;
        public final String by;
        public final LocalDateTime time = now();

        public PhotoLike(int mpId, String owner, String by) {
            this.mpId = mpId;
            this.owner = owner;
            this.by = by;
        }
    }

    public static final class Comment {
        public final int id;
        public final int mpId;
        public final String owner;
        public final String by;
        public String text;
        public final LocalDateTime time = now();

        public Comment(int id, int mpId, String owner, String by, String text) {
            this.id = id;
            this.mpId = mpId;
            this.owner = owner;
            this.by = by;
            this.text = text;
        }
    }

    /** A push as FCM would carry it: the device token and the data keys the app reads. */
    public static final class Push {
        public final String token;
        public final Map<String, String> data;

        public Push(String token, Map<String, String> data) {
            this.token = token;
            this.data = data;
        }
    }

    public static final class Alert {
        public final int notifyType;
        public final String fromId;
        public final String extra;
        public final LocalDateTime time = now();
        public boolean viewed;

        Alert(int notifyType, String fromId, String extra) {
            this.notifyType = notifyType;
            this.fromId = fromId;
            this.extra = extra;
        }
    }
}
