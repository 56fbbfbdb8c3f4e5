package com.telleren.pyar.models.profile.other;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telleren.pyar.models.common.MemberPhotoModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.profile.self.TrophiesInfoModel;

import java.util.List;

/*************************************************************
 * Class to represent Other User Profile Details like Age,
 * Location, About Information, Favorite, Flirt Statuses etc
 *************************************************************/
public class NewUserProfileInfoModel implements Model {

    /**
     * Top-level "status", "resMsg" and "errType" describe the response as a whole. Each nested
     * model has its own "status" key that applies only to its own block. Every field in this class
     * is boxed, so a key missing from the JSON leaves it null. Callers must null-check before
     * unboxing.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("resMsg")
    @Expose
    private String resMsg;
    @SerializedName("errType")
    @Expose
    private String errType;

    /**
     * "fav", "flirt" and "pyarPercent" are nullable wrappers, so a missing key gives null rather
     * than false or 0.
     */
    @SerializedName("fav")
    @Expose
    private Boolean fav;
    @SerializedName("flirt")
    @Expose
    private Boolean flirt;
    @SerializedName("pyarPercent")
    @Expose
    private Integer pyarPercent;

    @SerializedName("pi")
    @Expose
    private ProfileInformationModel prInfoModel;

    /** Method to get Status of API Response **/
    public Boolean getStatus() {
        return status;
    }

    /** Method to set Status of API Response **/
    public void setStatus(Boolean status) {
        this.status = status;
    }

    /** Method to get Response Message of API Response **/
    public String getResMsg() {
        return resMsg;
    }

    /** Method to set Response Message of API Response **/
    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    /** Method to get Error Type of API Response **/
    public String getErrType() {
        return errType;
    }

    /** Method to set Error Type of API Response **/
    public void setErrType(String errType) {
        this.errType = errType;
    }

    /** Method to get Favorite Status between Self & Other User**/
    public Boolean getFav() {
        return fav;
    }

    /** Method to set Favorite Status between Self & Other User**/
    public void setFav(Boolean fav) {
        this.fav = fav;
    }

    /** Method to get Flirt Status between Self & Other User**/
    public Boolean getFlirt() {
        return flirt;
    }

    /** Method to set Flirt Status between Self & Other User**/
    public void setFlirt(Boolean flirt) {
        this.flirt = flirt;
    }

    /** Method to get Pyar Percentage between Self & Other User**/
    public Integer getPyarPercent() {
        return pyarPercent;
    }

    /** Method to set Pyar Percentage between Self & Other User**/
    public void setPyarPercent(Integer pyarPercent) {
        this.pyarPercent = pyarPercent;
    }

    /** Method to get Profile Information of other User**/
    public ProfileInformationModel getPrInfoModel() {
        return prInfoModel;
    }

    /** Method to set Profile Information of other User**/
    public void setPrInfoModel(ProfileInformationModel prInfoModel) {
        this.prInfoModel = prInfoModel;
    }


    /************************************************************************************
     * Class to represent Self Profile Information like First Name, Location, About
     * Profile Description, Looking For etc
     ************************************************************************************/
    public class ProfileInformationModel implements Model {


        /*********************************************************
         * Private fields representing Self Profile Information
         **********************************************************/

        @Expose
        @SerializedName("firstName")
        private String firstName;

        /**
         * This is a Boolean, so it has three states: true, false, and null when the key is absent.
         */
        @Expose
        @SerializedName("gender")
        private Boolean gender;

        /**
         * A Byte holds only -128..127, and it is null when "selfieModStatus" is absent.
         */
        @Expose
        @SerializedName("selfieModStatus")
        private Byte selfieModStatus;

        @Expose
        @SerializedName("age")
        private Integer age;

        @Expose
        @SerializedName("bio")
        private String bio;

        /**
         * "abtDesc", "abtDesc1", "abtDesc2", "abtFields" and "abtFieldsMore" all use
         * AboutDescriptionModel. Each block carries its own status, enableReminder, like, txt and
         * txthd, independent of the others.
         */
        @Expose
        @SerializedName("abtDesc")
        private AboutDescriptionModel prAboutDescModel;

        @Expose
        @SerializedName("abtDesc1")
        private AboutDescriptionModel prAboutDescOne;

        @Expose
        @SerializedName("abtDesc2")
        private AboutDescriptionModel prAboutDescTwo;

