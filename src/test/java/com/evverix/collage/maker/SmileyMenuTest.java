/*
 * Robolectric tests, drawn with native graphics, that open the editor on a new book, add smileys
 * from the Smiley panel and then change them through menu clicks and touch events from Screens. A
 * zero-length drag on a smiley's image selects it; it then becomes the editor's focusedView, and
 * later menu items act on it. Each check reads three places: the SmileyHolder model, the
 * MageSmileyLayout's size, position and stacking in contentLayout, and pixels of the exported
 * page.
 */
package com.evverix.collage.maker;

import static com.evverix.collage.maker.Screens.asset;
import static com.evverix.collage.maker.Screens.drag;
import static com.evverix.collage.maker.Screens.export;
import static com.evverix.collage.maker.Screens.menu;
import static com.evverix.collage.maker.Screens.openEditor;
import static com.evverix.collage.maker.Screens.settle;
import static com.evverix.collage.maker.Screens.twoFingers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.SmileyCategory;
import com.evverix.collage.maker.models.SmileyHolder;
import com.evverix.collage.maker.views.MageSmileyLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Smiley menu: the smiley pages add a smiley on a tap; the selected smiley's menu (Move,
 * Transform, Zoom, Layer, Opacity, Remove) and gestures change it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmileyMenuTest {

    /**
     * AppState is static and outlives each test, so packs and pictures loaded here would otherwise
     * leak into the next test.
     */
    @After
    public void tearDown() {
        Screens.clearAppState();
    }

    /** Opens the Smiley panel, shows smiley page p and taps its item i. */
    static MageSmileyLayout addSmiley(CollageBookEditorActivity editor, int p, int i) {
        menu(editor, "Smiley");
        ViewPager pager = (ViewPager) editor.findViewById(R.id.smiley_pager);
        // Passing false skips the smooth scroll, so the following settle only has to lay out page
        // p.
        pager.setCurrentItem(p, false);
        settle();
        // The grid is found by the first smiley of pack p, so the tap lands on page p's grid even
        // if the pager holds more than one page.
        GridView grid = PageLookTest.gridShowing(pager, AppState.smileyCategories.get(0).getPack(p).getSmiley(0));
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        settle();
        // The new smiley is read as contentLayout's last child, which relies on the editor
        // appending each added layout at the end.
        return (MageSmileyLayout) editor.contentLayout.getChildAt(editor.contentLayout.getChildCount() - 1);
    }

    static void select(MageSmileyLayout layout) {
        // A drag of (0, 0) at (5, 5) sends down, move and up at one spot, which acts as a tap on
        // the image.
        drag(layout.getSmileyImageView(), 5, 5, 0, 0);
    }

    @Test
    public void smileyPagesAddATappedSmileyToThePage() throws Exception {
        CollageBookEditorActivity editor = openEditor();
        menu(editor, "Smiley");
        SmileyCategory smileys = AppState.smileyCategories.get(0);
        // One page per folder in smileys/default: marks and shapes.
        assertEquals(2, ((ViewPager) editor.findViewById(R.id.smiley_pager)).getAdapter().getCount());
        // Item 1 is added from each page, so after page 0 there is one child and after page 1
        // there are two.
        for (int p = 0; p < smileys.getPackCount(); p++) {
            MageSmileyLayout layout = addSmiley(editor, p, 1);
            assertEquals(p + 1, editor.contentLayout.getChildCount());
            SmileyHolder holder = layout.getSmileyHolder();
            assertSame(smileys.getPack(p).getSmiley(1), holder.getSmiley());
            // Scaled to a quarter of the content area at most.
            assertTrue(layout.getWidth() > 0 && layout.getWidth() <= editor.contentLayout.getWidth() / 4 + 1);
            // The +1 allows for the scaled size being rounded to whole pixels.
            assertTrue(layout.getHeight() > 0 && layout.getHeight() <= editor.contentLayout.getHeight() / 4 + 1);
        }
        // The export draws the last smiley's centre pixel at its place (page padding 10).
        MageSmileyLayout last = (MageSmileyLayout) editor.contentLayout.getChildAt(1);
        Bitmap smiley = asset(editor, "smileys/" + last.getSmileyHolder().getSmiley().getFileName());
        // Exporting at 400 means ratio maps page pixels to export pixels. For example, with
        // rl_page 800 wide the ratio is 0.5, and a centre at 200 in contentLayout becomes (10 +
        // 200) * 0.5 = 105.
        Bitmap out = export(editor, 400);
        float ratio = out.getWidth() / (float) editor.findViewById(R.id.rl_page).getWidth();
        int x = (int) ((10 + last.getLeft() + last.getWidth() / 2f) * ratio);
        int y = (int) ((10 + last.getTop() + last.getHeight() / 2f) * ratio);
        // The colours must match exactly, so the smiley has to be drawn unscaled enough at its
        // centre that no blending changes that pixel.
        assertEquals(smiley.getPixel(smiley.getWidth() / 2, smiley.getHeight() / 2), out.getPixel(x, y));
    }

    @Test
    public void moveTransformAndZoomChangeTheSmiley() {
        CollageBookEditorActivity editor = openEditor();
        MageSmileyLayout layout = addSmiley(editor, 0, 0);
        SmileyHolder holder = layout.getSmileyHolder();
        float left = holder.getLeft(), top = holder.getTop(), scale = holder.getScale();
        int width = layout.getWidth();
        select(layout);
        assertSame(layout.getSmileyImageView(), editor.focusedView);
        assertEquals(View.VISIBLE, layout.getRemoveImageView().getVisibility());

        // Two Rights and a Left net one step right, and two Downs and an Up net one step down; the
        // asserts fix one step at 10 px.
        menu(editor, "Move", "Right", "Right", "Left", "Down", "Down", "Up");
        assertEquals(left + 10, holder.getLeft(), 0f);
        assertEquals(top + 10, holder.getTop(), 0f);
        // The layout's integer left is the holder's float left truncated.
        assertEquals((int) (left + 10), layout.getLeft());

        // The first Back leaves the Move sub-menu.
        menu(editor, "Back", "Transform");
        // The Transform menu has two buttons of each title; nth 0 turns one way and nth 1 the
        // other. Here 10 + 1 gives 11.
        menu(editor, "10\u00b0", 0);
        menu(editor, "1\u00b0", 0);
        assertEquals(11f, layout.getRotation(), 0.001f);
        menu(editor, "1\u00b0", 1);
        menu(editor, "10\u00b0", 1);
        menu(editor, "10\u00b0", 1);
        // From 11, turning back 1, 10 and 10 gives -10, which the holder keeps as 350, so the
        // angle wraps into 0..360.
        assertEquals(350f, holder.getRotation(), 0.001f);
        menu(editor, "Reset");
        assertEquals(0f, layout.getRotation(), 0f);

        // One "+" multiplies the scale by 1.1, and the layout width follows as the smiley's width
        // times the scale, truncated.
        menu(editor, "Back", "Zoom", "+");
        assertEquals(scale * 1.1f, holder.getScale(), 0.0001f);
        assertEquals((int) (holder.getSmiley().getWidth() * holder.getScale()), layout.getWidth());
        assertTrue(layout.getWidth() > width);
        menu(editor, "-", "-");
        // Each "-" multiplies by 0.9: 1.1 * 0.81 ≈ 0.891 of the start, so the smiley ends narrower
        // than it began.
        assertEquals(scale * 1.1f * 0.81f, holder.getScale(), 0.0001f);
        assertTrue(layout.getWidth() < width);
    }

    @Test
    public void layerOpacityAndRemove() {
        CollageBookEditorActivity editor = openEditor();
        MageSmileyLayout a = addSmiley(editor, 0, 0);
        MageSmileyLayout b = addSmiley(editor, 0, 1);
        // The three smileys stand at indices 0, 1 and 2, with a first.
        MageSmileyLayout c = addSmiley(editor, 1, 0);
        select(a);
        menu(editor, "Layer", "Forward");
        assertEquals(1, editor.contentLayout.indexOfChild(a));
        menu(editor, "Front");
        assertEquals(2, editor.contentLayout.indexOfChild(a));
        // After Front the order is b, c, a; Backward swaps a with c, giving b, a, c.
        menu(editor, "Backward");
        assertEquals(1, editor.contentLayout.indexOfChild(a));
        assertEquals(2, editor.contentLayout.indexOfChild(c));
        menu(editor, "Back", 1); // the first Back leaves the sub-menu
        assertEquals(0, editor.contentLayout.indexOfChild(a));
        assertEquals(1, editor.contentLayout.indexOfChild(b));

        menu(editor, "Back", "Opacity");
        SeekBar seek = (SeekBar) editor.findViewById(R.id.seekbar_opacity);
        assertEquals(100, seek.getProgress());
        // Progress 30 of 100 becomes an opacity of 0.3 on both the holder and the view's alpha.
        seek.setProgress(30);
        assertEquals(0.3f, a.getSmileyHolder().getOpacity(), 0.001f);
        assertEquals(0.3f, a.getAlpha(), 0.001f);

        menu(editor, "Remove");
        assertEquals(2, editor.contentLayout.getChildCount());
        assertEquals(-1, editor.contentLayout.indexOfChild(a));
        select(b);
        // The cross on a selected smiley removes it just as the Remove menu does, leaving only c.
        b.getRemoveImageView().performClick();
        assertEquals(1, editor.contentLayout.getChildCount());
        editor.savePage();
        // savePage writes the remaining layouts into the current page, so one smiley is saved.
        assertEquals(1, editor.book.getCurrentPage().getSmileys().size());
    }

    @Test
    public void dragPinchAndRotateMoveScaleAndTurnTheSmiley() {
        CollageBookEditorActivity editor = openEditor();
        MageSmileyLayout layout = addSmiley(editor, 1, 2);
        SmileyHolder holder = layout.getSmileyHolder();
        float left = holder.getLeft(), top = holder.getTop(), scale = holder.getScale();
        drag(layout.getSmileyImageView(), 10, 10, 25, 15);
        assertEquals(left + 25, holder.getLeft(), 0.5f);
        assertEquals(top + 15, holder.getTop(), 0.5f);
        assertEquals((int) holder.getLeft(), layout.getLeft());

        // The fingers start 240 px apart and end 400 apart, about 1.67 times the distance, so the
        // scale must grow past 1.2 times.
        twoFingers(layout.getSmileyImageView(), new float[] {60, 200, 300, 200}, new float[] {0, 200, 400, 200});
        assertTrue(holder.getScale() > scale * 1.2f);
        assertEquals((int) (holder.getSmiley().getWidth() * holder.getScale()), layout.getWidth());
        // The line between the fingers turns from horizontal to vertical; with y growing downwards
        // this is a quarter turn clockwise.
        twoFingers(layout.getSmileyImageView(), new float[] {100, 200, 200, 200}, new float[] {150, 150, 150, 250});
        assertEquals(90f, holder.getRotation(), 5f);
        assertEquals(holder.getRotation(), layout.getRotation(), 0.001f);
    }
}
