/*
 * Describes one collage page as a Simple XML element tree: title, index, size, background, border,
 * and the lists of smileys, texts and photos plus the collage layout. Add, clear and get methods
 * are provided for editing. The no-argument constructor fills in defaults and a fresh random UUID,
 * and elements found in the XML overwrite those defaults when a page is read. The size setters
 * also push width and height into the collage spec, so the two stay in step. The UUID names the
 * page's thumbnail file, which deleteThumbnail removes.
 */
package com.evverix.collage.maker.models;

import android.graphics.Color;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import com.evverix.collage.maker.xml.BackgroundSpec;
import com.evverix.collage.maker.xml.BorderSpec;
import com.evverix.collage.maker.xml.CollageSpec;
import com.evverix.collage.maker.xml.PhotoSpec;
import com.evverix.collage.maker.xml.SmileySpec;
import com.evverix.collage.maker.xml.TextSpec;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Page {
	@Element(name = "PageTitle")
	private String title;
	@Element(name = "PageIndex")
	private int pageIndex;
	
	@Element(name = "PageWidth", required = false)
	private int pageWidth;
	@Element(name = "PageHeight", required = false)
	private int pageHeight;
		
	/**
	 * Unlike width and height, ChildViewCount must be present in the XML.
	 */
	@Element(name = "ChildViewCount")
	public int childViewCount;

	/**
	 * The UUID is stored under the element name "j". Because the element is optional, a page read
	 * without it keeps the UUID the constructor made.
	 */
	@Element(name = "j", required = false)
	private String uuid = "";

	/**
	 * This field has no annotation, so it is not written to the XML and starts empty after each
	 * load.
	 */
	private ArrayList<PictureHolder> pictures = new ArrayList<PictureHolder>();

	@Element(name = "Background", required = false)
	private BackgroundSpec background = new BackgroundSpec();
	@Element(name = "Border", required = false)
	private BorderSpec border;
	@ElementList(name = "Smileys", required = false)
	private ArrayList<SmileySpec> smileys;
	@ElementList(name = "Texts", required = false)
	private ArrayList<TextSpec> texts;
	@ElementList(name = "Photos", required = false)
	private ArrayList<PhotoSpec> photos;
	@Element(name = "Collages", required = false)
	private CollageSpec collages;
	
	/**
	 * A new page starts with a white fill, a border width of 10, and empty smiley, text and photo
	 * lists.
	 */
	public Page() {
		background.setFillColor(Color.WHITE);
		background.setBorderWidth(10);
		border = new BorderSpec();
		smileys = new ArrayList<SmileySpec>();
		texts = new ArrayList<TextSpec>();
		photos = new ArrayList<PhotoSpec>();
		collages = new CollageSpec();
		uuid = UUID.randomUUID().toString();
		
	}

	
	public String getTitle() {
		return title;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	
	public void addPhoto(PhotoSpec photo) {
		photos.add(photo);
	}
	
	public void addSmiley(SmileySpec smiley) {
		smileys.add(smiley);
	}
	
	public void addText(TextSpec text) {
		texts.add(text);
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getUuid() {
		return uuid;
	}

	public void setPageWidth(int pageWidth) {
		this.pageWidth = pageWidth;
		
		if (collages != null) {
			collages.width = pageWidth;
		}
	}
	public BackgroundSpec getBackground() {
		return background;
	}

	public void setPageHeight(int pageHeight) {
		this.pageHeight = pageHeight;
		
		if (collages != null) {
			collages.height = pageHeight;
		}
	}
	public BorderSpec getBorder() {
		return border;
	}

	public void clearSmileys() {
		smileys.clear();
	}
	
	public void clearTexts() {
		texts.clear();
	}
	
	public void clearPhotos() {
		photos.clear();
	}
	
	public void clearCollages() {
		collages.reset();
	}
	
	public CollageSpec getCollages() {
		return collages;
	}

	public int getPageWidth() {
		return pageWidth;
	}
	
	public int getPageHeight() {
		return pageHeight;
	}

	public ArrayList<SmileySpec> getSmileys() {
		return smileys;
	}

	public ArrayList<TextSpec> getTexts() {
		return texts;
	}

	public ArrayList<PhotoSpec> getPhotos() {
		return photos;
	}

	/**
	 * Removes "<uuid>_thumb.png" from the thumbs folder on external storage. It does nothing when
	 * the file is absent, and the result of delete is ignored.
	 */
	public void deleteThumbnail() {
		File dir = new File(Environment.getExternalStorageDirectory(), "EvveRix/thumbs");
		File thumb = new File(dir, getUuid() + "_thumb.png");
		if (thumb.exists()) {
			thumb.delete();
		}
	}
}
