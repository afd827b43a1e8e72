/*
 * Robolectric tests, drawn with native graphics, of texts on an editor page. A text is added or
 * edited through AddTextActivity, whose result the tests feed back to the editor by hand. A
 * zero-length drag selects the text, and menu clicks and touch events then change it. Checks
 * compare the TextSticker holder, the MageTextView's looks, the layout's position and stacking,
 * the exported page's pixels, and what savePage writes into the current page.
 */
package com.evverix.collage.maker;

import static com.evverix.collage.maker.Screens.drag;
import static com.evverix.collage.maker.Screens.event;
import static com.evverix.collage.maker.Screens.export;
import static com.evverix.collage.maker.Screens.menu;
import static com.evverix.collage.maker.Screens.openEditor;
import static com.evverix.collage.maker.Screens.settle;
import static com.evverix.collage.maker.Screens.twoFingers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import afzkl.development.colorpickerview.view.ColorPickerView;

import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.TextSticker;
import com.evverix.collage.maker.views.MageTextLayout;
import com.evverix.collage.maker.views.MageTextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The Text menu: AddTextActivity for new and edited texts, and the selected text's menu (Format,
 * Move, Transform, Layer, Opacity, Remove) and gestures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextMenuTest {

    @After
    public void tearDown() {
        Screens.clearAppState();
    }

    /**
     * Types text into the AddTextActivity the editor started and answers with Done or Cancel;
     * returns what the field showed first.
     */
    static String answerTextScreen(CollageBookEditorActivity editor, String text, boolean done) {
        // The request is peeked before Screens.next takes it, so its intent can be passed back in
        // receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(editor).peekNextStartedActivityForResult();
        AddTextActivity screen = (AddTextActivity) Screens.next(editor);
        EditText field = (EditText) screen.findViewById(R.id.textField);
        // The field is read before typing, so for an edit it returns the old text.
        String shown = field.getText().toString();
        field.setText(text);
        // Done and Cancel live in the action bar's custom view, not in the activity's own layout.
        screen.getActionBar().getCustomView().findViewById(done ? R.id.actionbar_done : R.id.actionbar_cancel).performClick();
        assertTrue(screen.isFinishing());
        // Robolectric does not deliver the result on its own; handing it over here makes the
        // editor add or update the text.
        shadowOf(editor).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
        return shown;
    }

    /** Adds a text through the Text menu and returns its layout. */
    static MageTextLayout addText(CollageBookEditorActivity editor, String text) {
        menu(editor, "Text");
        answerTextScreen(editor, text, true);
        // The new text is read as contentLayout's last child.
        return (MageTextLayout) editor.contentLayout.getChildAt(editor.contentLayout.getChildCount() - 1);
    }

    static void select(MageTextLayout layout) {
        drag(layout.getTextView(), 5, 5, 0, 0);
    }

    static int count(Bitmap b, int colour) {
        int n = 0;
        // Only exact ARGB matches count, so anti-aliased edges of the text are left out.
        for (int x = 0; x < b.getWidth(); x++) for (int y = 0; y < b.getHeight(); y++) if (b.getPixel(x, y) == colour) n++;
        return n;
    }

    @Test
    public void textScreenDoneAddsTextInFirstFontAndCancelAddsNothing() {
        CollageBookEditorActivity editor = openEditor();
        menu(editor, "Text");
        // Cancel returns no text, so nothing is added to the page.
        answerTextScreen(editor, "Nope", false);
        assertEquals(0, editor.contentLayout.getChildCount());

        MageTextLayout layout = addText(editor, "Hello");
        assertEquals(1, editor.contentLayout.getChildCount());
        MageTextView view = layout.getTextView();
        assertEquals("Hello", view.getText().toString());
        assertEquals(Color.WHITE, view.getCurrentTextColor());
        // assertSame requires the first font to return the same Typeface instance on each call.
        assertSame(AppState.fonts.get(0).getTypeface(editor), view.getTypeface());
        editor.savePage();
        assertEquals("Hello", editor.book.getCurrentPage().getTexts().get(0).text);
    }

    @Test
    public void tapSelectsTextAndEditReopensTextScreenWithIt() {
        CollageBookEditorActivity editor = openEditor();
        MageTextLayout layout = addText(editor, "Hello");
        select(layout);
        assertSame(layout.getTextView(), editor.focusedView);
        assertEquals(View.VISIBLE, layout.getRemoveImageView().getVisibility());
        menu(editor, "Edit");
        // The edit screen shows the current text first, and Done replaces it in both the view and
        // the holder.
        assertEquals("Hello", answerTextScreen(editor, "Bye", true));
        assertEquals("Bye", layout.getTextView().getText().toString());
        assertEquals("Bye", layout.getTextHolder().getTextContent().getText());
    }

    @Test
    public void formatMenuStylesTheText() {
        CollageBookEditorActivity editor = openEditor();
        MageTextLayout layout = addText(editor, "Hello");
        TextSticker holder = layout.getTextHolder();
        MageTextView view = layout.getTextView();
        select(layout);
        menu(editor, "Format");

        menu(editor, "Color");
        ColorPickerView picker = (ColorPickerView) editor.findViewById(R.id.text_color_picker_view);
        // A drag across the colour picker picks some colour other than white, and the holder and
        // view must agree on it.
        drag(picker, picker.getWidth() / 4f, picker.getHeight() / 2f, 30, 30);
        int colour = holder.getTextColor();
        assertNotEquals(Color.WHITE, colour);
        assertEquals(colour, view.getCurrentTextColor());
        // More than 10 export pixels must be exactly that colour, so the text is drawn unblended
        // in places.
        assertTrue(count(export(editor, 400), colour) > 10);
        // A plain colour in the view's foreground attribute colours its text the same way.
        MageTextView styled = new MageTextView(editor, Robolectric.buildAttributeSet().addAttribute(R.attr.mtv09Foreground, "#ff0000ff").build());
        assertEquals(Color.BLUE, styled.getCurrentTextColor());

        menu(editor, "Borders");
        ((SeekBar) editor.findViewById(R.id.seekbar_border_width)).setProgress(4);
        picker = (ColorPickerView) editor.findViewById(R.id.image_border_color_picker_view);
        drag(picker, picker.getWidth() / 4f, picker.getHeight() / 2f, 40, 60);
        // The border width takes the seek bar's progress unchanged: 4 gives 4.
        assertEquals(4, holder.getBorderWidth());
        assertNotEquals(Color.WHITE, holder.getBorderColor());

        menu(editor, "Font");
        ListView fonts = (ListView) editor.findViewById(R.id.fonts_list);
        assertEquals(AppState.fonts.size(), fonts.getAdapter().getCount());
        fonts.performItemClick(fonts.getAdapter().getView(2, null, fonts), 2, 2);
        assertSame(AppState.fonts.get(2), holder.getFont());
        assertSame(AppState.fonts.get(2).getTypeface(editor), view.getTypeface());

        menu(editor, "Plus");
        assertEquals(32f, holder.getTextSize(), 0f);
        menu(editor, "Minus", "Minus");
        // Plus gives 32, and two Minus steps from 32 give 28, so each step is 2.
        assertEquals(28f, holder.getTextSize(), 0f);
        // The view's size is compared loosely to allow for rounding.
        assertEquals(28f, view.getTextSize(), 0.5f);
        for (Object[] align : new Object[][] {{"Left", Gravity.LEFT}, {"Right", Gravity.RIGHT}, {"Center", Gravity.CENTER}}) {
            menu(editor, (String) align[0], 0);
            assertEquals(align[1], holder.getGravity());
            // Only horizontal gravity bits are compared on the view, since its gravity also
            // carries vertical bits.
            assertEquals((int) align[1] & Gravity.HORIZONTAL_GRAVITY_MASK, view.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
        menu(editor, "Bold", "Italic");
        // Bold and Italic toggle separately and combine, so a second Bold leaves only ITALIC.
        assertEquals(Typeface.BOLD_ITALIC, holder.getStyle());
        menu(editor, "Underline", "Strikethrough");
        int both = Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG;
        // The paint flags are masked because the view also sets flags that are not under test.
        assertEquals(both, view.getPaintFlags() & both);
        menu(editor, "Bold");
        assertEquals(Typeface.ITALIC, holder.getStyle());
    }

    @Test
    public void moveAndTransformShiftAndTurnTheText() {
        CollageBookEditorActivity editor = openEditor();
        MageTextLayout layout = addText(editor, "Hello");
        TextSticker holder = layout.getTextHolder();
        float left = holder.getLeft(), top = holder.getTop();
        select(layout);
        // Two Rights and a Left net one 10 px step right, and Down one step down; Up then undoes
        // the Down.
        menu(editor, "Move", "Right", "Right", "Left", "Down");
        assertEquals(left + 10, holder.getLeft(), 0f);
        assertEquals(top + 10, holder.getTop(), 0f);
        menu(editor, "Up");
        assertEquals(top, holder.getTop(), 0f);
        assertEquals((int) (left + 10), layout.getLeft());

        menu(editor, "Back", "Transform");
        menu(editor, "90\u00b0", 0);
        menu(editor, "10\u00b0", 0);
        // The asserts imply a new text starts at 0.01°, so 90 + 10 reads as 100.01.
        assertEquals(100.01f, holder.getRotation(), 0.001f);
        menu(editor, "10\u00b0", 1);
        menu(editor, "90\u00b0", 1);
        menu(editor, "90\u00b0", 1);
        // From 100.01, turning back 10, 90 and 90 gives -89.99, which wraps to 270.01.
        assertEquals(270.01f, holder.getRotation(), 0.001f);
        assertEquals(270.01f, layout.getRotation(), 0.001f);
        menu(editor, "Reset");
        assertEquals(0f, layout.getRotation(), 0f);
        editor.savePage();
        // After Reset, savePage stores a rotation of 0 in the page.
        assertEquals(0f, editor.book.getCurrentPage().getTexts().get(0).rotation, 0f);
    }

    @Test
    public void layerMovesRestackTheTexts() {
        CollageBookEditorActivity editor = openEditor();
        MageTextLayout a = addText(editor, "A");
        MageTextLayout b = addText(editor, "B");
        MageTextLayout c = addText(editor, "C");
        select(a);
        menu(editor, "Layer", "Forward");
        assertEquals(1, editor.contentLayout.indexOfChild(a));
        menu(editor, "Front");
        assertEquals(2, editor.contentLayout.indexOfChild(a));
        menu(editor, "Backward");
        assertEquals(1, editor.contentLayout.indexOfChild(a));
        // After Backward the order is b, a, c; the second Back button then sends a to the bottom.
        menu(editor, "Back", 1); // the first Back leaves the sub-menu
        assertEquals(0, editor.contentLayout.indexOfChild(a));
        assertEquals(1, editor.contentLayout.indexOfChild(b));
        assertEquals(2, editor.contentLayout.indexOfChild(c));
        editor.savePage();
        assertEquals("A", editor.book.getCurrentPage().getTexts().get(0).text);
        // savePage records each text's stacking index, so A is saved at 0.
        assertEquals(0, editor.book.getCurrentPage().getTexts().get(0).childIndex);
    }

    @Test
    public void opacityFadesAndRemoveDeletesTheText() {
        CollageBookEditorActivity editor = openEditor();
        MageTextLayout layout = addText(editor, "Hello");
        // Pure black gives exact pixels to count, which the faded export must then lose.
        layout.getTextHolder().setTextColor(Color.BLACK);
        assertTrue(count(export(editor, 400), Color.BLACK) > 10);
        select(layout);
        menu(editor, "Opacity");
        SeekBar seek = (SeekBar) editor.findViewById(R.id.seekbar_opacity);
        assertEquals(100, seek.getProgress());
        // Progress 40 becomes an opacity of 0.4 on the holder and on the layout's alpha.
        seek.setProgress(40);
        assertEquals(0.4f, layout.getTextHolder().getOpacity(), 0.001f);
        assertEquals(0.4f, layout.getAlpha(), 0.001f);
        // The export draws the text faded too: no pure black is left.
        assertEquals(0, count(export(editor, 400), Color.BLACK));
        menu(editor, "Remove");
        assertEquals(0, editor.contentLayout.getChildCount());

        // The cross on a selected text removes it too.
        layout = addText(editor, "Again");
        select(layout);
        layout.getRemoveImageView().performClick();
        assertEquals(0, editor.contentLayout.getChildCount());
        editor.savePage();
        assertTrue(editor.book.getCurrentPage().getTexts().isEmpty());
    }

    @Test
    public void dragPinchAndRotateMoveSizeAndTurnTheText() {
        CollageBookEditorActivity editor = openEditor();
        MageTextLayout layout = addText(editor, "Hello");
        TextSticker holder = layout.getTextHolder();
        float left = holder.getLeft(), top = holder.getTop();
        drag(layout.getTextView(), 10, 10, 30, 20);
        assertEquals(left + 30, holder.getLeft(), 0.5f);
        assertEquals(top + 20, holder.getTop(), 0.5f);
        // The text layout is placed by its RelativeLayout left margin, which holds the holder's
        // left truncated.
        assertEquals((int) holder.getLeft(), ((android.widget.RelativeLayout.LayoutParams) layout.getLayoutParams()).leftMargin);

        // Spreading the fingers from 240 to 400 px apart must enlarge the text size past 35.
        twoFingers(layout.getTextView(), new float[] {60, 200, 300, 200}, new float[] {0, 200, 400, 200});
        assertTrue(holder.getTextSize() > 35);
        twoFingers(layout.getTextView(), new float[] {100, 200, 200, 200}, new float[] {150, 150, 150, 250});
        // The fingers turn a quarter clockwise on screen, and so does the text.
        assertEquals(90f, holder.getRotation(), 5f);
        assertEquals(holder.getRotation(), layout.getRotation(), 0.001f);

        // A drag that lasts over a second ends like any drag: a later 3 px touch stays a touch.
        View view = layout.getTextView();
        left = holder.getLeft();
        view.dispatchTouchEvent(event(1000, MotionEvent.ACTION_DOWN, 10, 10));
        view.dispatchTouchEvent(event(2200, MotionEvent.ACTION_MOVE, 40, 10));
        view.dispatchTouchEvent(event(2300, MotionEvent.ACTION_UP, 40, 10));
        // The 30 px move lasting 1.2 s still moves the text by 30.
        assertEquals(left + 30, holder.getLeft(), 0.5f);
        view.dispatchTouchEvent(event(3000, MotionEvent.ACTION_DOWN, 10, 10));
        view.dispatchTouchEvent(event(3100, MotionEvent.ACTION_MOVE, 13, 10));
        view.dispatchTouchEvent(event(3200, MotionEvent.ACTION_UP, 13, 10));
        // The later 3 px move must leave the holder where the slow drag put it.
        assertEquals(left + 30, holder.getLeft(), 0.5f);
    }
}
