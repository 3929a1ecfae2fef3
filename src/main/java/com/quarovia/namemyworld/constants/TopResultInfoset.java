/*
 * Carries one scored name result through getter and setter pairs. It holds the name with its
 * meaning, gender, origin and element as Strings, a String percentage, status and per-position
 * Strings named like those in NewBornBabyName, and several int numbers and counts. No constructor
 * is declared, so instances come from the implicit no-argument one. Every String therefore starts
 * null and every int starts 0 until set. Fields have package access, so other classes in this
 * package can assign them without the setters.
 */
package com.quarovia.namemyworld.constants;

public class TopResultInfoset {

    String babyName,meaning,gender,origin;
    /**
     * percentage is a String here, while NewBornBabyName.name_percentage is an int, so moving a
     * value between them needs a conversion. For example, the int 85 becomes "85" through
     * Integer.toString.
     */
    String percentage;
    String firstNameStatus,dobStatusFirst,firstPer,secondPer,thirdPer,fourPer,fifthPer,sixthPer,dobStatus,fullNameStatus;
    /**
     * destiny_number shares this declaration with the two counts but has its own accessor pair;
     * all three default to 0.
     */
    int karmic_count,ky_count,destiny_number;
    /**
     * The setters for these seven ints do no range checks, so any int value, including 0 or a
     * negative one, is stored as given.
     */
    int day_number,life_number,hearts_number,lifePath,personality,subconcious;
    /**
     * element is a free String; this class defines no fixed set of values for it.
     */
    String element;

    public int getDay_number() {
        return day_number;
    }

    public void setDay_number(int day_number) {
        this.day_number = day_number;
    }

    public int getLife_number() {
        return life_number;
    }

    public void setLife_number(int life_number) {
        this.life_number = life_number;
    }

    public int getHearts_number() {
        return hearts_number;
    }

    public void setHearts_number(int hearts_number) {
        this.hearts_number = hearts_number;
    }

    public int getDestiny_number() {
        return destiny_number;
    }

    public void setDestiny_number(int destiny_number) {
        this.destiny_number = destiny_number;
    }

    public int getLifePath() {
        return lifePath;
    }

    public void setLifePath(int lifePath) {
        this.lifePath = lifePath;
    }

    public int getPersonality() {
        return personality;
    }

    public void setPersonality(int personality) {
        this.personality = personality;
    }

    public int getSubconcious() {
        return subconcious;
    }

    public void setSubconcious(int subconcious) {
        this.subconcious = subconcious;
    }

    public String getElement() {
        return element;
    }

    public void setElement(String element) {
        this.element = element;
    }

    public String getFirstNameStatus() {
        return firstNameStatus;
    }

    public void setFirstNameStatus(String firstNameStatus) {
        this.firstNameStatus = firstNameStatus;
    }

    public String getDobStatusFirst() {
        return dobStatusFirst;
    }

    public void setDobStatusFirst(String dobStatusFirst) {
        this.dobStatusFirst = dobStatusFirst;
    }

    public String getDobStatus() {
        return dobStatus;
    }

    public void setDobStatus(String dobStatus) {
        this.dobStatus = dobStatus;
    }

    public String getFullNameStatus() {
        return fullNameStatus;
    }

    public void setFullNameStatus(String fullNameStatus) {
        this.fullNameStatus = fullNameStatus;
    }

    public String getFirstPer() {
        return firstPer;
    }

    public void setFirstPer(String firstPer) {
        this.firstPer = firstPer;
    }

    public String getSecondPer() {
        return secondPer;
    }

    public void setSecondPer(String secondPer) {
        this.secondPer = secondPer;
    }

    public int getKarmic_count() {
        return karmic_count;
    }

    public void setKarmic_count(int karmic_count) {
        this.karmic_count = karmic_count;
    }

    public String getThirdPer() {
        return thirdPer;
    }

    public void setThirdPer(String thirdPer) {
        this.thirdPer = thirdPer;
    }

    public String getFourPer() {
        return fourPer;
    }

    public void setFourPer(String fourPer) {
        this.fourPer = fourPer;
    }

    public int getKy_count() {
        return ky_count;
    }

    public void setKy_count(int ky_count) {
        this.ky_count = ky_count;
    }

    public String getFifthPer() {
        return fifthPer;
    }

    public void setFifthPer(String fifthPer) {
        this.fifthPer = fifthPer;
    }

    public String getSixthPer() {
        return sixthPer;
    }

    public void setSixthPer(String sixthPer) {
        this.sixthPer = sixthPer;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getPercentage() {
        return percentage;
    }

    /**
     * Stored exactly as passed, with no check that the text is numeric, so null or non-numeric
     * text is kept too.
     */
    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

}
