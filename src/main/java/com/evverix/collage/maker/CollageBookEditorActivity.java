/*
 * Runs the editor screen for a multi-page collage book, where each page has a background, an
 * optional border frame, an optional template collage, and a stack of text, smiley and photo
 * stickers in a content layout. loadPage rebuilds the views from the current page's specs, ordered
 * by their stored child index, and savePage writes the views back into the page and stores a
 * thumbnail. Page navigation and page insertion call savePage before the current page changes and
 * loadPage after it. Results from the picker, camera, crop, template and text screens arrive in
 * onActivityResult by request code and add or replace views. exportPage draws the same layers into
 * a native buffer at a chosen resolution, and saveCollage writes the book and the shared book
 * list.
 */
package com.evverix.collage.maker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.evverix.collage.maker.menu.MenuEntry;
import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.BackgroundAsset;
import com.evverix.collage.maker.models.BackgroundChoice;
import com.evverix.collage.maker.models.BorderAsset;
import com.evverix.collage.maker.models.BorderSelection;
import com.evverix.collage.maker.models.Collage;
import com.evverix.collage.maker.models.CollagePiece;
import com.evverix.collage.maker.models.CollageProject;
import com.evverix.collage.maker.models.Page;
import com.evverix.collage.maker.models.Picture;
import com.evverix.collage.maker.models.PictureHolder;
import com.evverix.collage.maker.models.Smiley;
import com.evverix.collage.maker.models.SmileyHolder;
import com.evverix.collage.maker.models.TextContent;
import com.evverix.collage.maker.models.TextSticker;
import com.evverix.collage.maker.utils.BitmapFiles;
import com.evverix.collage.maker.utils.PhotoProcessing;
import com.evverix.collage.maker.views.MageBackgroundLayout;
import com.evverix.collage.maker.views.MageBorderLayout;
import com.evverix.collage.maker.views.MageCollageImageView;
import com.evverix.collage.maker.views.MageCollageLayout;
import com.evverix.collage.maker.views.MageImageView;
import com.evverix.collage.maker.views.MageLayout;
import com.evverix.collage.maker.views.MageSmileyImageView;
import com.evverix.collage.maker.views.MageSmileyLayout;
import com.evverix.collage.maker.views.MageTextLayout;
import com.evverix.collage.maker.views.MageTextView;
import com.evverix.collage.maker.views.MenuItemsRadioGroup;
import com.evverix.collage.maker.xml.CollageSpec;
import com.evverix.collage.maker.xml.CollageStorage;
import com.evverix.collage.maker.xml.PhotoSpec;
import com.evverix.collage.maker.xml.SmileySpec;
import com.evverix.collage.maker.xml.TextSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.Stack;

public class CollageBookEditorActivity extends BaseSherlockActivity implements OnTouchListener {

	/**
	 * Parent into which the bottom menu layout is inflated, once, by showMenu or showMainMenu.
	 */
	private ViewGroup menuRoot;
	/**
	 * Its size, minus padding, bounds the page size chosen in setAspectRatio.
	 */
	private RelativeLayout mainContentLayout;
	
	/**
	 * Captured as a drawing cache for the thumbnail in savePage; its width and height also set the
	 * scale in exportPage.
	 */
	private RelativeLayout pageLayout;
	/**
	 * Gets the background colour or drawable, plus padding equal to the background border width,
	 * in updateBackground.
	 */
	MageBackgroundLayout backgroundLayout;
	/**
	 * Holds the stickers; child order is drawing order, and savePage stores each child's position
	 * as its childIndex.
	 */
	RelativeLayout contentLayout;
	
	/**
	 * Holds the add-page popup, which onAddPageClick toggles.
	 */
	private RelativeLayout topRightMenuLayout;
	RelativeLayout topMenuLayout;
	private RelativeLayout controlMenuLayout;

	/**
	 * Holds one piece layout per collage piece in piece order; updateCollageLayouts relies on
	 * child i matching piece i.
	 */
	RelativeLayout collageLayout;
	private RelativeLayout collageShadowLayout;

	RelativeLayout borderLayout;
	private RelativeLayout pageContentLayout;
	private RelativeLayout pageTitleLayout;
	
	/**
	 * Created lazily by the first showMenu or showMainMenu call and reused after that.
	 */
	private MenuItemsRadioGroup menuGroup;
	/**
	 * Built once by buildMenu and shown again whenever focus is cleared or a page is loaded.
	 */
	ArrayList<MenuEntry> menuItems;
	
	/**
	 * The open book; its current page is the one loadPage reads and savePage writes.
	 */
	CollageProject book;
	TextView pageTitleView;
	/**
	 * The selected view. Result codes 1, 7 and 10 cast it and its parent, so it has to be set
	 * before those screens return.
	 */
	View focusedView;
	/**
	 * Read by the request code 5 result as the file path of the captured photo.
	 */
	Uri imageUri;

	/**
	 * Per-page editor state: loadPage recreates these three from the page and savePage writes them
	 * back. collage is null when the page has no template.
	 */
	BackgroundChoice background;
	BorderSelection border;
	Collage collage;

	private boolean enabled = true;
	
	PageTitleSwipeListener titleTouchListener;

	/**
	 * Attached to the image view of every photo sticker created here, whether loaded or newly
	 * added.
	 */
	private OnLongClickListener longClickListener = new ImageLongClickListener(this);
	/**
	 * Attached to every collage piece view created in loadPage and in the template results.
	 */
	OnLongClickListener collageLongClickListener = new CollageLongClickListener(this);

	private android.view.View.OnClickListener addSmileyClickListener = new AddSmileyClickListener(this);

	/**
	 * Set size of the page (and all it's layers)
	 */
	private void setPageSize(int width, int height) {
		// The page content and collage layers get the same size, so collage pieces laid out in
		// page coordinates line up with the page.
		ViewGroup.LayoutParams params;
		// page
		params = pageContentLayout.getLayoutParams();
		params.width = width;
		params.height = height;
		pageContentLayout.setLayoutParams(params);
		// collage
		params = collageLayout.getLayoutParams();
		params.width = width;
		params.height = height;
		collageLayout.setLayoutParams(params);
	}
	
