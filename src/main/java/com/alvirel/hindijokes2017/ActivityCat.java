/*
 * Shows a grid of 37 fixed category titles and opens ActivitySubCat with the tapped position as
 * the "id" extra. Each time it is created, it also resets the "key" counter in the "count"
 * preferences to 0. ActivityDetails reads and increments that counter to decide when to show ads.
 * Its inner adapter fills the grid with plain text cells whose backgrounds alternate by position.
 */
package com.alvirel.hindijokes2017;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

public class ActivityCat extends Activity {

	String[] categories;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid_cat);
		
		// Because of this reset, the ad counter in ActivityDetails starts again from 0 whenever
		// this screen is recreated.
		SharedPreferences preferences = getSharedPreferences("count", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit(); 
        editor.putInt("key", 0); // Storing value in preference
        editor.commit(); 
		// The array index is the category id. Positions 0 to 36 match the cases of the switches in
		// ActivitySubCat and ActivityDetails, so adding or reordering titles needs matching cat
		// arrays there.
		categories =  new String[] { "बच्चो के जोक्स", "पति-पत्नी", "\u0932\u095c\u0915\u093e-\u0932\u095c\u0915\u0940",
      	      "टीचर-स्टूडेंट्स ", "फ्रेंडशिप ", "सांता बंता", "जनरल जोक्स",
      	      "बॉलीवुड जोक्स", "प्रोफेशनल जोक्स", "टपोरी जोक्स", "शायरी जोक्स", "इंसल्ट जोक्स",
      	      "देसी जोक्स", "नॉटी जोक्स", "शोर्ट जोक्स", "रजनीकांत जोक्स", "एडमिन जोक्स",
      	      "प्रेमी-प्रेमिका चुटकुले","पति-पत्नी चुटकुले", "डॉक्टर-पेशंट चुटकुले",
      	      "अध्यापक छात्र चुटकुले","दोस्ती चुटकुले","फेसबुक चुटकुले", "\u0935\u094d\u0939\u093e\u091f\u094d\u200d\u0938 \u090f\u092a \u091a\u0941\u091f\u0915\u0941\u0932\u0947",
      	      "पिता और बेटे के चुटकुले", "फनी चुटकुले", "विवाहित चुटकुले", "लेटेस्ट चुटकुले","झण्डु चुटकुले",
      	      "हरियाणवी चुटकुले", "रजनीकांत चुटकुले", "फाडू चुटकुले", "नॉनसेंस चुटकुले", "पागलपन चुटकुले",
      	      "रोमांटिक चुटकुले", "शराबी चुटकुले", "शरारती बच्चे के चुटकुले"};
		
		GridView gridView = findViewById(R.id.gridView1);
		MyAdapter adapter = new MyAdapter(this, R.layout.item, categories);
		gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
			{
				Intent intent = new Intent(ActivityCat.this,ActivitySubCat.class);
				// The grid position is the category id, and ActivitySubCat reads it back under the
				// same "id" key.
				intent.putExtra("id", position);
				startActivity(intent);
				
			}
			
		});
		
	}

	public class MyAdapter extends ArrayAdapter<String> 
	{
		Context context;
		String [] objects;
		public MyAdapter(Context context, int textViewResourceId,String[] objects) 
		{
			super(context, textViewResourceId, objects);
			
			this.context = context;
			
			this.objects = objects;
		}

		/**
		 * Reuses a recycled cell when the grid passes one; otherwise it inflates R.layout.item,
		 * whose root must be a TextView for the cast to hold. For example, position 4 gets a gray
		 * background and position 5 a white one.
		 */
		@Override public View getView(int position, View convertView, ViewGroup parent) 
		{
			TextView textView ;
			
			if(convertView == null)
			{
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				textView = (TextView) inflater.inflate(R.layout.item, parent,false);
			}else
			{
				textView = (TextView)convertView;
			}

			textView.setText(objects[position]);
			
			// alternate row colours
			if(position % 2 ==0)
			{
				textView.setBackgroundColor(Color.GRAY);
			}else
			{
				textView.setBackgroundColor(Color.WHITE);
			}
			
			return textView;
		}
		
	}
}