        @Expose
        @SerializedName("abtFields")
        private AboutDescriptionModel abtFieldsInfo;

        @Expose
        @SerializedName("ethnicity")
        private IdValueModel prEthnicityModel;

        @Expose
        @SerializedName("religion")
        private IdValueModel prReligionModel;

        @Expose
        @SerializedName("areaOfWork")
        private IdValueModel prAreaOfWorkModel;

        @Expose
        @SerializedName("rsStatus")
        private IdValueModel prRsStatusModel;

        @Expose
        @SerializedName("highestDegree")
        private IdValueModel prHighestDegreeModel;

        /**
         * "growUpLoc" is a GrownUpModel, whose "selected" key holds a single LocationModel object,
         * not a list.
         */
        @Expose
        @SerializedName("growUpLoc")
        private GrownUpModel prGrowUpLocModel;

        @Expose
        @SerializedName("eyeColor")
        private IdValueModel prEyeColorModel;

        @Expose
        @SerializedName("hairColor")
        private IdValueModel prHairColorModel;

        /**
         * "height" is parsed as an IdValueModel (status, txt), not as HeightModel. Swapping the
         * type would read "min", "max" and "txthd" instead.
         */
        @Expose
        @SerializedName("height")
        private IdValueModel prHeightModel;

        /**
         * This key uses an underscore, unlike the camelCase keys around it. The getter and setter
         * keep the same underscore spelling.
         */
        @Expose
        @SerializedName("profile_pic")
        private String profile_pic;

        /**
         * "loc" maps to LocationModel, whose keys are "countryName" and "stateName".
         * LocationInfoModel uses "cntryName" and "state", so the two types cannot be swapped
         * without leaving the names null.
         */
        @Expose
        @SerializedName("loc")
        private LocationModel prLocationInfoModel;

        @Expose
        @SerializedName("abtFieldsMore")
        private AboutDescriptionModel abtFieldsMoreInfo;

        @Expose
        @SerializedName("build")
        private IdValueModel prBuildModel;

        @Expose
        @SerializedName("diet")
        private IdValueModel prDietModel;

        @Expose
        @SerializedName("smoke")
        private IdValueModel prSmokeModel;

        @Expose
        @SerializedName("drink")
        private IdValueModel prDrinkModel;

        @Expose
        @SerializedName("idealRelationship")
        private IdValueModel prIdealRelationshipModel;

        @Expose
        @SerializedName("children")
        private IdValueModel prChildrenModel;

        @Expose
        @SerializedName("childrenCount")
        private IdValueModel prChildrenCountModel;

        @Expose
        @SerializedName("pets")
        private IdValueModel prPetsModel;

        @Expose
        @SerializedName("petsCount")
        private IdValueModel prPetsCountModel;

        /**
         * These multi-select blocks use IdValuesMultiModel. The chosen entries arrive as a list
         * under "selected", with the limit under "maxSel".
         */
        @Expose
        @SerializedName("language")
        private IdValuesMultiModel prLanguageModel;

        @Expose
        @SerializedName("familyLanguage")
        private IdValuesMultiModel prFamilyLanguageModel;

        @Expose
        @SerializedName("religious")
        private IdValueModel prReligiousModel;

        @Expose
        @SerializedName("traditional")
        private IdValueModel prTraditionalModel;

        /**
         * TrophiesInfoModel comes from the self-profile package and is reused as-is for the other
         * user.
         */
        @Expose
        @SerializedName("trophies")
        private TrophiesInfoModel prTrophiesModel;

        @Expose
        @SerializedName("pt")
        private IdValuesMultiModel prPersonalityTraitsModel;

        @Expose
        @SerializedName("hobbies")
        private IdValuesMultiModel prHobbiesModel;

        /**
         * This is null when "pics" is absent and an empty list when the JSON array is empty, so
         * callers must handle both cases.
         */
        @Expose
        @SerializedName("pics")
        private List<MemberPhotoModel> prMemberPhotosModel;


        /**
         * This is a primitive byte, so a missing "mbrActStatus" key leaves it at 0. An absent
         * value and an explicit 0 cannot be told apart, and the getter never returns null.
         */
        @SerializedName("mbrActStatus")
        @Expose
        private  byte mbrActStatus;
        @SerializedName("mbrActStatusMsg")
        @Expose
        private  String mbrActStatusMsg;

