package com.evverix.collage.maker.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.evverix.collage.maker.listeners.TemplateGeometry;

/**
 * Represents a collage-picture/grid template.
 *
 */
public class Template {	
	// The original ID of the template from
	// the AppState.templates class
	private int id;
	private int pieceCount, pointCount;
	private TemplateGeometry geometry;
	private String name = "";
	
	/**
	 * Creates a new collage template.
	 * @param id
	 * @param pieceCount
	 * @param pointCount
	 */
	public Template(int id, int pieceCount, int pointCount, TemplateGeometry geometry){
		this.id = id;
		this.pieceCount = pieceCount;
		this.pointCount = pointCount;
		this.geometry = geometry;
	}
	/**
	 * Render a thumbnail of the particular collage
	 * we have created from this template. 
	 * @return
	 */
	public Bitmap renderThumbnail(Context c, int width, int height){
		// Create the bitmap and canvas for the process
		Bitmap thumbnail = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(thumbnail);
		
		// Instantiate a collage instance to draw
		// the actual thumbnail for the current template
		Collage collage = new Collage(this,width,height,4,0);

		// We're going to draw the collage view laid out according
		// to measurements relevant to the thumbnail size
		View pieces = collage.createView(c); 
		pieces.setDrawingCacheEnabled(true);
		// Exact measure specs make the layout match the thumbnail size.
		pieces.measure(View.MeasureSpec.makeMeasureSpec(
					canvas.getWidth(), View.MeasureSpec.EXACTLY
				), 	View.MeasureSpec.makeMeasureSpec(
					canvas.getHeight(), View.MeasureSpec.EXACTLY
				)
			);
		pieces.layout(0, 0, pieces.getMeasuredWidth(), pieces.getMeasuredHeight());
		
		// The drawing cache is only filled after measure and layout have run.
		canvas.drawBitmap(pieces.getDrawingCache(),0,0,new Paint());
		return thumbnail;
	}
	
	/**
	 * Retrieve the ID of this template.
	 * @return 
	 */
	public int getId(){
		return id;
	}
	/**
	 * Retrieve the piece count for this template.
	 * @return
	 */
	public int getPieceCount(){
		return pieceCount;
	}
	/**
	 * Retrieve the point count for this template.
	 * @return
	 */
	public int getPointCount(){
		return pointCount;
	}
	/**
	 * The geometry that places this template's points and builds its pieces.
	 */
	public TemplateGeometry getGeometry(){
		return geometry;
	}
}
