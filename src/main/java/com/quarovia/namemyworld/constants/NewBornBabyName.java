/*
 * Holds one candidate name for a newborn as a flat record of public fields: the child's first name
 * and surname, text for parent, meaning and bucket, an int percentage, a run of status and
 * per-position String values, and two int counts. Values arrive either all at once through the
 * twenty-one-argument constructor or one at a time through the setters. Each getter returns its
 * field as stored, with no checks or conversion. Because every field is public, code can also read
 * or assign fields directly, bypassing the accessors.
 */
package com.quarovia.namemyworld.constants;

public class NewBornBabyName {
    public int id;
    public String name_child;
    public String name_parent;
    public String name_meaning;
    public int name_percentage;
    public String name_bucket;
    public int newBorn_id;
    /**
     * Status values such as isNameDeleted and fullNameStatus are Strings, so their allowed values
     * are whatever callers store. Nothing here validates or normalises them, and each starts as
     * null.
     */
    public String surname_child,isNameDeleted,firstNameStatus,dobStatusFirst,firstPer,secondPer,thirdPer,fourPer,fifthPer,sixthPer,dobStatus,fullNameStatus;
    public int karmic_count,ky_count;

    /**
     * Leaves every String field null and every int field 0, so a caller building a record this way
     * must set each value it later reads.
     */
    public NewBornBabyName(){
    }

    /**
     * Parameter order differs from field declaration order: surName_child comes third, right after
     * name_child, and is stored in surname_child. Most arguments are Strings, so two swapped ones
     * still compile and must be caught by the caller. For example, ("first", "last", "parent",
     * ...) sets name_child to "first", surname_child to "last" and name_parent to "parent".
     */
    public NewBornBabyName(int id, String name_child, String surName_child,String name_parent, String name_meaning, int name_percentage, String name_bucket, int newBorn_id, String isNameDeletd,String firstNameStatus,String dobStatusFirst,String firstPer,String secondPer,String thirdPer,String fourPer,String fifthPer,String sixthPer,String dobStatus,String fullNameStatus,int karmic_count,int ky_count) {
        this.id = id;
        this.name_child = name_child;
        this.name_parent = name_parent;
        this.name_meaning = name_meaning;
        this.name_percentage = name_percentage;
        this.name_bucket = name_bucket;
        this.newBorn_id=newBorn_id;
        this.surname_child=surName_child;
        this.isNameDeleted=isNameDeletd;
        this.firstNameStatus=firstNameStatus;
        this.dobStatusFirst=dobStatusFirst;
        this.firstPer=firstPer;
        this.secondPer=secondPer;
        this.thirdPer=thirdPer;
        this.fourPer=fourPer;
        this.fifthPer=fifthPer;
        this.sixthPer=sixthPer;
        this.dobStatus=dobStatus;
        this.fullNameStatus=fullNameStatus;
        this.karmic_count=karmic_count;
        this.ky_count=ky_count;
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

    public int getKarmic_count() {
        return karmic_count;
    }

    public void setKarmic_count(int karmic_count) {
        this.karmic_count = karmic_count;
    }

    public int getKy_count() {
        return ky_count;
    }

    public void setKy_count(int ky_count) {
        this.ky_count = ky_count;
    }

    public String getIsNameDeleted() {
        return isNameDeleted;
    }

    public void setIsNameDeleted(String isNameDeleted) {
        this.isNameDeleted = isNameDeleted;
    }

    /**
     * newBorn_id is a separate int from id, and this class keeps no link or check between them.
     * Both stay 0 unless set.
     */
    public int getNewBorn_id() {
        return newBorn_id;
    }

    public void setNewBorn_id(int newBorn_id) {
        this.newBorn_id = newBorn_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName_child() {
        return name_child;
    }

    public void setName_child(String name_child) {
        this.name_child = name_child;
    }

    public String getName_parent() {
        return name_parent;
    }

    public void setName_parent(String name_parent) {
        this.name_parent = name_parent;
    }

    public String getName_meaning() {
        return name_meaning;
    }

    public void setName_meaning(String name_meaning) {
        this.name_meaning = name_meaning;
    }

    public int getName_percentage() {
        return name_percentage;
    }

    /**
     * No range is enforced, so any int, including 0 or a negative value, is stored as given.
     */
    public void setName_percentage(int name_percentage) {
        this.name_percentage = name_percentage;
    }

    public String getName_bucket() {
        return name_bucket;
    }

    public void setName_bucket(String name_bucket) {
        this.name_bucket = name_bucket;
    }

    public String getSurname_child() {
        return surname_child;
    }

    public void setSurname_child(String surname_child) {
        this.surname_child = surname_child;
    }
}
