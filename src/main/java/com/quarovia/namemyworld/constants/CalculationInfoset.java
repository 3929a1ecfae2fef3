package com.quarovia.namemyworld.constants;

/**
 * Plain holder for one set of calculation results. Setters store values as given, with no range
 * check or conversion. No field has an initializer, so int results read 0 and String results read
 * null until their setter has been called.
 */
public class CalculationInfoset {
	/**
	 * A stored 0 cannot be told apart from a field that was never set, because 0 is also the int
	 * default.
	 */
	int day_number, life_number, hearts_number, destiny_number, lifePath,
			personality, subconcious, karmic_count, ky_count;
	/**
	 * Getters return null for any of these that was never set, so check before calling String
	 * methods on the result.
	 */
	String element,firstNameStatus, dobStatusFirst, dobStatus,fullNameStatus;
	/**
	 * Held as text, not numbers. Anything doing arithmetic with them has to parse them first, and
	 * parsing fails on null or non-numeric text.
	 */
	String firstPer, secondPer,thirdPer,fourPer,fifthPer,sixthPer;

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

	/**
	 * @return the firstNameStatus
	 */
	public String getFirstNameStatus() {
		return firstNameStatus;
	}

	/**
	 * @param firstNameStatus the firstNameStatus to set
	 */
	public void setFirstNameStatus(String firstNameStatus) {
		this.firstNameStatus = firstNameStatus;
	}

	/**
	 * @return the dobStatusFirst
	 */
	public String getDobStatusFirst() {
		return dobStatusFirst;
	}

	/**
	 * @param dobStatusFirst the dobStatusFirst to set
	 */
	public void setDobStatusFirst(String dobStatusFirst) {
		this.dobStatusFirst = dobStatusFirst;
	}

	/**
	 * @return the dobStatus
	 */
	public String getDobStatus() {
		return dobStatus;
	}

	/**
	 * @param dobStatus the dobStatus to set
	 */
	public void setDobStatus(String dobStatus) {
		this.dobStatus = dobStatus;
	}

	/**
	 * @return the fullNameStatus
	 */
	public String getFullNameStatus() {
		return fullNameStatus;
	}

	/**
	 * @param fullNameStatus the fullNameStatus to set
	 */
	public void setFullNameStatus(String fullNameStatus) {
		this.fullNameStatus = fullNameStatus;
	}
	/**
	 * @return the firstPer
	 */
	public String getFirstPer() {
		return firstPer;
	}

	/**
	 * @param firstPer the firstPer to set
	 */
	public void setFirstPer(String firstPer) {
		this.firstPer = firstPer;
	}

	/**
	 * @return the secondPer
	 */
	public String getSecondPer() {
		return secondPer;
	}

	/**
	 * @param secondPer the secondPer to set
	 */
	public void setSecondPer(String secondPer) {
		this.secondPer = secondPer;
	}

	/**
	 * @return the karmic_count
	 */
	public int getKarmic_count() {
		return karmic_count;
	}

	/**
	 * @param karmic_count the karmic_count to set
	 */
	public void setKarmic_count(int karmic_count) {
		this.karmic_count = karmic_count;
	}

	/**
	 * @return the thirdPer
	 */
	public String getThirdPer() {
		return thirdPer;
	}

	/**
	 * @param thirdPer the thirdPer to set
	 */
	public void setThirdPer(String thirdPer) {
		this.thirdPer = thirdPer;
	}

	/**
	 * @return the fourPer
	 */
	public String getFourPer() {
		return fourPer;
	}

	/**
	 * @param fourPer the fourPer to set
	 */
	public void setFourPer(String fourPer) {
		this.fourPer = fourPer;
	}
	/**
	 * @return the ky_count
	 */
	public int getKy_count() {
		return ky_count;
	}

	/**
	 * @param ky_count the ky_count to set
	 */
	public void setKy_count(int ky_count) {
		this.ky_count = ky_count;
	}
	/**
	 * @return the fifthPer
	 */
	public String getFifthPer() {
		return fifthPer;
	}

	/**
	 * @param fifthPer the fifthPer to set
	 */
	public void setFifthPer(String fifthPer) {
		this.fifthPer = fifthPer;
	}
	/**
	 * @return the sixthPer
	 */
	public String getSixthPer() {
		return sixthPer;
	}

	/**
	 * @param sixthPer the sixthPer to set
	 */
	public void setSixthPer(String sixthPer) {
		this.sixthPer = sixthPer;
	}

}
