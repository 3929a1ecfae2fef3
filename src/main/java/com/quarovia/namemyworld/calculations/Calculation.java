/*
 * Computes name and birth-date numbers from JSON asset tables. Each letter of a name maps to a
 * value, the sum maps to a status, and the day and life numbers from the birth date pick a second
 * status from another table. firstCalculation runs the first-name pass and then SecondCalculation
 * runs the full-name pass, which hands both percentages to CalculationNext. getParsedData must
 * load the letter table first, and the accessors that read nextCalc work only after that chain has
 * run.
 */
package com.quarovia.namemyworld.calculations;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.quarovia.namemyworld.constants.Constant;
import com.quarovia.namemyworld.constants.ProfileDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Calculation {

/**
 * Parallel lists: one index in chaldeanAlphabate and chaldeanValue is a letter and its value, and
 * one index in the other three is a total with its status and text colour.
 */
ArrayList<String>chaldeanAlphabate,chaldeanValue,chaldeanNumberTotal,chaldeanNumberStatus,
chaldeanTextColor;

Activity mActivity;
/**
 * dayNumber and lifeNumber must be set before DayLifeAgainstFirstNameStatus runs, since it matches
 * table rows on them.
 */
int dayNumber,lifeNumber,firstNameTotal,fullNameTotal;
String firstNameStatus,dobStatus,dobStatusFirst,firstPercentage,
fullNameStatus,secondPercentage;

CalculationNext nextCalc;
/**
 * First character of the Constant.zodiac_sign entry picked by getElemnts. It keeps its previous
 * value, or the char default, when no date range matches.
 */
char elment_Char;

	/*
	 * Status table rows looked up by the numbers from Date of Birth :
	 * 			1.Day Number
	 * 			2.Life Number
	 * */
	ArrayList<String>day_number,life_number,
	total_1,total_2,total_3,total_4,total_5,total_6,total_7,total_8,total_9;
	
public Calculation(Activity activity){
	mActivity = activity;
}

public void getParsedData(){

	try {
		 // Columns A and B of each row become a letter key and its value, both as strings. A load
		 // or parse failure is only printed, which leaves the lists unset or partly filled.
		 JSONObject  obj = new JSONObject(new JSONParser(mActivity,JSONParser.VALUE_CHALDEAN_NUMBERS).loadJSONFromAsset());
	
		JSONObject  m_jobj = obj.getJSONObject("Records");
		JSONArray m_jArry = m_jobj.getJSONArray("Record");
	
		chaldeanAlphabate = new ArrayList<String>();
		chaldeanValue = new ArrayList<String>();
				
		
		for (int i = 0; i < m_jArry.length(); i++) {
			JSONObject jo_inside = m_jArry.getJSONObject(i);
				
				JSONObject row = jo_inside.getJSONObject("Row");
				String alphabate = row.getString("A");
				String value = row.getString("B");
					
				chaldeanAlphabate.add(alphabate);
				chaldeanValue.add(value);
				
				}
	} catch (Exception e) {
		e.printStackTrace();
	}
}

@SuppressLint("DefaultLocale")
public void firstCalculation(ProfileDetails dt,String birthdate,
String firstNameOne,String firstNameTwo,String firstNameThree,
String first_Name,String last_Name) {

	// Lower-cased with spaces removed so each character can match a letter key. A character
	// missing from the table, such as a hyphen or digit, counts for nothing.
	String first_name = first_Name.toLowerCase().trim().replace(" ", "");

	int total=0,dateTotal=0,fullDateTotal=0;	

	// Parses the same birth-date text as the steps below, to pick the element.
	getElemnts(birthdate);


	total = NameCalcualtion(total, first_name,"first");
	firstNameTotal = total;

	// The date is expected as month name, day and year, so "March 25, 1990" splits into March, 25
	// and 1990. The month must appear exactly in Constant.monthArray, because indexOf returns -1
	// and get(-1) throws. A non-digit in the day or year makes parseInt throw.
	String birth_Date = birthdate.replace(",", "");
	String[] splitted = birth_Date.split(" ");

	String monthValue = Constant.monthArray_value.get(Constant.monthArray.indexOf(splitted[0]));
	String date = splitted[1];

	// Day digits are summed and the sum is summed once more. For example, 29 gives 11 and then 2,
	// and 25 gives 7 and then 7.
	for (int j=0;j<date.length();j++) {
		char dateSplit = date.charAt(j);
		int date_calculation = Integer.parseInt(""+dateSplit);
		dateTotal = dateTotal+date_calculation;
	}

	int dateReduceTotal =0;
	String dayTotal = ""+dateTotal;
	for (int n=0;n<dayTotal.length();n++) {
		char dateSplit = dayTotal.charAt(n);
		int date_calculation = Integer.parseInt(""+dateSplit);
		dateReduceTotal = dateReduceTotal+date_calculation;	
	}

	dayNumber = dateReduceTotal;

	// This joins strings rather than adding numbers, because an int is followed by a String. For
	// example, 7, a month value of 3 and 1990 give "731990".
	String fullBirthDate = dayNumber + monthValue + splitted[2];

	// Each pass adds one digit and reduces the running sum twice, so lifeNumber ends as the double
	// reduction of the whole digit sum. For example, 7+3+1+9+9+0 is 29, then 11, then 2.
	for (int k=0;k<fullBirthDate.length();k++) {
		char fullDateSplit = fullBirthDate.charAt(k);
		int fullDateCalculation = Integer.parseInt(""+fullDateSplit);
		fullDateTotal = fullDateTotal+fullDateCalculation;

		String fullDate = ""+fullDateTotal;
		
		
		int reducedTotal = 0;
		for (int l=0;l<fullDate.length();l++) {
			char reduceDigit = fullDate.charAt(l);
			int reducedSingleDigit =Integer.parseInt(""+reduceDigit);
			reducedTotal = reducedTotal+reducedSingleDigit;
		}
		
		String reduceDate =""+reducedTotal;
		int reduceDateTotal=0;
		for (int m=0;m<reduceDate.length();m++) {
			char reducedString = reduceDate.charAt(m);
			reduceDateTotal = reduceDateTotal+Integer.parseInt(""+reducedString);
		}
		
		lifeNumber = reduceDateTotal;
	}	
	/*
	 * End of Numbers Calculation from Date of Birth :
	 * */

	DayLifeAgainstFirstName();
	dobStatusFirst = DayLifeAgainstFirstNameStatus(total);

    // The key is the two statuses joined with a plus sign, and a combination absent from
    // Constant.analysisFirstCalculation makes get(-1) throw.
    firstPercentage = Constant.analysisFirstCalculationValue.
    		get(Constant.analysisFirstCalculation.
    		indexOf(firstNameStatus+"+"+dobStatusFirst));
    		
    Log.e("First calculation Status","FirstName Status:"+
    firstNameStatus+" D.O.B status:"+dobStatusFirst+" First Percentage:"+firstPercentage);
    // Continues straight into the full-name pass, so one call to firstCalculation fills the fields
    // that the accessors read.
    SecondCalculation(dt,birthdate, firstNameOne, firstNameTwo, firstNameThree, first_Name, last_Name);

}

/**
 * Adds the value of each character found in the letter table to the starting total and skips any
 * other character. It then reloads the status table and stores the status of the sum: a state of
 * "first", in any case, writes firstNameStatus, and any other state writes fullNameStatus.
 * getParsedData must have run first, otherwise chaldeanAlphabate is null.
 */
public int NameCalcualtion(int total,String Name,String state){
	
	for (int i=0;i<Name.length();i++) {
		
		char splitted=Name.charAt(i);
		if(!chaldeanAlphabate.contains(""+splitted))
			continue;
		String chaldean_value=chaldeanValue.get(chaldeanAlphabate.indexOf(""+splitted));

		int value=Integer.parseInt(chaldean_value);
		total=total+(value);
		}

	chaldeanCalculation();
	if(state.equalsIgnoreCase("first")){
		firstNameStatus=getNumberStatus(total);					
	}else{
		fullNameStatus=getNumberStatus(total);
		}
	
	return total;
}

public void chaldeanCalculation(){
	
	try {
		 // Reloaded from the asset on every call. Columns A, B and C give a total, its status and
		 // a text colour at matching indices.
		 JSONObject  obj = new JSONObject(new JSONParser(mActivity,JSONParser.VALUE_CHALDEAN_NAME_CALCULATION).loadJSONFromAsset());
	
		JSONObject  m_jobj = obj.getJSONObject("Records");
		JSONArray m_jArry = m_jobj.getJSONArray("Record");
	
		chaldeanNumberTotal = new ArrayList<String>();
		chaldeanNumberStatus = new ArrayList<String>();
		chaldeanTextColor = new ArrayList<String>();
				
		
		for (int i = 0; i < m_jArry.length(); i++) {
			JSONObject jo_inside = m_jArry.getJSONObject(i);
				
				JSONObject row = jo_inside.getJSONObject("Row");
				String numberTotal = row.getString("A");
				String numberStatus = row.getString("B");
				String textColor = row.getString("C");					
					
				chaldeanNumberTotal.add(numberTotal);
				chaldeanNumberStatus.add(numberStatus);
				chaldeanTextColor.add(textColor);
				
				}
	} catch (Exception e) {
		e.printStackTrace();
	}
}

public String getNumberStatus(int total){
		
	String status;

	// Totals of 81 and above share the row keyed "81". Keys are strings, so a total with no row
	// makes get(-1) throw.
	if(total>=81){
			total=81;
	}
	status=chaldeanNumberStatus.get(chaldeanNumberTotal.indexOf(""+total));
	return status;
}


public void DayLifeAgainstFirstName(){

	try {
		 // Each row holds a day number in A, a life number in B, and nine status columns from C to
		 // K. There is one column per reduced name total from 1 to 9, stored by row index.
		 JSONObject  obj = new JSONObject(new JSONParser(mActivity,JSONParser.VALUE_DAY_LIFE_CHALDEAN).loadJSONFromAsset());
	
		JSONObject  m_jobj = obj.getJSONObject("Records");
		JSONArray m_jArry = m_jobj.getJSONArray("Record");
	
		day_number = new ArrayList<String>();
		life_number = new ArrayList<String>();

		total_1 = new ArrayList<String>();
		total_2 = new ArrayList<String>();
		total_3 = new ArrayList<String>();
		total_4 = new ArrayList<String>();
		total_5 = new ArrayList<String>();
		total_6 = new ArrayList<String>();
		total_7 = new ArrayList<String>();
		total_8 = new ArrayList<String>();
		total_9 = new ArrayList<String>();
								
		for (int i = 0; i < m_jArry.length(); i++) {
			
			JSONObject jo_inside = m_jArry.getJSONObject(i);
			
				JSONObject row = jo_inside.getJSONObject("Row");
				String dayNumber = row.getString("A");
				String lifeNumber= row.getString("B");
				String totalOne= row.getString("C");
				String totalTwo= row.getString("D");
				String totalThree= row.getString("E");
				String totalFour= row.getString("F");
				String totalFive= row.getString("G");
				String totalSix= row.getString("H");
				String totalSeven= row.getString("I");
				String totalEight= row.getString("J");
				String totalNine= row.getString("K");
				
				day_number.add(dayNumber);
				life_number.add(lifeNumber);
				total_1.add(totalOne);
				total_2.add(totalTwo);
				total_3.add(totalThree);
				total_4.add(totalFour);
				total_5.add(totalFive);
				total_6.add(totalSix);
				total_7.add(totalSeven);
				total_8.add(totalEight);
				total_9.add(totalNine);

			}
		
	} catch (Exception e) {
		e.printStackTrace();
	}
	
}

/*
 * Status for Day Number & Life Number against the name total
 * 
 * the name total is reduced digit by digit twice,
 * and the reduced number picks the status column
 * of the row matching the Day Number & Life Number
 * */

public String DayLifeAgainstFirstNameStatus(int total){

	// Sums the digits twice, so 49 gives 13 and then 4, and column total_4 is read.
	String totalString = ""+total,status = null;
	int reducedTotal =0,reducedFinalTotal=0;

	for (int j=0;j<totalString.length();j++) {
		char reduceDigit = totalString.charAt(j);
		int reducedSingleDigit =Integer.parseInt(""+reduceDigit);
		reducedTotal = reducedTotal+reducedSingleDigit;
	}		
	
	String reduceInt =""+reducedTotal;
	
	for (int k=0;k<reduceInt.length();k++) {
		char reduce = reduceInt.charAt(k);
		reducedFinalTotal = reducedFinalTotal+Integer.parseInt(""+reduce);
	}
		
	// Scans every row, and when several match dayNumber and lifeNumber the last one wins. With no
	// match, or with a name sum of 0, the result stays null.
	for (int i=0;i<day_number.size();i++) {
		
		String day_index =day_number.get(i);
		String life_index =life_number.get(i);

		if(day_index.equalsIgnoreCase(dayNumber+"") && life_index.equalsIgnoreCase(lifeNumber+"")){

			if(reducedFinalTotal==1){		
				status = total_1.get(i);
			}else if(reducedFinalTotal==2){
				status = total_2.get(i);			
			}else if(reducedFinalTotal==3){
				status = total_3.get(i);
			}else if(reducedFinalTotal==4){
				status = total_4.get(i);
			}else if(reducedFinalTotal==5){
				status = total_5.get(i);
			}else if(reducedFinalTotal==6){
				status = total_6.get(i);
			}else if(reducedFinalTotal==7){
				status = total_7.get(i);
			}else if(reducedFinalTotal==8){
				status = total_8.get(i);
			}else if(reducedFinalTotal==9){
				status = total_9.get(i);
			}
		
		}
	}
	return status;
}


public void SecondCalculation(ProfileDetails dt,String birthdate,
String firstNameOne,String firstNameTwo,String firstNameThree,
String first_name,String last_name){

	int total = 0;
	
	// First and last names are joined with no separator and spaces are dropped, so the total
	// covers both names as one string.
	String full_name = first_name + last_name;
	
	String fullNameString = full_name.toLowerCase().trim().replace(" ", "");
		
	total = NameCalcualtion(total, fullNameString,"second");
	fullNameTotal = total;
	
	DayLifeAgainstFirstName();
	dobStatus = DayLifeAgainstFirstNameStatus(total);

    // The key is built the same way as in the first pass and is looked up in
    // Constant.analysisFirstCalculation. The value comes from
    // Constant.analysisSecondCalculationValue at that index.
    secondPercentage = Constant.analysisSecondCalculationValue.
    		get(Constant.analysisFirstCalculation.indexOf(fullNameStatus+"+"+dobStatus));
   
    Log.e("Second calculation Status","FirstName Status:"+
    fullNameStatus+" D.O.B status:"+dobStatus+" First Percentage:"+secondPercentage);
    // CalculationNext takes both percentages and computes the remaining numbers that the accessors
    // below read through nextCalc.
    nextCalc = new CalculationNext(mActivity,firstPercentage,secondPercentage);
    nextCalc.thirdCalculation(dt,birthdate,
    		firstNameOne,firstNameTwo,firstNameThree,first_name,last_name);
}


//Accessors for the calculated results

public int returnDayNumber(){
	return dayNumber;
}

public int returnLifeNumber(){
	return lifeNumber;
}


/**
 * nextCalc is null until SecondCalculation has run, so this and the other nextCalc accessors throw
 * if called earlier.
 */
public int returnHeartsNumber(){
	return nextCalc.heartsNumber;
}

public int returnPersonalityNumber(){
	return nextCalc.personalityNumber;
}

public int returnDestinyNumber(){
	return nextCalc.destinyNumber;
}

public int returnLifepathNumber(){
	return nextCalc.lifePathNumber;
}

public String returnFirstNameStatus(){
	return firstNameStatus;
}
public String returndobStatusFirst(){
	return dobStatusFirst;
}

public String returndobStatus(){
	return dobStatus;
}

public String returnfirstPercentage(){
	return firstPercentage;
}

public String returnFullNameStatus(){
	return fullNameStatus;
}

public String returnSecondPercentage(){
	return secondPercentage;
}

public int returnKramicCount(){
	return nextCalc.kramicCount;
}

public String returnThirdPercentage(){
	return nextCalc.thirdPercentage;
}

public String returnFourthPercentage(){
	return nextCalc.fourthPercentage;
}

public int returnKYCount(){
	return nextCalc.KYcount;
}

public String returnFifthPercentage(){
	return nextCalc.fifthPercentage;
}
public String returnSixthPercentage(){
	return nextCalc.sixthPercentage;
}

public int returnSubconsiusSelf(){
	// Nine minus the count from nextCalc, so a count of 2 gives 7.
	return 9-nextCalc.karmicCountActual;
}

public String returnElement(){
	return elment_Char+"";
}

public ArrayList<String> returnKarmicLessons(){
	return nextCalc.kramicLesson;
}

public ArrayList<String> returnHiddenPassions(){
	return nextCalc.hiddenPassions;
}

public int returnFirstNameTotal(){
	return firstNameTotal;
}

public int returnFullNameTotal(){
	return fullNameTotal;
}


/**
 * Twelve date ranges, checked in order, map month and day to indices 0 to 11 of
 * Constant.zodiac_sign. For example, "April 20, 1990" fails the first range and picks index 1.
 * Month names match in any case here, unlike the exact indexOf lookup in firstCalculation.
 */
public void getElemnts(String birtdate){

	String[] split = birtdate.replace(",", "").split(" ");
		
	int day = Integer.parseInt(split[1]);

	String element;

	if((split[0].equalsIgnoreCase("March") && day>=21) || (split[0].equalsIgnoreCase("April") && day<=19)){
		 element = Constant.zodiac_sign.get(0);
		 elment_Char = element.charAt(0);
		
	}
	else if((split[0].equalsIgnoreCase("April") && day>=20) || (split[0].equalsIgnoreCase("May") && day<=20)){
		 element = Constant.zodiac_sign.get(1);
		 elment_Char = element.charAt(0);
		
		}
	
	else if((split[0].equalsIgnoreCase("May") && day>=21) || (split[0].equalsIgnoreCase("June") && day<=20)){
		 element = Constant.zodiac_sign.get(2);
		 elment_Char = element.charAt(0);
		
		}
	
	else if((split[0].equalsIgnoreCase("June") && day>=21) || (split[0].equalsIgnoreCase("July") && day<=22)){
		 element = Constant.zodiac_sign.get(3);
		 elment_Char = element.charAt(0);
		
		}
	
	else if((split[0].equalsIgnoreCase("July") && day>=23) || (split[0].equalsIgnoreCase("August") && day<=22)){
		 element = Constant.zodiac_sign.get(4);
		 elment_Char = element.charAt(0);
		
		}
	
	else if((split[0].equalsIgnoreCase("August") && day>=23) || (split[0].equalsIgnoreCase("September") && day<=22)){
		 element =Constant.zodiac_sign.get(5);
		 elment_Char = element.charAt(0);
		
		}
	
	else if((split[0].equalsIgnoreCase("September") && day>=23) || (split[0].equalsIgnoreCase("October") && day<=22)){
		 element = Constant.zodiac_sign.get(6);
		 elment_Char = element.charAt(0);
		
		}
	
	else if((split[0].equalsIgnoreCase("October") && day>=23) || (split[0].equalsIgnoreCase("November") && day<=21)){
		 element = Constant.zodiac_sign.get(7);
		 elment_Char = element.charAt(0);
		
		}
	
	else if((split[0].equalsIgnoreCase("November") && day>=22) || (split[0].equalsIgnoreCase("December") && day<=21)){
		 element = Constant.zodiac_sign.get(8);
		 elment_Char = element.charAt(0);
		
		}
	
	else if((split[0].equalsIgnoreCase("December") && day>=22) || (split[0].equalsIgnoreCase("January") && day<=19)){
		 element = Constant.zodiac_sign.get(9);
		 elment_Char = element.charAt(0);
		
		}
	
	else if((split[0].equalsIgnoreCase("January") && day>=20) || (split[0].equalsIgnoreCase("February") && day<=18)){
		 element = Constant.zodiac_sign.get(10);
		 elment_Char = element.charAt(0);
		
		}
	
	else if((split[0].equalsIgnoreCase("February") && day>=19) || (split[0].equalsIgnoreCase("March") && day<=20)){
		 element = Constant.zodiac_sign.get(11);
		 elment_Char = element.charAt(0);
		
		}

	
}

}