        /**
         * Unlike mbrActStatus, this is boxed and is null when "online" is absent.
         */
        @SerializedName("online")
        @Expose
        private Boolean online;

        /**
         * This may return null. Unboxing it directly in a condition throws NullPointerException.
         */
        public Boolean getOnline() {
            return online;
        }
        public void setOnline(Boolean online) {
            this.online = online;
        }

        /*********************************************************************
         * Methods to set & get the Profile Information of other User
         *********************************************************************/

        /** Method to get First Name of other User **/
        public String getFirstName() {
            return firstName;
        }

        /** Method to set First Name of other User **/
        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        /** Method to get Age of other User*/
        public Integer getAge() {
            return age;
        }

        /** Method to set Age of other User*/
        public void setAge(Integer age) {
            this.age = age;
        }
        public Boolean getGender() {
            return gender;
        }
        public void setGender(Boolean gender) {
            this.gender = gender;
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

        /** Method to get the status of profile photo moderation **/
        public Byte getSelfieModStatus() {
            return selfieModStatus;
        }
        public void setSelfieModStatus(Byte selfieModStatus) {
            this.selfieModStatus = selfieModStatus;
        }
        public String getBio() {
            return bio;
        }

        /************************************************
         * Methods to get & set About Self Description
         ************************************************/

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

        /** Method to get Ethnicity of other User **/
        public IdValueModel getPrEthnicityModel() {
            return prEthnicityModel;
        }

        /** Method to set Ethnicity of other User **/
        public void setPrEthnicityModel(IdValueModel prEthnicityModel) {
            this.prEthnicityModel = prEthnicityModel;
        }

        /** Method to get Religion of other User **/
        public IdValueModel getPrReligionModel() {
            return prReligionModel;
        }

        /** Method to set Religion of other User **/
        public void setPrReligionModel(IdValueModel prReligionModel) {
            this.prReligionModel = prReligionModel;
        }

        /** Method to get Area Of Work of other User **/
        public IdValueModel getPrAreaOfWorkModel() {
            return prAreaOfWorkModel;
        }

        /** Method to set Area Of Work of other User **/
        public void setPrAreaOfWorkModel(IdValueModel prAreaOfWorkModel) {
            this.prAreaOfWorkModel = prAreaOfWorkModel;
        }

        /** Method to get Relationship Status of other User **/
        public IdValueModel getPrRsStatusModel() {
            return prRsStatusModel;
        }

        /** Method to set Relationship Status of other User **/
        public void setPrRsStatusModel(IdValueModel prRsStatusModel) {
            this.prRsStatusModel = prRsStatusModel;
        }

        /** Method to get Highest Degree of other User **/
        public IdValueModel getPrHighestDegreeModel() {
            return prHighestDegreeModel;
        }

        /** Method to set Highest Degree of other User **/
        public void setPrHighestDegreeModel(IdValueModel prHighestDegreeModel) {
            this.prHighestDegreeModel = prHighestDegreeModel;
        }

        /** Method to get Growup Location of other User **/
        public GrownUpModel getPrGrowUpLocModel() {
            return prGrowUpLocModel;
        }

        /** Method to set Growup Location of other User **/
        public void setPrGrowUpLocModel(GrownUpModel prGrowUpLocModel) {
            this.prGrowUpLocModel = prGrowUpLocModel;
        }

        /** Method to get Eye Color of other User **/
        public IdValueModel getPrEyeColorModel() {
            return prEyeColorModel;
        }

        /** Method to set Eye Color of other User **/
        public void setPrEyeColorModel(IdValueModel prEyeColorModel) {
            this.prEyeColorModel = prEyeColorModel;
        }

        /** Method to get Hair Color of other User **/
        public IdValueModel getPrHairColorModel() {
            return prHairColorModel;
        }

        /** Method to set Hair Color of other User **/
        public void setPrHairColorModel(IdValueModel prHairColorModel) {
            this.prHairColorModel = prHairColorModel;
        }

        /** Method to get Height of other User **/
        public IdValueModel getPrHeightModel() {
            return prHeightModel;
        }

        /** Method to set Height of other User **/
        public void setPrHeightModel(IdValueModel prHeightModel) {
            this.prHeightModel = prHeightModel;
        }


        /** Method to get Lifestyle Info of other User **/
        public AboutDescriptionModel getAbtFieldsInfo() {
            return abtFieldsInfo;

        }

        /** Method to set Lifestyle Info of other User **/
        public void setAbtFieldsInfo(AboutDescriptionModel abtFieldsInfo) {
            this.abtFieldsInfo = abtFieldsInfo;
        }

        /** Method to get Lifestyle Info of other User **/
        public AboutDescriptionModel getAbtFieldsMoreInfo() {
            return abtFieldsMoreInfo;
        }

        /** Method to set Lifestyle Info of other User **/
        public void setAbtFieldsMoreInfo(AboutDescriptionModel abtFieldsMoreInfo) {
            this.abtFieldsMoreInfo = abtFieldsMoreInfo;
        }

        /** Method to get Build of other User **/
        public IdValueModel getPrBuildModel() {
            return prBuildModel;
        }

        /** Method to set Build of other User **/
        public void setPrBuildModel(IdValueModel prBuildModel) {
            this.prBuildModel = prBuildModel;
        }

        /** Method to get Diet of other User **/
        public IdValueModel getPrDietModel() {
            return prDietModel;
        }

        /** Method to set Diet of other User **/
        public void setPrDietModel(IdValueModel prDietModel) {
            this.prDietModel = prDietModel;
        }

        /** Method to get Smoking Preferences of other User **/
        public IdValueModel getPrSmokeModel() {
            return prSmokeModel;
        }

        /** Method to set Smoking Preferences of other User **/
        public void setPrSmokeModel(IdValueModel prSmokeModel) {
            this.prSmokeModel = prSmokeModel;
        }

        /** Method to get Drinking Preferences of other User **/
        public IdValueModel getPrDrinkModel() {
            return prDrinkModel;
        }

        /** Method to set Drinking Preferences of other User **/
        public void setPrDrinkModel(IdValueModel prDrinkModel) {
            this.prDrinkModel = prDrinkModel;
        }

        /** Method to get Looking For status of other User **/
        public IdValueModel getPrIdealRelationshipModel() {
            return prIdealRelationshipModel;
        }

        /** Method to set Looking For status of other User **/
        public void setPrIdealRelationshipModel(IdValueModel prIdealRelationshipModel) {
            this.prIdealRelationshipModel = prIdealRelationshipModel;
        }

        /** Method to get Children status of other User **/
        public IdValueModel getPrChildrenModel() {
            return prChildrenModel;
        }

        /** Method to set Children status of other User **/
        public void setPrChildrenModel(IdValueModel prChildrenModel) {
            this.prChildrenModel = prChildrenModel;
        }

        /** Method to get Number of Children of other User **/
        public IdValueModel getPrChildrenCountModel() {
            return prChildrenCountModel;
        }

        /** Method to set Number of Children of other User **/
        public void setPrChildrenCountModel(IdValueModel prChildrenCountModel) {
            this.prChildrenCountModel = prChildrenCountModel;
        }

        /** Method to get Pets of other User **/
        public IdValueModel getPrPetsModel() {
            return prPetsModel;
        }

        /** Method to set Pets of other User **/
        public void setPrPetsModel(IdValueModel prPetsModel) {
            this.prPetsModel = prPetsModel;
        }

        /** Method to get Number of Pets of other User **/
        public IdValueModel getPrPetsCountModel() {
            return prPetsCountModel;
        }

        /** Method to set Number of Pets of other User **/
        public void setPrPetsCountModel(IdValueModel prPetsCountModel) {
            this.prPetsCountModel = prPetsCountModel;
        }


        /** Method to get Language Known of other User **/
        public IdValuesMultiModel getPrLanguageModel() {
            return prLanguageModel;
        }

        /** Method to set Language Known of other User **/
        public void setPrLanguageModel(IdValuesMultiModel prLanguageModel) {
            this.prLanguageModel = prLanguageModel;
        }

        /** Method to get Family Languages of other User **/
        public IdValuesMultiModel getPrFamilyLanguageModel() {
            return prFamilyLanguageModel;
        }

        /** Method to set Family Languages of other User **/
        public void setPrFamilyLanguageModel(IdValuesMultiModel prFamilyLanguageModel) {
            this.prFamilyLanguageModel = prFamilyLanguageModel;
        }


        /** Method to get Religous Practice of other User **/
        public IdValueModel getPrReligiousModel() {
            return prReligiousModel;
        }

        /** Method to set Religous Practice of other User **/
        public void setPrReligiousModel(IdValueModel prReligiousModel) {
            this.prReligiousModel = prReligiousModel;
        }

        /** Method to get Traditional Practise of other User **/
        public IdValueModel getPrTraditionalModel() {
            return prTraditionalModel;
        }

        /** Method to set Traditional Practise of other User **/
        public void setPrTraditionalModel(IdValueModel prTraditionalModel) {
            this.prTraditionalModel = prTraditionalModel;
        }


        /** Method to get Trophies of other User **/
        public TrophiesInfoModel getPrTrophiesModel() {
            return prTrophiesModel;
        }

        /** Method to set Trophies of other User **/
        public void setPrTrophiesModel(TrophiesInfoModel prTrophiesModel) {
            this.prTrophiesModel = prTrophiesModel;
        }


        /** Method to get Personality Traits of other User **/
        public IdValuesMultiModel getPrPersonalityTraitsModel() {
            return prPersonalityTraitsModel;
        }

        /** Method to set Personality Traits of other User **/
        public void setPrPersonalityTraitsModel(IdValuesMultiModel prPersonalityTraitsModel) {
            this.prPersonalityTraitsModel = prPersonalityTraitsModel;
        }

        /** Method to get Hobbies of other User **/
        public IdValuesMultiModel getPrHobbiesModel() {
            return prHobbiesModel;
        }

        /** Method to set Hobbies of other User **/
        public void setPrHobbiesModel(IdValuesMultiModel prHobbiesModel) {
            this.prHobbiesModel = prHobbiesModel;
        }

        /** Method to get Photos of other User  **/
        public List<MemberPhotoModel> getPrMemberPhotosModel() {
            return prMemberPhotosModel;
        }

        /** Method to set Photos of other User  **/
        public void setPrMemberPhotosModel(List<MemberPhotoModel> prMemberPhotosModel) {
            this.prMemberPhotosModel = prMemberPhotosModel;
        }

        /**
         * This returns the primitive, so it is 0 when the key was missing from the response.
         */
        public byte getMbrActStatus() {
            return mbrActStatus;
        }

        public void setMbrActStatus(byte mbrActStatus) {
            this.mbrActStatus = mbrActStatus;
        }

        public String getMbrActStatusMsg() {
            return mbrActStatusMsg;
        }

        public void setMbrActStatusMsg(String mbrActStatusMsg) {
            this.mbrActStatusMsg = mbrActStatusMsg;
        }


    }