	/**
	 * Builds a ratio menu entry whose icon is an 80x80 bitmap drawn from an offscreen gray layout
	 * with a bold "w:h" label; the listener gets w divided by h, so 4 and 3 give about 1.333.
	 */
	final MenuEntry createRatioItem(final int w, final int h) {
		// The cast to float keeps the division from being integer division, which would turn 4 and
		// 3 into 1.
		RatioClickListener ratio = new RatioClickListener(this, w / (float)h);
		String text = w + ":" + h;
		Config conf = Bitmap.Config.ARGB_8888;
		Bitmap bmp = Bitmap.createBitmap(80, 80, conf);
		Canvas c = new Canvas(bmp);
		RelativeLayout ll = new RelativeLayout(this);
		ll.setBackgroundColor(Color.GRAY);
		ll.setDrawingCacheEnabled(true);
		TextView t = new TextView(this);
		t.setText(text);
		t.setTextColor(Color.WHITE);
		t.setTypeface(null, Typeface.BOLD);
		t.setPaintFlags(t.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
		LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		ll.addView(t, params);
		// The layout is never attached to a window, so it has to be measured and laid out by hand
		// before its drawing cache holds anything to draw.
		ll.measure(MeasureSpec.makeMeasureSpec(c.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(c.getHeight(), MeasureSpec.EXACTLY));
		ll.layout(0, 0, ll.getMeasuredWidth(), ll.getMeasuredHeight());
		c.drawBitmap(ll.getDrawingCache(), 0, 0, new Paint());
		Drawable icon = new BitmapDrawable(getResources(), bmp);
		MenuEntry button = new MenuEntry("", icon, ratio);
		
		return button;
	}
	
	/**
	 * Update page title and view with a new page.
	 */
	final void loadPage() {
		
		// Rebuilds every layer of the screen from the current page model, so any unsaved view
		// changes must be saved by savePage before the page changes.
		Page page = book.getCurrentPage();
		
		// Both layers are cleared first so views from the previous page are not mixed into this
		// one.
		contentLayout.removeAllViews();
		collageLayout.removeAllViews();
		
		// The size is set before any views are added, so stickers and collage pieces are placed
		// inside the new page size.
		setPageSize(page.getPageWidth(), page.getPageHeight());
		
		backgroundLayout.requestLayout();
		updatePageTitle();
		
		// A fresh choice is read from the page each time, so background edits from the previous
		// page do not carry over.
		background = new BackgroundChoice();
		background.readFromXml(page.getBackground());
		
		border = new BorderSelection();
		border.readFromXml(page.getBorder());
		
		// set layout params
		pageLayout.requestLayout();
		LayoutParams fillParentLayout =
			    (LayoutParams) pageLayout.getLayoutParams();
		fillParentLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		pageLayout.setLayoutParams(fillParentLayout);
		
		// The array is sized by the child count savePage stored, and each spec goes into the slot
		// named by its childIndex, which restores the stacking order. An index outside 0 to
		// childViewCount-1 throws, a repeated index overwrites the earlier spec, and empty slots
		// stay null and match none of the checks below.
		Object[] views = new Object[page.childViewCount];
		
		// Create views and sort them by index
		for (SmileySpec item : page.getSmileys()) {
			views[item.childIndex] = item;
		}
		for (TextSpec item : page.getTexts()) {
			views[item.childIndex] = item;
		}
		for (PhotoSpec item : page.getPhotos()) {
			views[item.childIndex] = item;
		}
		
		// Views are added in slot order, so the view saved at position i is again child i and
		// draws in the same order.
		for (int i = 0; i < views.length; i++) {
			
			Object instanceObject = views[i];
			
			
			if (instanceObject instanceof TextSpec) {
				TextSpec item = (TextSpec)instanceObject;
				TextSticker textData = new TextSticker(item);
				MageTextLayout t = (MageTextLayout)textData.createView(this);
				LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				contentLayout.addView(t, params);
				t.applyLayout();
			}
			// add smilies
			if (instanceObject instanceof SmileySpec) {
				SmileySpec item = (SmileySpec)instanceObject;
				SmileyHolder smileyInstance = new SmileyHolder(item);
				smileyInstance.getSmiley().loadBitmap(this);
				MageSmileyLayout p = (MageSmileyLayout)smileyInstance.createView(this);
				LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				contentLayout.addView(p, params);
				p.applyLayout();
			}
			// photos
			if (instanceObject instanceof PhotoSpec) {
				PhotoSpec item = (PhotoSpec)instanceObject;
				PictureHolder pic = new PictureHolder(item);
				MageLayout pictureWidget = (MageLayout)pic.createLayout(this);
				LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				MageImageView image  = (MageImageView)pictureWidget.getChildAt(0);
				image.setOnLongClickListener(longClickListener);
				// Restores the saved zoom and centre of the photo inside its frame.
				image.setTransform(pic.getImageScale(), new PointF(pic.getCenterX(), pic.getCenterY()));
				contentLayout.addView(pictureWidget, params);
				pictureWidget.applyLayout();
			}
			
			updateBackground();
			
		}
		CollageSpec collageSpec = page.getCollages();
		// A template id above zero marks a page with a collage; otherwise collage is null and
		// savePage and exportPage skip it.
		if (collageSpec.templateId > 0) {
			collage = new Collage(collageSpec);
			// One piece layout per piece, sized and offset from the piece's stored geometry and
			// added in piece order.
			for (int i = 0; i < collage.getPieceCount(); i ++) {
				LayoutParams params = new RelativeLayout.LayoutParams(
						(int)collage.getPiece(i).getWidth(),
						(int)collage.getPiece(i).getHeight());
				params.setMargins(
						(int)collage.getPiece(i).getLeft(),
						(int)collage.getPiece(i).getTop(),
						0, 0);
				MageCollageLayout layout = (MageCollageLayout)collage.getPiece(i).createView(this, collageLongClickListener);
				collageLayout.addView(layout, params);
				MageCollageImageView img = (MageCollageImageView)layout.getChildAt(0);
				// Restores each piece's saved image scale and offset inside its cell.
				img.setTransform(
						collage.getPiece(i).getImageScale(),
						new PointF(collage.getPiece(i).getOffsetX(),
						collage.getPiece(i).getOffsetY())
						);
			}
		} else {
			collage = null;
		}
		
		updateBackground();
		// refresh main menu
		showMenu(menuItems, true);
	}
	
	/**
	 * Keep current page information in the model.
	 */
	final void savePage() {
		// Copies the current views back into the page model and writes a 160x160 thumbnail of the
		// page.
		Page page = book.getCurrentPage();
		
		background.writeToXml(page.getBackground());
		border.writeToXml(page.getBorder());
		
		// The lists are emptied before being refilled, so saving the same page again does not
		// duplicate stickers.
		page.clearSmileys();
		page.clearTexts();
		page.clearPhotos();
		page.clearCollages();
		
		// save collage to model
		if (collage != null) {
			collage.exportTo(page.getCollages());
		}
		
		int childCount = contentLayout.getChildCount();
		// Each child's position is stored as its childIndex, which loadPage uses to rebuild the
		// same drawing order.
		for (int i = 0; i < childCount; i++) {
			View view = contentLayout.getChildAt(i);
			if (view instanceof MageSmileyLayout) {
				SmileyHolder smiley = ((MageSmileyLayout)view).getSmileyHolder();
				SmileySpec smileyData = new SmileySpec();
				smiley.exportTo(smileyData);
				smileyData.childIndex = i;
				page.addSmiley(smileyData);
			}
			if (view instanceof MageTextLayout) {
				TextSticker text = ((MageTextLayout)view).getTextHolder();
				TextSpec textData = new TextSpec();
				textData.childIndex = i;
				text.copyToXml(textData);
				page.addText(textData);
			}
			if (view instanceof MageLayout) {
				PictureHolder picture = ((MageLayout)view).getPictureHolder();
				PhotoSpec photoData = new PhotoSpec();
				photoData.childIndex = i;
				picture.exportTo(photoData);
				page.addPhoto(photoData);
			}
		}
		
		// keep how many childs to check for page integrity
		page.childViewCount = contentLayout.getChildCount();
		
		// save page thumbnail
		
		pageLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = pageLayout.getDrawingCache();
		File folder = new File(Environment.getExternalStorageDirectory(), "EvveRix/thumbs");
		folder.mkdirs();
		// The thumbnail is always 160x160, so a non-square page is stretched to fit, and the last
		// argument turns off filtering.
		Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 160, 160, false);
		
		// The thumbnail is named after the page's uuid, so each page keeps its own file and saving
		// again overwrites it.
		String thumbPath = page.getUuid() + "_thumb.png";
		if (book.getMetadata() != null) {
			book.getMetadata().setPath(thumbPath);
		}
		File file = new File(folder, thumbPath);
	    // If writing the thumbnail fails, the error is ignored and the page model is already
	    // saved. The metadata still points at the thumbnail path even when no file was written.
	    // The stream is closed either way.
	    try (FileOutputStream fout = new FileOutputStream(file)) {
	    	thumb.compress(Bitmap.CompressFormat.PNG, 100, fout);  
	    	fout.flush();

	    } catch (Exception e) {
	        // thumbnail is optional
	    }

		// Turning the cache off again releases the captured bitmap the view holds.
		pageLayout.setDrawingCacheEnabled(false);
	}
	
	/**
	 * Creates menu items and listeners.
	 */
	private void buildMenu() {
		// Runs once; later calls keep the existing list and listeners.
		if (menuItems == null) {
			menuItems = new ArrayList<MenuEntry>();
			AddImageClickListener addImageClickListener = new AddImageClickListener(this);
			CameraCaptureClickListener cameraCapture = new CameraCaptureClickListener(this);
			
			BorderPatternClickListener borderPattern = new BorderPatternClickListener(this);
			SmileyClickListener smiley = new SmileyClickListener(this);
			
			InnerBorderClickListener innerBorder = new InnerBorderClickListener(this);
			CornerRadiusClickListener corner = new CornerRadiusClickListener(this);
			RemoveCollageClickListener remove = new RemoveCollageClickListener(this);
			OptionsClickListener options = new OptionsClickListener(this);
			
			TemplatePickerClickListener templatePicker = new TemplatePickerClickListener(this);
			RandomTemplateClickListener randomTemplate = new RandomTemplateClickListener(this);
			// The layout listener gets the template, border, corner, remove, random and options
			// listeners, for the entries it shows itself.
			LayoutChangeListener layout = new LayoutChangeListener(this, options, templatePicker, innerBorder, corner, remove, randomTemplate);
			TextListener text = new TextListener(this);
			BackgroundListener backgroundListener = new BackgroundListener(this);
			
			SquareRatioListener ratio1 = new SquareRatioListener(this);
			PortraitRatioMenuListener ratio2 = new PortraitRatioMenuListener(this);
			LandscapeRatioMenuListener ratio3 = new LandscapeRatioMenuListener(this);
			ExportImageClickListener share = new ExportImageClickListener(this);
			
			menuItems.add(new MenuEntry("Layout", getResources().getDrawable(R.drawable.ic_change_layout),
					layout));
			
			// Entries with a null listener act as groups and carry their own child entries.
			MenuEntry item1 = new MenuEntry("Ratio", getResources().getDrawable(R.drawable.ic_ratio), null);
			item1.setSelected(true);
			ArrayList<MenuEntry> sub1 = new ArrayList<MenuEntry>();
			sub1.add(new MenuEntry("Square", getResources().getDrawable(R.drawable.ic_ratio_square), ratio1));
			sub1.add(new MenuEntry("Portrait", getResources().getDrawable(R.drawable.ic_ratio_portrait), ratio2));
			sub1.add(new MenuEntry("Landscape", getResources().getDrawable(R.drawable.ic_ratio_landscape), ratio3));
			item1.addChildren(sub1);
			menuItems.add(item1);
			
			menuItems.add(new MenuEntry("Background", getResources().getDrawable(R.drawable.ic_background), backgroundListener));
			
			menuItems.add(new MenuEntry("Frame", getResources().getDrawable(R.drawable.ic_frame_select), borderPattern));
			
			menuItems.add(new MenuEntry("Text", getResources().getDrawable(R.drawable.ic_add_text), text));
			
			menuItems.add(new MenuEntry("Smiley", getResources().getDrawable(R.drawable.ic_add_smiley), smiley));
			
			MenuEntry item2 = new MenuEntry("Photos", getResources().getDrawable(R.drawable.ic_add), null);
			item2.setSelected(true);
			ArrayList<MenuEntry> sub2 = new ArrayList<MenuEntry>();
			sub2.add(new MenuEntry("Gallery", getResources().getDrawable(R.drawable.ic_add_images), addImageClickListener));
			sub2.add(new MenuEntry("Camera", getResources().getDrawable(R.drawable.ic_camera), cameraCapture));
			item2.addChildren(sub2);
			menuItems.add(item2);
			
			menuItems.add(new MenuEntry("Share", getResources().getDrawable(R.drawable.ic_share_page), share));
		}
		
	}
	
	/**
	 * Counts only photo sticker layouts; text, smiley and collage piece views are not counted.
	 */
	public int countPictureLayouts() {
		int count = 0;
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof MageLayout) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Fits the largest box of the given width-to-height ratio inside the main content area less 30
	 * px on each side. For a 700x1000 area, 640x940 is left; a ratio of 1 gives 940 >= 640, so h
	 * becomes 640 and the page is 640x640, while 0.75 gives 705 >= 640 and a 640x853 page.
	 */
	public void setAspectRatio(float aspectRatio) {
		int padding = 30;
		int w = mainContentLayout.getWidth() - padding * 2;
		int h = mainContentLayout.getHeight() - padding * 2;
		// If the full height would need more width than is free, width is the limit and height
		// follows; otherwise height is the limit. For a 1000x700 area and a ratio of 1, 640 < 940,
		// so w becomes 640.
		if (h * aspectRatio >= w) {
			// width too small
			h = (int)(w / aspectRatio);
		} else {
			// height too small
			w = (int)(h * aspectRatio);
		}
		setPageSize(w, h);
		
		// The size is stored in the page so that loadPage restores it and applyAspectRatio can
		// size the frame from it.
		book.getCurrentPage().setPageWidth(w);
		book.getCurrentPage().setPageHeight(h);
		
		// The collage takes the new page size and recomputes its pieces; updateCollageLayouts then
		// moves the piece views.
		if (collage != null) {
			collage.setWidth(w);
			collage.setHeight(h);
			collage.rebuildGeometry();
		}
		
	}
	
	/**
	 * Sets layout params to change frame size and reapplies the border drawable.
	 */
	public void setFrameSize(int width, int height) {
		// Resizes the border layer and sets its drawable again, or clears it when no border is
		// chosen.
		RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams)borderLayout.getLayoutParams();
		frameParams.width = width;
		frameParams.height = height;
		borderLayout.setLayoutParams(frameParams);
		if (border.getBorder() == null) {
			borderLayout.setBackgroundDrawable(null);
		} else {
			borderLayout.setBackgroundDrawable(border.getBorder().loadDrawable(getApplicationContext()));
		}
		borderLayout.invalidate();
		
	}
	
