/*
 * Shows a list of FAQ entries parsed from a bundled JSON asset, and opens Answer with the tapped
 * entry's question and answer. onCreateView inflates the layout and finds the ListView.
 * onActivityCreated then parses the asset into dataList, wraps that list in DetailsFaqAdapter and
 * installs the click listener, so it relies on the list already having been found. onStart and
 * onStop open and close a Flurry analytics session, and onStart also logs a page-view event.
 */
package com.quarovia.namemyworld.faq;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.quarovia.namemyworld.R;
import com.quarovia.namemyworld.calculations.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Faqs extends Fragment{
	
	  
	
	View rootView;
	DetailsFaqAdapter adapter;
	  ListView list;
	  /**
	   * Each map holds a "question" key and an "answer" key; the list stays null if parsing fails
	   * before it is created.
	   */
	  ArrayList<HashMap<String, String>> dataList;
	 
	  ArrayList<String> que,ans;
	 
	  @Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    rootView = inflater.inflate(R.layout.faqs, container, false);

	      list = (ListView) rootView.findViewById(R.id.listView_faq);

	    return rootView;

	  }

	  @Override
	  public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);

	    // This must run before the adapter is built, because both the adapter and the click
	    // listener read dataList.
	    getParsedData();
	    adapter = new DetailsFaqAdapter(getActivity(),dataList);
	    list.setAdapter(adapter);
	    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		      @Override
		      public void onItemClick(AdapterView<?> parent, final View view,
		          int position, long id) {

		          // The tapped position indexes dataList directly, because the adapter was built
		          // from that same list.
		          HashMap<String, String> valueMap = dataList.get(position);
		          
		          Intent intent = new Intent(getActivity(), Answer.class);
		          intent.putExtra("question", valueMap.get("question"));
		          intent.putExtra("answer", valueMap.get("answer"));
		          
		          startActivity(intent);

		          // This is called immediately after startActivity so that the slide animation
		          // applies to that launch.
		          getActivity().overridePendingTransition(R.anim.right_to_left,
	  					R.anim.left_to_right);
		      }
		    });
	    }
	  
	@Override
	public void onStart() {
		super.onStart();
		 // The session key is read from a string resource; the session is closed by onEndSession
		 // in onStop.
		 FlurryAgent.onStartSession(getActivity(),
				    getResources().getString(R.string.flurry_key));
		 FlurryAgent.logEvent("FAQ Questions page viewed");
	}

	@Override
	public void onStop() {
		super.onStop();
		 FlurryAgent.onEndSession(getActivity());
	}

	//Loads the FAQ entries from the bundled JSON asset
	  public void getParsedData() {
			try {
		      // Creating JSON Parser instance
	    	  JSONParser jParser = new JSONParser(getActivity(),JSONParser.VALUE_FAQ);
		          // The asset is chosen by VALUE_FAQ, and its whole text must parse as one JSON
		          // object of the form {"document": {"row": [{"question_number": ..., "answer":
		          // ...}, ...]}}.
		          JSONObject json = new JSONObject(jParser.loadJSONFromAsset());

		      // getting JSON array from the asset
		      JSONObject main_obj = json.getJSONObject("document");
		      JSONArray m_jArry = main_obj.getJSONArray("row");
		      // The list is created only after both "document" and "row" are found; if either is
		      // missing, the exception is caught and dataList keeps its previous value.
		      dataList = new ArrayList<HashMap<String, String>>();

		      for(int i = 0; i < m_jArry.length(); i++){
		        JSONObject jo_inside = m_jArry.getJSONObject(i);

		        // The text stored under "question" comes from the "question_number" field.
		        String question = jo_inside.getString("question_number");
		        String answer = jo_inside.getString("answer");

		        HashMap<String, String> listHashMap = new HashMap<String, String>();

		        listHashMap.put("question",question );
		        listHashMap.put("answer", answer);

		       // adding HashList to ArrayList
		       dataList.add(listHashMap);
		      }
		    } catch (Exception ex) {

		      // Failures are only printed; any rows parsed before a malformed row stay in
		      // dataList.
		      ex.printStackTrace();

		     }
		  }
}
