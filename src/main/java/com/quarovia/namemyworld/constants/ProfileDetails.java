/*
 * Plain carrier for one profile row, with public fields plus a few setters and getters. AddProfile
 * fills every field for an insert. EditProfile fills only the id, the regular names and the image,
 * leaving nulls for the columns that the update does not write.
 */
package com.quarovia.namemyworld.constants;

/**
 * Holder for one row of the profiles table, in its column order.
 */
public class ProfileDetails {
    /**
     * Passed as 0 when a new profile is added.
     */
    public int id;
    public String firstName;
    public String middleName;
    public String lastName;
    public String regularNameFirst;
    public String regularNameLast;
    /**
     * Kept as the displayed text "Month D, YYYY", not as a date value.
     */
    public String birth_date;
    /**
     * Scaled PNG bytes from AddProfile.readSmallImage, or null when there is no photo.
     */
    public byte[] profile_image;
    /**
     * A string flag; new rows receive IndividualBorn.NOT_DELETED and updates pass null.
     */
    public String delete_profile;

    /**
     * Leaves every field at its default of 0 or null, for callers that fill it through the
     * setters.
     */
    public ProfileDetails() {
    }

    public ProfileDetails(int id, String firstName, String middleName, String lastName, String regularNameFirst, String regularNameLast, String birth_date, byte[] profile_image, String delete_profile) {
        this.id = id;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.regularNameFirst = regularNameFirst;
        this.regularNameLast = regularNameLast;
        this.birth_date = birth_date;
        this.profile_image = profile_image;
        this.delete_profile = delete_profile;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setRegularNameFirst(String regularNameFirst) {
        this.regularNameFirst = regularNameFirst;
    }

    public void setRegularNameLast(String regularNameLast) {
        this.regularNameLast = regularNameLast;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public void setProfile_image(byte[] profile_image) {
        this.profile_image = profile_image;
    }

    public String getDelete_profile() {
        return delete_profile;
    }

    public void setDelete_profile(String delete_profile) {
        this.delete_profile = delete_profile;
    }
}