    /**********************************************************************************************
     * Class to represent Age Info of other User
     ********************************************************************************************/
    public class AgeInfoModel implements Model{
        /**
         * Here "min" and "max" are plain integers. In HeightModel the same keys hold IdValueModel
         * objects, so the two classes cannot share parsing. Because this is a non-static inner
         * class, code that builds one needs an enclosing instance, as in outer.new AgeInfoModel().
         */
        @SerializedName("min")
        @Expose
        private Integer minAge;
        @SerializedName("max")
        @Expose
        private Integer maxAge;

        /** Method to get Min Age of other User **/
        public Integer getMinAge() {
            return minAge;
        }

        /** Method to set Min Age of other User **/
        public void setMinAge(Integer minAge) {
            this.minAge = minAge;
        }

        /** Method to get Max Age of other User **/
        public Integer getMaxAge() {
            return maxAge;
        }

        /** Method to set Max Age of other User **/
        public void setMaxAge(Integer maxAge) {
            this.maxAge = maxAge;
        }

    }

    /**********************************************************************************************
     * Class to represent Location Info of other User
     ********************************************************************************************/
    public static class LocationInfoModel implements Model{

        /**
         * This is the only static nested class here, so it can be created without a
         * NewUserProfileInfoModel instance. Its keys "cntryName" and "state" differ from
         * LocationModel's "countryName" and "stateName".
         */
        @SerializedName("countryId")
        @Expose
        private Integer countryId;

