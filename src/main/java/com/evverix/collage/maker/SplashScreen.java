/*
 * Shows a full-screen splash layout and starts SplashLoadTask with this activity. Its public
 * loaders publish smiley, background and border packs into static AppState lists, and each pack
 * loads its content as part of being published. A result for request code 11 with RESULT_OK opens
 * CollageBookPickerActivity.
 */
package com.evverix.collage.maker;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.BackgroundPack;
import com.evverix.collage.maker.models.BorderPack;
import com.evverix.collage.maker.models.SmileyCategory;

import java.util.ArrayList;

public class SplashScreen extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Below Jelly Bean the window flag hides the status bar. From Jelly Bean on, the system UI
		// flag does that instead, and the action bar is hidden too, since getActionBar is only
		// called on this branch.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_FULLSCREEN
					);
			getActionBar().hide(); 
		}

		setContentView(R.layout.layout_splash_screen);
		
		new SplashLoadTask(this).execute();
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both conditions must hold; any other request code, or a cancelled result, leaves the
		// splash screen as it is.
		if(requestCode == 11 && resultCode == Activity.RESULT_OK){
			Intent intent = new Intent(this, CollageBookPickerActivity.class);
			startActivity(intent);
		}
	}
	/**
	 * Replaces AppState.smileyCategories with a single "Default" pack whose smileys are loaded before it is
	 * published.
	 */
	public void initDefaultSmileyCategory(){
		AppState.smileyCategories = new ArrayList<SmileyCategory>();        
		SmileyCategory pack = new SmileyCategory("Default","default");
		pack.loadSmileys(getApplicationContext());
		AppState.smileyCategories.add(pack);
	}
	/**
	 * Appends four packs keyed "one" to "four", each with its backgrounds loaded before it joins
	 * AppState.backgroundPacks. An existing list is kept, so calling this twice lists every pack
	 * twice.
	 */
	public void loadBackgroundPacks(){
		if(AppState.backgroundPacks == null){
			AppState.backgroundPacks = new ArrayList<BackgroundPack>();
		}
		BackgroundPack pack = new BackgroundPack("Pack 1","one");
		pack.loadBackgrounds(getApplicationContext());
		BackgroundPack packTwo = new BackgroundPack("Pack 2","two");
		packTwo.loadBackgrounds(getApplicationContext());
		BackgroundPack packThree = new BackgroundPack("Pack 3","three");
		packThree.loadBackgrounds(getApplicationContext());
		BackgroundPack packFour = new BackgroundPack("Pack 4","four");
		packFour.loadBackgrounds(getApplicationContext());
		AppState.backgroundPacks.add(pack);
		AppState.backgroundPacks.add(packTwo);
		AppState.backgroundPacks.add(packThree);
		AppState.backgroundPacks.add(packFour);
	}
	/**
	 * Appends two border packs, each loading its borders and then its bitmaps. The first pack is
	 * added to AppState.borderPacks before its bitmaps load and the second after. An existing list
	 * is kept, so a second call repeats both packs.
	 */
	public void loadBorderPacks(){
		if(AppState.borderPacks == null){
			AppState.borderPacks = new ArrayList<BorderPack>();
		}
		BorderPack pack = new BorderPack("Pack 1","one");
		pack.loadBorders(getApplicationContext());
		AppState.borderPacks.add(pack);
		pack.loadBitmaps(getApplicationContext());
		BorderPack packTwo = new BorderPack("Pack 2","two");
		packTwo.loadBorders(getApplicationContext());
		packTwo.loadBitmaps(getApplicationContext());
		AppState.borderPacks.add(packTwo);

	}

}