	/**
	 * Renders the page into a native buffer and saves it.
	 * 
	 * @param mode 1 saves through the media store, 2 saves to a file and adds it to the media store, 3 saves the share file
	 * @param format 1 for JPEG, PNG otherwise
	 * @param resolution size of the longer side in pixels
	 */
	public void exportPage(int mode, int format, int resolution) {

		int exportWidth;
		int exportHeight;
		int pageWidth;
		int pageHeight;
		float exportRatio;
		
		// The on-screen page size is the base that the export is scaled up from.
		pageWidth = pageLayout.getWidth();
		pageHeight = pageLayout.getHeight();
		
		// The longer page side is scaled to the requested resolution, and the other side keeps the
		// ratio. Example: a 600x400 page exported at 2048 gives 2048x1365 with an exportRatio of
		// about 3.41. A square page takes the portrait branch.
		if (pageWidth > pageHeight) {
			// landscape
			exportWidth = resolution;
			// Multiplying before dividing keeps integer precision: 400 * 2048 / 600 gives 1365,
			// while dividing first would give 0.
			exportHeight = pageHeight * resolution / pageWidth;
			exportRatio = (float)resolution / pageLayout.getWidth();
		} else {
			// portrait or equal
			exportWidth = pageWidth * resolution / pageHeight;
			exportHeight = resolution;
			exportRatio = (float)resolution / pageLayout.getHeight();
		}
		
		// Every layer is drawn into this native buffer from the bottom up: background, collage
		// pieces, stickers in child order, then the border.
		ByteBuffer m_page = PhotoProcessing.newBM(exportWidth, exportHeight);

		if (background != null) {
	        // Type 2 is an image background; the asset is copied to a temp file because the native
	        // fill reads from a file path.
	        if (background.getType() == 2) {
	        	String path = background.getImage().getAssetPath();
	        	int format2 = 2;
	        	String ext = ".png";
	        	// Any path containing "jpg" is read as JPEG (format 1); everything else is read as
	        	// PNG (format 2).
	        	if (path.contains("jpg")) {
	        		format2 = 1;
	        		ext = ".jpg";
	        	}
	        	String temp = BitmapFiles.getFilePath("temp" + ext);
	    		BitmapFiles.copyAsset(this, "backgrounds/" + path, temp);
	    		PhotoProcessing.fillPatternBM(m_page, temp, format2);
	    		// The temp copy is deleted right after the fill.
	    		new File(temp).delete();
	        } else {
	        	// Any other background type fills the buffer with the plain colour's red, green
	        	// and blue parts.
	        	int color = background.getColor();
	        	PhotoProcessing.fillBackgroundBM(m_page, Color.red(color), Color.green(color), Color.blue(color));
	        }
		}
		// Collage pieces are drawn before the stickers, so stickers cover them in the export as
		// they do on screen.
		if (collage != null) {
			for (int i = 0; i < collage.getPieceCount(); i++) {
				collage.getPiece(i).renderToBuffer(m_page, exportRatio, background.getBorderWidth(), this);
			}
		}

		// Children are drawn in index order, so later children land on top, matching the screen.
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			View view = contentLayout.getChildAt(i);
			if (view instanceof MageSmileyLayout) {
				((MageSmileyLayout)view).getSmileyHolder().renderToBuffer(m_page, exportRatio, background.getBorderWidth(), this);
			}
			if (view instanceof MageTextLayout) {
				// The text view's on-screen size is scaled by the same ratio as everything else.
				int w = (int)(view.getWidth() * exportRatio);
				int h = (int)(view.getHeight() * exportRatio);
				((MageTextLayout)view).getTextHolder().renderToBuffer(m_page, w, h, exportRatio, background.getBorderWidth(), this);
			}
			if (view instanceof MageLayout) {
				((MageLayout)view).getPictureHolder().render(m_page, exportRatio, background.getBorderWidth(), this);
			}			
        }

