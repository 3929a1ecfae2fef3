/*
 * Binds a list of newborn name records to list rows and runs two interactions on them: a score
 * detail popup and multi-select deletion. getView fills each row from a NewBornBabyName, colors
 * its total score tag and attaches listeners. Tapping the score first fills the shared popup
 * layout through Init and then shows it through popupInit, so that order must hold. Checkbox taps
 * toggle the static checkedbabyMoreName flag for the row and keep both a selected count and the
 * selected ids in intsBabyName. They also swap the header views between the list title and the
 * delete bar. Score colors come from parallel value and color lists in Constant, looked up by
 * matching position.
 */
package com.quarovia.namemyworld.newborn;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarovia.namemyworld.R;
import com.quarovia.namemyworld.constants.Constant;
import com.quarovia.namemyworld.constants.NewBornBabyName;

import java.util.ArrayList;
import java.util.List;

/**
 * The header views, close button and popup layout are passed in by the caller and changed in
 * place; the adapter keeps no copy of their state.
 */
public class DetailsNewbornNameAdapter extends ArrayAdapter<NewBornBabyName> {

	Context context;
	int layoutResourceId;
	ArrayList<NewBornBabyName> data=new ArrayList<NewBornBabyName>();
	/**
	 * Static, so every adapter instance shares it. It must already hold one entry per row index,
	 * because getView and the checkbox listener read it by position with no size check.
	 */
	public static ArrayList<Boolean> checkedbabyMoreName=new ArrayList<Boolean>();
	/**
	 * Number of rows checked through this adapter. It drives the "N selected" text and decides
	 * when the delete bar is hidden again.
	 */
	int isDeleteSelected;
	ImageButton delete;
	ImageView back;
	TextView selectionCount,nameList;
	int i=0,j,k;
	/**
	 * Ids of the checked rows: an id is added on check and removed on uncheck, for the caller to
	 * act on.
	 */
	public List<Integer> intsBabyName=new ArrayList<Integer>();
	Button close;
	View layout;
	/**
	 * A new window is stored here on each score tap; the close listener dismisses whichever window
	 * this field holds when it is clicked.
	 */
	PopupWindow popupMessage;
	String middleName;
	
