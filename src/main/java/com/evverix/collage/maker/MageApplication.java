/*
 * Sets up process-wide state when the application starts. onCreate records the application
 * context, configures the image loader, restores saved books from preferences, then fills
 * AppState's font and template lists. Everything lands in static AppState fields, so later screens
 * read these shared lists instead of building their own. Fonts are appended to whatever list
 * already exists, while templates are rebuilt from scratch on each call. In every template entry,
 * the id's thousands digit equals the second constructor argument, e.g. 3012 with 3.
 */
package com.evverix.collage.maker;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.FontAsset;
import com.evverix.collage.maker.models.Template;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class MageApplication extends Application {
	/**
	 * Set to getApplicationContext() in onCreate and stays null until the application object has
	 * been created.
	 */
	static private Context appContext;

	/**
	 * Builds one configuration for the shared ImageLoader singleton and installs it; onCreate
	 * calls this first, so the loader is configured before any screen asks it for images.
	 */
	public static void initImageLoader(Context context) {
		// Create global configuration and initialize ImageLoader with this
		// configuration
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();
		// The installed config sets thread priority to NORM_PRIORITY - 2, i.e. 5 - 2 = 3, below
		// ordinary threads. It keeps one size per image in the memory cache and names disk cache
		// files by MD5 hash. Because of LIFO ordering, the most recently queued load runs first.
		ImageLoader.getInstance().init(config);
	}
	/**
	 * Appends the bundled fonts, each a display name plus an asset path, to AppState.fonts.
	 */
	public static void initFonts(){

		// The list is created only when absent; an existing list is kept and the seven fonts are
		// appended to it, so a second call would list each font twice.
		if(AppState.fonts == null){
			AppState.fonts = new ArrayList<FontAsset>();
		}
		// Insertion order here is the order of AppState.fonts, with Impact at index 0 and Glamor
		// at index 6.
		AppState.fonts.add(new FontAsset("Impact","fonts/impact.ttf"));
		AppState.fonts.add(new FontAsset("Aventura","fonts/aventura.otf"));
		AppState.fonts.add(new FontAsset("REIS","fonts/REIS.ttf"));
		AppState.fonts.add(new FontAsset("Jaapokki","fonts/JaapokkiRegular.otf"));
		AppState.fonts.add(new FontAsset("DENSE","fonts/DenseRegular.otf"));
		AppState.fonts.add(new FontAsset("Vincent","fonts/VincentRegular.otf"));
		AppState.fonts.add(new FontAsset("Glamor","fonts/GlamorRegular.otf"));
	}

	/**
	 * AppState.templates is replaced by a fresh list on every call, so repeated calls never
	 * duplicate entries. Entries are appended in the order written, which places the groups as 1,
	 * 3, 2, 4, 5, 6, then 7 cells. Code that filters this list in a loop, like the template
	 * picker, keeps that order in its result.
	 */
	public static void initTemplates(){

		AppState.templates = new ArrayList<Template>();

		// Each Template is built from an id, the cell count named in the group comments, a third
		// number that varies within a group, and a layout object; 1001 is the only entry with a
		// count of 1.
		AppState.templates.add(new Template(1001,1,4,new Layout1Cell4Points()));
		//Collage layouts with 3 cells
		AppState.templates.add(new Template(3001,3,8,new Layout3Cells8PointsB()));
		// The 3-cell block holds 38 templates with consecutive ids 3001 to 3038, and their third
		// argument ranges from 5 to 8.
		AppState.templates.add(new Template(3002,3,8,new LayoutCenterBottomPair()));
		AppState.templates.add(new Template(3003,3,8,new LayoutRightStackFour()));
		AppState.templates.add(new Template(3004,3,8,new HalvesThreePanelLayout()));
		AppState.templates.add(new Template(3005,3,8,new ThreeColumnsLayout()));
		AppState.templates.add(new Template(3006,3,8,new StackedStripesThree()));
		AppState.templates.add(new Template(3007,3,7,new HalvesStripesThree()));
		AppState.templates.add(new Template(3008,3,7,new SevenCellCollageLayout()));
		AppState.templates.add(new Template(3009,3,7,new SevenCellCollageLayoutB()));
		AppState.templates.add(new Template(3010,3,7,new Layout3Cells7Points()));
		AppState.templates.add(new Template(3011,3,6,new Layout3Cells6PointsA()));
		AppState.templates.add(new Template(3012,3,6,new Layout3Cells6PointsB()));
		AppState.templates.add(new Template(3013,3,6,new Layout3Cells6PointsC()));
		AppState.templates.add(new Template(3014,3,6,new Layout3Cells6PointsD()));
		AppState.templates.add(new Template(3015,3,5,new Layout3Cells5PointsA()));
		AppState.templates.add(new Template(3016,3,5,new Layout3Cells5PointsB()));
		AppState.templates.add(new Template(3017,3,5,new Layout3Cells5PointsC()));
		AppState.templates.add(new Template(3018,3,5,new Layout3Cells5PointsD()));
		AppState.templates.add(new Template(3019,3,6,new Layout3Cells6PointsE()));
		AppState.templates.add(new Template(3020,3,6,new Layout3Cells6PointsF()));
		AppState.templates.add(new Template(3021,3,6,new Layout3Cells6PointsG()));
		AppState.templates.add(new Template(3022,3,6,new Layout3Cells6PointsH()));
		AppState.templates.add(new Template(3023,3,5,new Layout3Cells5PointsE()));
		AppState.templates.add(new Template(3024,3,5,new Layout3Cells5PointsF()));
		AppState.templates.add(new Template(3025,3,5,new Layout3Cells5PointsG()));
		AppState.templates.add(new Template(3026,3,5,new Layout3Cells5PointsH()));
		AppState.templates.add(new Template(3027,3,8,new Layout3Cells8PointsA()));
		AppState.templates.add(new Template(3028,3,8,new Layout3Cells8PointsC()));
		AppState.templates.add(new Template(3029,3,8,new Layout3Cells8PointsD()));
		AppState.templates.add(new Template(3030,3,8,new Layout3Cells8PointsE()));
		AppState.templates.add(new Template(3031,3,8,new Layout3Cells8PointsF()));
		AppState.templates.add(new Template(3032,3,8,new Layout3Cells8PointsG()));
		AppState.templates.add(new Template(3033,3,8,new LayoutFifthsLeft()));
		AppState.templates.add(new Template(3034,3,8,new LayoutFifthsRightSwap()));
		AppState.templates.add(new Template(3035,3,6,new LayoutHalfStackThree()));
		AppState.templates.add(new Template(3036,3,6,new LayoutHalfStackLeft()));
		AppState.templates.add(new Template(3037,3,6,new LayoutCenterTop()));
		AppState.templates.add(new Template(3038,3,6,new LayoutCenterTopSplit()));

		//Collage layouts with 2 cells
		AppState.templates.add(new Template(2001,2,6,new LayoutCenterCross()));
		// The 2-cell block has eight templates, ids 2001 to 2008, with third arguments of 4, 6 or
		// 7.
		AppState.templates.add(new Template(2002,2,6,new LayoutHalfRightTwo()));
		AppState.templates.add(new Template(2003,2,4,new LayoutTwoRows()));
		AppState.templates.add(new Template(2004,2,4,new LayoutTwoColumnsStack()));
		AppState.templates.add(new Template(2005,2,7,new LayoutCenterSix()));
		AppState.templates.add(new Template(2006,2,7,new LayoutSixCenter()));
		AppState.templates.add(new Template(2007,2,7,new LayoutSixRight()));
		AppState.templates.add(new Template(2008,2,7,new LayoutSixLeft()));

		//Collage layouts with 4 cells
		AppState.templates.add(new Template(4001,4,9,new LayoutFourRows()));
		// The 4-cell block has 18 templates, ids 4001 to 4018; the third argument is 10 except 9
		// for 4001 and 5 for 4008.
		AppState.templates.add(new Template(4002,4,10,new LayoutThirdsRows()));
		AppState.templates.add(new Template(4003,4,10,new LayoutThirdsRowsMixed()));
		AppState.templates.add(new Template(4004,4,10,new LayoutThirdsColumns()));
		AppState.templates.add(new Template(4005,4,10,new LayoutQuartersTop() ));
		AppState.templates.add(new Template(4006,4,10,new LayoutQuartersEdge() ));
		AppState.templates.add(new Template(4007,4,10,new LayoutQuartersRows() ));
		AppState.templates.add(new Template(4008,4,5,new LayoutTriangleTop() ));
		AppState.templates.add(new Template(4009,4,10,new LayoutThirdsCenter() ));
		AppState.templates.add(new Template(4010,4,10,new LayoutThirdsBottomGrid() ));
		AppState.templates.add(new Template(4011,4,10,new ThirdsFourPanelLayout() ));
		AppState.templates.add(new Template(4012,4,10,new TwoThirdsFourPanelLayout() ));
		AppState.templates.add(new Template(4013,4,10,new ThirdsLeftFourPanelLayout() ));
		AppState.templates.add(new Template(4014,4,10,new ThirdsRightFourPanelLayout() ));
		AppState.templates.add(new Template(4015,4,10,new QuartersFourPanelLayout() ));
		AppState.templates.add(new Template(4016,4,10,new QuartersSplitLayout() ));
		AppState.templates.add(new Template(4017,4,10,new ThreeQuartersLayout() ));
		AppState.templates.add(new Template(4018,4,10,new QuarterCenterLayout() ));

		//Collage layouts with 5 cells
		AppState.templates.add(new Template(5001, 5, 12, new HalvesOverThirdsLayout()));
		// The 5-cell block has 20 templates, ids 5001 to 5020, with third arguments of 11 or 12.
		AppState.templates.add(new Template(5002, 5, 12, new ThirdsOverHalvesLayout()));
		AppState.templates.add(new Template(5003, 5,12,new ThirdsDoubleLayout() ));
		AppState.templates.add(new Template(5004, 5,12,new LeftThirdsRightHalvesLayout() ));
		AppState.templates.add(new Template(5005, 5,11,new ThirdsTopRowLayout() ));
		AppState.templates.add(new Template(5006, 5,11,new ThirdsGridLayout() ));
		AppState.templates.add(new Template(5007, 5,11,new LeftThirdGridLayout() ));
		AppState.templates.add(new Template(5008, 5,11,new RightThirdGridLayout() ));
		AppState.templates.add(new Template(5009, 5,12,new ThirdsFullLayout() ));
		AppState.templates.add(new Template(5010, 5,12,new ThirdsStackedLayout() ));
		AppState.templates.add(new Template(5011, 5,12,new ThirdsMixedLayout() ));
		AppState.templates.add(new Template(5012, 5,12,new ThirdsMosaicOne() ));
		AppState.templates.add(new Template(5013, 5,12,new ThirdsMosaicTwo() ));
		AppState.templates.add(new Template(5014, 5,12,new ThirdsMosaicThree() ));
		AppState.templates.add(new Template(5015, 5,12,new FifthsStripesFive() ));
		AppState.templates.add(new Template(5016, 5,12,new FifthsColumnsFive() ));
		AppState.templates.add(new Template(5017, 5,12,new HalfHeightQuartersA() ));
		AppState.templates.add(new Template(5018, 5,12,new TopRowQuartersA() ));
		AppState.templates.add(new Template(5019, 5,12,new RightColumnQuartersA() ));
		AppState.templates.add(new Template(5020, 5,12,new LeftColumnQuartersB() ));

		//Collage layouts with 6 cells
		AppState.templates.add(new Template(6001, 6,12,new HalvesThirdsMosaic() ));
		// The 6-cell block has 14 templates, ids 6001 to 6014, with third arguments of 12, 13 or
		// 14.
		AppState.templates.add(new Template(6002, 6,12,new ThirdsMosaicFour() ));
		AppState.templates.add(new Template(6003, 6,14,new ThirdsMosaicFive() ));
		AppState.templates.add(new Template(6004, 6,14,new ThirdsMosaicSix() ));
		AppState.templates.add(new Template(6005, 6,14,new ThirdsMosaicSeven() ));
		AppState.templates.add(new Template(6006, 6,14,new ThirdsMosaicEight() ));
		AppState.templates.add(new Template(6007, 6,13,new ThirdsMosaicNine() ));
		AppState.templates.add(new Template(6008, 6,13,new TemplateLayoutOne() ));
		AppState.templates.add(new Template(6009, 6,13,new TemplateLayoutTwo() ));
		AppState.templates.add(new Template(6010, 6,13,new TemplateLayoutThree() ));
		AppState.templates.add(new Template(6011, 6,14,new TemplateLayoutFour() ));
		AppState.templates.add(new Template(6012, 6,14,new TemplateLayoutFive() ));
		AppState.templates.add(new Template(6013, 6,14,new TemplateLayoutSix() ));
		AppState.templates.add(new Template(6014, 6,14,new FourteenCellCollageLayoutA() ));

		//Collage layouts with 7 cells
		AppState.templates.add(new Template(7001, 7,16,new SixteenCellCollageLayoutA() ));
		// The 7-cell block has 10 templates, ids 7001 to 7010, and every one has a third argument
		// of 16.
		AppState.templates.add(new Template(7002, 7,16,new SixteenCellCollageLayoutB() ));
		AppState.templates.add(new Template(7003, 7,16,new SixteenCellCollageLayoutC() ));
		AppState.templates.add(new Template(7004, 7,16,new SixteenCellCollageLayoutD() ));
		AppState.templates.add(new Template(7005, 7,16,new SixteenCellCollageLayoutE() ));
		AppState.templates.add(new Template(7006, 7,16,new SixteenCellCollageLayoutF() ));
		AppState.templates.add(new Template(7007, 7,16,new FourteenCellCollageLayoutB() ));
		AppState.templates.add(new Template(7008, 7,16,new FourteenCellCollageLayoutC() ));
		AppState.templates.add(new Template(7009, 7,16,new FourteenCellCollageLayoutD() ));
		AppState.templates.add(new Template(7010, 7,16,new Layout7Cells14Points() ));

	}

	// Restores the saved collage books from the JSON stored in preferences
	public void loadBooks(){
		// Books are saved as one JSON string under the key "EvveRixBooksList" in the default
		// preferences.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = preferences.edit();
		Gson gson = new Gson();
		// An absent key yields the default "", and any string of length 0 counts as nothing saved,
		// so a first run with no stored books gets an empty list rather than null.
		String json = preferences.getString("EvveRixBooksList", "");

		if(json == null || json.length() < 1){
			AppState.books = new ArrayList<>();
		}
		else {
			// Gson parses the whole string into the Type supplied by LoadBookListTypeToken.
			// Malformed JSON makes fromJson throw JsonSyntaxException, which nothing here catches,
			// so it would propagate out of onCreate.
			AppState.books = gson.fromJson(json, new LoadBookListTypeToken(this).getType());
		}
	}


	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		// Initialize the ImageLoader with configuration.
		initImageLoader(getApplicationContext());
		// Application.onCreate runs on the main thread, so the preference read and JSON parse here
		// add their full duration to startup.
		loadBooks();
		// Application.onCreate runs once per process, which is what stops the appending initFonts
		// from adding its seven fonts twice on this path.
		MageApplication.initFonts();
		MageApplication.initTemplates();
	}



}