        @SerializedName("cityId")
        @Expose
        private Integer cityId;

        @SerializedName("cntryName")
        @Expose
        private String cntryName;

        @SerializedName("state")
        @Expose
        private String state;

        @SerializedName("cityName")
        @Expose
        private String cityName;

        /** Method to get Country ID **/
        public Integer getCountryId() {
            return countryId;
        }

        /** Method to set Country ID **/
        public void setCountryId(Integer countryId) {
            this.countryId = countryId;
        }

        /** Method to get City ID **/
        public Integer getCityId() {
            return cityId;
        }

        /** Method to set City ID **/
        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        /** Method to get Country Name **/
        public String getCntryName() {
            return cntryName;
        }

        /** Method to set Country Name **/
        public void setCntryName(String cntryName) {
            this.cntryName = cntryName;
        }

        /** Method to get State Name **/
        public String getState() {
            return state;
        }

        /** Method to set State Name **/
        public void setState(String state) {
            this.state = state;
        }

        /** Method to get City Name **/
        public String getCityName() {
            return cityName;
        }

        /** Method to set City Name **/
        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

    }


    /**********************************************************************************************
     * Class to represent Search Location Radius
     ********************************************************************************************/
    public class LocRadiusInfoModel implements Model{
        /**
         * The Java field is named Id, but the JSON key is "id". As a Byte it holds only -128..127.
         */
        @SerializedName("id")
        @Expose
        private Byte Id;

