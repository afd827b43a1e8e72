package com.evverix.collage.maker.models;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.utils.BitmapFiles;
import com.evverix.collage.maker.utils.PhotoProcessing;
import com.evverix.collage.maker.views.PathPreviewView;
import com.evverix.collage.maker.xml.CollagePhotoSpec;
import com.evverix.collage.maker.xml.CollagePointSpec;
import com.evverix.collage.maker.xml.CollageSpec;

import java.util.ArrayList;

/**
 * Represents a collage of one or more pictures.
 */
public class Collage {
	private int width, height, gap;
	private ArrayList<GridPoint> points;
	private int pieceCount;
	private Template template;
	private ArrayList<CollagePiece> pieces;

	/**
	 * Create a new collage with a given template.
	 * @param template Which template to use?
	 * @param width Allocate space for this canvas width
	 * @param height Allocate space for this canvas height
	 * @param gap How big should the gap between pictures be?
	 * @param radius Default corner radius.
	 */
	public Collage(Template template, int width, int height, int gap, float radius){
		// Store defaults
		this.width = width;
		this.height = height;
		this.gap = gap;
		pieceCount = template.getPieceCount();
		this.template = template;
		
		// Create points
		createPoints(template.getPointCount());
		
		// The template places the points and builds the pieces on them
		TemplateGeometry geometry = template.getGeometry();
		
		// The points are placed before the pieces exist and the pieces are built after, once all
		// of them are in the list.
		geometry.placePoints(this);
		pieces = new ArrayList<CollagePiece>();
		// Allocate pictures
		for(int i = 0; i < pieceCount; i++){
			CollagePiece piece = new CollagePiece();
			piece.setCornerRadius(radius);
			piece.setIndex(i);
			pieces.add(piece);
			piece.setOwner(this);
		};
		// Build the pieces on the points
		geometry.buildPieces(this);
	}
	
	public int getAverageCornerRadius(){
		float sum = 0;
		int count = 0;
		if(pieces != null){
			for(CollagePiece p:pieces){
				sum+=p.getCornerRadius();
				count++;
			}
			
			// If there are no pieces, count stays 0 and this integer division throws
			// ArithmeticException; the float average is truncated toward zero.
			return (int) sum/count;
		}
		
		return 0;
	}
	/**
	 * Sets the default corner radius for the pieces.
	 * @param radius
	 */
	public void setCornerRadius(float radius){
		if(pieces != null){
			for(CollagePiece p:pieces){
				p.setCornerRadius(radius);
			}
		}
	}
	
