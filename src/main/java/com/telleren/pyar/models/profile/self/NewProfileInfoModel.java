/*
 * Maps a JSON payload about a member's profile onto plain Java objects, filled by Gson through
 * each field's @SerializedName key. The top level carries a status flag and a message, the profile
 * under "pi", match preferences under "mpi", and a list of strings under "alertUser". Both
 * sections are built from the same small blocks: IdValueModel for one choice, IdValuesMultiModel
 * for a list of choices, and wrappers such as AboutDescriptionModel, HeightModel and GrownUpModel
 * that add "status", "qstn" and "txt" around a value. Callers walk from the root getters down into
 * the nested objects. The classes only hold data: no method here validates, copies or computes a
 * value, so every rule about presence or range is left to the JSON and to the callers.
 */
package com.telleren.pyar.models.profile.self;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.CitiesByCountriesModel;
import com.telleren.pyar.models.common.IdValueModel;
import com.telleren.pyar.models.common.MemberPhotoModel;
import com.telleren.pyar.models.common.interfaces.Model;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class NewProfileInfoModel implements Model {

    // #region Properties
    @SerializedName("status")
    @Expose
    @NonNull
    private Boolean status;
    @SerializedName("resMsg")
    @Expose
    @NonNull
    private String resMsg;
    /**
     * Filled from the "pi" object. ProfileInformationModel is a non-static inner class, so code
     * that builds one by hand needs an enclosing instance, as in root.new
     * ProfileInformationModel().
     */
    @SerializedName("pi")
    @Expose
    @NonNull
    private ProfileInformationModel prInfoModel;
    /**
     * Filled from the "mpi" object. Its keys mostly repeat those in "pi", but several carry lists
     * or ranges instead of single values; see MatchPreferenceInfoModel.
     */
    @SerializedName("mpi")
    @Expose
    @NonNull
    private MatchPreferenceInfoModel mpInfoModel;
    /**
     * The JSON key is the singular "alertUser", while the field and accessors use the plural
     * alertUsers. Only the annotation string has to match the payload.
     */
    @SerializedName("alertUser")
    @Expose
    @NonNull
    private AlertUsers alertUsers;
    // #endregion

    // #region Public Methods
    public Boolean getStatus() {
        // Returns the flag as read, which is null when "status" was absent. Writing if
        // (model.getStatus()) unboxes the value and throws NullPointerException in that case.
        // Boolean.TRUE.equals(model.getStatus()) treats a missing flag as false.
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getResMsg() {
        // Null when "resMsg" was absent. Nothing here ties the message to the status flag; either
        // one may be set without the other.
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public ProfileInformationModel getPrInfoModel() {
        // Null when "pi" was absent or JSON null. A chain such as getPrInfoModel().getFirstName()
        // needs a null check on the first call.
        return prInfoModel;
    }

    public void setPrInfoModel(ProfileInformationModel prInfoModel) {
        // Stores the given reference as is. Later changes the caller makes to that object show up
        // through getPrInfoModel.
        this.prInfoModel = prInfoModel;
    }

    public MatchPreferenceInfoModel getMpInfoModel() {
        // Null when "mpi" was absent. Check it before reading any preference from the returned
        // object.
        return mpInfoModel;
    }

    public void setMpInfoModel(MatchPreferenceInfoModel mpInfoModel) {
        this.mpInfoModel = mpInfoModel;
    }

    public AlertUsers getAlertUsers() {
        // Null when "alertUser" was absent. Even when the object is present, its inner list can
        // still be null.
        return alertUsers;
    }

    public void setAlertUsers(AlertUsers alertUsers) {
        this.alertUsers = alertUsers;
    }

    // #endregion

    // #region Inner Classes
    public class LocRadiusInfoModel implements Model {
        /**
         * Inner class for the "locRadius" entry under "mpi": an integer from key "id" and a string
         * from key "txt". The field is spelled Id with a capital letter, but Gson binds it through
         * the key, so callers only meet it as getId and setId.
         */
        @SerializedName("id")
        @Expose
        @NonNull
        private Integer Id;
        @SerializedName("txt")
        @Expose
        @NonNull
        private String txt;

        /**
         * Returns an Integer that may be null. Compare two of these with equals, not ==. The ==
         * operator tests identity, which happens to agree with value only inside the cached range
         * -128 to 127: two Integer objects holding 1000 can compare unequal with ==.
         */
        public Integer getId() {
            return Id;
        }

        /**
         * The parameter is lower-case id while the field is Id. The assignment needs no this
         * qualifier because the two names differ in case.
         */
        public void setId(Integer id) {
            Id = id;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }

    /**
     * Age range read from the "min" and "max" keys of the "age" object under "mpi". Nothing here
     * checks that minAge is no greater than maxAge or that either is positive. A payload with min
     * 40 and max 25 is stored exactly as given.
     */
    public class AgeInfoModel implements Model {

        @SerializedName("min")
        @Expose
        @NonNull
        private Integer minAge;
        @SerializedName("max")
        @Expose
        @NonNull
        private Integer maxAge;

        /**
         * Null when "min" was absent. Unboxing it straight into an int throws NullPointerException
         * in that case.
         */
        public Integer getMinAge() {
            return minAge;
        }

        /**
         * The setter accepts any Integer, null included. Any range check must happen before the
         * call.
         */
        public void setMinAge(Integer minAge) {
            this.minAge = minAge;
        }

        public Integer getMaxAge() {
            return maxAge;
        }

        public void setMaxAge(Integer maxAge) {
            this.maxAge = maxAge;
        }
    }

    /**
     * Static nested class, unlike most types here, so new NewProfileInfoModel.LocationModel()
     * works without a root instance. It is the profile's "loc" value and also the "selected" value
     * inside GrownUpModel. It reads keys countryId, cityId, countryName, stateName and cityName.
     */
    public static class LocationModel implements Model {

        /**
         * Ids and display names arrive side by side. Nothing here checks that cityId lies in
         * countryId, or that a name matches its id, so code that edits one should update the
         * matching other.
         */
        @SerializedName("countryId")
        @Expose
        @NonNull
        private Integer countryId;

        @SerializedName("cityId")
        @Expose
        @NonNull
        private Integer cityId;

        @SerializedName("countryName")
        @Expose
        @NonNull
        private String countryName;

        /**
         * The state is carried only by name; there is no state id beside it.
         */
        @SerializedName("stateName")
        @Expose
        @NonNull
        private String stateName;

        @SerializedName("cityName")
        @Expose
        @NonNull
        private String cityName;

        /**
         * Null when "countryId" was absent. Check before unboxing or using it as a lookup key.
         */
        public Integer getCountryId() {
            return countryId;
        }

        public void setCountryId(Integer countryId) {
            this.countryId = countryId;
        }

        public Integer getCityId() {
            return cityId;
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }

    /**
     * Holds the same five values as LocationModel but binds two of them to different keys,
     * "cntryName" and "state", instead of "countryName" and "stateName". The two classes are
     * therefore not interchangeable: parsing a LocationModel payload into this class fills the ids
     * and cityName but leaves cntryName and state null.
     */
    public static class LocationInfoModel implements Model {

        @SerializedName("countryId")
        @Expose
        @NonNull
        private Integer countryId;

        @SerializedName("cityId")
        @Expose
        @NonNull
        private Integer cityId;

        /**
         * Key "cntryName", spelled as in the field name. This is the only key where this class and
         * LocationModel differ in spelling for the country name.
         */
        @SerializedName("cntryName")
        @Expose
        @NonNull
        private String cntryName;

        /**
         * Key "state", which LocationModel names "stateName". Renaming either string changes which
         * payloads fill this field.
         */
        @SerializedName("state")
        @Expose
        @NonNull
        private String state;

        @SerializedName("cityName")
        @Expose
        @NonNull
        private String cityName;

        public Integer getCountryId() {
            return countryId;
        }

        public void setCountryId(Integer countryId) {
            this.countryId = countryId;
        }

        public Integer getCityId() {
            return cityId;
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public String getCntryName() {
            return cntryName;
        }

        public void setCntryName(String cntryName) {
            this.cntryName = cntryName;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }

    /**
     * Five IdValueModel entries read from "email", "mobile", "social", "photo" and "profileFill"
     * inside the profile's "trophies" object. Each entry is null when its key is absent, and the
     * other four are unaffected.
     */
    public class TrophiesInfoModel implements Model {

        @SerializedName("email")
        @Expose
        @NonNull
        private IdValueModel email;

        @SerializedName("mobile")
        @Expose
        @NonNull
        private IdValueModel mobile;

        @SerializedName("social")
        @Expose
        @NonNull
        private IdValueModel social;

        @SerializedName("photo")
        @Expose
        @NonNull
        private IdValueModel photo;

        @SerializedName("profileFill")
        @Expose
        @NonNull
        private IdValueModel profileFill;

        /**
         * The accessors are declared in a different order from the fields (email, social, photo,
         * mobile, profileFill). Order has no effect on Gson, which binds by key.
         */
        public IdValueModel getEmail() {
            return email;
        }

        public void setEmail(IdValueModel email) {
            this.email = email;
        }

        public IdValueModel getSocial() {
            return social;
        }

        public void setSocial(IdValueModel social) {
            this.social = social;
        }

        public IdValueModel getPhoto() {
            return photo;
        }

        public void setPhoto(IdValueModel photo) {
            this.photo = photo;
        }

        public IdValueModel getMobile() {
            return mobile;
        }

        public void setMobile(IdValueModel mobile) {
            this.mobile = mobile;
        }

        public IdValueModel getProfileFill() {
            return profileFill;
        }

        public void setProfileFill(IdValueModel profileFill) {
            this.profileFill = profileFill;
        }
    }

    /**
     * Contents of "pi". Plain values come first (name, gender flag, age, fill state, location,
     * picture, selfie status), then the groups marked by the section comments. Single choices use
     * IdValueModel, list choices use IdValuesMultiModel and the about entries use
     * AboutDescriptionModel. Many of the same keys appear in MatchPreferenceInfoModel with a
     * different type, so a value from one class cannot simply be set on the other.
     */
    public class ProfileInformationModel implements Model {

        @SerializedName("firstName")
        @Expose
        @NonNull
        private String firstName;

        /**
         * A Boolean read from "gender". It is null, not false, when the key is absent, so a null
         * check must come before any branch on it.
         */
        @SerializedName("gender")
        @Expose
        @NonNull
        private Boolean gender;

        /**
         * Here "age" is a single Integer. The same key under "mpi" is an AgeInfoModel holding a
         * min and max, so the two are not interchangeable.
         */
        @SerializedName("age")
        @Expose
        @NonNull
        private Integer age;

        /**
         * The flag from "profileMinFillFields" and the text from the separate key
         * "profileMinFillFields_Txt" are filled independently. Nothing here keeps the text
         * consistent with the flag.
         */
        @SerializedName("profileMinFillFields")
        @Expose
        @NonNull
        private Boolean profileMinFillFields;

        @SerializedName("profileMinFillFields_Txt")
        @Expose
        @NonNull
        private String profileMinFillFields_Txt;

        /**
         * Key "loc" binds a LocationModel here, while "loc" under "mpi" binds
         * CitiesByCountriesModel. The same key has a different shape in each section.
         */
        @SerializedName("loc")
        @Expose
        @NonNull
        private LocationModel prLocationInfoModel;

        /**
         * A single string from "profile_pic", kept apart from the photo list under "pics". This
         * class does not keep the two in step.
         */
        @SerializedName("profile_pic")
        @Expose
        @NonNull
        private String profile_pic;

        /**
         * Gson reads this number into a Byte, so by its Java type the value can only be -128 to
         * 127. Its meaning is not defined in this class.
         */
        @SerializedName("selfieModStatus")
        @Expose
        @NonNull
        private Byte selfieModStatus;

        // About
        @SerializedName("bio")
        @Expose
        @NonNull
        private String bio;

        /**
         * Together with bio above, the about group is a free string plus three
         * AboutDescriptionModel entries from "abtDesc", "abtDesc1" and "abtDesc2". Each entry can
         * be null on its own.
         */
        @SerializedName("abtDesc")
        @Expose
        @NonNull
        private AboutDescriptionModel prAboutDescModel;

        @SerializedName("abtDesc1")
        @Expose
        @NonNull
        private AboutDescriptionModel prAboutDescOne;

        @SerializedName("abtDesc2")
        @Expose
        @NonNull
        private AboutDescriptionModel prAboutDescTwo;

        // Background
        @SerializedName("ethnicity")
        @Expose
        @NonNull
        private IdValueModel prEthnicityModel;

        @SerializedName("religion")
        @Expose
        @NonNull
        private IdValueModel prReligionModel;

        @SerializedName("areaOfWork")
        @Expose
        @NonNull
        private IdValueModel prAreaOfWorkModel;

        @SerializedName("rsStatus")
        @Expose
        @NonNull
        private IdValueModel prRsStatusModel;

        @SerializedName("highestDegree")
        @Expose
        @NonNull
        private IdValueModel prHighestDegreeModel;

        /**
         * Uses the same GrownUpModel type as the preference side, so code written for one
         * growUpLoc value also handles the other.
         */
        @SerializedName("growUpLoc")
        @Expose
        @NonNull
        private GrownUpModel prGrowUpLocModel;

        @SerializedName("eyeColor")
        @Expose
        @NonNull
        private IdValueModel prEyeColorModel;

        @SerializedName("hairColor")
        @Expose
        @NonNull
        private IdValueModel prHairColorModel;

        /**
         * The profile's height is one IdValueModel choice. The preference side uses HeightModel
         * with a min and max pair.
         */
        @SerializedName("height")
        @Expose
        @NonNull
        private IdValueModel prHeightModel;

        @SerializedName("build")
        @Expose
        @NonNull
        private IdValueModel prBuildModel;

        @SerializedName("diet")
        @Expose
        @NonNull
        private IdValueModel prDietModel;

        // Lifestyle
        @SerializedName("smoke")
        @Expose
        @NonNull
        private IdValueModel prSmokeModel;

        @SerializedName("drink")
        @Expose
        @NonNull
        private IdValueModel prDrinkModel;

        @SerializedName("idealRelationship")
        @Expose
        @NonNull
        private IdValueModel prIdealRelationshipModel;

        @SerializedName("children")
        @Expose
        @NonNull
        private IdValueModel prChildrenModel;

        /**
         * The count is delivered as an id and value pair rather than a plain number. Code that
         * needs the count reads it through IdValueModel.
         */
        @SerializedName("childrenCount")
        @Expose
        @NonNull
        private IdValueModel prChildrenCountModel;

        @SerializedName("pets")
        @Expose
        @NonNull
        private IdValueModel prPetsModel;

        @SerializedName("petsCount")
        @Expose
        @NonNull
        private IdValueModel prPetsCountModel;

        // Family and Culture
        @SerializedName("language")
        @Expose
        @NonNull
        private IdValuesMultiModel prLanguageModel;

        /**
         * A list-choice entry, the same type the preference side uses under "familyLanguage".
         */
        @SerializedName("familyLanguage")
        @Expose
        @NonNull
        private IdValuesMultiModel prFamilyLanguageModel;

        @SerializedName("religious")
        @Expose
        @NonNull
        private IdValueModel prReligiousModel;

        /**
         * A single choice on both the profile side and the preference side.
         */
        @SerializedName("traditional")
        @Expose
        @NonNull
        private IdValueModel prTraditionalModel;

        // Trophies
        @SerializedName("trophies")
        @Expose
        @NonNull
        private TrophiesInfoModel prTrophiesModel;

        // PT and Hobbies
        @SerializedName("pt")
        @Expose
        @NonNull
        private IdValuesMultiModel prPersonalityTraitsModel;

        /**
         * Together with "pt" above, a list-choice entry of the same type as the preference-side
         * "pt" and "hobbies".
         */
        @SerializedName("hobbies")
        @Expose
        @NonNull
        private IdValuesMultiModel prHobbiesModel;

        // Photos
        @SerializedName("pics")
        @Expose
        @NonNull
        private List<MemberPhotoModel> prMemberPhotosModel;

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public Boolean getGender() {
            return gender;
        }

        public void setGender(Boolean gender) {
            this.gender = gender;
        }

        public Integer getAge() {
            return age;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public Boolean getProfileMinFillFields() {
            return profileMinFillFields;
        }

        public void setProfileMinFillFields(Boolean profileMinFillFields) {
            this.profileMinFillFields = profileMinFillFields;
        }

        public String getProfileMinFillFields_Txt() {
            return profileMinFillFields_Txt;
        }

        public void setProfileMinFillFields_Txt(String profileMinFillFields_Txt) {
            this.profileMinFillFields_Txt = profileMinFillFields_Txt;
        }

        public LocationModel getPrLocationInfoModel() {
            return prLocationInfoModel;
        }

        public void setPrLocationInfoModel(LocationModel prLocationInfoModel) {
            this.prLocationInfoModel = prLocationInfoModel;
        }

        public String getProfile_pic() {
            return profile_pic;
        }

        public void setProfile_pic(String profile_pic) {
            this.profile_pic = profile_pic;
        }

        public Byte getSelfieModStatus() {
            return selfieModStatus;
        }

        public void setSelfieModStatus(Byte selfieModStatus) {
            this.selfieModStatus = selfieModStatus;
        }

        public String getBio() {
            return bio;
        }

        public void setBio(String bio) {
            this.bio = bio;
        }

        public AboutDescriptionModel getPrAboutDescModel() {
            return prAboutDescModel;
        }

        public void setPrAboutDescModel(AboutDescriptionModel prAboutDescModel) {
            this.prAboutDescModel = prAboutDescModel;
        }

        public AboutDescriptionModel getPrAboutDescOne() {
            return prAboutDescOne;
        }

        public void setPrAboutDescOne(AboutDescriptionModel prAboutDescOne) {
            this.prAboutDescOne = prAboutDescOne;
        }

        public AboutDescriptionModel getPrAboutDescTwo() {
            return prAboutDescTwo;
        }

        public void setPrAboutDescTwo(AboutDescriptionModel prAboutDescTwo) {
            this.prAboutDescTwo = prAboutDescTwo;
        }

        public IdValueModel getPrEthnicityModel() {
            return prEthnicityModel;
        }

        public void setPrEthnicityModel(IdValueModel prEthnicityModel) {
            this.prEthnicityModel = prEthnicityModel;
        }

        public IdValueModel getPrReligionModel() {
            return prReligionModel;
        }

        public void setPrReligionModel(IdValueModel prReligionModel) {
            this.prReligionModel = prReligionModel;
        }

        public IdValueModel getPrAreaOfWorkModel() {
            return prAreaOfWorkModel;
        }

        public void setPrAreaOfWorkModel(IdValueModel prAreaOfWorkModel) {
            this.prAreaOfWorkModel = prAreaOfWorkModel;
        }

        public IdValueModel getPrRsStatusModel() {
            return prRsStatusModel;
        }

        public void setPrRsStatusModel(IdValueModel prRsStatusModel) {
            this.prRsStatusModel = prRsStatusModel;
        }

        public IdValueModel getPrHighestDegreeModel() {
            return prHighestDegreeModel;
        }

        public void setPrHighestDegreeModel(IdValueModel prHighestDegreeModel) {
            this.prHighestDegreeModel = prHighestDegreeModel;
        }

        public GrownUpModel getPrGrowUpLocModel() {
            return prGrowUpLocModel;
        }

        public void setPrGrowUpLocModel(GrownUpModel prGrowUpLocModel) {
            this.prGrowUpLocModel = prGrowUpLocModel;
        }

        public IdValueModel getPrEyeColorModel() {
            return prEyeColorModel;
        }

        public void setPrEyeColorModel(IdValueModel prEyeColorModel) {
            this.prEyeColorModel = prEyeColorModel;
        }

        public IdValueModel getPrHairColorModel() {
            return prHairColorModel;
        }

        public void setPrHairColorModel(IdValueModel prHairColorModel) {
            this.prHairColorModel = prHairColorModel;
        }

        public IdValueModel getPrHeightModel() {
            return prHeightModel;
        }

        public void setPrHeightModel(IdValueModel prHeightModel) {
            this.prHeightModel = prHeightModel;
        }

        public IdValueModel getPrBuildModel() {
            return prBuildModel;
        }

        public void setPrBuildModel(IdValueModel prBuildModel) {
            this.prBuildModel = prBuildModel;
        }

        public IdValueModel getPrDietModel() {
            return prDietModel;
        }

        public void setPrDietModel(IdValueModel prDietModel) {
            this.prDietModel = prDietModel;
        }

        public IdValueModel getPrSmokeModel() {
            return prSmokeModel;
        }

        public void setPrSmokeModel(IdValueModel prSmokeModel) {
            this.prSmokeModel = prSmokeModel;
        }

        public IdValueModel getPrDrinkModel() {
            return prDrinkModel;
        }

        public void setPrDrinkModel(IdValueModel prDrinkModel) {
            this.prDrinkModel = prDrinkModel;
        }

        public IdValueModel getPrIdealRelationshipModel() {
            return prIdealRelationshipModel;
        }

        public void setPrIdealRelationshipModel(IdValueModel prIdealRelationshipModel) {
            this.prIdealRelationshipModel = prIdealRelationshipModel;
        }

        public IdValueModel getPrChildrenModel() {
            return prChildrenModel;
        }

        public void setPrChildrenModel(IdValueModel prChildrenModel) {
            this.prChildrenModel = prChildrenModel;
        }

        public IdValueModel getPrChildrenCountModel() {
            return prChildrenCountModel;
        }

        public void setPrChildrenCountModel(IdValueModel prChildrenCountModel) {
            this.prChildrenCountModel = prChildrenCountModel;
        }

        public IdValueModel getPrPetsModel() {
            return prPetsModel;
        }

        public void setPrPetsModel(IdValueModel prPetsModel) {
            this.prPetsModel = prPetsModel;
        }

        public IdValueModel getPrPetsCountModel() {
            return prPetsCountModel;
        }

        public void setPrPetsCountModel(IdValueModel prPetsCountModel) {
            this.prPetsCountModel = prPetsCountModel;
        }

        public IdValuesMultiModel getPrLanguageModel() {
            return prLanguageModel;
        }

        public void setPrLanguageModel(IdValuesMultiModel prLanguageModel) {
            this.prLanguageModel = prLanguageModel;
        }

        public IdValuesMultiModel getPrFamilyLanguageModel() {
            return prFamilyLanguageModel;
        }

        public void setPrFamilyLanguageModel(IdValuesMultiModel prFamilyLanguageModel) {
            this.prFamilyLanguageModel = prFamilyLanguageModel;
        }

        public IdValueModel getPrReligiousModel() {
            return prReligiousModel;
        }

        public void setPrReligiousModel(IdValueModel prReligiousModel) {
            this.prReligiousModel = prReligiousModel;
        }

        public IdValueModel getPrTraditionalModel() {
            return prTraditionalModel;
        }

        public void setPrTraditionalModel(IdValueModel prTraditionalModel) {
            this.prTraditionalModel = prTraditionalModel;
        }

        public TrophiesInfoModel getPrTrophiesModel() {
            return prTrophiesModel;
        }

        public void setPrTrophiesModel(TrophiesInfoModel prTrophiesModel) {
            this.prTrophiesModel = prTrophiesModel;
        }

        public IdValuesMultiModel getPrPersonalityTraitsModel() {
            return prPersonalityTraitsModel;
        }

        public void setPrPersonalityTraitsModel(IdValuesMultiModel prPersonalityTraitsModel) {
            this.prPersonalityTraitsModel = prPersonalityTraitsModel;
        }

        public IdValuesMultiModel getPrHobbiesModel() {
            return prHobbiesModel;
        }

        public void setPrHobbiesModel(IdValuesMultiModel prHobbiesModel) {
            this.prHobbiesModel = prHobbiesModel;
        }

        /**
         * Returns the stored list itself, not a copy. Adding or removing photos through the result
         * changes this model. The value is null when "pics" was absent and empty when the JSON
         * held [].
         */
        public List<MemberPhotoModel> getPrMemberPhotosModel() {
            return prMemberPhotosModel;
        }

        /**
         * Keeps the caller's list reference. Later changes to that list are visible here.
         */
        public void setPrMemberPhotosModel(List<MemberPhotoModel> prMemberPhotosModel) {
            this.prMemberPhotosModel = prMemberPhotosModel;
        }
    }

    /**
     * Entry read from keys "status", "qstn", "txt" and "likes". The same pattern of status, qstn
     * and txt plus one payload recurs in HeightModel, GrownUpModel and IdValuesMultiModel. There
     * the payload is a min and max pair, a selected location or a selected list.
     */
    public class AboutDescriptionModel implements Model {

        @SerializedName("status")
        @Expose
        @NonNull
        private Boolean status;
        @SerializedName("qstn")
        @Expose
        @NonNull
        private String qstn;
        @SerializedName("txt")
        @Expose
        @NonNull
        private String txt;
        /**
         * Key "likes" fills an AboutLikes object. It is null when the key is absent, independent
         * of the status flag.
         */
        @SerializedName("likes")
        @Expose
        @NonNull
        private AboutLikes aboutLikes;

        /**
         * Null when "status" was absent. Use Boolean.TRUE.equals(...) to treat absent as false
         * without risking a NullPointerException.
         */
        public Boolean getStatus() {
            return status;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getQstn() {
            return qstn;
        }

        public void setQstn(String qstn) {
            this.qstn = qstn;
        }

        public AboutLikes getAboutLikes() {
            return aboutLikes;
        }

        public void setAboutLikes(AboutLikes aboutLikes) {
            this.aboutLikes = aboutLikes;
        }
    }

    /**
     * Preference-side height. "min" and "max" are IdValueModel choices rather than numbers, so the
     * range is expressed by two ids. Nothing here checks that min lies below max or that status
     * agrees with the values.
     */
    public class HeightModel implements Model {

        @SerializedName("status")
        @Expose
        @NonNull
        private Boolean status;
        @SerializedName("min")
        @Expose
        @NonNull
        private IdValueModel minHeight;
        @SerializedName("max")
        @Expose
        @NonNull
        private IdValueModel maxHeight;
        @SerializedName("qstn")
        @Expose
        @NonNull
        private String qstn;
        @SerializedName("txt")
        @Expose
        @NonNull
        private String txt;

        public Boolean getStatus() {
            return status;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getQstn() {
            return qstn;
        }

        public void setQstn(String qstn) {
            this.qstn = qstn;
        }

        /**
         * Null when "min" was absent. maxHeight can still be present, so each end needs its own
         * null check.
         */
        public IdValueModel getMinHeight() {
            return minHeight;
        }

        public void setMinHeight(IdValueModel minHeight) {
            this.minHeight = minHeight;
        }

        public IdValueModel getMaxHeight() {
            return maxHeight;
        }

        public void setMaxHeight(IdValueModel maxHeight) {
            this.maxHeight = maxHeight;
        }
    }

    /**
     * Shared by both sections under "growUpLoc". Its "selected" value is a single LocationModel,
     * which is null whenever that key is absent or JSON null.
     */
    public class GrownUpModel implements Model {

        @SerializedName("status")
        @Expose
        @NonNull
        private Boolean status;
        @SerializedName("selected")
        @Expose
        @NonNull
        private LocationModel selected;
        @SerializedName("qstn")
        @Expose
        @NonNull
        private String qstn;
        @SerializedName("txt")
        @Expose
        @NonNull
        private String txt;

        public Boolean getStatus() {
            return status;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getQstn() {
            return qstn;
        }

        public void setQstn(String qstn) {
            this.qstn = qstn;
        }

        /**
         * Returns the stored LocationModel reference. Changing its fields changes this entry.
         */
        public LocationModel getSelected() {
            return selected;
        }

        public void setSelected(LocationModel selected) {
            this.selected = selected;
        }
    }

    /**
     * List-choice entry. "selected" holds IdValueModel picks and "maxSel" holds an upper count. No
     * code here compares selected.size() with maxSel: with maxSel 3, a fourth add to the list
     * still succeeds, so callers must apply the limit themselves.
     */
    public class IdValuesMultiModel implements Model {
        @SerializedName("status")
        @Expose
        @NonNull
        private Boolean status;
        /**
         * Gson builds this list from a JSON array. It is empty for [] and null when the key is
         * absent, so check for null before using size().
         */
        @SerializedName("selected")
        @Expose
        @NonNull
        private List<IdValueModel> selected;
        @SerializedName("qstn")
        @Expose
        @NonNull
        private String qstn;
        /**
         * Null when "maxSel" was absent. Unboxing it for a comparison such as selected.size() <
         * maxSel then throws NullPointerException.
         */
        @SerializedName("maxSel")
        @Expose
        @NonNull
        private Integer maxSel;
        @SerializedName("txt")
        @Expose
        @NonNull
        private String txt;

        public Boolean getStatus() {
            return status;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getQstn() {
            return qstn;
        }

        public void setQstn(String qstn) {
            this.qstn = qstn;
        }

        /**
         * Returns the live list, not a copy. Adding to the result changes this model directly and
         * bypasses any maxSel check the caller intended.
         */
        public List<IdValueModel> getSelected() {
            return selected;
        }

        /**
         * Stores the reference as given, null included. Callers that later call getSelected().add
         * must pass a mutable list.
         */
        public void setSelected(List<IdValueModel> selected) {
            this.selected = selected;
        }

        public Integer getMaxSel() {
            return maxSel;
        }

        public void setMaxSel(Integer maxSel) {
            this.maxSel = maxSel;
        }
    }

    /**
     * Contents of "mpi". Where the profile holds one IdValueModel, this class holds an
     * IdValuesMultiModel for ethnicity, religion, rsStatus, eyeColor, hairColor, build and diet.
     * Height becomes HeightModel, age becomes AgeInfoModel and loc becomes CitiesByCountriesModel.
     * The other shared keys keep the profile's type. genderPref and locRadius appear only here.
     */
    public class MatchPreferenceInfoModel implements Model {

        /**
         * A Boolean read from "genderPref". It is null when absent, so check before unboxing or
         * branching on it.
         */
        @SerializedName("genderPref")
        @Expose
        @NonNull
        private Boolean genderPref;

        /**
         * The "age" key here is an AgeInfoModel range, not the profile's single Integer. Its min
         * and max are not checked against each other.
         */
        @SerializedName("age")
        @Expose
        @NonNull
        private AgeInfoModel ageinfoModel;

        /**
         * Key "loc" binds a CitiesByCountriesModel here, unlike the profile's LocationModel.
         */
        @SerializedName("loc")
        @Expose
        @NonNull
        private CitiesByCountriesModel locationInfoModel;

        /**
         * A single LocRadiusInfoModel choice of id and text, not a numeric distance.
         */
        @SerializedName("locRadius")
        @Expose
        @NonNull
        private LocRadiusInfoModel locRadius;

        @SerializedName("ethnicity")
        @Expose
        @NonNull
        private IdValuesMultiModel mpEthnicityModel;

        @SerializedName("religion")
        @Expose
        @NonNull
        private IdValuesMultiModel mpReligionModel;

        /**
         * areaOfWork stays a single IdValueModel here, though the neighbouring ethnicity, religion
         * and rsStatus are lists.
         */
        @SerializedName("areaOfWork")
        @Expose
        @NonNull
        private IdValueModel mpAreaOfWorkModel;

        @SerializedName("rsStatus")
        @Expose
        @NonNull
        private IdValuesMultiModel mpRsStatusModel;

        @SerializedName("highestDegree")
        @Expose
        @NonNull
        private IdValueModel mpHighestDegreeModel;

        @SerializedName("growUpLoc")
        @Expose
        @NonNull
        private GrownUpModel mpGrowUpLocModel;

        @SerializedName("eyeColor")
        @Expose
        @NonNull
        private IdValuesMultiModel mpEyeColorModel;

        @SerializedName("hairColor")
        @Expose
        @NonNull
        private IdValuesMultiModel mpHairColorModel;

        /**
         * Key "height" binds a HeightModel range here and a single IdValueModel in the profile.
         */
        @SerializedName("height")
        @Expose
        @NonNull
        private HeightModel mpHeightModel;

        @SerializedName("build")
        @Expose
        @NonNull
        private IdValuesMultiModel mpBuildModel;

        @SerializedName("diet")
        @Expose
        @NonNull
        private IdValuesMultiModel mpDietModel;

        @SerializedName("smoke")
        @Expose
        @NonNull
        private IdValueModel mpSmokeModel;

        @SerializedName("drink")
        @Expose
        @NonNull
        private IdValueModel mpDrinkModel;

        @SerializedName("idealRelationship")
        @Expose
        @NonNull
        private IdValueModel mpIdealRelationshipModel;

        @SerializedName("children")
        @Expose
        @NonNull
        private IdValueModel mpChildrenModel;

        @SerializedName("childrenCount")
        @Expose
        @NonNull
        private IdValueModel mpChildrenCountModel;

        @SerializedName("pets")
        @Expose
        @NonNull
        private IdValueModel mpPetsModel;

        @SerializedName("petsCount")
        @Expose
        @NonNull
        private IdValueModel mpPetsCountModel;

        @SerializedName("language")
        @Expose
        @NonNull
        private IdValuesMultiModel mpLanguageModel;

        @SerializedName("familyLanguage")
        @Expose
        @NonNull
        private IdValuesMultiModel mpFamilyLanguageModel;

        @SerializedName("religious")
        @Expose
        @NonNull
        private IdValueModel mpReligiousModel;

        @SerializedName("traditional")
        @Expose
        @NonNull
        private IdValueModel mpTraditionalModel;

        /**
         * Key "pt". The field, getter and setter all use the spelling mpPersonalityTratisModel, so
         * callers must write getMpPersonalityTratisModel.
         */
        @SerializedName("pt")
        @Expose
        @NonNull
        private IdValuesMultiModel mpPersonalityTratisModel;

        @SerializedName("hobbies")
        @Expose
        @NonNull
        private IdValuesMultiModel mpHobbiesModel;

        public Boolean getGenderPref() {
            return genderPref;
        }

        public void setGenderPref(Boolean genderPref) {
            this.genderPref = genderPref;
        }

        /**
         * The accessor is spelled with a lower-case i, getAgeinfoModel, matching the field name
         * ageinfoModel.
         */
        public AgeInfoModel getAgeinfoModel() {
            return ageinfoModel;
        }

        public void setAgeinfoModel(AgeInfoModel ageinfoModel) {
            this.ageinfoModel = ageinfoModel;
        }

        /**
         * Returns the CitiesByCountriesModel read from "loc", or null when that key was absent.
         */
        public CitiesByCountriesModel getLocationInfoModel() {
            return locationInfoModel;
        }

        public void setLocationInfoModel(CitiesByCountriesModel locationInfoModel) {
            this.locationInfoModel = locationInfoModel;
        }

        public LocRadiusInfoModel getLocRadius() {
            return locRadius;
        }

        public void setLocRadius(LocRadiusInfoModel locRadius) {
            this.locRadius = locRadius;
        }

        public IdValuesMultiModel getMpEthnicityModel() {
            return mpEthnicityModel;
        }

        public void setMpEthnicityModel(IdValuesMultiModel mpEthnicityModel) {
            this.mpEthnicityModel = mpEthnicityModel;
        }

        public IdValuesMultiModel getMpReligionModel() {
            return mpReligionModel;
        }

        public void setMpReligionModel(IdValuesMultiModel mpReligionModel) {
            this.mpReligionModel = mpReligionModel;
        }

        public IdValueModel getMpAreaOfWorkModel() {
            return mpAreaOfWorkModel;
        }

        public void setMpAreaOfWorkModel(IdValueModel mpAreaOfWorkModel) {
            this.mpAreaOfWorkModel = mpAreaOfWorkModel;
        }

        public IdValuesMultiModel getMpRsStatusModel() {
            return mpRsStatusModel;
        }

        public void setMpRsStatusModel(IdValuesMultiModel mpRsStatusModel) {
            this.mpRsStatusModel = mpRsStatusModel;
        }

        public IdValueModel getMpHighestDegreeModel() {
            return mpHighestDegreeModel;
        }

        public void setMpHighestDegreeModel(IdValueModel mpHighestDegreeModel) {
            this.mpHighestDegreeModel = mpHighestDegreeModel;
        }

        public GrownUpModel getMpGrowUpLocModel() {
            return mpGrowUpLocModel;
        }

        public void setMpGrowUpLocModel(GrownUpModel mpGrowUpLocModel) {
            this.mpGrowUpLocModel = mpGrowUpLocModel;
        }

        public IdValuesMultiModel getMpEyeColorModel() {
            return mpEyeColorModel;
        }

        public void setMpEyeColorModel(IdValuesMultiModel mpEyeColorModel) {
            this.mpEyeColorModel = mpEyeColorModel;
        }

        public IdValuesMultiModel getMpHairColorModel() {
            return mpHairColorModel;
        }

        public void setMpHairColorModel(IdValuesMultiModel mpHairColorModel) {
            this.mpHairColorModel = mpHairColorModel;
        }

        public HeightModel getMpHeightModel() {
            return mpHeightModel;
        }

        public void setMpHeightModel(HeightModel mpHeightModel) {
            this.mpHeightModel = mpHeightModel;
        }

        public IdValuesMultiModel getMpBuildModel() {
            return mpBuildModel;
        }

        public void setMpBuildModel(IdValuesMultiModel mpBuildModel) {
            this.mpBuildModel = mpBuildModel;
        }

        public IdValuesMultiModel getMpDietModel() {
            return mpDietModel;
        }

        public void setMpDietModel(IdValuesMultiModel mpDietModel) {
            this.mpDietModel = mpDietModel;
        }

        public IdValueModel getMpSmokeModel() {
            return mpSmokeModel;
        }

        public void setMpSmokeModel(IdValueModel mpSmokeModel) {
            this.mpSmokeModel = mpSmokeModel;
        }

        public IdValueModel getMpDrinkModel() {
            return mpDrinkModel;
        }

        public void setMpDrinkModel(IdValueModel mpDrinkModel) {
            this.mpDrinkModel = mpDrinkModel;
        }

        public IdValueModel getMpIdealRelationshipModel() {
            return mpIdealRelationshipModel;
        }

        public void setMpIdealRelationshipModel(IdValueModel mpIdealRelationshipModel) {
            this.mpIdealRelationshipModel = mpIdealRelationshipModel;
        }

        public IdValueModel getMpChildrenModel() {
            return mpChildrenModel;
        }

        public void setMpChildrenModel(IdValueModel mpChildrenModel) {
            this.mpChildrenModel = mpChildrenModel;
        }

        public IdValueModel getMpChildrenCountModel() {
            return mpChildrenCountModel;
        }

        public void setMpChildrenCountModel(IdValueModel mpChildrenCountModel) {
            this.mpChildrenCountModel = mpChildrenCountModel;
        }

        public IdValueModel getMpPetsModel() {
            return mpPetsModel;
        }

        public void setMpPetsModel(IdValueModel mpPetsModel) {
            this.mpPetsModel = mpPetsModel;
        }

        public IdValueModel getMpPetsCountModel() {
            return mpPetsCountModel;
        }

        public void setMpPetsCountModel(IdValueModel mpPetsCountModel) {
            this.mpPetsCountModel = mpPetsCountModel;
        }

        public IdValuesMultiModel getMpLanguageModel() {
            return mpLanguageModel;
        }

        public void setMpLanguageModel(IdValuesMultiModel mpLanguageModel) {
            this.mpLanguageModel = mpLanguageModel;
        }

        public IdValuesMultiModel getMpFamilyLanguageModel() {
            return mpFamilyLanguageModel;
        }

        public void setMpFamilyLanguageModel(IdValuesMultiModel mpFamilyLanguageModel) {
            this.mpFamilyLanguageModel = mpFamilyLanguageModel;
        }

        public IdValueModel getMpReligiousModel() {
            return mpReligiousModel;
        }

        public void setMpReligiousModel(IdValueModel mpReligiousModel) {
            this.mpReligiousModel = mpReligiousModel;
        }

        public IdValueModel getMpTraditionalModel() {
            return mpTraditionalModel;
        }

        public void setMpTraditionalModel(IdValueModel mpTraditionalModel) {
            this.mpTraditionalModel = mpTraditionalModel;
        }

        public IdValuesMultiModel getMpPersonalityTratisModel() {
            return mpPersonalityTratisModel;
        }

        public void setMpPersonalityTratisModel(IdValuesMultiModel mpPersonalityTratisModel) {
            this.mpPersonalityTratisModel = mpPersonalityTratisModel;
        }

        public IdValuesMultiModel getMpHobbiesModel() {
            return mpHobbiesModel;
        }

        public void setMpHobbiesModel(IdValuesMultiModel mpHobbiesModel) {
            this.mpHobbiesModel = mpHobbiesModel;
        }
    }

    public class AlertUsers implements Model {
        /**
         * The explicit null is the same as the default. The list stays null unless "ftPOPInfo" is
         * present, and a JSON [] gives an empty list instead.
         */
        @SerializedName("ftPOPInfo")
        @Expose
        @NonNull
        private List<String> ftPopInfo = null;

        public List<String> getFtPopInfo() {
            // Returns the stored list, which may be null. Check it before iterating; changes made
            // through the result alter this model.
            return ftPopInfo;
        }

        public void setFtPopInfo(List<String> ftPopInfo) {
            // Replaces the list reference, null included. No copy is made, so the caller and this
            // model share one list.
            this.ftPopInfo = ftPopInfo;
        }
    }
    // #endregion
}
