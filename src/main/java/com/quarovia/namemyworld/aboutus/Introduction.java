/*
 * Runs a seven-page walkthrough inside one layout. The right and left labels move a shared page
 * counter up or down, and each value from 0 to 6 swaps the background image and shows or hides the
 * arrows and the done label. Done and close end the walkthrough the same way: on the first run
 * they clear the first-time flag and open DrawerActivity, and otherwise they just close this
 * screen. Every exit plays the same pair of transition animations.
 */
package com.quarovia.namemyworld.aboutus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarovia.namemyworld.MainActivity;
import com.quarovia.namemyworld.R;

public class Introduction extends Activity{

	/**
	 * Current page, from 0 for the first image to 6 for the seventh, shared by the right and left
	 * listeners. The arrows keep it in range because left is gone at 0 and right is gone at 6, and
	 * a view with GONE visibility takes no clicks.
	 */
	int pageIndex=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro);

		final RelativeLayout intro = (RelativeLayout)findViewById(R.id.introduc);
		final ImageButton close=(ImageButton) findViewById(R.id.close_button);
		final TextView right=(TextView) findViewById(R.id.right);
		final TextView left=(TextView) findViewById(R.id.left);
		final TextView done=(TextView) findViewById(R.id.done);

		// On the first run the close button stays hidden, so only done or the back key leave the
		// screen, and back does not clear the first-time flag.
		if(MainActivity.isFirstTime(Introduction.this)==true){
				close.setVisibility(View.GONE);
		}else{
				close.setVisibility(View.VISIBLE);			
		}
		// Page 0 has no previous page, so the left arrow starts hidden.
		left.setVisibility(View.GONE);

		done.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {
			// The flag is cleared before leaving, so the next launch shows the close button. The
			// next screen is started by class name, then this one is finished so back does not
			// return here.
			if(MainActivity.isFirstTime(Introduction.this)==true){
			MainActivity.setFirstTime("first_time", false, Introduction.this);
			Intent i=new Intent();
			i.setClassName("com.quarovia.namemyworld","com.quarovia.namemyworld.DrawerActivity");
			startActivity(i);
			overridePendingTransition(R.anim.top_to_bottom_back, R.anim.bottom_to_top_back);
			finish();
			}else{
					finish();
					overridePendingTransition(R.anim.top_to_bottom_back, R.anim.bottom_to_top_back);
			}
			}
		});

		right.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {

				// The counter moves first and the branches then draw the new page. For example,
				// from page 5 a tap sets 6, which hides right and shows done.
				pageIndex++;

				if(pageIndex==0){

					left.setVisibility(View.GONE);
					done.setVisibility(View.GONE);				
					right.setVisibility(View.VISIBLE);
					intro.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_intro_page_1));

				}else if(pageIndex==1){

					left.setVisibility(View.VISIBLE);
					done.setVisibility(View.GONE);
					right.setVisibility(View.VISIBLE);
					intro.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_intro_page_2));

				}else if(pageIndex==2){

					left.setVisibility(View.VISIBLE);
					done.setVisibility(View.GONE);
					right.setVisibility(View.VISIBLE);
					intro.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_intro_page_3));

				}else if(pageIndex==3){

					left.setVisibility(View.VISIBLE);
					done.setVisibility(View.GONE);
					right.setVisibility(View.VISIBLE);
					intro.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_intro_page_4));

				}else if(pageIndex==4){

					left.setVisibility(View.VISIBLE);
					done.setVisibility(View.GONE);
					right.setVisibility(View.VISIBLE);
					intro.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_intro_page_5));

				}
				else if(pageIndex==5){

					left.setVisibility(View.VISIBLE);
					done.setVisibility(View.GONE);
					right.setVisibility(View.VISIBLE);
					intro.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_intro_page_6));

				}
				else if(pageIndex==6){

					left.setVisibility(View.VISIBLE);
					done.setVisibility(View.VISIBLE);
					right.setVisibility(View.GONE);
					intro.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_intro_page_7));

				}

			}
		});

		left.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {

				// Mirrors the right listener: stepping from 1 to 0 hides left again, and stepping
				// from 6 to 5 brings right back and hides done.
				pageIndex--;

				if(pageIndex==0){

					left.setVisibility(View.GONE);
					done.setVisibility(View.GONE);
					right.setVisibility(View.VISIBLE);
					intro.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_intro_page_1));

				}else if(pageIndex==1){

					left.setVisibility(View.VISIBLE);
					done.setVisibility(View.GONE);
					right.setVisibility(View.VISIBLE);
					intro.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_intro_page_2));

				}else if(pageIndex==2){

					left.setVisibility(View.VISIBLE);
					done.setVisibility(View.GONE);
					right.setVisibility(View.VISIBLE);
					intro.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_intro_page_3));

				}else if(pageIndex==3){

					left.setVisibility(View.VISIBLE);
					done.setVisibility(View.GONE);
					right.setVisibility(View.VISIBLE);
					intro.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_intro_page_4));

				}else if(pageIndex==4){

					left.setVisibility(View.VISIBLE);
					done.setVisibility(View.GONE);
					right.setVisibility(View.VISIBLE);
					intro.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_intro_page_5));

				}
				else if(pageIndex==5){

					left.setVisibility(View.VISIBLE);
					done.setVisibility(View.GONE);
					right.setVisibility(View.VISIBLE);
					intro.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_intro_page_6));

				}
				else if(pageIndex==6){

					left.setVisibility(View.VISIBLE);
					done.setVisibility(View.VISIBLE);
					right.setVisibility(View.GONE);
					intro.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_intro_page_7));

				}

			}
		});

		close.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {
				
			// Same exit logic as done, so either control marks the walkthrough as seen on the
			// first run.
			if(MainActivity.isFirstTime(Introduction.this)==true){
			MainActivity.setFirstTime("first_time", false, Introduction.this);
			Intent i=new Intent();
			i.setClassName("com.quarovia.namemyworld","com.quarovia.namemyworld.DrawerActivity");
			startActivity(i);
			overridePendingTransition(R.anim.top_to_bottom_back, R.anim.bottom_to_top_back);
			finish();
			}else{
					finish();
					overridePendingTransition(R.anim.top_to_bottom_back, R.anim.bottom_to_top_back);
			}
			}
		});
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public void onBackPressed() {
		// super finishes the activity, and the transition is set afterwards so this exit animates
		// like done and close.
		super.onBackPressed();
		overridePendingTransition(R.anim.top_to_bottom_back, R.anim.bottom_to_top_back);
	}

}
