/*
 * Shows one joke at a time from the category array picked by the "id1" extra, starting at index
 * "id2", and steps through it with next/previous buttons or horizontal swipes. Every move changes
 * id2 and then calls display(), which renders the entry as HTML, updates the position counter and
 * may show a StartApp ad. Each creation also reads and increments the "key" counter that
 * ActivityCat resets. The copy and share buttons act on the text currently shown.
 */
package com.alvirel.hindijokes2017;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;

public class ActivityDetails extends Activity {



	String[] catarray;
	/**
	 * id1 is the category id and id2 is the index of the shown joke in catarray. The buttons and
	 * swipes keep id2 within 0 to catarray.length - 1 before display() reads it.
	 */
	int id1, id2, count=0;
	String summary;
	public static String PACKAGE_NAME;
	ImageView imgNext, imgPrevious, imgCopy, imgShare;
	Animation animation;
	TextView tvDetails, tvNumber;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acttivity_details);

		// Reads the open counter from the "count" preferences file, the one ActivityCat resets.
		SharedPreferences preferences =  getSharedPreferences("count", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit(); 
		int key = preferences.getInt("key", 0); // getting value from preference

		tvNumber = findViewById(R.id.tvNumber);
		animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		
		PACKAGE_NAME = getApplicationContext().getPackageName();
		imgNext = findViewById(R.id.imageViewNext);
		imgPrevious = findViewById(R.id.imageViewPrevious);
		imgCopy = findViewById(R.id.imageViewCopy);
		imgShare = findViewById(R.id.imageViewShare);
		imgShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickWhatsAppShare(v);     


			}
		});

		imgCopy.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				ClipboardManager clipboard = (ClipboardManager) 
						getSystemService(Context.CLIPBOARD_SERVICE);
				// Copies the text as currently shown, which is the HTML-rendered form set by
				// display() rather than the raw array entry.
				ClipData clip = ClipData
						.newPlainText("label", tvDetails.getText());
				clipboard.setPrimaryClip(clip);

				Toast.makeText(ActivityDetails.this, "Copied to Clipboard", 
						Toast.LENGTH_SHORT).show();

			}
		});

		imgNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Past the end, id2 is pinned to the last index and a toast appears, but display()
				// still runs, so the last joke is shown again.
				id2=id2+1;

				if(id2>catarray.length-1)
				{
					id2 = catarray.length-1;
			
					Toast.makeText(ActivityDetails.this, "अंतिम जोक्स",
							Toast.LENGTH_SHORT).show();
				}
				display();
			}

		});

		imgPrevious.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				id2=id2-1;

				if(id2<0)
				{
					Toast.makeText(ActivityDetails.this, "प्रथम जोक्स",
							Toast.LENGTH_SHORT).show();
					id2=0;
				}
				display();
			}

		});

		Bundle bundle = getIntent().getExtras();
		// Bundle.getInt returns 0 for a missing key, so absent extras fall back to the first
		// category and the first joke.
		id1 = bundle.getInt("id1");
		id2 = bundle.getInt("id2");


		tvDetails = findViewById(R.id.tvDetails);

		// Only ids 0 to 36 select an array. The cases must match the switch in ActivitySubCat,
		// because id2 is a grid position there and is used here as an index into the same array.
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

		// show an ad on every fifth opening
		if(key%5==0 && key!=0)
		{

			StartAppAd.showAd(ActivityDetails.this); 
		}
		key++;

		editor.putInt("key", key); // Storing value in preference
		editor.commit();   
		// This call runs last because it needs catarray, tvDetails, tvNumber and animation to be
		// set.
		display();

	}

	private float x1,x2;
	/**
	 * The horizontal distance, in the units MotionEvent.getX reports, that a gesture must exceed
	 * to count as a swipe.
	 */
	static final int MIN_DISTANCE = 150;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			x1 = event.getX();
			break;

		case MotionEvent.ACTION_UP:
			x2 = event.getX();

			float deltaX = x2-x1 ;

			if(Math.abs(deltaX)>MIN_DISTANCE)
			{
				if(x2 > x1)
				{
					if (id2 > 0) {
						id2=id2-1;

						display();
					}

				}else{
					if (id2 < catarray.length - 1) {
						id2=id2+1;

						display();
					}

				}

			}

		}

		return super.onTouchEvent(event);
	}

	/**
	 * Appends a line break, a fixed text and the store link for PACKAGE_NAME to the shown joke,
	 * then sends the result through a chooser to the WhatsApp package.
	 */
	public void onClickWhatsAppShare(View view) {
		PackageManager pm = getPackageManager();
		try {
			Intent waIntent = new Intent(Intent.ACTION_SEND);
			waIntent.setType("text/plain");

			String s = tvDetails.getText().toString()+"\n\n\u0914\u0930 \u092a\u095d\u093f\u090f \nhttps://play.google.com/store/apps/details?id="+PACKAGE_NAME;

			// throws NameNotFoundException when WhatsApp is not installed
			pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);

			// Setting the package limits the chooser to that app, and this line is reached only if
			// the lookup above did not throw.
			waIntent.setPackage("com.whatsapp");
			waIntent.putExtra(Intent.EXTRA_TEXT, s);
			
				startActivity(Intent.createChooser(waIntent, "Share with"));
		



	} catch (PackageManager.NameNotFoundException e) {
	Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT)
	.show();

}

}

/**
 * Loads the entry at id2, animates it and renders it as HTML, then sets the counter to id2+1 over
 * the total; for example, id2 7 in a 20-item array shows "8/20". Indices 7, 14, 21 and so on also
 * trigger an ad, so stepping or swiping onto one shows it.
 */
void display()

{
	summary = catarray[id2];


	if (id2 % 7 == 0 && id2 != 0) {

		StartAppAd.showAd(this); // show the ad
	}
	tvDetails.startAnimation(animation);
	tvDetails.setText(Html.fromHtml(summary));
	tvNumber.setText(String.valueOf(id2+1)+"/"+catarray.length);

}




}