	/**
	 * Create a Collage from an XML file.
	 * @param collage
	 */
	public Collage(CollageSpec collage){
		// Find the correct template in the AppState
		for(int i = 0; i < AppState.templates.size(); i++){
			if(AppState.templates.get(i).getId() == collage.templateId){
				template = AppState.templates.get(i);
				break;
			}
		}
		
		// Assign some data
		pieceCount = template.getPieceCount();
		gap = collage.innerBorder;
		height = collage.height;
		width = collage.width;
		
		// Create points
		points = new ArrayList<GridPoint>();
		ArrayList<CollagePointSpec> rawPoints = collage.getPoints();
		// The spec must hold at least as many points and photos as the template asks for, or get
		// throws IndexOutOfBoundsException.
		for(int i = 0; i < template.getPointCount(); i++){
			points.add(new GridPoint(rawPoints.get(i)));
		};
		
		// The template builds the pieces on the restored points
		TemplateGeometry geometry = template.getGeometry();
		
		// Create pieces
		pieces = new ArrayList<CollagePiece>();
		for(int i = 0; i < template.getPieceCount(); i++){
			CollagePiece p = new CollagePiece(collage.getPhotos().get(i));
			p.setOwner(this);
			pieces.add(p);
		}
		// Build the pieces for the new collage
		geometry.buildPieces(this);
	}
	/**
	 * Associates a new list of points.
	 * @param count
	 */
	public void createPoints(int count){
		points = new ArrayList<GridPoint>();
		for(int i = 0; i < count; i++){
			points.add(new GridPoint());
		}
	}
	/**
	 * Sets the point at coordinates x, y.
	 * @param index
	 * @param x
	 * @param y
	 */
	public void setPoint(int index, int x, int y){
		points.get(index).setX(x);
		points.get(index).setY(y);
	}
	/**
	 * Builds a drawing path for a piece.
	 * @param index
	 * @param pointIds
	 */
	public void buildPiece(int index, int[] pointIds){		
		CollagePiece p = pieces.get(index);
		
		int minX = 999999;
		int minY = 999999;
		int maxX = 0;
		int maxY = 0;
		
		// Get the bounds of this polygon
		for (int i = 0; i < pointIds.length; i++) {
			// Bounds start from 999999 and 0, so coordinates above 999999 or below 0 are not
			// captured; the piece's left and top become the smallest point, and all path
			// coordinates are then relative to it.
			minX = points.get(pointIds[i]).getX() < minX ? points.get(pointIds[i]).getX() : minX;
			minY = points.get(pointIds[i]).getY() < minY ? points.get(pointIds[i]).getY() : minY;
			maxX = points.get(pointIds[i]).getX() > maxX ? points.get(pointIds[i]).getX() : maxX;
			maxY = points.get(pointIds[i]).getY() > maxY ? points.get(pointIds[i]).getY() : maxY;
		}

		// Assign bounds
		p.setBounds(minX, minY, maxX - minX, maxY
				- minY);
		// Reset path
		p.reset();
		
		// Retrieve corner radius and store in temporary rID
		float rID = p.getCornerRadius();
		
		// Builder for outlines
		PolygonBuilder lineOutline = Polygon.builder();
		// This unshifted polygon is used only to test which side of each corner lies inside the
		// piece.
		PolygonBuilder builder = Polygon.builder();
		
		for (int i = 0; i < pointIds.length; i++) {
			float x = points.get(pointIds[i]).getX();
			float y = points.get(pointIds[i]).getY();
			
			builder.addPoint(new Vector2(x-minX, y-minY));
		
		}
		builder.close();
		Polygon subject = builder.build();
		
		// With a gap of zero or less the raw polygon is drawn as is, and corner radius is ignored.
		if(gap > 0){
			// Create paths from the calculations.
			for (int i = 0; i < pointIds.length; i++) {
				float x = points.get(pointIds[i]).getX();
				float y = points.get(pointIds[i]).getY();
	
				// S: Start point
				float S_x =  points.get(pointIds[i == 0 ? pointIds.length - 1 : (i - 1)])
						.getX();
				float S_y = points.get(pointIds[i == 0 ? pointIds.length - 1 : (i - 1)])
						.getY();
	
				// C: Center
				float C_x = x;
				float C_y = y;
				
				// E: End point
				float E_x = points.get(pointIds[i == pointIds.length - 1 ? 0 : (i + 1)])
						.getX();
				float E_y = points.get(pointIds[i == pointIds.length - 1 ? 0 : (i + 1)])
						.getY();
	
				// Coordinates relative to the piece bounds
				float A_x = S_x-minX;
				float B_x = C_x-minX;
				float D_x = E_x-minX;
				
				float A_y = S_y-minY;
				float B_y = C_y-minY;
				float D_y = E_y-minY;
				
				float[] line = BitmapFiles.bisectorPoint(A_x, A_y, B_x, B_y,  D_x, D_y, 1);
				
				float distance = PhotoProcessing.triangleArea(A_x, A_y, B_x, B_y, line[0], line[1]) / BitmapFiles.distance(A_x, B_x, A_y, B_y);
				// The distance is doubled before it is used to shift the corner along the
				// bisector.
				distance *= 2;
				float shiftX = PhotoProcessing.interpolate(B_x,line[0],distance, gap);
				float shiftY = PhotoProcessing.interpolate(B_y,line[1],distance, gap);
				
				// If shifting by the gap lands outside the piece, the shift is repeated with a
				// negated gap so the corner always moves inward.
				boolean rotatedRight = subject.contains(new Vector2(shiftX, shiftY));
				
				if(!rotatedRight){
					shiftX = PhotoProcessing.interpolate(B_x,line[0],distance, -(float) gap);
					shiftY = PhotoProcessing.interpolate(B_y,line[1],distance, -(float)  gap);
				}
				
				// A rounded corner is drawn only for a positive radius; otherwise the shifted
				// point becomes a sharp vertex.
				if(rID > 0){
				// Calculate a hypotenuse that is large enough to fit the circle
				// in question
				float hypotenuse = gap + rID;
				//
				// The calculated shift point
				float plotX = PhotoProcessing.interpolate(B_x,line[0],distance,hypotenuse);
				float plotY = PhotoProcessing.interpolate(B_y,line[1],distance,hypotenuse);
	
				// Calculate the distance between the original point and
				// new point - this is the hypotenuse for our triangle
				hypotenuse = BitmapFiles.distance(B_x, plotX, B_y, plotY);
	
				// Square that number
				hypotenuse = hypotenuse * hypotenuse;
	
				float opposite_adjacent = gap + rID;
				opposite_adjacent *= opposite_adjacent;
	
				// Pythagoras: adjacent = sqrt(hypotenuse squared - opposite squared)
				float adjacent = (float) Math
						.sqrt((double) hypotenuse - opposite_adjacent);
	
				float leftX = PhotoProcessing.stepTowards(A_x,B_x, A_y, B_y, adjacent);
				float leftY = PhotoProcessing.stepTowards(A_y,B_y,A_x,B_x, adjacent);

				float rightX = PhotoProcessing.stepTowards(D_x,B_x,D_y,B_y, adjacent);
				float rightY = PhotoProcessing.stepTowards(D_y,B_y,D_x,B_x,adjacent);
	
				float leftRCX = PhotoProcessing.interpolate(plotX,leftX,gap  + rID, rID);
				float leftRCY = PhotoProcessing.interpolate(plotY,leftY,gap + rID,rID);
				float rightRCX = PhotoProcessing.interpolate(plotX,rightX,gap + rID,rID);
				float rightRCY = PhotoProcessing.interpolate(plotY,rightY,gap + rID,rID);
	
				RectF rect = null;
				float radius = 0;
				// On the flipped side the arc centre is pushed further out by gap*2+rID and the
				// radius is taken from the actual distance instead of rID.
				if(!rotatedRight){
					leftRCX = PhotoProcessing.interpolate(plotX,leftX,gap+rID, gap*2+rID);
					leftRCY = PhotoProcessing.interpolate(plotY,leftY,gap+rID, gap*2+rID);
					rightRCX = PhotoProcessing.interpolate(plotX,rightX,gap+rID, gap*2+rID);
					rightRCY = PhotoProcessing.interpolate(plotY,rightY,gap+rID, gap*2+rID);
					
					radius = BitmapFiles.distance(plotX, leftRCX, plotY, leftRCY);
					
					rect = new RectF(plotX - radius, plotY - radius, plotX
								+ radius, plotY + radius);
				}else{
					// Draw a bounding box for the right-angle triangle corner
					rect = new RectF(plotX - rID, plotY - rID, plotX
							+ rID, plotY + rID);
				}
				
				// The outline keeps the integer shifted corner, not the rounded arc, so it is a
				// plain polygon.
				lineOutline.addPoint(new Vector2((int) shiftX, (int) shiftY));
					
				// Find the start angle, in degrees for the arc (57.29578 degrees per radian)
				float startAngle = 57.29578F * (float) Math.atan2(leftRCY - plotY, leftRCX - plotX);
				float sweepAngle = 57.29578F * (float) Math.atan2(rightRCY - plotY, rightRCX
						- plotX) - startAngle;
				
				// The angle must not be negative
				if (sweepAngle < 0 && rotatedRight) {
					sweepAngle += 360;
				}
				
				if (!rotatedRight && sweepAngle > 180) {
						sweepAngle -= 360;
				}
				
				// INITIALIZE (if necessary)
				if (i == 0) {
					// Set the start point for the piece
					p.moveTo(leftRCX,leftRCY);
					
					// Draw the arc
					p.arcTo(rect,
							startAngle,
							sweepAngle
							);
					
					// Draw line for the end point
					p.lineTo(rightRCX,rightRCY);
				} else {
					// This is at the start of the arc
					p.lineTo(leftRCX, leftRCY);
					
					// Draw the arc
					p.arcTo(rect,
							startAngle,
							sweepAngle
							);
					
					// Draw line for the end point
					p.lineTo(rightRCX, rightRCY);
				}
				
				}else{
					lineOutline.addPoint(new Vector2((int)shiftX,(int)shiftY));
					// INITIALIZE (if necessary)
					if (i == 0) {
						// Set the start point for the piece
						p.moveTo(shiftX, shiftY);
					} else {
						// Continue the outline
						p.lineTo(shiftX, shiftY);
					}
				}
			}
		}else{
			// Without a gap the path and outline are the raw points offset by the bounds.
			for(int i = 0; i < pointIds.length; i++){
				int x = points.get(pointIds[i]).getX();
				int y = points.get(pointIds[i]).getY();
				
				lineOutline.addPoint(new Vector2(x-minX, y-minY));
				
				if(i == 0){
					p.moveTo(x-minX, y-minY);
				}else{
					p.lineTo(x-minX, y-minY);
				}
			}
		}
		
		// Close the drawn path
		p.close();
		lineOutline.close();
		p.setOutline(lineOutline.build());
	}
	