        @SerializedName("txt")
        @Expose
        private String txt;

        /** Method to get Id of Location Radius **/
        public Byte getId() {
            return Id;
        }

        /** Method to set Id of Location Radius **/
        public void setId(Byte id) {
            // The parameter id and the field Id differ only in case, so the plain assignment
            // targets the field without needing "this.".
            Id = id;
        }

        /** Method to get value of Location Radius **/
        public String getTxt() {
            return txt;
        }

        /** Method to set value of Location Radius **/
        public void setTxt(String txt) {
            this.txt = txt;
        }
    }
    /**********************************************************************************************
     * Class to represent Location information of Other User
     ********************************************************************************************/
    public class LocationModel implements Model {

        @SerializedName("countryId")
        @Expose
        private Integer countryId;

        @SerializedName("cityId")
        @Expose
        private Integer cityId;

        @SerializedName("countryName")
        @Expose
        private String countryName;

        @SerializedName("stateName")
        @Expose
        private String stateName;

        @SerializedName("cityName")
        @Expose
        private String cityName;

        /** Method to get Country ID **/
        public Integer getCountryId() {
            return countryId;
        }

        /** Method to set Country ID **/
        public void setCountryId(Integer countryId) {
            this.countryId = countryId;
        }

        /** Method to get City ID **/
        public Integer getCityId() {
            return cityId;
        }

        /** Method to set City ID **/
        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        /** Method to get Country Name **/
        public String getCountryName() {
            return countryName;
        }

        /** Method to set Country Name **/
        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        /** Method to get State Name **/
        public String getStateName() {
            return stateName;
        }

        /** Method to set State Name **/
        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        /** Method to get City Name **/
        public String getCityName() {
            return cityName;
        }

        /** Method to set City Name **/
        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

    }

    /***********************************************************
     * Class to represent Like values between members
     ***********************************************************/
    public class AboutLikes implements Model {
        /**
         * "cnt" fills likesCnt and is null when absent. "ppics" is kept as one String, and no
         * splitting or list parsing is done here.
         */
        @Expose
        @SerializedName("cnt")
        private Integer likesCnt;
        @Expose
        @SerializedName("ppics")
        private String ppics;

        /** Method to get Like Count of other User **/
        public Integer getLikesCnt() {
            return likesCnt;
        }

        /** Method to set Like Count of other User **/
        public void setLikesCnt(Integer likesCnt) {
            this.likesCnt = likesCnt;
        }

        /** Method to get Like profile photos **/
        public String getPpics() {
            return ppics;
        }

        /** Method to set Like profile photos **/
        public void setPpics(String ppics) {
            this.ppics = ppics;
        }
    }


    /**********************************************************************************************
     * Class to represent Identifier & Value Pair values of other User
     ********************************************************************************************/
    public class IdValueModel implements Model {
        @SerializedName("status")
        @Expose
        private Boolean status;
        @SerializedName("txt")
        @Expose
        private String txt;

        @SerializedName("color")
        private String color;

        /**
         * This has no annotations, so under default Gson naming its key is "type". It can also be
         * filled in locally through setType.
         */
        private String type;

        /** Method to get Status of Identifier-Value pair **/
        public Boolean getStatus() {
            return status;
        }

