/*
 * Describes one newborn's profile as public fields: the baby's last and middle names, birth date,
 * parents' names, gender, three picture byte arrays and several String-valued settings. The
 * fourteen-argument constructor and the setters fill these fields, and the getters hand them back
 * untouched, with no parsing or validation.
 */
package com.quarovia.namemyworld.constants;

public class NewBornProfileDetails {
    public int id;
    public String babyLastName;
    /**
     * The birth date is held as a String, so its format is whatever the caller supplied; no date
     * parsing happens in this class.
     */
    public String birthDate;
    public String fatherName;
    public String motherName;
    public String babyMiddleName;
    public String gender;
    /**
     * The three picture arrays are stored and returned by reference, never copied. Changing an
     * array's bytes after passing it in or reading it out alters what this object holds, and any
     * of the three may be null.
     */
    public byte[] profilePic,profilePicFather,profilePicMother;
    /**
     * Held as a String, so any numeric use requires the caller to parse it first.
     */
    public String nameBucketCount;
    public String moreName,isSuggestUnlocked,isProfileDeleted;

    public NewBornProfileDetails(){
    }

    /**
     * profilePic is the eighth argument, but profilePicFather and profilePicMother come last,
     * after isProfileDeleted. Several neighbouring parameters share a type, so swapped arguments
     * compile without error.
     */
    public NewBornProfileDetails(int id, String babyLastName, String birthDate, String fatherName, String motherName, String babyMiddleName, String gender, byte[] profilePic, String nameBucketCount, String moreName, String isSuggestUnlocked, String isProfileDeleted, byte[] profilePicFather, byte[] profilePicMother) {
        this.id = id;
        this.babyLastName = babyLastName;
        this.birthDate = birthDate;
        this.fatherName = fatherName;
        this.motherName = motherName;
        this.babyMiddleName = babyMiddleName;
        this.gender = gender;
        this.profilePic = profilePic;
        this.nameBucketCount = nameBucketCount;
        this.moreName = moreName;
        this.isSuggestUnlocked = isSuggestUnlocked;
        this.isProfileDeleted = isProfileDeleted;
        this.profilePicFather = profilePicFather;
        this.profilePicMother = profilePicMother;
    }

    public byte[] getProfilePicFather() {
        return profilePicFather;
    }

    public void setProfilePicFather(byte[] profilePicFather) {
        this.profilePicFather = profilePicFather;
    }

    public byte[] getProfilePicMother() {
        return profilePicMother;
    }

    public void setProfilePicMother(byte[] profilePicMother) {
        this.profilePicMother = profilePicMother;
    }

    public String getIsProfileDeleted() {
        return isProfileDeleted;
    }

    public void setIsProfileDeleted(String isProfileDeleted) {
        this.isProfileDeleted = isProfileDeleted;
    }

    public String getIsSuggestUnlocked() {
        return isSuggestUnlocked;
    }

    public void setIsSuggestUnlocked(String isSuggestUnlocked) {
        this.isSuggestUnlocked = isSuggestUnlocked;
    }

    public String getMoreName() {
        return moreName;
    }

    public void setMoreName(String moreName) {
        this.moreName = moreName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBabyLastName() {
        return babyLastName;
    }

    public void setBabyLastName(String babyLastName) {
        this.babyLastName = babyLastName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public byte[] getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(byte[] profilePic) {
        this.profilePic = profilePic;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getBabyMiddleName() {
        return babyMiddleName;
    }

    public void setBabyMiddleName(String babyMiddleName) {
        this.babyMiddleName = babyMiddleName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNameBucketCount() {
        return nameBucketCount;
    }

    public void setNameBucketCount(String nameBucketCount) {
        this.nameBucketCount = nameBucketCount;
    }
}
