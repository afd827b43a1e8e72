/*
 * Drives the menu that a long press opens on one collage cell. Each test checks both the
 * CollagePiece fields and pixels of the exported page. Every test starts from pressed, which
 * builds a two-cell collage through CollageMenuTest.collageOf and long-presses one cell. Colours
 * are sampled at offsets from a piece's centroid through CollageMenuTest.pageColor, so the offsets
 * are in page content coordinates. The four-colour photo makes panning, rotation and blur show up
 * as colour changes at a fixed point.
 */
package com.evverix.collage.maker;

import static com.evverix.collage.maker.CollageMenuTest.centroid;
import static com.evverix.collage.maker.CollageMenuTest.pageColor;
import static com.evverix.collage.maker.CollageMenuTest.pieceColor;
import static com.evverix.collage.maker.Screens.bar;
import static com.evverix.collage.maker.Screens.export;
import static com.evverix.collage.maker.Screens.longPress;
import static com.evverix.collage.maker.Screens.menu;
import static com.evverix.collage.maker.Screens.menuTitles;
import static com.evverix.collage.maker.Screens.pressAndMove;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evverix.collage.maker.models.CollagePiece;
import com.evverix.collage.maker.views.MageCollageImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The menu of one collage cell after a long press: replace, move, rotate, border and its copy to
 * the other cells, opacity, effect and hide.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageCellMenuTest {

    @After
    public void tearDown() {
        Screens.clearAppState();
    }

    private static MageCollageImageView cell(CollageBookEditorActivity editor, int i) {
        // Each child of collageLayout is a container whose first child is the cell's image view; i
        // is the piece index.
        return (MageCollageImageView) ((ViewGroup) editor.collageLayout.getChildAt(i)).getChildAt(0);
    }

    /** Cell 0 shows a photo in red, green / blue, yellow quarters, cell 1 a blue one; cell i is long-pressed. */
    private static CollageBookEditorActivity pressed(int i) {
        Screens.registerGallery();
        Screens.photo("quarters", 80, 60, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        Screens.photo("blue", 60, 40, Color.BLUE);
        // Gallery positions 1 then 0 put the four-colour photo in cell 0 and the blue one in cell
        // 1.
        CollageBookEditorActivity editor = CollageMenuTest.collageOf(1, 0);
        longPress(cell(editor, i));
        return editor;
    }

    /** Export colour at (dx, dy) from the centroid of piece 0. */
    private static int near(CollageBookEditorActivity editor, Bitmap page, float dx, float dy) {
        PointF c = centroid(editor.collage.getPiece(0));
        // dx and dy are added to the centroid before sampling, so negative values move left or up.
        return pageColor(editor, page, c.x + dx, c.y + dy);
    }

    @Test
    public void longPressOpensTheCellMenuAndHideClosesIt() {
        CollageBookEditorActivity editor = pressed(0);
        assertTrue(cell(editor, 0).isFocused());
        // The cell menu replaces the main menu; menuTitles joins the shown titles with commas in
        // order.
        assertEquals("Hide,Replace,Move,Rotate,Border,Opacity,Effects", menuTitles(editor));
        menu(editor, "Hide");
        assertFalse(cell(editor, 0).isFocused());
        assertEquals(CollageMenuTest.MAIN_MENU, menuTitles(editor));
    }

    @Test
    public void replaceTakesAPhotoFromTheGallery() {
        CollageBookEditorActivity editor = pressed(1);
        String green = Screens.photo("green", 50, 50, Color.GREEN);
        menu(editor, "Replace");
        Intent request = shadowOf(editor).peekNextStartedActivity();
        // maxImages of 1 limits the picker to a single replacement photo.
        assertEquals(1, request.getIntExtra("maxImages", 0));
        CollageMenuTest.pickInStartedPicker(editor, 0);
        assertEquals(green, editor.collage.getPiece(1).getPicture().getPath());
        assertEquals(Color.GREEN, pieceColor(editor, export(editor), 1));
    }

    @Test
    public void moveLeftPansThePhotoTenPixels() {
        CollageBookEditorActivity editor = pressed(0);
        CollagePiece piece = editor.collage.getPiece(0);
        // A quarter of the piece height above the centroid lies in the top half of the photo,
        // where red is on the left and green on the right; 10 pixels left of centre starts in red.
        float d = piece.getHeight() / 4;
        assertEquals(Color.RED, near(editor, export(editor), -10, -d));
        float x = piece.getOffsetX();
        menu(editor, "Move");
        menu(editor, "Left");
        menu(editor, "Left");
        // Two Left presses of 10 pixels move the photo 20 screen pixels, stored in the offset
        // divided by the image scale; at scale 2 the offset grows by 10. The same sample point
        // then shows green.
        assertEquals(x + 20 / piece.getImageScale(), piece.getOffsetX(), 0.01);
        assertEquals(Color.GREEN, near(editor, export(editor), -10, -d));
    }

    @Test
    public void rotateTurnsByTenAndNinetyAndResets() {
        CollageBookEditorActivity editor = pressed(0);
        CollagePiece piece = editor.collage.getPiece(0);
        menu(editor, "Rotate");
        ViewGroup bar = bar(editor);
        float[] expected = {10, 0, 90, 0};
        // Each click is checked against the rotation it leaves, giving 10, 0, 90 and 0 in turn;
        // child 3 is pressed once more afterwards to leave a 90-degree turn for the pixel checks.
        for (int i = 0; i < 4; i++) {
            bar.getChildAt(1 + i).performClick();
            assertEquals(expected[i], piece.getRotation(), 0);
        }
        bar.getChildAt(3).performClick();
        assertEquals(90, piece.getRotation(), 0);
        Bitmap page = export(editor);
        // Turned a quarter clockwise: red, green / blue, yellow shows as blue, red / yellow, green.
        float d = Math.min(piece.getWidth(), piece.getHeight()) / 5;
        // Offsets of a fifth of the shorter side keep each sample inside one quarter on both axes.
        assertEquals(Color.BLUE, near(editor, page, -d, -d));
        assertEquals(Color.RED, near(editor, page, d, -d));
        assertEquals(Color.GREEN, near(editor, page, d, d));
        assertEquals(Color.YELLOW, near(editor, page, -d, d));
        menu(editor, "Reset");
        assertEquals(0, piece.getRotation(), 0);
    }

    @Test
    public void borderWidthAndColourCopiedToTheOtherCells() {
        CollageBookEditorActivity editor = pressed(1);
        menu(editor, "Border");
        ((SeekBar) editor.findViewById(R.id.seekbar_collage_border_width)).setProgress(8);
        // Progress 8 shows as the label "8" and becomes the pressed piece's border width.
        assertEquals("8", ((TextView) editor.findViewById(R.id.lbl_collage_image_border_width)).getText().toString());
        View picker = editor.findViewById(R.id.collage_image_border_color_picker_view);
        // Top right of the saturation square: full saturation and value of hue 0.
        pressAndMove(picker, picker.getWidth() - 1, 0);
        CollagePiece pressed = editor.collage.getPiece(1);
        assertEquals(8, pressed.getBorderWidth());
        assertEquals(Color.RED, pressed.getBorderColor());
        // The paste button copies the pressed cell's border width and colour onto the other cell,
        // piece 0.
        editor.findViewById(R.id.btnPasteFormat).performClick();
        Screens.idle();

        CollagePiece other = editor.collage.getPiece(0);
        assertEquals(8, other.getBorderWidth());
        assertEquals(Color.RED, other.getBorderColor());
        RectF bounds = new RectF();
        other.getPath().computeBounds(bounds, true);
        Bitmap page = export(editor);
        // Three pixels below the top of the path bounds lies inside an 8-pixel border, so both
        // cells show red there.
        assertEquals(Color.RED, pageColor(editor, page, other.getLeft() + bounds.centerX(), other.getTop() + bounds.top + 3));
        assertEquals(Color.RED, pageColor(editor, page, pressed.getLeft() + bounds.centerX(), pressed.getTop() + bounds.top + 3));
    }

    @Test
    public void opacityFadesTheCell() {
        CollageBookEditorActivity editor = pressed(1);
        menu(editor, "Opacity");
        ((SeekBar) editor.findViewById(R.id.seekbar_opacity)).setProgress(50);
        // Progress 50 maps to an opacity of 0.5 on both the piece and the view's alpha.
        assertEquals(0.5f, editor.collage.getPiece(1).getOpacity(), 0);
        assertEquals(0.5f, cell(editor, 1).getAlpha(), 0);
        int color = pieceColor(editor, export(editor), 1);
        assertEquals(255, Color.blue(color));
        // At half opacity over the white page the blue channel stays 255, while red comes out near
        // 255 × 0.5 ≈ 128, within 2.
        assertEquals(128, Color.red(color), 2);
    }

    @Test
    public void effectBlursTheCell() {
        CollageBookEditorActivity editor = pressed(0);
        float d = editor.collage.getPiece(0).getHeight() / 4;
        menu(editor, "Effects");
        // Choosing Blur 10 stores a blur of 10 on the piece.
        menu(editor, "Blur 10");
        assertEquals(10, editor.collage.getPiece(0).getBlur());
        // One pixel left of centre and a quarter-height up lies at the red-green edge, so blurring
        // mixes the two: no longer pure red, but with red above 100 and green above 50.
        int color = near(editor, export(editor), -1, -d);
        assertNotEquals(Color.RED, color);
        assertTrue(Color.red(color) > 100 && Color.green(color) > 50);
    }
}