        /** Method to set Status of Identifier-Value pair **/
        public void setStatus(Boolean status) {
            this.status = status;
        }

        /** Method to get Text value of Identifier-Value pair **/
        public String getTxt() {
            return txt;
        }

        /** Method to set Text value of Identifier-Value pair **/
        public void setTxt(String txt) {
            this.txt = txt;
        }
        public String getColor() {
            return color;
        }
        public void setColor(String color) {
            this.color = color;
        }
        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }

    }

    /**********************************************************************************************
     * Class to represent Looking For details of Other User
     ********************************************************************************************/
    public class HeightModel implements Model {

        /**
         * "txthd" fills qstn, and "min"/"max" hold IdValueModel objects, not integers. Each bound
         * therefore has its own status and txt.
         */
        @SerializedName("status")
        @Expose
        private Boolean status;
        @SerializedName("txt")
        @Expose
        private String txt;
        /**
         * The key "txthd" maps to a field named qstn, so the getter is getQstn rather than
         * getTxthd.
         */
        @SerializedName("txthd")
        @Expose
        private String qstn;
        /**
         * This is null when "min" is absent. Nothing here checks that min does not exceed max.
         */
        @Expose
        @SerializedName("min")
        private IdValueModel minAge;
        @Expose
        @SerializedName("max")
        private IdValueModel maxAge;

        /** Method to get Status of Looking For details of Other User **/
        public Boolean getStatus() {
            return status;
        }

        /** Method to set Status of Looking For details of Other User **/
        public void setStatus(Boolean status) {
            this.status = status;
        }

        /** Method to get Looking For answer of Other User **/
        public String getTxt() {
            return txt;
        }

        /** Method to set Looking For answer of Other User **/
        public void setTxt(String txt) {
            this.txt = txt;
        }

        /** Method to get Looking For Question of Other User **/
        public String getQstn() {
            return qstn;
        }

        /** Method to set Looking For Question of Other User **/
        public void setQstn(String qstn) {
            this.qstn = qstn;
        }

        /** Method to get Looking For minimum age of Other User **/
        public IdValueModel getMinAge() {
            return minAge;
        }

        /** Method to set Looking For minimum age of Other User **/
        public void setMinAge(IdValueModel minAge) {
            this.minAge = minAge;
        }

        /** Method to get Looking For maximum age of Other User **/
        public IdValueModel getMaxAge() {
            return maxAge;
        }

        /** Method to set Looking For maximum age of Other User **/
        public void setMaxAge(IdValueModel maxAge) {
            this.maxAge = maxAge;
        }

    }

    /**********************************************************************************************
     * Class to represent Grown up of Other User
     ********************************************************************************************/
    public class GrownUpModel implements Model {

        @SerializedName("status")
        @Expose
        private Boolean status;

        @SerializedName("txt")
        @Expose
        private String txt;

        /**
         * This key must be a JSON object. Gson fails to parse a JSON array here, unlike "selected"
         * in IdValuesMultiModel, which is a list.
         */
        @SerializedName("selected")
        @Expose
        private LocationModel selected;

        @SerializedName("color")
        @Expose
        private String color;

        /** Method to get Blocked/Enabled Status of Grown Up *
         @returns - True when Grown Up details are available

         False -  when Grown Up details are not available for other User **/
        public Boolean getStatus() {
            // This is a Boolean, so it is null when "status" is missing, in addition to true and
            // false.
            return status;
        }

        /** Method to set Status of Grown Up **/
        public void setStatus(Boolean status) {
            this.status = status;
        }

        /** Method to get value of Grown Up of Other User **/
        public String getTxt() {
            return txt;
        }

        /** Method to set value of Grown Up of Other User **/
        public void setTxt(String txt) {
            this.txt = txt;
        }

        /** Method to get Location value of Grown Up of Other User **/
        public LocationModel getSelected() {
            return selected;
        }

        /** Method to set Location value of Grown Up of Other User **/
        public void setSelected(LocationModel selected) {
            this.selected = selected;
        }

        /** Method to get color of Grown Up of Other User **/
        public String getColor() {
            return color;
        }

        /** Method to set color of Grown Up of Other User **/
        public void setColor(String color) {
            this.color = color;
        }

    }


    /**********************************************************************************************
     * Class to represent Identifier-Value pairs of Other User
     ********************************************************************************************/
    public class IdValuesMultiModel implements Model {

