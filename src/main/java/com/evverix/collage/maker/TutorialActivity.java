/*
 * Pages through tutorial screens in a ViewPager fed by TutorialPagerAdapter, with a
 * CirclePageIndicator bound to the same pager. Skipping sets RESULT_OK, saves the checkbox state
 * as "show_tutorials" (1 checked, 0 not) in default preferences, and finishes.
 */
package com.evverix.collage.maker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.viewpagerindicator.CirclePageIndicator;

public class TutorialActivity extends BaseSherlockActivity {
	
    @Override
    public void onCreate(Bundle sis){
	super.onCreate(sis);
	setContentView(R.layout.layout_tutorial);

        ViewPager pager = (ViewPager) findViewById(R.id.tutorial_pager);
	PagerAdapter adapter = new TutorialPagerAdapter(this,pager);
	pager.setAdapter(adapter);

	CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.tutorial_indicator);
	indicator.setViewPager(pager);
    }
    
    public void onSkipClick(View view){
	setResult(Activity.RESULT_OK);
	CheckBox cbShowTip = (CheckBox) findViewById(R.id.cbShowTip);
	boolean checked = cbShowTip.isChecked();
	int showTutorials = checked ? 1 : 0;
	SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	SharedPreferences.Editor editor = pref.edit();
	editor.putInt("show_tutorials",showTutorials);
	// commit writes synchronously, so the flag is already stored before finish returns the result
	// to the caller.
	editor.commit();
	finish();
    }
}