	/**
	 * Places the template's points again and rebuilds the pieces on them.
	 */
	public void rebuildGeometry(){
		TemplateGeometry geometry = template.getGeometry();
		geometry.placePoints(this);
		geometry.buildPieces(this);
	}
	/**
	 * Renders the current collage to a an X,Y view.
	 * @param context
	 * @return A view representing each piece and its contents.
	 */
	public View createView(Context context){
		RelativeLayout layout = new RelativeLayout(context);
		layout.setBackgroundColor(Color.TRANSPARENT);
		
		// Children are placed by left and top margins, so a piece's bounds must be built first or
		// its view has zero size at the origin.
		for(int i = 0; i < pieceCount; i++){
			CollagePiece piece = getPiece(i);
			Path p = piece.getPath();
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)piece.getWidth(),(int)piece.getHeight());
			params.setMargins((int)piece.getLeft(), (int)piece.getTop(), 0,0);
			
			// Create a pathview for the piece and its contents
			PathPreviewView pathView = new PathPreviewView(context);
			pathView.setPath(p);
			
			// Add the child to the layout
			layout.addView(pathView, params);
		}
		
		return layout;
	}
	
	/**
	 * Load this collage into an XML file.
	 * @param collage
	 */
	public void exportTo(CollageSpec collage){
		collage.width = width;
		collage.height = height;
		collage.innerBorder = gap;
		collage.templateId = template.getId();
		
		// Add the arrays of points
		for(int i = 0; i < points.size(); i++){
			CollagePointSpec point = new CollagePointSpec();
			point.x = points.get(i).getX();
			point.y = points.get(i).getY();
			point.index = i;
			
			// Cache the point
			collage.addPoint(point);
		}
		
		for(int i = 0; i < pieces.size(); i++){
			CollagePhotoSpec photo = new CollagePhotoSpec();
			CollagePiece piece = pieces.get(i);
			
			photo.cornerRadius = piece.getCornerRadius();
			photo.index = i;
			photo.path = piece.getPicture().getPath();
			photo.borderColor = piece.getBorderColor();
			photo.borderWidth = piece.getBorderWidth();
			photo.filter = piece.getBlur();
			photo.scale = piece.getImageScale();
			photo.centerX = piece.getOffsetX();
			photo.centerY = piece.getOffsetY();
			photo.rotation = piece.getRotation();
			
			// Cache the photo
			collage.addPhoto(photo);
		}
	}
	
	public void rebuildPieces(){
		TemplateGeometry geometry = template.getGeometry();
		geometry.buildPieces(this);
	}
	
	/**
	 * Retrieve the collage piece with a given ID.
	 * 
	 * @param id
	 * @return Retrieve a collage piece. Will crash if you get this wrong.
	 */
	public CollagePiece getPiece(int id) {
		return pieces.get(id);
	}

	/**
	 * @return the width
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * @param width the width to set
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * @return the height
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * @param height the height to set
	 */
	public void setHeight(int height) {
		this.height = height;
	}
	/**
	 * @return the gap
	 */
	public int getGap() {
		return gap;
	}
	/**
	 * @param gap the gap to set
	 */
	public void setGap(int gap) {
		this.gap = gap;
	}

	public int getPieceCount() {
		return pieceCount;
	}
}
