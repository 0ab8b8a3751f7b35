/*
 * Lists every joke of one category in a grid and opens ActivityDetails on the tapped one. The
 * category id arrives from ActivityCat as the "id" extra and picks one of 37 string arrays. It is
 * passed on as "id1" together with the tapped position as "id2", so ActivityDetails can load the
 * same array and start at that joke. The inner adapter renders each entry as HTML in an
 * R.layout.item1 cell with alternating backgrounds.
 */
package com.alvirel.hindijokes2017;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

public class ActivitySubCat extends Activity{
	
	/**
	 * The category id from ActivityCat, kept as a field because the click listener forwards it.
	 */
	int id1;
	String[] catarray;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid_subcat);
		
		Bundle bundle = getIntent().getExtras();
		// getInt yields 0 when the key is missing, which selects the first category.
		id1 = bundle.getInt("id");
		
		
		
		// Only ids 0 to 36 set catarray. The order of cases must match ActivityDetails, because
		// the position sent from here is used there as an index into the array that this id
		// selects.
		switch (id1) {
		case 0: catarray = getResources().getStringArray(R.array.cat0); break;
		case 1: catarray = getResources().getStringArray(R.array.cat1); break;
		case 2: catarray = getResources().getStringArray(R.array.cat2); break;
		case 3: catarray = getResources().getStringArray(R.array.cat3); break;
		case 4: catarray = getResources().getStringArray(R.array.cat4); break;
		case 5: catarray = getResources().getStringArray(R.array.cat5); break;
		case 6: catarray = getResources().getStringArray(R.array.cat6); break;
		case 7: catarray = getResources().getStringArray(R.array.cat7); break;
		case 8: catarray = getResources().getStringArray(R.array.cat8); break;
		case 9: catarray = getResources().getStringArray(R.array.cat9); break;
		case 10: catarray = getResources().getStringArray(R.array.cat10); break;
		case 11: catarray = getResources().getStringArray(R.array.cat11); break;
		case 12: catarray = getResources().getStringArray(R.array.cat12); break;
		case 13: catarray = getResources().getStringArray(R.array.cat13); break;
		case 14: catarray = getResources().getStringArray(R.array.cat14); break;
		case 15: catarray = getResources().getStringArray(R.array.cat15); break;
		case 16: catarray = getResources().getStringArray(R.array.cat16); break;
		case 17: catarray = getResources().getStringArray(R.array.cat17); break;
		case 18: catarray = getResources().getStringArray(R.array.cat18); break;
		case 19: catarray = getResources().getStringArray(R.array.cat19); break;
		case 20: catarray = getResources().getStringArray(R.array.cat20); break;
		case 21: catarray = getResources().getStringArray(R.array.cat21); break;
		case 22: catarray = getResources().getStringArray(R.array.cat22); break;
		case 23: catarray = getResources().getStringArray(R.array.cat23); break;
		case 24: catarray = getResources().getStringArray(R.array.cat24); break;
		case 25: catarray = getResources().getStringArray(R.array.cat25); break;
		case 26: catarray = getResources().getStringArray(R.array.cat26); break;
		case 27: catarray = getResources().getStringArray(R.array.cat27); break;
		case 28: catarray = getResources().getStringArray(R.array.cat28); break;
		case 29: catarray = getResources().getStringArray(R.array.cat29); break;
		case 30: catarray = getResources().getStringArray(R.array.cat30); break;
		case 31: catarray = getResources().getStringArray(R.array.cat31); break;
		case 32: catarray = getResources().getStringArray(R.array.cat32); break;
		case 33: catarray = getResources().getStringArray(R.array.cat33); break;
		case 34: catarray = getResources().getStringArray(R.array.cat34); break;
		case 35: catarray = getResources().getStringArray(R.array.cat35); break;
		case 36: catarray = getResources().getStringArray(R.array.cat36); break;
				}
		
		GridView gridView = findViewById(R.id.gridViewSubCat);
		MyAdapter adapter = new MyAdapter(this, R.layout.item, catarray);
		gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
			{
				Intent intent = new Intent(ActivitySubCat.this,ActivityDetails.class);
				// The keys differ from the incoming one, since ActivityDetails reads "id1" and
				// "id2". The position is a valid index into catarray because the grid has one cell
				// per entry.
				Bundle bundle = new Bundle();
				bundle.putInt("id1", id1);
				bundle.putInt("id2", position);
				intent.putExtras(bundle);
				startActivity(intent);
				
			}
			
		});
	}
public class MyAdapter extends ArrayAdapter<String> 
	{
		Context context;
		String [] objects;
		/**
		 * Keeps its own reference to the array so that getView can index it by position.
		 */
		public MyAdapter(Context context, int textViewResourceId,String[] objects) 
		{
			super(context, textViewResourceId, objects);
			
			this.context = context;
			
			this.objects = objects;
		}

		/**
		 * Recycles the given cell or inflates R.layout.item1, whose root must be a TextView.
		 * Entries pass through Html.fromHtml, so markup in the string resources shows as
		 * formatting, as it does in ActivityDetails. Even positions get gray and odd ones white;
		 * for example, position 2 is gray and position 3 white.
		 */
		@Override public View getView(int position, View convertView, ViewGroup parent) 
		{
			TextView textView ;
			
			if(convertView == null)
			{
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				textView = (TextView) inflater.inflate(R.layout.item1, parent,false);
			}else
			{
				textView = (TextView)convertView;
			}

			textView.setText(Html.fromHtml(objects[position]));
			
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
