/*
 * Opens EditContentActivity with the extras the article editor passes, a paragraph position and
 * that paragraph's HTML, then bolds part of the text and goes back. The test checks that the
 * activity finishes with the result code REQUEST_EDIT_CONTENT and returns the same position along
 * with the styled HTML; the article editor needs both to know which paragraph to replace.
 */
package com.prinotra.alphanote.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.EditArticleActivity;
import com.prinotra.alphanote.activity.EditContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One paragraph of an article in the styled-text editor, opened as the article editor opens it. */
@RunWith(RobolectricTestRunner.class)
public class ParagraphEditTest {

    @Test
    public void stylesTheSelectionAndHandsTheParagraphBack() throws Exception {
        SignIn.signIn("stylist");
        // Position 2 is not the getIntExtra default of -1, so the result check shows that the
        // position is passed back.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditContentActivity.class)
                .putExtra(EditArticleActivity.EXTRA_CURRENT_POSITION, 2)
                .putExtra(EditArticleActivity.EXTRA_CURRENT_CONTENT, "<p>Hello world</p>");
        EditContentActivity editor = Ui.open(EditContentActivity.class, open);
        EditText text = editor.findViewById(R.id.edit_content_et);
        assertEquals("Hello world", text.getText().toString());

        // Offsets 6 to 11 select "world" in "Hello world", so only that word should come back
        // wrapped in <b>.
        text.setSelection(6, 11);
        Ui.click(editor, R.id.edit_content_bold_rl);
        Ui.click(editor, R.id.top_bar_back_btn);

        assertTrue(editor.isFinishing());
        // The result code equals the request code constant rather than RESULT_OK.
        assertEquals(EditArticleActivity.REQUEST_EDIT_CONTENT, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(2, result.getIntExtra(EditArticleActivity.EXTRA_CURRENT_POSITION, -1));
        String html = result.getStringExtra(EditArticleActivity.EXTRA_CURRENT_CONTENT);
        assertTrue(html, html.contains("Hello <b>world</b>"));
    }
}