		// The border is drawn last, on top of every other layer, from a temp copy of its asset.
		if (border.getBorder() != null) {
        	String path = border.getBorder().getFileName();
        	int format2 = 2;
        	String ext = ".png";
        	if (path.contains("jpg")) {
        		format2 = 1;
        		ext = ".jpg";
        	}
        	String temp = BitmapFiles.getFilePath("temp" + ext);
    		BitmapFiles.copyAsset(this, "borders/" + path, temp);
    		PhotoProcessing.fillFrameBM(m_page, temp, format2);
    		new File(temp).delete();
        }
		// Decides only the file extension used by modes 2 and 3; the format value itself is passed
		// to the native save.
		String extension = ".png";
		if (format == 1) extension = ".jpg";
		
		// Mode 1 writes to a location created by the media helper, named from the page title and
		// the current minute.
		if (mode == 1) {	
			// The time in the name is on the 24-hour clock, so a morning and an evening export differ.
			String name = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
			PhotoProcessing.saveBM(m_page, BitmapFiles.createMediaPath(getContentResolver(), book.getCurrentPage().getTitle() + " " + name, "", format), format);
			PhotoProcessing.freeBM(m_page);
		}
		// Mode 2 writes the file under the helper's folder first, then registers it with the media
		// store under the same name.
		if (mode == 2) {
			String name = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
			String path = BitmapFiles.getFilePath(book.getCurrentPage().getTitle() + " " + name + extension);
			PhotoProcessing.saveBM(m_page, path, format);
			PhotoProcessing.freeBM(m_page);
			BitmapFiles.addToMediaStore(getContentResolver(), path, book.getCurrentPage().getTitle() + " " + name, "", format);
		}
		// Mode 3 always writes the same share file, so each share export overwrites the last.
		if (mode == 3) {
			File folder = new File(Environment.getExternalStorageDirectory(), "EvveRix");
			folder.mkdirs();
			PhotoProcessing.saveBM(m_page, new File(folder, "share" + extension).getAbsolutePath(), format);
			PhotoProcessing.freeBM(m_page);
		}
	}
	
	public void setBackgroundChoice(BackgroundAsset choice) {
		// Only the editor state changes here; the page model gets the new choice on the next
		// savePage.
		background.setImage(choice);
		updateBackground();
	}
	
	public void setFrameChoice(BorderAsset choice) {
		border.setBorder(choice);
		updateBackground();
	}
	
	/**
	 * Adds a smiley at a random spot in the top-left quarter of the content area, scaled to fit a
	 * quarter of its width and height.
	 */
	public void addSmiley(Smiley smiley) {	
		Random generator = new Random();
		SmileyHolder smileyInstance = new SmileyHolder();
		smileyInstance.setSmiley(smiley);
		
		smileyInstance.setRotation(0);
		// nextInt needs a positive bound, so the content area has to be wider and taller than 20
		// px.
		smileyInstance.setLeft(generator.nextInt(contentLayout.getWidth() / 2 - 10));
		smileyInstance.setTop(generator.nextInt(contentLayout.getHeight() / 2 - 10));

		int width = smiley.getWidth();
		int height = smiley.getHeight();
		
		// limit the size to the current content area
		float widthScale = contentLayout.getWidth() / 4f / width;
		float heightScale = contentLayout.getHeight() / 4f / height;
		float scale = Math.min(widthScale, heightScale);
		
		smileyInstance.setScale(scale);
		
		MageSmileyLayout p = (MageSmileyLayout)smileyInstance.createView(this);
		LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		contentLayout.addView(p, params);
		p.applyLayout();
	}
	
	public void showMenu(ArrayList<MenuEntry> items, boolean animate) {
		// Other menus are hidden first so that only the bottom menu shows.
		hideControlMenu();
		hideTopRightMenu();
		hideTopMenu();
		if (menuGroup == null) {
			LayoutInflater inflater = getLayoutInflater();
			// inflate with a root attaches the layout and returns the root, so the radio group is
			// looked up from there.
			View menu = inflater.inflate(R.layout.layout_collage_editor_menu, menuRoot);
			menuGroup = (MenuItemsRadioGroup)menu.findViewById(R.id.rg_menus);
		}
		// The group is emptied before items are added, so switching menus does not stack entries.
		menuGroup.removeAllViews(); // clear previous layout
		menuGroup.addMenuItems(this, items, animate);
		menuGroup.show();
	}
	
	/**
	 * Lowers a view by one position among the content views.
	 * 
	 * @return true if the view was found
	 */
	public boolean lowerView(View view) {
		// Moves the view one step down in drawing order. Children are removed from the top down
		// and pushed on viewStack until the view is reached. With children [A, B, C], lowering B
		// gives [B, A, C]; lowering the bottom view re-adds it first and leaves the order
		// unchanged, still returning true.
		boolean success = false;
		if (contentLayout != null) {
			int found;
			int i;
			if (viewStack == null) viewStack = new Stack<View>();
			while (!viewStack.empty()) viewStack.pop();
			found = 0;
			for (i = contentLayout.getChildCount() - 1; i >= 0; i--) {
				View tmp = contentLayout.getChildAt(i);
				contentLayout.removeViewAt(i);
				if (tmp == view) {
					found = 1;
					break;
				}
				viewStack.push(tmp);
			}
			if (found != 0) {
				// At index 0 the view is already at the bottom, so it goes on the stack and comes
				// back first.
				if (i <= 0) {
					viewStack.push(view);
				}
				else {
					// The view and the child below it are re-added in swapped order, and the
					// stacked children above are restored on top.
					View tmp = contentLayout.getChildAt(i - 1);
					contentLayout.removeViewAt(i - 1);
					contentLayout.addView(view);
					contentLayout.addView(tmp);
				}
				while (!viewStack.empty()) {
					View tmp = viewStack.pop();
					contentLayout.addView(tmp);
				}
				success = true;
			}
		}
		return success;
	}
	
	public void hideControlMenu() {
		// Removing the views as well as hiding the layout lets showControlMenu start from an empty
		// panel.
		controlMenuLayout.removeAllViews();
		controlMenuLayout.setVisibility(View.GONE);
	}
	
	public void applyAspectRatio(float ratio) {
		// The frame is collapsed first and then sized to the new page plus the background border
		// on both sides, e.g. a 640x640 page with a 10 px border gives a 660x660 frame.
		setFrameSize(0, 0);
		setAspectRatio(ratio);
		setFrameSize(book.getCurrentPage().getPageWidth() + background.getBorderWidth() * 2
				, book.getCurrentPage().getPageHeight() + background.getBorderWidth() * 2);
		pageLayout.requestLayout();
		LayoutParams fillParentLayout =
			    (LayoutParams) pageLayout.getLayoutParams();
		fillParentLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		pageLayout.setLayoutParams(fillParentLayout);
		
		
		if (collage != null) {
			collage.rebuildGeometry();
		}
		// Piece views are moved to the rebuilt collage geometry and the background is refreshed.
		updateCollageLayouts();
		updateBackground();
	}
	
	float zoom = 0f;

	/**
	 * Raises a view by one position among the content views.
	 * 
	 * @return true if the view was moved
	 */
	public boolean raiseView(View view) {
		// Moves the view one step up in drawing order. With children [A, B, C], raising A pushes C
		// then B, re-adds B, then A, then C, giving [B, A, C]. A view that is already on top is
		// re-added where it was and the method returns false.
		boolean success = false;
		if (contentLayout != null) {
			int found;
			int i;
			if (viewStack == null) viewStack = new Stack<View>();
			while (!viewStack.empty()) viewStack.pop();
			found = 0;
			for (i = contentLayout.getChildCount() - 1; i >= 0; i--) {
				View tmp = contentLayout.getChildAt(i);
				contentLayout.removeViewAt(i);
				if (tmp == view) {
					found = 1;
					break;
				}
				viewStack.push(tmp);
			}
			if (found != 0) {
				if (!viewStack.empty()) {
					contentLayout.addView(viewStack.pop());
					contentLayout.addView(view);
					while (!viewStack.empty()) {
						contentLayout.addView(viewStack.pop());
					}
					success = true;
				}
				else contentLayout.addView(view);
			}
		}
		return success;
	}
	
	
	public boolean bringViewToFront(View view) {
		// Moves the view to the top of the drawing order while keeping the others in their order.
		// With [A, B, C], bringing A forward re-adds B and C from the stack, then A, giving [B, C,
		// A]. A view already on top is re-added and false is returned.
		boolean success = false;
		if (contentLayout != null) {
			int found;
			int i;
			if (viewStack == null) viewStack = new Stack<View>();
			while (!viewStack.empty()) viewStack.pop();
			found = 0;
			for (i = contentLayout.getChildCount() - 1; i >= 0; i--) {
				View tmp = contentLayout.getChildAt(i);
				contentLayout.removeViewAt(i);
				if (tmp == view) {
					found = 1;
					break;
				}
				viewStack.push(tmp);
			}
			if (found != 0) {
				if (!viewStack.empty()) {
					contentLayout.addView(viewStack.pop());
					while (!viewStack.empty()) {
						contentLayout.addView(viewStack.pop());
					}
					contentLayout.addView(view);
					success = true;
				}
				else contentLayout.addView(view);
			}
		}
		return success;
	}
	
	public void exportCollage() {

	}
	
	/**
	 * Saves the book, asking for a title first if it has none. Returns true once the book is
	 * written; a failed write says so and returns false, and a book still to be titled returns false
	 * as its title dialog writes it and reports.
	 */
	public boolean saveCollage() {
		// No view stays selected while the page is saved.
		clearFocus();
		
		// A book with no metadata has never been saved, so a dialog asks for a title and its OK
		// listener finishes the save.
		if (book.getMetadata() == null) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(getString(R.string.set_book_title));
			alert.setMessage("");
	
			// Set an EditText view to get user input 
			final EditText input = new EditText(this);
			alert.setView(input);
	
			Dialog.OnClickListener ok = new SaveBookDialogListener(this, input);
	
			alert.setPositiveButton(getString(R.string.ok), ok);
	
			Dialog.OnClickListener cancel = new EditorDialogListener(this);
			
			alert.setNegativeButton(getString(R.string.cancel), cancel);  
			alert.show();
			return false;
		} else  {
			// The current page is saved into the model before the book is written, so the stored
			// book matches the screen.
			savePage();
			CollageStorage store = new CollageStorage();
			if (!store.saveCollage(book)) {
				Toast.makeText(getApplicationContext(), "Save failed", Toast.LENGTH_LONG).show();
				return false;
			}
			Context context = getApplicationContext();
	        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
	        SharedPreferences.Editor editor = settings.edit();
	        Gson gson = new Gson();
	        // The type token carries the list's element type, which Gson needs to serialise a
	        // generic list.
	        Type type = new EditorBookListTypeToken(this).getType();
	        // The full book list is stored as JSON under one preference key each time, so it must
	        // match AppState.books.
	        editor.putString("EvveRixBooksList", gson.toJson(AppState.books, type));
	        // commit writes the preferences synchronously before the list is refreshed.
	        editor.commit();
	        // apply changes visually to the list
	        if (AppState.bookListAdapter != null) AppState.bookListAdapter.notifyDataSetChanged();
		}
		return true;
    }

	
	
	/**
	 * Send the view to the background of the activity.
	 * 
	 * @param view
	 * @return true if view sent back right now, false otherwise
	 */
	public boolean sendViewToBack(View view) {
		// Moves the view to the bottom of the drawing order. Every child is removed; all but the
		// view are pushed, the view is pushed last, and popping re-adds the view first. With [A,
		// B, C], sending C back gives [C, A, B]. If the view is the only child, it is re-added and
		// false is returned.
		boolean success = true;
		if (contentLayout != null) {
			// save layered views stack
			int i;
			int moved = 0;
			boolean found = false;
			if (viewStack == null) viewStack = new Stack<View>();
			while (!viewStack.empty()) viewStack.pop();
			for (i = contentLayout.getChildCount() - 1; i >= 0; i--) {
				View tmp = contentLayout.getChildAt(i);
				contentLayout.removeViewAt(i);
				if (tmp != view) {
					viewStack.push(tmp);
					moved = 1;
				} else {
					found = true;
				}
			}
			if (moved == 0) {
				// nothing else to move; put the view back
				if (found) contentLayout.addView(view);
				return false;
			}
			viewStack.push(view);
	    	// reversed order
			while (!viewStack.empty()) {
				contentLayout.addView(viewStack.pop());
			}
		} else {
			return false;
		}
		return success;
	}
	
	public void updateBackground() {
		// Type 1 sets a plain colour and type 2 an image drawable; any other type leaves the
		// current background as it is.
		switch (background.getType()) {
		case 1:
			backgroundLayout.setBackgroundColor(background.getColor());
			break;
		case 2:
			backgroundLayout.setBackgroundDrawable(background.getImage().loadDrawable(getApplicationContext()));
			break;
		default:
			break;
		}
		int borderWidth = background.getBorderWidth();
		// The padding insets the page content by the border width on every side, so the background
		// shows around it.
		backgroundLayout.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
		// The frame drawable follows the border choice, and no choice clears it.
		if (border.getBorder() == null) {
			borderLayout.setBackgroundDrawable(null);
		} else {
			borderLayout.setBackgroundDrawable(border.getBorder().loadDrawable(getApplicationContext()));
		}
	}
	
	/**
	 * Child i of the collage layer is updated from piece i, so the views have to have been added
	 * in piece order; the loop stops at the child count.
	 */
	public void updateCollageLayouts() {
		
		if (collageLayout == null) {
			return;
		}
		if (collage == null) return;
		
		for (int i = 0; i < collageLayout.getChildCount(); i++) {
			LayoutParams params;
			MageCollageLayout pieceLayout = (MageCollageLayout)collageLayout.getChildAt(i);
			params = (RelativeLayout.LayoutParams)pieceLayout.getLayoutParams();
			params.width = (int)collage.getPiece(i).getWidth();
			params.height = (int)collage.getPiece(i).getHeight();
			params.setMargins((int)collage.getPiece(i).getLeft(),
					(int)collage.getPiece(i).getTop(),
					0, 0);
			pieceLayout.setLayoutParams(params);
			// Invalidating the piece's image view redraws it at its new size.
			pieceLayout.getChildAt(0).invalidate();
		}
	}
	
	public void focusOnView(View view) {
		focusedView = view;
	}
	
	public void openImagePicker() {
    	Intent intent = new Intent(getApplicationContext(), ImagePickerActivity.class);
		intent.putExtra("maxImages", 1);
		// The picker allows one image; request code 10 puts it into the focused collage piece.
		startActivityForResult(intent, 10);
	}
	
	
	public void nextPage() {
		// The page is saved before the index changes and the next one loaded after it; on the last
		// page nothing happens.
		if (!book.isLastPage()) {
			savePage();
			book.nextPage();
			loadPage();
		}
	}
	
	public void previousPage() {
		// The same save, move and load order as nextPage, in the other direction; on the first
		// page nothing happens.
		if (!book.isFirstPage()) {
			savePage();
			book.previousPage();
			loadPage();
		}
	}
	
	public void updatePageTitle() {
		if (book.getCurrentPage() != null && book.getCurrentPage().getTitle() != null) {
			// Shows a 1-based position, so the second of five pages titled "Trip" reads "(2/5)
			// Trip".
			pageTitleView.setText("(" + 
					(book.getCurrentPageIndex() + 1) + "/" + book.getPageCount() + ")" + " " + book.getCurrentPage().getTitle());
		}
	}
	
	public BackgroundChoice getBackground() {
		return background;
	}
	
	/**
	 * Unlike showMenu, this hides no other menus and does not empty the group before adding
	 * entries.
	 */
	public void showMainMenu() {
		if (menuGroup == null) {
			LayoutInflater inflater = getLayoutInflater();
			View menu = inflater.inflate(R.layout.layout_collage_editor_menu, menuRoot);
			menuGroup = (MenuItemsRadioGroup)menu.findViewById(R.id.rg_menus);
		}
		menuGroup.addMenuItems(this, menuItems, true);
		menuGroup.show();
	}
	
	public void hideTopRightMenu() {
		topRightMenuLayout.removeAllViews();
		topRightMenuLayout.setVisibility(View.GONE);
	}
	
	public void hideTopMenu() {
		topMenuLayout.removeAllViews();
		topMenuLayout.setVisibility(View.GONE);
	}
	
	private Stack<View> viewStack; // stack to keep views and reorder them
	
	public void clearFocus() {
		// Each selectable view type has its own deselect; afterwards nothing is focused and the
		// main menu is shown again.
		hideTopRightMenu();
		hideTopMenu();
		if (focusedView != null) {
			if (focusedView instanceof MageImageView) {
				((MageImageView)focusedView).deselect();
			}
			if (focusedView instanceof MageTextView) {
				((MageTextView)focusedView).deselect();
			}
			if (focusedView instanceof MageSmileyImageView) {
				((MageSmileyImageView)focusedView).deselect();
			}
			if (focusedView instanceof MageCollageImageView) {
				((MageCollageImageView)focusedView).deselect();
			}
			focusedView = null;
		}
		// load main menu
		showMenu(menuItems, true);
	}
	

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 5 adds the photo taken by the camera at imageUri as a sticker fitted into half of
		// the content area.
		if (requestCode == 5 && resultCode == RESULT_OK) {	
			// Width and height are limited to half of the content area.
			int maxWidth = contentLayout.getWidth() / 2;
			int maxHeight = contentLayout.getHeight() / 2;
			
			Picture picture = new Picture(imageUri.getPath());
			int[] dimensions = picture.getDimensions();
			int width = dimensions[0];
			int height = dimensions[1];
			
			float effectiveWidth = maxWidth;
			float effectiveHeight = maxHeight;
			float scale;
			
			// test which size (w or h) allows bigger scale
			
			if (maxWidth * height > maxHeight * width) {
				// Integer math runs before the float conversion, so the computed side is truncated
				// to whole pixels.
				effectiveWidth = maxHeight * width / height;
				scale = (float)maxHeight / height;
			}
			else {
				effectiveHeight = height * maxWidth / width;
				scale = (float)maxWidth / width;
			}
			
			Random generator = new Random();
			PictureHolder pictureInstance = new PictureHolder();
			pictureInstance.setPicture(picture);
			pictureInstance.setRotation(0);
			// The random position keeps the frame 10 px inside the right and bottom edges; nextInt
			// needs the content area to be more than 10 px larger than the frame.
			pictureInstance.setLeft(generator.nextInt(contentLayout.getWidth() - (int)effectiveWidth - 10));
			pictureInstance.setTop(generator.nextInt(contentLayout.getHeight() - (int)effectiveHeight - 10));
			pictureInstance.setScale(scale);
			pictureInstance.setShape(1);
			
			MageLayout p = (MageLayout)pictureInstance.createLayout(this);
			// The layout params take the fitted size and the random position as margins.
			LayoutParams params = new RelativeLayout.LayoutParams((int)effectiveWidth, (int)effectiveHeight);
			params.setMargins((int)pictureInstance.getLeft(), (int)pictureInstance.getTop(), 0, 0);
			((MageImageView)p.getChildAt(0)).setOnLongClickListener(longClickListener);
			contentLayout.addView(p, params);
			p.applyLayout();
		}
		if (resultCode == RESULT_OK && requestCode == 1) {
			// reload image: the crop is saved to a file, which the view and the export read, and
			// the frame keeps its width
			PictureHolder holder = ((MageLayout)focusedView.getParent()).getPictureHolder();
			int width = holder.getPicture().getDimensions()[0];
			holder.setPicture(new Picture(BitmapFiles.saveBitmap(AppState.croppedBitmap, 2, "crop")));
			// The scale is changed by old width over new width so the frame keeps its width: a
			// 1000 px photo at scale 0.4 shows 400 px, and a 500 px crop then gets scale 0.8,
			// which is again 400 px.
			holder.setScale(holder.getScale() * width / holder.getPicture().getDimensions()[0]);
			((MageImageView)focusedView).setImageFile(holder.getPicture().getPath());
			((MageLayout)focusedView.getParent()).applyLayout();
		} else if (resultCode == RESULT_OK && requestCode == 10) {
			// load pick photo data to model
			CollagePiece piece = ((MageCollageLayout)focusedView.getParent()).getCollagePictureHolder();
			Picture p = AppState.pictures.get(0);
			piece.getPicture().setPath(p.getPath());
			((MageCollageImageView)focusedView).setImageFile(p.getPath());
			((MageCollageLayout)focusedView.getParent()).applyLayout();
		} else if (resultCode == RESULT_OK && requestCode == 2) {
			// Code 2 adds each picked picture as its own sticker, fitted and placed like the
			// camera photo above.
			for (Picture pic : AppState.pictures) {
				// create custom layout
				// Width and height is limited. Keep image aspect
				int maxWidth = contentLayout.getWidth() / 2;
				int maxHeight = contentLayout.getHeight() / 2;
				
				int[] dimensions = pic.getDimensions();
				int width = dimensions[0];
				int height = dimensions[1];
				
				float effectiveWidth = maxWidth;
				float effectiveHeight = maxHeight;
				float scale;
				
				// test which size (w or h) allows bigger scale
				
				if (maxWidth * height > maxHeight * width) {
					effectiveWidth = maxHeight * width / height;
					scale = (float)maxHeight / height;
				}
				else {
					effectiveHeight = height * maxWidth / width;
					scale = (float)maxWidth / width;
				}
				
				Random generator = new Random();
				PictureHolder pictureInstance = new PictureHolder();
				pictureInstance.setPicture(pic);
				pictureInstance.setRotation(0);
				pictureInstance.setLeft(generator.nextInt(contentLayout.getWidth() - (int)effectiveWidth - 10));
				pictureInstance.setTop(generator.nextInt(contentLayout.getHeight() - (int)effectiveHeight - 10));
				pictureInstance.setScale(scale);
				pictureInstance.setShape(1);
				
				MageLayout p = (MageLayout)pictureInstance.createLayout(this);
				LayoutParams params = new RelativeLayout.LayoutParams((int)effectiveWidth, (int)effectiveHeight);
				params.setMargins((int)pictureInstance.getLeft(), (int)pictureInstance.getTop(), 0, 0);
				((MageImageView)p.getChildAt(0)).setOnLongClickListener(longClickListener);
				contentLayout.addView(p, params);
				p.applyLayout();
			}
		}
		if (resultCode == RESULT_OK && requestCode == 4) {
			// Code 4 passes the number of picked images on to the template picker, whose result
			// returns as code 8.
			Intent i = new Intent(getApplicationContext(), TemplatePickerActivity.class);
			i.putExtra("images_count", AppState.pictures.size());
			startActivityForResult(i, 8);
		}
		if (resultCode == RESULT_OK && requestCode == 8) {
			// Code 8 builds a collage from the selected template at the collage layer's size and
			// gives piece i picture i, so at least as many pictures as pieces must be picked.
			Collage collage = new Collage(AppState.selectedTemplate, collageLayout.getWidth(),
					collageLayout.getHeight(), 6, 20);
			this.collage = collage;
			for (int i = 0; i < collage.getPieceCount(); i ++) {
				collage.getPiece(i).setPicture(AppState.pictures.get(i));
				collage.getPiece(i).setBorderWidth(0);
				LayoutParams params = new RelativeLayout.LayoutParams(
						(int)collage.getPiece(i).getWidth(),
						(int)collage.getPiece(i).getHeight());
				params.setMargins(
						(int)collage.getPiece(i).getLeft(),
						(int)collage.getPiece(i).getTop(),
						0, 0);
				collageLayout.addView(collage.getPiece(i).createView(this, collageLongClickListener), params);
			}
		}
		if (resultCode == RESULT_OK && requestCode == 9) {
			// Code 9 swaps the template but keeps the photos: the paths are collected first, since
			// collage is then replaced.
			String[] urls = new String[collage.getPieceCount()];
			for (int i = 0; i < collage.getPieceCount(); i ++) {
				urls[i] = collage.getPiece(i).getPicture().getPath();
			}
			collage = null;
			collage = new Collage(AppState.selectedTemplate, collageLayout.getWidth(),
					collageLayout.getHeight(), 6, 20);
			// Old piece views are removed before the new ones are added, and piece i of the new
			// template gets the path of old piece i.
			collageLayout.removeAllViews();
			for (int i = 0; i < collage.getPieceCount(); i ++) {
				collage.getPiece(i).setPicture(new Picture(urls[i]));
				collage.getPiece(i).setBorderWidth(0);
				LayoutParams params = new RelativeLayout.LayoutParams(
						(int)collage.getPiece(i).getWidth(),
						(int)collage.getPiece(i).getHeight());
				params.setMargins(
						(int)collage.getPiece(i).getLeft(),
						(int)collage.getPiece(i).getTop(),
						0, 0);
				collageLayout.addView(collage.getPiece(i).createView(this, collageLongClickListener), params);
			}
		}
		// Code 6 adds new text at a random spot in the top-left quarter less 50 px, white on
		// black, size 30, centred, with the first font in the shared list.
		if (resultCode == RESULT_OK && requestCode == 6) {

			Random generator = new Random();
			
			TextSticker textData = new TextSticker();
			TextContent item = new TextContent();
			String newText = data.getExtras().getString("text");
			item.setText(newText);
			textData.setTextContent(item);
			textData.setRotation(0.01f);
			textData.setLeft(generator.nextInt(contentLayout.getWidth() / 2 - 50));
			textData.setTop(generator.nextInt(contentLayout.getHeight() / 2 - 50));
			textData.setTextSize(30);
			textData.setGravity(Gravity.CENTER);
			textData.setTextColor(Color.WHITE);
			textData.setBorderColor(Color.BLACK);
			textData.setBorderWidth(0);
			textData.setFont(AppState.fonts.get(0));
			MageTextLayout layout = (MageTextLayout)textData.createView(this);
			MageTextView t = (MageTextView)layout.getChildAt(0); // views order is drawing order
			LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			contentLayout.addView(layout, params);
			layout.applyLayout();
		}
		if (resultCode == RESULT_OK && requestCode == 7) {
			// Code 7 replaces the text of the focused text view and lays its parent out again for
			// the new text.
			String newText = data.getExtras().getString("text");
			MageTextView view = (MageTextView)focusedView;
			view.getTextObject().setText(newText);
			((MageTextLayout)view.getParent()).applyLayout(); // update layout
		}
	}
	
	public void onAddPageAfterClick(View view) {
		hideTopRightMenu();
		hideTopMenu();
		// Books are limited to 10 pages. The current page is saved, a page is inserted, whatever
		// page is current afterwards is made square, and it is then loaded.
		if (book.getPageCount() < 10) {
			savePage();
			book.insertPageAfter();
			applyAspectRatio(1f);
			loadPage();
		}
	}
	
	public void onAddPageBeforeClick(View view) {
		hideTopRightMenu();
		hideTopMenu();
		// Same limit and order as onAddPageAfterClick, inserting the page before the current one
		// instead.
		if (book.getPageCount() < 10) {
			savePage();
			book.insertPageBefore();
			applyAspectRatio(1f);
			loadPage();
		}
	}
	
	public void onAddPageClick(View view) {
		hideTopMenu();
		// Toggles the add-page popup: a second tap hides it, otherwise a fresh copy of the menu is
		// inflated into it.
		if (topRightMenuLayout.getVisibility() == View.VISIBLE) {
			hideTopRightMenu();
		} else {
			LayoutInflater inflater = getLayoutInflater();
			View menu = inflater.inflate(R.layout.add_page_fragment, null);
			topRightMenuLayout.removeAllViews();
			topRightMenuLayout.addView(menu);
			topRightMenuLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onBackPressed() {
		
		// Back always asks first; the cancel, no and yes buttons each get their own listener.
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(getString(R.string.save_current_collage_title));
		alertDialog.setMessage(getString(R.string.save_current_collage_text));

		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.cancel), new IgnoreDialogListener(this));
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), new DiscardChangesDialogListener(this));
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), new ApplyDialogListener(this));

		// show it
		alertDialog.show(); 
	}

	/**
	 * Runs the default back behaviour without the save dialog.
	 */
	void callSuperOnBackPressed() {
		// Gives code outside this class access to the default back behaviour, which onBackPressed
		// here replaces with a dialog.
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_collage_book_editor);
		
		menuRoot = (ViewGroup)findViewById(R.id.menu_root);
		mainContentLayout = (RelativeLayout)findViewById(R.id.rl_main_content);
		
		pageLayout = (RelativeLayout)findViewById(R.id.rl_page);
		pageContentLayout = (RelativeLayout)findViewById(R.id.rl_page_content);
		backgroundLayout = (MageBackgroundLayout)findViewById(R.id.rl_background);
		
		pageTitleLayout = (RelativeLayout)findViewById(R.id.ll_page_title);
		
		contentLayout = (RelativeLayout)findViewById(R.id.rl_content);
		
		controlMenuLayout = (RelativeLayout)findViewById(R.id.rl_control_menu);
		
		collageLayout = (RelativeLayout)findViewById(R.id.rl_collage);
		
		collageShadowLayout = (RelativeLayout)findViewById(R.id.rl_collage_shadow);
		
		borderLayout = (MageBorderLayout)findViewById(R.id.rl_border);
		
		topRightMenuLayout = (RelativeLayout)findViewById(R.id.rl_top_right_menu);
		// Both popup layers start hidden and are brought to the front so they draw over the page
		// when shown.
		topRightMenuLayout.setVisibility(View.GONE);
		
		topMenuLayout = (RelativeLayout)findViewById(R.id.rl_top_menu);
		topMenuLayout.setVisibility(View.GONE);
		
		pageTitleView = (TextView)findViewById(R.id.text_page_title);
		topRightMenuLayout.bringToFront();
		topMenuLayout.bringToFront();
		
		// buildMenu has to run before showMainMenu, which reads menuItems.
		buildMenu();
		showMainMenu();
		
		
		titleTouchListener = new PageTitleSwipeListener(this);
		pageTitleLayout.setOnTouchListener(titleTouchListener);
		
		
		// The activity records every touch on the content area in onTouch.
		contentLayout.setOnTouchListener(this);
		
		Bundle bundle = getIntent().getExtras();
		
		// A negative index opens a new empty book. Any other index selects an entry in
		// AppState.books to load from storage. The extras must be present.
		if (bundle.getInt("index") < 0) {
			/*
			 *  Create an empty collage book
			 */
			book = new CollageProject();
			book.setName("Untitled");
			
			Page page = new Page();
			page.setTitle("Untitled Page");
			book.addPage(page);
			// The new book's only page is made current so that savePage and the title code can
			// find it.
			book.selectPage(0);
			
			pageTitleView.setText(page.getTitle());
			
			background = new BackgroundChoice();
			// A new book starts on a plain white background with no border.
			background.setType(1);
			background.setColor(Color.WHITE);
			
			border = new BorderSelection();
			
			// The layout listener is added before layout happens, so it runs once the screen has
			// sizes.
			backgroundLayout.getViewTreeObserver().addOnGlobalLayoutListener(
					new LayoutSizeListener(this));
			updateBackground();
		} else {
			int index = bundle.getInt("index");
		
			CollageStorage store = new CollageStorage();
			// The book file is found through the list entry, and the entry becomes the book's
			// metadata, so saveCollage skips the title dialog.
			book = store.loadCollage(AppState.books.get(index).getFileName());
			book.setMetadata(AppState.books.get(index));

			// The frame follows the page size here too, as pages are loaded or switched.
			backgroundLayout.getViewTreeObserver().addOnGlobalLayoutListener(
					new LayoutSizeListener(this));
			loadPage();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.menu_collage_book_editor, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean success = true;
		switch (item.getItemId()) {
		case R.id.action_save_collage:
			// The success toast shows only when the book was written at once, not when the title
			// dialog is still open.
			if (saveCollage()) {
				Toast.makeText(getApplicationContext(), "Save successful", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.action_export_collage:
			exportCollage();
			break;
		default:
			// Unhandled items return false so other handlers may take them.
			success = false;
		}
		return success;
	}
	
	public void onPageTitleClick(View view) {
		hideTopRightMenu();
		hideTopMenu();
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(getString(R.string.set_book_title));
		alert.setMessage("Enter Title:");

		// Set an EditText view to get user input
		final EditText input = new EditText(this);
		// The current title is filled in and selected, so typing replaces it.
		input.setText(book.getCurrentPage().getTitle());
		input.selectAll();
		alert.setView(input);

		Dialog.OnClickListener ok = new RenamePageDialogListener(this, input);

		alert.setPositiveButton(getString(R.string.ok), ok);

		Dialog.OnClickListener cancel = new CancelDialogListener(this);
		alert.setNegativeButton(getString(R.string.cancel), cancel);

		alert.show();
	}
	
    public void onRemovePageClick(View view) {  
    	if (book == null) {
    		return;
    	}
    	// A book always keeps at least one page, so removal is offered only from two pages up.
    	if (book.getPageCount() < 2) {
    		return;
    	}
    	
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(getString(R.string.remove_current_page));
		alert.setMessage(getString(R.string.are_you_sure));
		DialogInterface.OnClickListener ok = new ConfirmRemovePageListener(this);
		DialogInterface.OnClickListener cancel = new DismissDialogListener(this);
		alert.setPositiveButton(getString(R.string.yes), ok);
		alert.setNegativeButton(getString(R.string.no), cancel);
		alert.show();
	}
    
    public void onSaveLocalClick(View view) {
    	// The export dialog offers these long-side sizes; the listener gets the same array to turn
    	// the checked button into a resolution.
    	int[] resolutions = {
    			720,
    			960,
    			1024,
    			2048,
    			3072};
    	// index of the resolution checked by default
    	int defaultResolutionIndex = 3;

		Dialog.OnClickListener ok = new ExportOptionsDialogListener(this, resolutions);
		Dialog.OnClickListener cancel = new NeutralDialogListener(this);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.export_page_dialog_title))
		       .setCancelable(false)
		       .setPositiveButton("Go", ok)
		       .setNegativeButton(getString(R.string.cancel), cancel);
		LayoutInflater inflater = getLayoutInflater();
		AlertDialog alert = builder.create();
		View customLayout = inflater.inflate(R.layout.fragment_export_page_dialog, new FrameLayout(this), false);
		alert.setView(customLayout);
		RadioGroup group = (RadioGroup)customLayout.findViewById(R.id.rgResolution);
		int selectedId = View.NO_ID;
		// Buttons are added in array order and the last one is labelled beta. The id is read after
		// addView because the radio group gives a button without an id an id when it is added, so
		// index 3, 2048, is the one checked by default.
		for (int j = 0; j < resolutions.length; j++) {
			RadioButton button = new RadioButton(this);
			button.setText(resolutions[j] + "P");
			if (j == resolutions.length - 1) {
				button.setText(resolutions[j] + "P (BETA)");
			}
			group.addView(button);
			if (j == defaultResolutionIndex) {
				selectedId = button.getId();
			}
			
		}
		group.check(selectedId);
		alert.show();
	}

	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The last touch on the content area goes into shared state, and returning false lets the
		// event reach its other handlers.
		AppState.lastTouchEvent = event;
		return false;
	}
	
	
	public void removeContentView(View view) {
		// Removes a sticker from the content layer; its spec is dropped from the page on the next
		// savePage.
		contentLayout.removeView(view);
	}
	
	public void showControlMenu(View view) {
		hideTopMenu();
		hideTopRightMenu();
		// The panel is emptied, given the view centred, shown, and brought in front of the page.
		controlMenuLayout.removeAllViews();
		LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		controlMenuLayout.addView(view, params);
		controlMenuLayout.setVisibility(View.VISIBLE);
		controlMenuLayout.bringToFront();
		
		// A close button pinned to the top-right corner of the panel, handled by the toolbar
		// listener.
		ImageView button = new ImageView(this);
		button.setImageDrawable(getResources().getDrawable(R.drawable.ic_hide_control_menu));
		
		LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		controlMenuLayout.addView(button, params2);
		button.setOnClickListener(new ToolbarClickListener(this));
	}
}