	public DetailsNewbornNameAdapter(Context context, int layoutResourceId,
			ArrayList<NewBornBabyName> data,TextView selectionCount,ImageButton delete,ImageView back,TextView nameList,View layout,Button close,String middleName) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data=data;
		this.selectionCount=selectionCount;
		this.delete=delete;
		this.back=back;
		this.nameList=nameList;
		this.layout=layout;
		this.close=close;
		this.middleName=middleName;
		
	}
	
	/**
	 * Reused by every getView call; it only points at the holder of the row currently being bound.
	 */
	ImageHolder holder = null;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View row = convertView;
		// A recycled row already carries its ImageHolder as its tag, so the findViewById lookups
		// run only when a row is inflated. The context must be an Activity for the cast to
		// succeed.
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new ImageHolder();
			holder.babyName=(TextView) row.findViewById(R.id.name);
			holder.parentName=(TextView) row.findViewById(R.id.parent_name);
			holder.meaningName=(TextView) row.findViewById(R.id.meaning);
			holder.percentageName=(TextView) row.findViewById(R.id.percentage);
			holder.checkBox=(CheckBox) row.findViewById(R.id.checkbox);
			holder.relative=(RelativeLayout) row.findViewById(R.id.relativeLayout4);
		
			row.setTag(holder);
		} else {
			holder = (ImageHolder) row.getTag();
		}

		final NewBornBabyName details=data.get(position);
		
		
		// Rows marked deleted stay in data and only have their content block hidden, so positions
		// and indices into checkedbabyMoreName stay aligned.
		if(details.isNameDeleted.equalsIgnoreCase("name_delete"))
			holder.relative.setVisibility(View.GONE);
		else
			holder.relative.setVisibility(View.VISIBLE);
		
		/*
		 * Name displayed to view
		 */
		
		
		String[]split=details.name_parent.split("_");
		
		holder.babyName.setText(details.name_child+" "+details.surname_child);
		
		/*
		 * Actual displayed Name
		 */
			try{
				// The second underscore-separated part of name_parent goes between child name and
				// surname; for example "A_B" shows "child B surname". With no underscore, split
				// has one element, index 1 throws, and the raw name_parent is shown.
				holder.parentName.setText(details.name_child+" "+split[1]+" "+details.surname_child);
			}catch(ArrayIndexOutOfBoundsException e){
				
				holder.parentName.setText(details.name_parent);
			}
		
		/*
		 * Meaning
		 */
		holder.meaningName.setText(details.name_meaning);
		/*
		 * Percentage
		 */
		holder.percentageName.setText(details.name_percentage+"%");
		int totalPercentage=details.name_percentage;
		// The returned color name is not used here; the call only sets the background drawable for
		// the score band.
		calculateTotalPercentage(totalPercentage, holder);
		final int pos=position;
		holder.percentageName.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// The popup layout views are filled for this row before popupInit shows that
				// layout.
				Init(details.firstNameStatus, details.dobStatusFirst, details.firstPer, details.secondPer, details.thirdPer, details.fourPer, details.fifthPer, details.sixthPer, details.dobStatus, details.fullNameStatus, details.karmic_count, details.ky_count, details.name_percentage+"");
				popupInit();
			}
		});
		
		/*
		 * checkbox to delete the item
		 */
		
		
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// The old flag is read, then its inverse is stored. Checking raises the count and
				// shows the delete bar; unchecking lowers it, and the header is restored only once
				// the count reaches zero.
				boolean currentlyChecked=checkedbabyMoreName.get(pos);
				checkedbabyMoreName.set(pos, ((currentlyChecked==false)?true:false));
				if(currentlyChecked)
				{
					isDeleteSelected--;
					deleteInvisible();
					i--;
				}
				else
				{
					isDeleteSelected++;
					deleteVisible();	
					i++;
				}
				
				// This reads the new flag: a checked row adds its id, an unchecked row removes
				// entries equal to its id.
				if(checkedbabyMoreName.get(pos))
				{
					intsBabyName.add(details.getId());
				}
				else
				{
					for(int j=0;j<intsBabyName.size();j++)
					{
						if(intsBabyName.get(j)==details.getId())
							intsBabyName.remove(j);
					}	
				}
		
			}
		});
		
		// A recycled row may still show another position's state, so the box is reset from the
		// shared list every time the row is bound.
		holder.checkBox.setChecked(checkedbabyMoreName.get(position));
		
		return row;
	}
	
	/**
	 * Bands are below 40, 40 to 60, 61 to 75, and above 75. For example, 70 fails the first two
	 * tests and passes the third, giving key "60" and score_tag_good. The last test is true
	 * whenever it is reached, so exactly one branch runs.
	 */
	public String calculateTotalPercentage(int totalPercentage,ImageHolder holder)
	{
		String color=null;
		if(totalPercentage<40)
		{
			 color=Constant.percentage_total_value.get(Constant.percentage_total.indexOf("39"));
			 holder.percentageName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.score_tag_critical));
		}
		else if(totalPercentage<=60)
		{
			 color=Constant.percentage_total_value.get(Constant.percentage_total.indexOf("40"));
			 holder.percentageName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.score_tag_average));
		}	 
		else if(totalPercentage<=75)
		{
			 color=Constant.percentage_total_value.get(Constant.percentage_total.indexOf("60"));
			 holder.percentageName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.score_tag_good));
		}
		else if(totalPercentage>75)
		{
			 color=Constant.percentage_total_value.get(Constant.percentage_total.indexOf("75"));
			 holder.percentageName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.score_tag));
		}	 
		return color;
	}
	
	
	/**
	 * Called when a row is checked: shows the current count and the delete button in place of the
	 * list title and back arrow.
	 */
	public void deleteVisible()
	{
		selectionCount.setText(isDeleteSelected+" "+"selected");
		selectionCount.setVisibility(View.VISIBLE);	
		delete.setVisibility(View.VISIBLE);
		nameList.setVisibility(View.GONE);
		back.setVisibility(View.GONE);	  

	}
	
	/**
	 * The count text is updated on every uncheck, but the title and back arrow return only when
	 * nothing is left selected.
	 */
	public void deleteInvisible()
	{
		selectionCount.setText(isDeleteSelected+" "+"selected");
		
		if(isDeleteSelected==0)
		{
			selectionCount.setVisibility(View.GONE);
			delete.setVisibility(View.GONE);
			nameList.setVisibility(View.VISIBLE);  
			back.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The close listener is set before the window exists; it reads popupMessage when clicked, so
	 * it dismisses the window built below.
	 */
	public void popupInit()
	{
		close.setOnClickListener(new View.OnClickListener() 
		{
		
			@Override
			public void onClick(View v) 
			{
					popupMessage.dismiss();
			}
		});	
		// Each call builds a new PopupWindow around the same layout view, full width and wrapping
		// its content height.
		popupMessage=new PopupWindow(layout,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		popupMessage.setContentView(layout);
		// show the popup window
		 // which view you pass in doesn't matter, it is only used for the window tolken
		try
		{
			// The popup is shown at the top of the window, offset 50 by 250 pixels. An
			// IllegalStateException is printed and ignored, and the popup is then not shown.
			popupMessage.showAtLocation(layout, Gravity.TOP, 50, 250);
		
			
		}
		catch(IllegalStateException e)
		{
			e.printStackTrace();
		}
	}
	
	
/**
 * Each score string must appear in its value list, because indexOf returns -1 when it is missing
 * and get(-1) throws IndexOutOfBoundsException. totalPercentage must parse as an int; getView
 * builds it from an int, so it does.
 */
public void Init(
		String firstNameStatus,
		String dobStatusFirst,
		String firstPercentage,
		String secondPercentage,
		String thirdPercentage,
		String fourthPercentage,
		String fifthPercentage,
		String sixthPercentage, String dobStatus,
		String fullNameStatus,
		int kramicCount,
		int kyCount,
		String totalPercentage
		) 
{
		String firstPerColor=Constant.analysissecondCalculationColor.get(Constant.analysisFirstCalculationValue.indexOf(firstPercentage+""));
		String seconndPerColor=Constant.analysissecondCalculationColor.get(Constant.analysisSecondCalculationValue.indexOf(secondPercentage+""));
		String fourthPerColor=Constant.dhpscorecolor.get(Constant.dhpscore.indexOf(fourthPercentage+""));
		String thirdPerColor=Constant.percentage_total_value.get(Constant.kramicLessonValue.indexOf(thirdPercentage+""));
		String fifthPerColor=Constant.ky_score_color.get(Constant.ky_score_value.indexOf(fifthPercentage+""));
		String sixthPerColor=Constant.dlpscorecolor.get(Constant.dlpscore.indexOf(sixthPercentage+""));
		String totalPerColor=calculateTotalPercentage(Integer.parseInt(totalPercentage));
		
		TextView first_Percentage=(TextView)layout.findViewById(R.id.percentage_1);
		first_Percentage.setText(firstPercentage+"%");
		setColor(firstPerColor,first_Percentage);
		
		TextView second_Percentage=(TextView)layout.findViewById(R.id.percentage_2);
		second_Percentage.setText(secondPercentage+"%");
		setColor(seconndPerColor,second_Percentage);

		TextView third_Percentage=(TextView)layout.findViewById(R.id.percentage_3);
		third_Percentage.setText(thirdPercentage+"%");
		setColor(thirdPerColor,third_Percentage);

		TextView fourth_Percentage=(TextView)layout.findViewById(R.id.percentage_4);
		fourth_Percentage.setText(fourthPercentage+"%");
		setColor(fourthPerColor,fourth_Percentage);

		TextView fifth_Percentage=(TextView)layout.findViewById(R.id.percentage_5);
		fifth_Percentage.setText(fifthPercentage+"%");
		setColor(fifthPerColor,fifth_Percentage);

		TextView sixth_Percentage=(TextView)layout.findViewById(R.id.percentage_6);
		sixth_Percentage.setText(sixthPercentage+"%");
		setColor(sixthPerColor,sixth_Percentage);

		TextView total_percentage=(TextView)layout.findViewById(R.id.percentage_7);
		total_percentage.setText(totalPercentage+"%");
		setColor(totalPerColor,total_percentage);
        
		
		TextView textFirstStatus=(TextView)layout.findViewById(R.id.textrow_1);
		
           
	  	            String first="The First Name has a ";
	  			    String next="Chaldean Numerological Total & is";
	  			    String state="";
	  				// Fourth score bands are 0 to 4 Inmical, 5 to 8 Neutral and 9 or more
	  				// Friendly; for example "6" gives Neutral. A non-numeric string throws
	  				// NumberFormatException.
	  				if(Integer.parseInt(fourthPercentage)<=4){
	  				     state="Inmical";
	  				}
	  				else if(Integer.parseInt(fourthPercentage)<=8){
	  				     state="Neutral";
	  				}
	  				else{
	  				     state="Friendly";
	  				}
	                String statedlp="";
	                
					// Sixth score bands are 0 to 3 Inmical, 4 to 6 Neutral and 7 or more Friendly;
					// for example "5" gives Neutral.
					if(Integer.parseInt(sixthPercentage)<=3){
	  				     statedlp="Inmical";
	  				}
	  				else if(Integer.parseInt(sixthPercentage)<=6){
	  					statedlp="Neutral";
	  				}
	  				else{
	  					statedlp="Friendly";
	  				}
	  				
					// Each font tag's color attribute gets the int returned by returnColor,
					// written into the markup as decimal text.
					textFirstStatus.setText(Html.fromHtml(first+"<font color='"+returnColor(firstNameStatus)+"'>"+firstNameStatus+"</font><br>"+next+"<br>"+"<font color='"+returnColor(dobStatusFirst)+"'>"+dobStatusFirst+"</font>"+" to the Day & Life Number"));
	  			
	  				TextView textSecondStatus=(TextView)layout.findViewById(R.id.textrow_2);
	  				textSecondStatus.setText(Html.fromHtml("The Full Name has a "+"<font color='"+returnColor(fullNameStatus)+"'>"+fullNameStatus+"</font><br>"+next+"<br>"+"<font color='"+returnColor(dobStatus)+"'>"+dobStatus+"</font>"+" to the Day & Life Number"));
                    
	  				TextView textThirdStatus=(TextView)layout.findViewById(R.id.textrow_3);
	  				
	  				// The karmic count is turned into a string so it can be matched in
	  				// karmicLesondigit, and the text at the same position is used.
	  				String kramicLesson=Constant.kramiclessondigitValue.get(Constant.karmicLesondigit.indexOf(kramicCount+""));
	  				// thirdPerColor is a color name such as "Green", which is why returnColor also
	  				// accepts color names.
	  				textThirdStatus.setText(Html.fromHtml("The Full Nname has "+"<font color='"+returnColor(thirdPerColor)+"'>"+kramicLesson+"</font>"+" Karmic"+"<br>"+"Lesson numbers as per"+"<br>"+"Pythagorean Numerology"));
	  
	  				TextView textFourthStatus=(TextView)layout.findViewById(R.id.textrow_4);
	  				textFourthStatus.setText(Html.fromHtml("The Destiny-Heart-Desire<br>"+"<font color='"+returnColor(state)+"'>"+state+"</font>"+" Personality Numbers are"));
	  				
	  				TextView textFifthStatus=(TextView)layout.findViewById(R.id.textrow_5);
	  				textFifthStatus.setText(Html.fromHtml("The Full Nname has "+"<font color='"+returnColor(fifthPerColor)+"'>"+kyCount+"</font>"+" Karmic"+"<br>"+"Essence years out of an average"+"<br>"+"lifespan of 70 years"));
	  				
	  				TextView textSixthStatus=(TextView)layout.findViewById(R.id.textrow_6);
	  				textSixthStatus.setText(Html.fromHtml("The Destiny-LifePath are "+"<br>"+"<font color='"+ returnColor(statedlp)+"'>"+statedlp+"</font>"));
	  			    
	  			    TextView textTotal=(TextView)layout.findViewById(R.id.textrow_7);
	  			    textTotal.setText("V2K GRID Total");
	}
		
	
		/**
		 * Matching is case-insensitive: "Green" and "Red" get their colors, and every other name,
		 * "Yellow" included, falls back to yellow. A null name throws NullPointerException from
		 * equalsIgnoreCase.
		 */
		public void setColor(String firstPerColor,TextView textView)
		{
			if(firstPerColor.equalsIgnoreCase("Green"))
			{
				textView.setTextColor(context.getResources().getColor(R.color.green));
			}	
			else if(firstPerColor.equalsIgnoreCase("Red"))
			{
				textView.setTextColor(context.getResources().getColor(R.color.red));
			}
			else 
			{
				 textView.setTextColor(context.getResources().getColor(R.color.yellow));
			}
				
		}
		
		/**
		 * Uses the same bands and keys as the holder overload but touches no views; Init uses it
		 * for the popup total.
		 */
		public String calculateTotalPercentage(int totalPercentage)
		{
			String color=null;
			if(totalPercentage<40)
			{
				 color=Constant.percentage_total_value.get(Constant.percentage_total.indexOf("39"));
				
			}
			else if(totalPercentage<=60)
			{
				 color=Constant.percentage_total_value.get(Constant.percentage_total.indexOf("40"));
				
			}	 
			else if(totalPercentage<=75)
			{
				 color=Constant.percentage_total_value.get(Constant.percentage_total.indexOf("60"));
				
			}
			else if(totalPercentage>75)
			{
				 color=Constant.percentage_total_value.get(Constant.percentage_total.indexOf("75"));
				
			}	 
			return color;
		}
		
		
		/**
		 * Accepts both status words and color names. For example, "Favorable" gives green and
		 * "Unfavorable" gives red, while "Neutral" and any other unmatched text give orange.
		 */
		public int returnColor(String status)
		{
			int color;
			if(status.equalsIgnoreCase("Friendly")||status.equalsIgnoreCase("Favorable"))
			{
			   color=context.getResources().getColor(R.color.green);
			}
			else if(status.equalsIgnoreCase("Inmical")||status.equalsIgnoreCase("Unfavorable"))
			{
				color=context.getResources().getColor(R.color.red);
			}
			else if(status.equalsIgnoreCase("Green"))
			{
				 color=context.getResources().getColor(R.color.green);
			}
			else if(status.equalsIgnoreCase("Red"))
			{
				 color=context.getResources().getColor(R.color.red);
			}
			else if(status.equalsIgnoreCase("Yellow"))
			{
				 color=context.getResources().getColor(R.color.yellow);
			}
			else 
			{
				 color=context.getResources().getColor(R.color.orange);
			}
				
			return color;
		}
	
	
	/**
	 * Caches one row's child views so recycled rows skip repeated findViewById calls.
	 */
	static class ImageHolder {
		TextView babyName,parentName,meaningName,percentageName;
		CheckBox checkBox;
		RelativeLayout relative;
		
	}
}