        /**
         * "status", "enableReminder", "txt", "txthd", "selected" and "maxSel" are all exposed. The
         * chosen entries are a list of IdValueModel.
         */
        @SerializedName("status")
        @Expose
        private Boolean status;
        @SerializedName("enableReminder")
        @Expose
        private Boolean enableReminder;
        @SerializedName("txt")
        @Expose
        private String txt;
        @SerializedName("txthd")
        @Expose
        private String txthd;

        /**
         * Each entry is parsed as IdValueModel, so its color and type follow that class's
         * annotation rules. The list is null when the key is absent and empty for an empty JSON
         * array.
         */
        @SerializedName("selected")
        @Expose
        private List<IdValueModel> selected;

        /**
         * This is null when "maxSel" is absent. Nothing in this class checks the size of selected
         * against it.
         */
        @SerializedName("maxSel")
        @Expose
        private Integer maxSel;

        /** Method to get status of Identifier-Value pair **/
        public Boolean getStatus() {
            return status;
        }

        /** Method to set status of Identifier-Value pair **/
        public void setStatus(Boolean status) {
            this.status = status;
        }

        /** Method to get Enable Reminder status of Identifier-Value pair **/
        public Boolean getEnableReminder() {
            return enableReminder;
        }

        /** Method to set Enable Reminder status of Identifier-Value pair **/
        public void setEnableReminder(Boolean enableReminder) {
            this.enableReminder = enableReminder;
        }

        /** Method to get value of Identifier-Value pair of Other User **/
        public String getTxt() {
            return txt;
        }

        /** Method to set value of Identifier-Value pair of Other User **/
        public void setTxt(String txt) {
            this.txt = txt;
        }

        /** Method to get title of Identifier-Value pair of Other User **/
        public String getTxthd() {
            return txthd;
        }

        /** Method to set title of Identifier-Value pair of Other User **/
        public void setTxthd(String txthd) {
            this.txthd = txthd;
        }

        /** Method to get selected Identifier-Value pair of Other User **/
        public List<IdValueModel> getSelected() {
            return selected;
        }

        /** Method to set selected Identifier-Value pair of Other User **/
        public void setSelected(List<IdValueModel> selected) {
            this.selected = selected;
        }

        /** Method to get Maximum selection value of Identifier-Value pair of Other User **/
        public Integer getMaxSel() {
            return maxSel;
        }

        /** Method to set Maximum selection value of Identifier-Value pair of Other User **/
        public void setMaxSel(Integer maxSel) {
            this.maxSel = maxSel;
        }

    }


    /**********************************************************************************************
     * Class to represent About Description details of Other User
     ********************************************************************************************/
    public class AboutDescriptionModel implements Model {

        /**
         * "like" exists only in this model. The other keys match those of IdValuesMultiModel, but
         * there is no "selected" list here.
         */
        @Expose
        @SerializedName("status")
        private Boolean status;

        @Expose
        @SerializedName("enableReminder")
        private Boolean enableReminder;

        @Expose
        @SerializedName("like")
        private Boolean like;

        @Expose
        @SerializedName("txt")
        private String txt;

        @Expose
        @SerializedName("txthd")
        private String txthd;

        /**
         * This may return null when "status" is absent from this block.
         */
        public Boolean getStatus() {
            return status;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

        /** Method to get Enable Reminder status of About Description Detail **/
        public Boolean getEnableReminder() {
            return enableReminder;
        }

        /** Method to set Enable Reminder status of About Description Detail **/
        public void setEnableReminder(Boolean enableReminder) {
            this.enableReminder = enableReminder;
        }

        /** Method to get Text value of About Description Detail of Other User **/
        public String getTxt() {
            return txt;
        }

        /** Method to set Text value of About Description Detail of Other User **/
        public void setTxt(String txt) {
            this.txt = txt;
        }

        /** Method to get Questionnaire value of About Description Detail of Other User **/
        public String getTxthd() {
            return txthd;
        }

        /** Method to set Questionnaire value of About Description Detail of Other User **/
        public void setTxthd(String txthd) {
            this.txthd = txthd;
        }

        /** Method to get Like Status of About Description Detail of Other User **/
        public Boolean getLike() {
            return like;
        }

        /** Method to set Like Status of About Description Detail of Other User **/
        public void setLike(Boolean like) {
            this.like = like;
        }

    }

}
