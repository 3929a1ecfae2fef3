/*
 * Displays an FAQ question and its answer passed in as extras, with no other state. Both ways out
 * play the same slide-back animation pair.
 */
package com.quarovia.namemyworld.faq;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovia.namemyworld.R;

/**
 * Shows one FAQ entry from the "question" and "answer" extras. The back logo and the back key
 * close it.
 */
public class Answer extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer);

		ImageView back = (ImageView) findViewById(R.id.back_logo);
		TextView question = (TextView) findViewById(R.id.faq_answer_question);
		TextView answer = (TextView) findViewById(R.id.faq_answer_text);

		question.setText(getIntent().getStringExtra("question"));
		answer.setText(getIntent().getStringExtra("answer"));

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				// Called after finish so the closing uses the slide-back pair instead of the
				// default animation.
				overridePendingTransition(R.anim.left_to_right_back,
						R.anim.right_to_left_back);
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_to_right_back,
				R.anim.right_to_left_back);
	}

}
