/*
 * Builds a scrolling note editor whose content is a vertical stack of child views in container:
 * rich-text fields, image layouts, to-do rows and audio components. setHtml cuts stored HTML into
 * paragraphs. Plain paragraphs are rendered into text fields, while images, audio, lists and
 * check-box forms go to parseHtml, which inserts matching views. getHtml walks the stack in order
 * and writes each child back as one paragraph. Most insertions are placed relative to
 * lastFocusEdit, which the constructor's first field sets and which addEditTextAt and addEditText
 * move to each newly appended field.
 */
package com.prinotra.alphanote.widget.knife;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ParagraphStyle;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.github.chrisbanes.photoview.PhotoView;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.TodoEntity;
import com.prinotra.alphanote.entity.UnorderedList;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.entity.eventbus.NoteDownloadAudioStart;
import com.prinotra.alphanote.entity.eventbus.NoteReUploadImageStart;
import com.prinotra.alphanote.util.AudioUtil;
import com.prinotra.alphanote.util.DateUtil;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.OssManager;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.xmlpull.v1.XmlPullParser;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Lint's InflateParams check is suppressed because every item layout here is inflated with a null
 * parent and then given explicit LinearLayout parameters in code.
 */
@SuppressLint({"NewApi", "InflateParams"})
public class RichTextEditor extends ScrollView {

    public static final int TYPE_TEXT = 0;

    public static final int TYPE_AUDIO = 1;

    // Top and bottom margin of each to-do row; setMargins takes pixels, so this is 10 px on every
    // screen density, not 10 dp.
    private static final int TODO_MARGIN = 10;

    // Top and bottom margin, in raw pixels, for text fields, image layouts and audio components.
    private static final int ITEM_MARGIN = 10;

    // Zero value used in two roles: as the starting list depth in parseHtml, where each <ul>
    // raises it and each </ul> lowers it, and as the audio mode under which insertAudioComponent
    // downloads remote audio and uploads local audio.
    private static final int MODE_NONE = 0;

    // Image chosen for replacement; replaceImage acts on it, and removeItem resets it to null
    // whenever any RelativeLayout child, image or to-do, is removed.
    public ImageView selectImageView;

    public PhotoView previewLargerPv;

    // Image paths in the order their layouts appear on screen: insertImage inserts at the count of
    // images above the focused field, parseHtml appends, and removeItem and replaceImage locate
    // entries with imageIndexOf.
    public List<String> imagePaths = new ArrayList<>();
    // Holds every editor item as a direct child; its child order is the document order that
    // getHtml writes out.
    LinearLayout container;
    // To-do row that createTodoItem last made for empty text, or that mergeWithPrevious merged
    // into; removeCurrentItem turns it back into a text field and sets this to null.
    RelativeLayout lastFocusTodoLayout;
    // When set, insertText places new text directly below this audio component instead of at the
    // end.
    AudioComponent lastFocusAudioComponent;
    EditorListener richTextEditorListener;
    // Text field used as the insertion anchor by insertImage, handleNewLine, parseHtml, setHtml
    // and hideKeyboard; those methods expect it to be non-null, which the constructor ensures by
    // creating the first field.
    DeletableEditText lastFocusEdit;
    // Created on the first image insert; entries are appended in creation order, which can differ
    // from screen order, so replaceImage finds an entry with indexOf rather than by position.
    List<DataImageView> dataImageViews;
    // Appended together with richTextMediaPlayers at the end of insertAudioComponent, so the same
    // position in both lists refers to one component and its player.
    List<AudioComponent> audioComponents;
    // Source of integer tags for text fields, image layouts and audio components; it starts at 1
    // and only grows, so a tag is never handed out twice. To-do rows receive no tag.
    private int tagCounter = 1;
    // Most recently created text field; createEditText sets it for every field it builds, wherever
    // the field is later added.
    private DeletableEditText nowCreateEdit;
    private LayoutInflater inflater;
    private OnKeyListener keyListener;
    private OnClickListener clickListener;
    private LayoutTransition layoutTransition;
    private OnFocusChangeListener focusChangeListener;
    // Null until the first audio component is built.
    private List<MediaPlayer> richTextMediaPlayers;
    private int pendingIndex = 0;

    // Position in container of the view most recently passed to removeItem, captured before the
    // view is removed.
    private int removedIndex = 0;

    // Editor-wide enabled flag: isEnabled returns this value and setEnabled does not call the
    // superclass, so the ScrollView's own enabled state is left as it was.
    private boolean enabled = true;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // The transition is attached before the container is added to the scroll view, and the three
    // shared listeners must exist before addEditText runs, because createEditText attaches
    // keyListener and focusChangeListener to every field it builds.
    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        initLayoutTransition();
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(container, lp);
        keyListener = new EditorKeyListener(this);
        clickListener = new DeleteClickListener(this);
        focusChangeListener = new EditorFocusListener(this);
        // The initial field carries the content hint and becomes both lastFocusEdit and
        // nowCreateEdit, so the anchor exists before any public method is called.
        addEditText(getContext().getString(R.string.note_content_hint));
    }

    // Inflates an audio item with no parent, gives it the next tag and a wrap-content size with
    // the standard vertical margins; the caller fills in paths, player and listeners.
    private AudioComponent createAudioComponent() {
        AudioComponent audioComponent = (AudioComponent) inflater.inflate(R.layout.layout_note_audio_detail, null);
        audioComponent.setTag(tagCounter++);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, ITEM_MARGIN, 0, ITEM_MARGIN);
        audioComponent.setLayoutParams(layoutParams);
        return audioComponent;
    }

    // Builds an image item: the layout gets the next tag, and its delete button is given the same
    // tag and the shared clickListener, so a click on the button carries the tag of the layout it
    // sits in.
    private RelativeLayout createImageLayout() {
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.edit_imageview, null);
        layout.setTag(tagCounter++);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, ITEM_MARGIN, 0, ITEM_MARGIN);
        layout.setLayoutParams(layoutParams);
        View closeView = layout.findViewById(R.id.note_editor_img_delete_tv);
        closeView.setTag(layout.getTag());
        closeView.setOnClickListener(clickListener);
        return layout;
    }

    // Reports whether any audio component or image layout exists. A RelativeLayout counts only if
    // it contains edit_imageView, so to-do rows, which share the RelativeLayout type, are skipped.
    private boolean containsMedia() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view instanceof AudioComponent) {
                return true;
            } else if (view instanceof RelativeLayout) {
                DataImageView dataImageView = (DataImageView) view.findViewById(R.id.edit_imageView);
                if (dataImageView != null) {
                    return true;
                }
            }
        }
        return false;
    }

    // Shared 300 ms transition. The insert helpers detach it with setLayoutTransition(null) around
    // programmatic additions and reattach it afterwards, so those additions appear without
    // animation while other changes still animate.
    private void initLayoutTransition() {
        layoutTransition = new LayoutTransition();
        container.setLayoutTransition(layoutTransition);
        layoutTransition.addTransitionListener(new EditorTransitionListener(this));
        layoutTransition.setDuration(300);
    }

    // Turning focusability off makes the field drop any focus it holds, and turning it back on,
    // including in touch mode, lets the user focus it again; setHtml calls this after filling a
    // field so loading content does not leave that field focused.
    private void refocusEdit() {
        lastFocusEdit.setFocusable(false);
        lastFocusEdit.setFocusable(true);
        lastFocusEdit.setFocusableInTouchMode(true);
    }

    public List<AudioComponent> getAudioComponents() {
        return audioComponents;
    }

    // Replaces the list reference; insertAudioComponent then appends to whatever list is set here,
    // creating a new one only when it is null.
    public void setAudioComponents(List<AudioComponent> audioComponents) {
        this.audioComponents = audioComponents;
    }

    // Collects bullet items from every KnifeText child in screen order. The walk jumps between
    // KnifeBulletSpan boundaries; each span found is cut into lines, blank lines are dropped, and
    // every remaining line becomes one UnorderedList carrying the span's level.
    public List<UnorderedList> getBullets() {
        List<UnorderedList> unorderedLists = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {

            View itemView = container.getChildAt(i);

            if (itemView instanceof KnifeText) {

                Editable editableText = ((KnifeText) itemView).getEditableText();

                int selectionStart = 0;

                int end = editableText.length();

                while (selectionStart < end) {

                    // nextSpanTransition returns the next offset where a bullet span starts or
                    // ends, or end when there is none, so selectionStart always advances and the
                    // loop terminates.
                    int nextSelectionStart = editableText.nextSpanTransition(selectionStart, end, KnifeBulletSpan.class);

                    KnifeBulletSpan[] spans = editableText.getSpans(selectionStart, nextSelectionStart, KnifeBulletSpan.class);

                    selectionStart = nextSelectionStart;

                    for (KnifeBulletSpan span : spans) {

                        int spanStart = editableText.getSpanStart(span);

                        int spanEnd = editableText.getSpanEnd(span);

                        int level = span.getBulletLevel();

                        // Zero-length spans are skipped. Example: a level-2 span over "a\n\nb"
                        // splits into "a", "" and "b", giving two entries, "a" and "b", both at
                        // level 2.
                        if (spanStart < spanEnd) {

                            String contents = editableText.subSequence(spanStart, spanEnd).toString();

                            String[] items = contents.split("\n");

                            for (int j = 0; j < items.length; j++) {
                                if (TextUtils.isEmpty(items[j])) {
                                    continue;
                                }
                                UnorderedList unorderedList = new UnorderedList();
                                unorderedList.setContent(items[j]);
                                unorderedList.setLevel(level);
                                unorderedLists.add(unorderedList);
                            }

                        }
                    }
                }
            }
        }
        return unorderedLists;
    }

    public List<DataImageView> getDataImageViews() {
        return dataImageViews;
    }

    public void setDataImageViews(List<DataImageView> dataImageViews) {
        this.dataImageViews = dataImageViews;
    }

    // Returns an empty string, not null, when no image has been recorded.
    public String getFirstImagePath() {
        if (imagePaths.size() > 0) {
            return imagePaths.get(0);
        }
        return "";
    }

    public AudioComponent getLastFocusAudioComponent() {
        if (lastFocusAudioComponent != null) {
            return lastFocusAudioComponent;
        }
        return null;
    }

    public DeletableEditText getLastFocusEdit() {
        return lastFocusEdit;
    }

    // Null when no to-do row is recorded as focused; otherwise that row's content field.
    public EditText getLastFocusTodoEditText() {
        if (lastFocusTodoLayout != null) {
            return (EditText) lastFocusTodoLayout.findViewById(R.id.todo_content_et);
        }
        return null;
    }

    public DeletableEditText getNowCreateEdit() {
        return nowCreateEdit;
    }

    public void setNowCreateEdit(DeletableEditText nowCreateEdit) {
        this.nowCreateEdit = nowCreateEdit;
    }

    public void setPreviewLargerPv(PhotoView previewLargerPv) {
        this.previewLargerPv = previewLargerPv;
    }

    // Null until the first audio component is created.
    public List<MediaPlayer> getRichTextMediaPlayer() {
        if (richTextMediaPlayers != null) {
            return richTextMediaPlayers;
        }
        return null;
    }

    public ImageView getSelectImageView() {
        return selectImageView;
    }

    public void setSelectImageView(ImageView selectImageView) {
        this.selectImageView = selectImageView;
    }

    // Concatenates the plain text of each KnifeText child with no separator between fields, so
    // fields "ab" and "cd" give "abcd"; images, to-dos and audio contribute nothing.
    public String getText() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            View itemView = container.getChildAt(i);
            if (itemView instanceof KnifeText) {
                Editable knifeTextItemText = ((KnifeText) itemView).getText();
                stringBuilder.append(knifeTextItemText);
            }
        }
        return stringBuilder.toString();
    }

    public String getTextIncludeTodo() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            View itemView = container.getChildAt(i);
            if (itemView instanceof KnifeText) {
                Editable knifeTextItemText = ((KnifeText) itemView).getText();
                stringBuilder.append(knifeTextItemText);
            }
            if (itemView instanceof RelativeLayout) {
                CheckBox todoContentTv = (CheckBox) itemView.findViewById(R.id.todo_cb);
                if (todoContentTv != null) {
                    String todoItemText = ((EditText) itemView.findViewById(R.id.todo_content_et)).getText().toString();
                    stringBuilder.append(todoItemText);
                }
            }
        }
        return stringBuilder.toString();
    }

    public List<TodoEntity> getTodos() {
        List<TodoEntity> todoEntities = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View itemView = container.getChildAt(i);
            if (itemView instanceof RelativeLayout) {
                CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.todo_cb);
                if (checkBox != null) {
                    EditText todoContentTv = (EditText) itemView.findViewById(R.id.todo_content_et);
                    TodoEntity todoEntity = new TodoEntity();
                    todoEntity.setChecked(checkBox.isChecked());
                    todoEntity.setContent(todoContentTv.getText().toString());
                    todoEntities.add(todoEntity);
                }
            }
        }
        return todoEntities;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    // Applies focusability to the direct children of container. When disabling, only
    // setFocusable(false) is called; on Android that also clears focusable-in-touch-mode. When
    // enabling, touch-mode focusability is restored explicitly.
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        for (int index = 0; index < container.getChildCount(); index++) {
            View childView = container.getChildAt(index);
            childView.setFocusable(enabled);
            if (enabled) {
                childView.setFocusableInTouchMode(enabled);
            }
        }
    }

    // Splits a field at its selection: the text before the selection start stays, the text after
    // the selection end moves to a new field inserted right below, and any selected text is
    // dropped. Example: "hello world" with the caret at 5 keeps "hello" and creates " world"; the
    // new field takes focus at offset 0 and becomes lastFocusEdit.
    void splitEditText(KnifeText editText) {
        int curLength = editText.getText().length();
        int selectStartZone = editText.getSelectionStart();
        int selectEndZone = editText.getSelectionEnd();

        // Captured before the field is changed, since setText below replaces the content this
        // range is cut from.
        Spannable spannable = (Spannable) editText.getText().subSequence(selectEndZone, curLength);

        int viewPos = container.indexOfChild(editText);
        if (selectStartZone > 0) {
            editText.setText((Spannable) editText.getText().subSequence(0, selectStartZone));
        } else {
            // With nothing before the selection, a first child is replaced by a fresh empty field
            // at index 0 instead of being emptied; viewPos stays 0, so viewPos + 1 still points to
            // the slot below it.
            if (container.indexOfChild(editText) == 0) {
                container.removeView(editText);
                insertEditText(0, "");
            } else {
                editText.setText("");
            }
        }

        if (selectEndZone < curLength) {
            insertEditText(viewPos + 1, spannable);
        } else {
            insertEditText(viewPos + 1, "");
        }

        // The cast holds because insertEditText always puts a DeletableEditText at that index.
        DeletableEditText lastEdit = (DeletableEditText) container.getChildAt(viewPos + 1);
        lastEdit.requestFocus();
        lastEdit.setSelection(0);
        lastFocusEdit = lastEdit;
    }

    // Handles the Enter key in bullet text and returns true only when the key is fully handled
    // here. A caret at offset 0 with no selection inserts an empty field above. Otherwise the line
    // holding the caret is found, and if it is a bullet line, the caret's place within the
    // interval from getChangeInterval picks one of three edits.
    public boolean handleBulletKey(KnifeText knifeText) {
        int startSelection = knifeText.getSelectionStart();
        int endSelection = knifeText.getSelectionEnd();

        int viewPos = container.indexOfChild(knifeText);
        if (startSelection == 0 && startSelection == endSelection) {
            insertEditText(viewPos, "");
            return true;
        } else {

            String[] blocks = TextUtils.split(knifeText.getEditableText().toString(), "\n");

            String[] blocksTmp = TextUtils.split(knifeText.getEditableText().toString().substring(0, startSelection), "\n");

            int blockIndex = blocksTmp.length;

            if (blockIndex == 0) {
                blockIndex = 1;
            }

            int blockCounter = 0;

            // Only the iteration whose counter matches the caret's line does any work; the loop
            // itself runs over every line.
            for (int i = 0; i < blocks.length; i++) {
                if (blockIndex - 1 == blockCounter) {
                    int[] hitZone = knifeText.getChangeInterval();
                    if (knifeText.isBulletLine(blockCounter)) {
                        int level = knifeText.lastLevel;

                        Editable editable = knifeText.getEditableText();

                        // Caret at the start of the interval: a space is inserted there and the
                        // caret moves past it.
                        if (startSelection == hitZone[0]) {
                            knifeText.setText(editable.replace(startSelection, startSelection, " "));
                            knifeText.setSelection(startSelection + 1);
                        } else if (startSelection == hitZone[1]) {

                            KnifeBulletSpan[] spans = knifeText.getEditableText().getSpans(hitZone[0], hitZone[1], KnifeBulletSpan.class);

                            if (spans != null && spans.length > 0) {
                                for (KnifeBulletSpan span : spans) {
                                    String[] items = knifeText.getEditableText().subSequence(hitZone[0], hitZone[1]).toString().split("\n");
                                    for (int j = 0; j < items.length; j++) {
                                        if (!TextUtils.isEmpty(items[j])) {
                                            knifeText.getEditableText().removeSpan(span);
                                            knifeText.setText(knifeText.getEditableText().replace(hitZone[0], hitZone[1], items[j]));
                                            knifeText.getEditableText().setSpan(new KnifeBulletSpan(level), hitZone[0], hitZone[1], Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        }
                                    }
                                }
                            }
                            knifeText.setText(knifeText.getEditableText().replace(startSelection, startSelection, " "));
                            knifeText.getEditableText().setSpan(new KnifeBulletSpan(level), startSelection, startSelection + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            knifeText.setSelection(startSelection);

                        } else if (startSelection == hitZone[1] - 1) {
                            if (" ".equals(knifeText.getEditableText().subSequence(hitZone[0], hitZone[1]).toString())) {
                                knifeText.setText(knifeText.getEditableText().replace(hitZone[0], hitZone[1], ""));
                                knifeText.setSelection(startSelection);
                                return true;
                            }
                        }
                    } else {
                        knifeText.isQuoteLine(blockCounter);
                    }
                }
                blockCounter++;
            }
        }
        return false;
    }

    // Adds a new field holding the text directly after lastFocusAudioComponent when one is
    // recorded, else at the end of container; lastFocusEdit is not changed.
    public void insertText(String text) {
        if (lastFocusAudioComponent != null) {
            insertEditText(container.indexOfChild(lastFocusAudioComponent) + 1, text);
        } else {
            insertEditText(container.getChildCount(), text);
        }
    }

    // Reads one HTML fragment as XML and inserts a view for each recognized element. Any
    // exception, including a malformed fragment or an unparsable number, is printed and ends the
    // parsing; views inserted before it stay in place.
    private void parseHtml(String html) {
        XmlPullParser xmlPullParser = Xml.newPullParser();
        try {
            xmlPullParser.setInput(new ByteArrayInputStream(html.getBytes()), "UTF-8");
            int type = xmlPullParser.getEventType();
            // Current <ul> nesting depth; 0 outside any list.
            int level = MODE_NONE;
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.END_TAG:
                        if ("ul".equalsIgnoreCase(xmlPullParser.getName())) {
                            level--;
                        }
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if ("img".equalsIgnoreCase(name)) {
                            // The image path is read from the tag's first attribute by position,
                            // so src has to be written first, as appendImageHtml does.
                            imagePaths.add(xmlPullParser.getAttributeValue(0));
                            // An empty anchor gets an empty field and the image inserted above it.
                            // Example: with lastFocusEdit at index 2, the new field lands at 2,
                            // the image at 3, and lastFocusEdit moves to 4, staying the anchor
                            // below the image.
                            if (lastFocusEdit.isTextEmpty()) {
                                int position = container.indexOfChild(lastFocusEdit);
                                insertEditText(position, "");
                                insertImageView(position + 1, null, xmlPullParser.getAttributeValue(0), false);
                            } else {
                                // A trailing RelativeLayout first gets a text field appended after
                                // it; insertImageView with index -1 then appends the image and
                                // another new field, which becomes lastFocusEdit.
                                if (container.getChildAt(container.getChildCount() - 1) instanceof RelativeLayout) {
                                    addEditTextAt(3);
                                }
                                insertImageView(-1, null, xmlPullParser.getAttributeValue(0), false);
                            }
                        } else if ("audio".equalsIgnoreCase(name)) {
                            // Defaults used when an attribute is absent or empty: no paths, a
                            // creation time of now, no voice id and state 0.
                            String localPath = "";
                            String audioPath = "";
                            long time = System.currentTimeMillis();
                            String voiceId = "";
                            int voiceState = 0;
                            for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                                if ("src".equalsIgnoreCase(xmlPullParser.getAttributeName(i))) {
                                    audioPath = xmlPullParser.getAttributeValue(i);
                                }
                                if ("localPath".equalsIgnoreCase(xmlPullParser.getAttributeName(i))) {
                                    localPath = xmlPullParser.getAttributeValue(i);
                                }
                                if ("createTime".equalsIgnoreCase(xmlPullParser.getAttributeName(i))) {
                                    if (StringUtil.isNotEmpty(xmlPullParser.getAttributeValue(i))) {
                                        time = Long.parseLong(xmlPullParser.getAttributeValue(i));
                                    }
                                }
                                if ("voiceId".equalsIgnoreCase(xmlPullParser.getAttributeName(i))) {
                                    if (StringUtil.isNotEmpty(xmlPullParser.getAttributeValue(i))) {
                                        voiceId = xmlPullParser.getAttributeValue(i);
                                    }
                                }
                                if ("voiceState".equalsIgnoreCase(xmlPullParser.getAttributeName(i))) {
                                    if (StringUtil.isNotEmpty(xmlPullParser.getAttributeValue(i))) {
                                        voiceState = Integer.parseInt(xmlPullParser.getAttributeValue(i));
                                    }
                                }
                            }
                            // Parsed audio goes through insertAudio, so the focused field is split
                            // before the component is placed, and it is neither inserted lazily
                            // nor flagged for download by this call.
                            insertAudio(audioPath, localPath, false, false, time, voiceId, voiceState, MODE_NONE);
                        } else if ("li".equalsIgnoreCase(name)) {
                            // Advances to the item's text event; getText returns null when the
                            // next event is not text, and that is replaced below by a single space
                            // so the bullet span covers at least one character.
                            xmlPullParser.next();
                            // A non-empty anchor gets a new field appended first, so each list
                            // item in a fragment ends up in its own field.
                            if (lastFocusEdit == null || !lastFocusEdit.isTextEmpty()) {
                                addEditTextAt(3);
                            }
                            String text = xmlPullParser.getText();
                            if (text == null || text.length() == 0) {
                                text = " ";
                            }

                            // Items outside any <ul> still get level 1; nested lists keep their
                            // depth, so an <li> inside two <ul> tags is level 2.
                            int bulletLevel = level > 0 ? level : 1;
                            SpannableStringBuilder bulletBuilder = new SpannableStringBuilder();
                            bulletBuilder.append(text);
                            bulletBuilder.setSpan(new KnifeBulletSpan(bulletLevel), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            lastFocusEdit.getText().append(bulletBuilder);
                        } else if ("ul".equalsIgnoreCase(name)) {
                            level++;
                        } else if ("input".equalsIgnoreCase(name)) {
                            // The element is a to-do only with type="checkbox"; the mere presence
                            // of a checked attribute marks it done, whatever its value.
                            boolean isTodo = false;
                            boolean isChecked = false;
                            for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                                if ("type".equalsIgnoreCase(xmlPullParser.getAttributeName(i))) {
                                    if (("checkbox".equalsIgnoreCase(xmlPullParser.getAttributeValue(i)))) {
                                        isTodo = true;
                                    }
                                } else if ("checked".equalsIgnoreCase(xmlPullParser.getAttributeName(i))) {
                                    isChecked = true;
                                }
                            }

                            if (isTodo) {
                                // Moves to the text event holding the item's content; setHtml
                                // strips <s> tags beforehand so the content arrives as a single
                                // text event.
                                xmlPullParser.next();
                                // An empty anchor receives the row directly above it; otherwise
                                // the row is appended at the end, followed by a new field that
                                // becomes lastFocusEdit.
                                if (lastFocusEdit.isTextEmpty()) {
                                    int lastFocusEditPosition = container.indexOfChild(lastFocusEdit);
                                    insertTodoItem(lastFocusEditPosition, isChecked, xmlPullParser.getText());
                                } else {
                                    insertTodoItem(-1, isChecked, xmlPullParser.getText());
                                    addEditTextAt(3);
                                }
                                // Clears the focus that createTodoItem requested, acting on the
                                // row recorded in lastFocusTodoLayout.
                                lastFocusTodoLayout.clearFocus();
                            }
                        }
                        break;
                }

                // next() also yields text events and unlisted tags, which pass through the switch
                // without effect.
                type = xmlPullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Serializes every child in screen order; each appender checks the view's kind and writes
    // nothing for other kinds, so only the matching one contributes. An editor that produces no
    // output returns "<p></p>".
    public String getHtml() {
        StringBuilder htmlSort = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            View itemView = container.getChildAt(i);
            appendTextHtml(htmlSort, itemView);
            appendImageHtml(htmlSort, itemView);
            appendTodoHtml(htmlSort, itemView);
            appendAudioHtml(htmlSort, itemView);
        }
        if (TextUtils.isEmpty(htmlSort)) {
            htmlSort.append("<p></p>");
        }
        return htmlSort.toString();
    }

    // Starts an asynchronous upload of a local image to object storage after posting
    // NoteReUploadImageStart on the default EventBus. The object key is
    // android/note/<userId>/<random UUID><suffix>, where userId falls back to the literal "userId"
    // when no user is stored; ImageUploadCallback receives the result together with the local
    // path.
    private void uploadImage(String imagePath) {
        EventBus.getDefault().post(new NoteReUploadImageStart());
        UserInfo userInfo = PreferenceHelper.getUserInfo(getContext());
        String userId = "userId";
        if (userInfo != null) {
            userId = userInfo.getUserId();
        }
        // The suffix runs from the last '.' to the end, dot included: "/sdcard/pic.jpg" gives
        // ".jpg". With no '.' in the path, lastIndexOf returns -1 and substring throws, so the
        // path has to carry an extension.
        final String suffix = imagePath.substring(imagePath.lastIndexOf("."), imagePath.length());
        String objectKey = "android/note/" + userId + "/" + UUID.randomUUID() + suffix;
        PutObjectRequest put = new PutObjectRequest(Constants.bucketName, objectKey, imagePath);
        OssManager.getInstance().getOssClient().asyncPutObject(put, new ImageUploadCallback(this, imagePath));
    }

    // Handles backspace at offset 0 of a field by merging with, or removing, the item above; a
    // caret anywhere else leaves everything unchanged.
    void mergeWithPrevious(EditText editText) {
        if (editText.getSelectionStart() == 0) {
            int position = container.indexOfChild(editText);
            View preView = container.getChildAt(position - 1);
            if (preView != null) {
                if (preView instanceof RelativeLayout) {
                    CheckBox todoContentTv = (CheckBox) preView.findViewById(R.id.todo_cb);
                    // Above is a to-do row: this field's plain text is appended to the to-do text,
                    // the field is removed without animation, and the caret lands at the join.
                    // Example: to-do "buy" and field "milk" give "buymilk" with the caret at 3.
                    // Spans of the field are not carried over, since both sides are joined as
                    // strings.
                    if (todoContentTv != null) {
                        EditText todoContentEt = (EditText) preView.findViewById(R.id.todo_content_et);
                        String textStr = todoContentEt.getText().toString();
                        todoContentEt.setText(textStr + editText.getText().toString());
                        container.setLayoutTransition(null);
                        container.removeView(editText);
                        container.setLayoutTransition(layoutTransition);
                        todoContentEt.requestFocus();
                        todoContentEt.setSelection(textStr.length());
                        lastFocusTodoLayout = (RelativeLayout) preView;
                    } else {
                        removeItem(preView);
                    }
                } else if (preView instanceof DeletableEditText) {
                    Editable trailingText = editText.getText();
                    DeletableEditText preEdit = (DeletableEditText) preView;
                    Spannable preSpannable = preEdit.getText();
                    container.setLayoutTransition(null);
                    container.removeView(editText);
                    container.setLayoutTransition(layoutTransition);
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    try {
                        ssb.append(preSpannable);
                        ssb.append(trailingText);
                    } catch (Exception ignored) {
                    }
                    preEdit.setText(ssb);
                    preEdit.requestFocus();
                    preEdit.setSelection(preSpannable.length(), preSpannable.length());
                    lastFocusEdit = preEdit;
                } else if (preView instanceof AudioComponent) {
                    removeItem(preView);
                }
            } else {
                // First child, so there is nothing to merge and only the hint changes. A sole
                // empty field shows the content hint; with several children, the hint goes on
                // lastFocusEdit only when there is no text or to-do text anywhere and no image or
                // audio.
                if (container.getChildCount() == 1) {
                    if (editText.getText().length() == 0) {
                        editText.setHint(R.string.note_content_hint);
                    } else {
                        editText.setHint("");
                    }
                } else {
                    if (getTextIncludeTodo().length() == 0) {
                        if (!containsMedia()) {
                            lastFocusEdit.setHint(R.string.note_content_hint);
                        } else {
                            editText.setHint("");
                        }
                    } else {
                        editText.setHint("");
                    }
                }
            }
        }
    }

    private void appendTextHtml(StringBuilder htmlSort, View itemView) {
        if (itemView instanceof KnifeText) {
            KnifeText knifeText = (KnifeText) itemView;
            appendKnifeTextHtml(knifeText, htmlSort);
        }
    }

    // Writes one <img> paragraph, preferring the network path over the local one; an image with
    // neither path produces no output.
    private void appendImageHtml(StringBuilder htmlSort, View itemView) {
        if (itemView instanceof RelativeLayout) {
            RelativeLayout relativeLayout = (RelativeLayout) itemView;
            DataImageView dataImageView = (DataImageView) relativeLayout.findViewById(R.id.edit_imageView);
            if (dataImageView != null) {
                String absolutePath = dataImageView.getAbsolutePath();
                if (StringUtil.isNotEmpty(dataImageView.getNetPath())) {
                    htmlSort.append("<p><img src=\"" + dataImageView.getNetPath() + "\"></img></p>");
                } else {
                    if (StringUtil.isNotEmpty(absolutePath)) {
                        htmlSort.append("<p><img src=\"" + absolutePath + "\"></img></p>");
                    }
                }
            }
        }
    }

    // Loads stored HTML into the editor. The content is cut at each </p>, the opening <p ...> tag
    // or a self-closing tag is split off each piece, and every non-empty piece is routed by its
    // leading tag: images and audio to parseHtml, lists and forms to parseHtml after cleanup,
    // anything else rendered into a text field. Null or empty input leaves the editor unchanged.
    public void setHtml(String newContent) {
        if (newContent == null || newContent.isEmpty()) {
            return;
        }

        List<String> rawTextList = new ArrayList<>();
        String[] htmlList = newContent.split("</p>");
        List<String> startTagList = new ArrayList<>();
        String startTagRegex = "<p(\\S*?)[^>]*>.*?|<.*? />";
        for (String html : htmlList) {
            // Example: "<p align=x>hi</p><p><img src=a.png></img></p>" becomes the chunks "<p
            // align=x>hi" and "<p><img src=a.png></img>"; splitting on the tag pattern then leaves
            // the pieces "hi" and "<img src=a.png></img>".
            String[] contentAndTagList = html.split(startTagRegex);
            for (String piece : contentAndTagList) {
                if (StringUtil.isNotEmpty(piece)) {
                    String tempRegex = "<p(\\S*?)[^>]*>.*?|<.*? />";
                    Pattern p = Pattern.compile(tempRegex);
                    Matcher m = p.matcher(html);
                    // The recorded start tag is the first tag match in the whole chunk, so every
                    // piece of one chunk gets the same tag; adding it in step with rawTextList
                    // keeps both lists index-aligned.
                    if (m.find()) {
                        startTagList.add(m.group());
                    } else {
                        startTagList.add("");
                    }
                    rawTextList.add(piece);
                }
            }
        }
        for (int i = 0; i < rawTextList.size(); i++) {
            String text = rawTextList.get(i);
            if (StringUtil.isNotEmpty(text)) {
                if (text.startsWith("<img")) {
                    parseHtml(text);
                } else if (text.startsWith("<audio")) {
                    parseHtml(text);
                } else if (text.startsWith("<li") || text.startsWith("<ul")) {
                    // <br> tags and the &nbsp; entity are removed first because an XML pull parser
                    // rejects unclosed tags and entities that XML does not define.
                    text = text.replaceAll("<br>", "");
                    text = text.replaceAll("<br/>", "");
                    text = text.replaceAll("&nbsp;", " ");
                    parseHtml(text);
                } else if (text.startsWith("<form>")) {
                    // The to-do markup written by appendTodoHtml is made readable as XML: the
                    // unclosed <input> gets a closing tag, the first bare checked becomes
                    // checked="checked", and <s> tags are dropped. Example: <form><input
                    // type="checkbox" checked>milk</form> becomes <form><input type="checkbox"
                    // checked="checked">milk</input></form>.
                    text = text.replace("</form>", "</input></form>");
                    text = text.replaceFirst("(<input[^>]*?\\s)checked(?=[\\s>/])", "$1checked=\"checked\"");
                    text = text.replaceAll("<s>", "");
                    text = text.replaceAll("</s>", "");
                    text = text.replaceAll("&nbsp;", " ");
                    parseHtml(text);
                } else {
                    // Plain paragraphs: a non-empty anchor gets a new field appended first, the
                    // piece is rewrapped in its start tag and </p> so HtmlSerializer sees the
                    // paragraph's attributes, and the rendered spans replace the field's text.
                    if (!lastFocusEdit.isTextEmpty()) {
                        addEditTextAt(3);
                    }
                    if (StringUtil.isNotEmpty(startTagList.get(i))) {
                        text = startTagList.get(i) + text + "</p>";
                    }
                    lastFocusEdit.setText(HtmlSerializer.fromHtml(text));
                    refocusEdit();
                }
            }
        }
        // Leaves an empty field at the end for typing: one is appended if the last anchor holds
        // text; otherwise an empty anchor among several children loses its hint.
        if (!lastFocusEdit.isTextEmpty()) {
            addEditTextAt(3);
        } else if (container.getChildCount() != 1) {
            lastFocusEdit.setHint("");
        }
    }

    // Toggles the focused item between text and to-do. A focused field is replaced, in order at
    // its position, by the pieces splitAroundSelection returns: String pieces become unchecked
    // to-do rows and other CharSequence pieces become fields. A focused to-do row is replaced by a
    // field holding its plain text, which then takes focus.
    public void removeCurrentItem() {
        if (lastFocusEdit != null && lastFocusEdit.hasFocus()) {
            int currentPosition = container.indexOfChild(lastFocusEdit);
            List<Object> objectList = lastFocusEdit.splitAroundSelection();
            container.removeView(lastFocusEdit);
            for (Object object : objectList) {
                // The String check has to come first, because a String is itself a CharSequence
                // and would otherwise be inserted as a field.
                if (object instanceof String) {
                    insertTodoItem(currentPosition, false, object.toString());
                    currentPosition++;
                } else if (object instanceof CharSequence) {
                    insertEditText(currentPosition, (CharSequence) object);
                    currentPosition++;
                }
            }
        } else if (lastFocusTodoLayout != null) {
            EditText action = (EditText) lastFocusTodoLayout.findViewById(R.id.todo_content_et);
            // Only the plain text is kept, so a strikethrough on the to-do is not carried into the
            // new field.
            String text = action.getText().toString();
            int indexOfChild = container.indexOfChild(lastFocusTodoLayout);
            container.removeView(lastFocusTodoLayout);
            lastFocusTodoLayout = null;
            insertEditText(indexOfChild, text);
            container.getChildAt(indexOfChild).requestFocus();
        }
    }

    // String concatenation turns the current text into a plain string, so any spans already in the
    // field are dropped.
    public void appendText(String content) {
        lastFocusEdit.setText(lastFocusEdit.getText() + content);
    }

    // Writes one to-do paragraph; the text is HTML-encoded and checked is written as a bare
    // attribute, which setHtml rewrites before parsing. Example: a checked row "a<b" gives
    // <p><form><input type="checkbox" checked>a&lt;b</form></p>.
    private void appendTodoHtml(StringBuilder htmlSort, View itemView) {
        if (itemView instanceof RelativeLayout) {
            RelativeLayout relativeLayout = (RelativeLayout) itemView;
            CheckBox todoContentTv = (CheckBox) relativeLayout.findViewById(R.id.todo_cb);
            if (todoContentTv != null) {
                EditText todoContentEt = (EditText) relativeLayout.findViewById(R.id.todo_content_et);
                String todoItemText = String.format("<p><form><input type=\"checkbox\" %s>%s</form></p>", todoContentTv.isChecked() ? "checked" : "", TextUtils.htmlEncode(todoContentEt.getText().toString()));
                htmlSort.append(todoItemText);
            }
        }
    }

    // Handles backspace inside a KnifeText. Returns true when the key is consumed here; otherwise
    // returns false, after removing any paragraph spans whose range starts one character before
    // the caret.
    public boolean handleDeleteKey(KnifeText knifeText) {

        int startSelection = knifeText.getSelectionStart();

        Editable editable = knifeText.getText();

        int len = editable.length();

        // Caret at offset 0: no text is deleted, only formatting changes. A bullet field holding a
        // single space is replaced by a fresh empty field at the same position, which takes focus;
        // a multi-line bullet field resets its bullet levels; every other case rewrites the text
        // as a plain string, stripping all spans, and puts the caret at 0.
        if (startSelection == 0) {

            if (knifeText.isBulletSelected()) {
                if (len == 1) {
                    if (" ".equals(editable.toString())) {
                        int viewPos = container.indexOfChild(knifeText);
                        container.removeView(knifeText);
                        insertEditText(viewPos, "");
                        DeletableEditText lastEdit = (DeletableEditText) container.getChildAt(viewPos);
                        lastEdit.requestFocus();
                        lastEdit.setSelection(0);
                        lastFocusEdit = lastEdit;
                    } else {
                        knifeText.setText(editable.toString());
                        knifeText.setSelection(0);
                    }
                } else {
                    if (editable.toString().contains("\n")) {
                        knifeText.resetBulletLevels();
                    } else {
                        knifeText.setText(editable.toString());
                        knifeText.setSelection(0);
                    }
                }
            } else {
                knifeText.setText(editable.toString());
                knifeText.setSelection(0);
            }

            return true;
        } else if (!editable.toString().contains("\n")) {

            int nextSpanTransition;
            // nextSpanTransition returns len when no further boundary exists, so i reaches the end
            // and the loop stops; removing spans leaves the length unchanged.
            for (int i = 0; i < editable.length(); i = nextSpanTransition) {
                nextSpanTransition = editable.nextSpanTransition(i, len, ParagraphStyle.class);
                ParagraphStyle[] possibleItems = editable.getSpans(i, nextSpanTransition, ParagraphStyle.class);

                if (startSelection - 1 == i) {
                    for (ParagraphStyle span : possibleItems) {
                        editable.removeSpan(span);
                    }
                }
            }

        } else {
            if (!knifeText.isBulletSelected()) {
                int nextSpanTransition;
                for (int i = 0; i < editable.length(); i = nextSpanTransition) {
                    nextSpanTransition = editable.nextSpanTransition(i, len, ParagraphStyle.class);
                    ParagraphStyle[] possibleItems = editable.getSpans(i, nextSpanTransition, ParagraphStyle.class);

                    if (startSelection - 1 == i) {
                        for (ParagraphStyle span : possibleItems) {
                            editable.removeSpan(span);
                        }
                    }
                }
            } else {
                // Computes the offset just past each line's newline. Example: "ab\ncd\nef" gives
                // 3, 6 and 9, where 9 is one past the end because the last line has no newline.
                String[] blocks = TextUtils.split(editable.toString(), "\n");

                List<Integer> retrunInts = new ArrayList<>();
                for (int i = 0; i < blocks.length; i++) {
                    int thisPosition;
                    if (i == 0) {
                        thisPosition = blocks[i].length();
                    } else {

                        thisPosition = retrunInts.get(i - 1) + blocks[i].length();
                    }
                    thisPosition++;
                    retrunInts.add(thisPosition);
                }
                boolean isNextTo = false;
                for (int i = 0; i < retrunInts.size(); i++) {
                    if (startSelection == retrunInts.get(i)) {
                        isNextTo = true;
                        break;
                    }
                }

                // A caret at one of these line starts resets all bullet levels and consumes the
                // key instead of removing spans.
                if (isNextTo) {
                    knifeText.resetBulletLevels();
                    return true;
                }

                int nextSpanTransition;
                for (int i = 0; i < editable.length(); i = nextSpanTransition) {
                    nextSpanTransition = editable.nextSpanTransition(i, len, ParagraphStyle.class);
                    ParagraphStyle[] possibleItems = editable.getSpans(i, nextSpanTransition, ParagraphStyle.class);

                    if (startSelection - 1 == i) {
                        for (ParagraphStyle span : possibleItems) {
                            editable.removeSpan(span);
                        }
                    }
                }
            }
        }

        return false;
    }

    // True only when every text field is empty and there is no audio component or RelativeLayout;
    // an image, or even an empty to-do row, counts as content.
    public boolean isEmpty() {
        for (int index = 0; index < container.getChildCount(); index++) {
            View childView = container.getChildAt(index);
            if (childView instanceof DeletableEditText) {
                if (!((DeletableEditText) container.getChildAt(index)).isTextEmpty()) {
                    return false;
                }
            } else if (childView instanceof AudioComponent) {
                return false;
            } else if (childView instanceof RelativeLayout) {
                return false;
            }
        }
        return true;
    }

    // Removes one item, or does nothing while the layout transition is running. The image index is
    // computed before removal because imageIndexOf counts image layouts above the view in
    // container, so the view has to be present. selectImageView is reset for any removed
    // RelativeLayout, image or to-do.
    public void removeItem(View view) {
        if (layoutTransition.isRunning()) {
            return;
        }
        removedIndex = container.indexOfChild(view);
        int imageIndex = imageIndexOf(view);
        container.removeView(view);
        if (view instanceof RelativeLayout) {
            selectImageView = null;
            RelativeLayout relativeLayout = (RelativeLayout) view;
            // The image's entry is removed from dataImageViews, and its entry in imagePaths is
            // removed by its position among the image layouts on screen.
            DataImageView dataImageView = (DataImageView) relativeLayout.findViewById(R.id.edit_imageView);
            if (dataImageView != null) {
                if (dataImageViews != null) {
                    dataImageViews.remove(dataImageView);
                }
                if (imageIndex < imagePaths.size()) {
                    imagePaths.remove(imageIndex);
                }
            }
        }
    }

    // Counts the image layouts that come before the container child holding view. The view is
    // first climbed up to its ancestor that sits directly in container, so an ImageView inside an
    // image layout works. Example: children field, image, to-do, image, field with a view inside
    // the second image give 1. A view outside container matches no child, so the count of all
    // images is returned.
    int imageIndexOf(View view) {
        View child = view;
        while (child.getParent() instanceof View && child.getParent() != container) {
            child = (View) child.getParent();
        }
        int index = 0;
        for (int i = 0; i < container.getChildCount() && container.getChildAt(i) != child; i++) {
            View childView = container.getChildAt(i);
            if (childView instanceof RelativeLayout && childView.findViewById(R.id.edit_imageView) != null) {
                index++;
            }
        }
        return index;
    }

    // Builds a text field with the shared key and focus listeners, the next tag, 17 sp text and 11
    // dp of extra line spacing, and records it as nowCreateEdit; the caller decides where it is
    // added.
    private DeletableEditText createEditText(String hint, int paddingTop) {
        DeletableEditText editText = (DeletableEditText) inflater.inflate(R.layout.edit_item, null);
        editText.setOnKeyListener(keyListener);
        editText.setTag(tagCounter++);
        editText.setHint(hint);
        editText.setOnFocusChangeListener(focusChangeListener);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        editText.setLineSpacing(DensityUtil.dp2px(getContext(), 11), 1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, ITEM_MARGIN, 0, ITEM_MARGIN);
        editText.setLayoutParams(layoutParams);
        nowCreateEdit = editText;
        return editText;
    }

    // Builds a to-do row whose field and checkbox get listeners bound to this row. With text, the
    // field takes focus with the caret at the end; with empty text it takes focus and the row is
    // recorded as lastFocusTodoLayout.
    private RelativeLayout createTodoItem(boolean isTodo, String text) {
        RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.layout_note_todo, null);
        CheckBox todoContentTv = (CheckBox) relativeLayout.findViewById(R.id.todo_cb);
        EditText todoContentEt = (EditText) relativeLayout.findViewById(R.id.todo_content_et);
        todoContentEt.setOnKeyListener(new BackspaceKeyListener(this, todoContentEt, relativeLayout));
        todoContentEt.setOnFocusChangeListener(new FocusChangeListener(this, relativeLayout));
        todoContentTv.setOnCheckedChangeListener(new CheckedChangeListener(this, todoContentEt));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, TODO_MARGIN, 0, TODO_MARGIN);
        relativeLayout.setLayoutParams(layoutParams);
        if (StringUtil.isNotEmpty(text)) {
            todoContentEt.setText(text);
            todoContentEt.requestFocus();
            todoContentEt.setSelection(text.length());
        } else {
            todoContentEt.requestFocus();
            todoContentEt.setSelection(0, todoContentEt.getText().length());
            lastFocusTodoLayout = relativeLayout;
        }
        // The check state is set after the listener is attached, so a row created checked fires
        // CheckedChangeListener; an unchecked row does not, since its state does not change.
        todoContentTv.setChecked(isTodo);
        return relativeLayout;
    }

    // Rebuilds the to-do text from the plain inputText, struck through over its whole length when
    // isStrike is set. A focused field keeps its former selection; an unfocused one is given focus
    // with the caret at the end.
    void setStrikeText(EditText todoContentEt, String inputText, boolean isStrike) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(inputText);
        if (isStrike) {
            StrikethroughSpan span = new StrikethroughSpan();
            spannableStringBuilder.setSpan(span, 0, inputText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (todoContentEt.hasFocus()) {
            int selectionStart = todoContentEt.getSelectionStart();
            int selectionEnd = todoContentEt.getSelectionEnd();
            todoContentEt.setText(spannableStringBuilder);
            todoContentEt.requestFocus();
            todoContentEt.setSelection(selectionStart, selectionEnd);
        } else {
            todoContentEt.setText(spannableStringBuilder);
            todoContentEt.requestFocus();
            todoContentEt.setSelection(todoContentEt.getText().length());
        }
    }

    // Inserts an image relative to lastFocusEdit's caret and records its path in imagePaths at the
    // slot matching its screen position, which is the number of image layouts above the field.
    public void insertImage(Bitmap bitmap, String imagePath, boolean isLazy) {
        int currentEditTextIndex = container.indexOfChild(lastFocusEdit);
        int imageIndex = 0;
        for (int i = 0; i < currentEditTextIndex; i++) {
            View childView = container.getChildAt(i);
            if (childView instanceof RelativeLayout) {
                DataImageView dataImageView = (DataImageView) childView.findViewById(R.id.edit_imageView);
                if (dataImageView != null) {
                    imageIndex++;
                }
            }
        }
        imagePaths.add(imageIndex, imagePath);
        int cursorIndex = lastFocusEdit.getSelectionStart();
        int editTextLength = lastFocusEdit.getText().length();
        // Empty field: a new empty field and the image go above it, leaving the field below the
        // image, and its hint is cleared since the note is no longer empty.
        if (editTextLength == 0) {
            insertEditText(currentEditTextIndex, "");
            insertImageView(currentEditTextIndex + 1, bitmap, imagePath, isLazy);
            lastFocusEdit.setHint("");
        } else if (cursorIndex == 0) {
            insertEditText(currentEditTextIndex, "");
            insertImageView(currentEditTextIndex + 1, bitmap, imagePath, isLazy);
        } else if (cursorIndex == editTextLength) {
            insertEditText(currentEditTextIndex + 1, "");
            insertImageView(currentEditTextIndex + 2, bitmap, imagePath, isLazy);
            addEditTextAt(3);
        } else {
            Spannable spannable = (Spannable) lastFocusEdit.getText().subSequence(cursorIndex, editTextLength);
            lastFocusEdit.setText(lastFocusEdit.getText().delete(cursorIndex, editTextLength));
            insertImageView(currentEditTextIndex + 1, bitmap, imagePath, isLazy);
            insertEditText(currentEditTextIndex + 2, spannable);

            View lastView = container.getChildAt(currentEditTextIndex + 2);
            lastView.requestFocus();
            DeletableEditText lastEdit = (DeletableEditText) lastView;
            lastEdit.setSelection(0);
            lastFocusEdit = lastEdit;
        }
    }

    // Swaps the selected image's bitmap and path. selectImageView has to be one of dataImageViews,
    // since indexOf returns -1 otherwise and get(-1) throws. Both paths are cleared and one is set
    // again: a path starting with http becomes the network path, any other the local path.
    public void replaceImage(Bitmap bitmap, String imagePath) {
        ImageView imageView = getSelectImageView();
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
            int index = dataImageViews.indexOf(imageView);
            dataImageViews.get(index).setAbsolutePath("");
            dataImageViews.get(index).setNetPath("");
            if (imagePath.startsWith("http")) {
                dataImageViews.get(index).setNetPath(imagePath);
            } else {
                dataImageViews.get(index).setAbsolutePath(imagePath);
            }
            // imagePaths follows screen order, so its entry is found by the image's position
            // among the image layouts.
            int pathIndex = imageIndexOf(imageView);
            if (pathIndex < imagePaths.size()) {
                imagePaths.set(pathIndex, imagePath);
            }
        }
    }

    // Splits lastFocusEdit at its caret to make room for an inserted item and tells the listener
    // which container index the item should take; the keyboard is hidden in every case.
    public void handleNewLine(final OnPositionChangeListener onPositionChangeListener) {
        String fieldText = lastFocusEdit.getText().toString();
        final int cursorIndex = lastFocusEdit.getSelectionStart();
        String textBeforeCursor = fieldText.substring(0, cursorIndex).trim();
        int position = container.indexOfChild(lastFocusEdit);
        // Nothing but whitespace before the caret: no split is made, and the reported index is the
        // field's own position.
        if (fieldText.length() == 0 || textBeforeCursor.length() == 0) {
            lastFocusEdit.setHint("");
            onPositionChangeListener.onPositionChanged(position);
        } else {
            // One leading newline of the tail is dropped so the new field does not start with a
            // blank line. A field is added below only when this is the last child or the tail has
            // non-whitespace text; either way the reported index is position + 1. Example: "ab|cd"
            // keeps "ab" and adds "cd" below.
            String textAfterCursor = fieldText.substring(cursorIndex).trim();
            CharSequence spannable = lastFocusEdit.getText().subSequence(cursorIndex, lastFocusEdit.getText().length());
            if (TextUtils.indexOf(spannable, "\n") == 0) {
                spannable = spannable.subSequence(1, spannable.length());
            }
            lastFocusEdit.setText(lastFocusEdit.getText().subSequence(0, cursorIndex));
            if (container.getChildCount() - 1 == position || textAfterCursor.length() > 0) {
                insertEditText(position + 1, spannable);
            }
            onPositionChangeListener.onPositionChanged(position + 1);
            lastFocusEdit.requestFocus();
            // The caret goes to the trimmed length of the kept text, and lastFocusEdit still
            // refers to the field above the split.
            lastFocusEdit.setSelection(textBeforeCursor.length(), textBeforeCursor.length());
        }
        hideKeyboard();
    }

    // Routes the audio insert through handleNewLine so the focused field is split first;
    // InsertAudioCallback receives the chosen index together with all the audio arguments.
    public void insertAudio(String audioPath, final String localpath, boolean isImmediate, final boolean isDownload,
            final long time, final String audioId, final int voiceState, final int mode) {
        handleNewLine(new InsertAudioCallback(this, isImmediate, audioPath, localpath, isDownload, time, audioId, voiceState, mode));
    }

    // The window token is taken from lastFocusEdit, so that field has to be non-null and attached.
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(lastFocusEdit.getWindowToken(), 0);
    }

    // Adds a field with the given text at index, without animation. lastFocusEdit is not changed,
    // although createEditText does update nowCreateEdit.
    void insertEditText(int index, CharSequence text) {
        int top = getResources().getDimensionPixelSize(R.dimen.edit_padding_top);
        EditText editText2 = createEditText("", top);
        editText2.setText(text);
        container.setLayoutTransition(null);
        container.addView(editText2, index);
        container.setLayoutTransition(layoutTransition);
    }

    // Builds an image item and adds it at index. Without a bitmap, Glide loads the path with a
    // placeholder; an http path is stored as the network path, and any other path as the local
    // path, which also starts an upload. With a bitmap, only the local path is stored and no
    // upload starts here.
    private void insertImageView(int index, Bitmap bitmap, final String imagePath, boolean isLazy) {
        RelativeLayout imageLayout = createImageLayout();
        DataImageView imageView = (DataImageView) imageLayout.findViewById(R.id.edit_imageView);
        if (bitmap == null) {
            com.bumptech.glide.Glide.with(getContext()).load(imagePath)
                    .placeholder(R.mipmap.occupy_image)
                    .error(R.mipmap.occupy_image)
                    .into(imageView);
            if (imagePath.startsWith("http")) {
                imageView.setNetPath(imagePath);
            } else {
                imageView.setAbsolutePath(imagePath);
                uploadImage(imagePath);
            }
        } else {
            imageView.setImageBitmap(bitmap);
            imageView.setAbsolutePath(imagePath);
        }
        if (dataImageViews == null) {
            dataImageViews = new ArrayList<>();
        }
        // Appended in creation order, whatever index the layout is placed at.
        dataImageViews.add(imageView);
        TextView changeImageTv = (TextView) imageLayout.findViewById(R.id.note_editor_img_change_tv);
        TextView imgOcrTv = (TextView) imageLayout.findViewById(R.id.note_editor_img_ocr_tv);
        ImageView imgFullSizeTv = (ImageView) imageLayout.findViewById(R.id.note_editor_img_fullsize_tv);

        RelativeLayout imageEditorRl = (RelativeLayout) imageLayout.findViewById(R.id.image_editor_rl);
        // One listener instance handles all four clickable parts of this image item.
        ImageEditClickListener listener = new ImageEditClickListener(this, imageView, imageEditorRl);
        changeImageTv.setOnClickListener(listener);
        imgOcrTv.setOnClickListener(listener);
        imgFullSizeTv.setOnClickListener(listener);
        imageView.setOnClickListener(listener);

        // Lazy insertion posts AddViewRunnable 200 ms later. Otherwise index -1 appends the image
        // followed by a new field, and any other index inserts it there. Unlike the text helpers,
        // this leaves the transition attached, so a direct insertion animates.
        if (isLazy) {
            container.postDelayed(new AddViewRunnable(this, index, imageLayout), 200);
        } else {
            if (index == -1) {
                container.addView(imageLayout);
                addEditTextAt(3);
            } else {
                container.addView(imageLayout, index);
            }
        }
    }

    // Builds an audio item with its own MediaPlayer and adds it at index in the same way as
    // insertImageView. When no playable source is found, the method returns before adding
    // anything, so neither the view nor the player is recorded.
    void insertAudioComponent(int index, final String audioPath, final String localPath, boolean isLazy,
            final long time, final String voiceId, final int voiceState, final int mode) {
        if (audioComponents == null) {
            audioComponents = new ArrayList<>();
        }
        if (richTextMediaPlayers == null) {
            richTextMediaPlayers = new ArrayList<>();
        }
        final AudioComponent audioComponent = createAudioComponent();
        audioComponent.setPath(audioPath);
        audioComponent.setLocalPath(localPath);
        audioComponent.setAudioId(voiceId);
        audioComponent.setCreateTime(time);
        audioComponent.setTranslateState(voiceState);

        //获取播放控件
        RelativeLayout playLayout = (RelativeLayout) audioComponent.findViewById(R.id.audio_play_toggle_iv);
        final TextView playTime = (TextView) audioComponent.findViewById(R.id.audio_play_time);
        TextView audioTimeAndSizeTv = (TextView) audioComponent.findViewById(R.id.audio_time_and_size_tv);
        final ImageView audioMenuBtnIv = (ImageView) audioComponent.findViewById(R.id.audio_menu_btn_iv);
        audioMenuBtnIv.setVisibility(View.INVISIBLE);
        TextView audioTranslateTv = (TextView) audioComponent.findViewById(R.id.audio_translate_tv);
        ImageView audioNormalIconIv = (ImageView) audioComponent.findViewById(R.id.audio_normal_icon_iv);
        ImageView audioAnimationIconIv = (ImageView) audioComponent.findViewById(R.id.audio_animation_icon_iv);
        ImageView audioUploadStateIv = (ImageView) audioComponent.findViewById(R.id.audio_upload_state_iv);
        //获取图标
        final AnimationDrawable anim = (AnimationDrawable) audioAnimationIconIv.getBackground();

        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            // Source order: a local file with a positive length; otherwise the local path is
            // cleared and audioPath is used if it starts with http, or as a file if that file has
            // a positive length.
            if (StringUtil.isNotEmpty(localPath)) {
                File file = new File(localPath);
                if (FileUtils.getFileLength(file) > 0) {
                    mediaPlayer.setDataSource(localPath);
                } else {
                    audioComponent.setLocalPath("");
                    if (audioPath.startsWith("http")) {
                        mediaPlayer.setDataSource(audioPath);
                    } else {
                        File audioFile = new File(audioPath);
                        if (FileUtils.getFileLength(audioFile) > 0) {
                            mediaPlayer.setDataSource(audioPath);
                        } else {
                            return;
                        }
                    }
                }
            } else {
                if (audioPath.startsWith("http")) {
                    mediaPlayer.setDataSource(audioPath);
                } else {
                    File audioFile = new File(audioPath);
                    if (FileUtils.getFileLength(audioFile) > 0) {
                        mediaPlayer.setDataSource(audioPath);
                    } else {
                        return;
                    }
                }
            }
            // Preparation runs asynchronously and AudioPreparedListener, set below, receives its
            // completion. An IOException from setDataSource is printed, and the item is still
            // built.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Mode MODE_NONE: remote audio without a local copy is downloaded, local audio is
        // uploaded, and remote audio shows the upload-success icon with clicks disabled. Mode 1
        // always uploads audioPath; other modes do neither.
        if (mode == MODE_NONE) {
            if (StringUtil.isEmpty(audioComponent.getLocalPath()) && audioPath.startsWith("http")) {
                downloadAudio(audioPath, audioComponent);
            }
            if (!audioPath.startsWith("http")) {
                AudioUtil.uploadAudio(getContext(), audioComponent, audioPath);
            } else {
                audioUploadStateIv.setImageResource(R.mipmap.audio_upload_state_success);
                audioUploadStateIv.setClickable(false);
            }
        } else if (mode == 1) {
            AudioUtil.uploadAudio(getContext(), audioComponent, audioPath);
        }

        final RelativeLayout finalPlayLayout = playLayout;

        // The menu button starts invisible and is handed to the prepared listener along with the
        // duration label.
        AudioPreparedListener audioPreparedListener = new AudioPreparedListener(this, mediaPlayer, playTime, audioMenuBtnIv, audioComponent);

        mediaPlayer.setOnPreparedListener(audioPreparedListener);
        audioTimeAndSizeTv.setText(DateUtil.formatDate(new Date(time)));
        // voiceState 0 hides the transcription label; 1 and 2 show it with different text, colors
        // and click listeners; any other non-zero value shows it as the layout defines it.
        if (voiceState != 0) {
            audioTranslateTv.setVisibility(VISIBLE);
            if (voiceState == 1) {
                audioTranslateTv.setText("转写中,点击查看转写状态");
                audioTranslateTv.setTextColor(getResources().getColor(R.color.all_white));
                audioTranslateTv.setBackgroundResource(R.drawable.audio_translate_state_doing);
                audioTranslateTv.setClickable(true);
                audioTranslateTv.setOnClickListener(new AudioSelectClickListener(this, audioComponent));
            } else if (voiceState == 2) {
                audioTranslateTv.setText("转写完成 点击查看");
                audioTranslateTv.setBackgroundResource(R.color.audio_translate_state_success);
                audioTranslateTv.setTextColor(getResources().getColor(R.color.orange_normal));
                audioTranslateTv.setClickable(true);
                audioTranslateTv.setOnClickListener(new AudioTapClickListener(this, audioComponent));
            }
        } else {
            audioTranslateTv.setVisibility(GONE);
        }

        final ImageView finalAudioNormalIconIv = audioNormalIconIv;
        final ImageView finalAudioAnimationIconIv = audioAnimationIconIv;
        playLayout.setOnClickListener(new AudioPlayToggleListener(this, audioComponent, finalAudioNormalIconIv, anim
                , finalAudioAnimationIconIv, finalPlayLayout));

        if (isLazy) {
            container.postDelayed(new AddAudioViewRunnable(this, index, audioComponent), 200);
        } else {
            if (index == -1) {
                container.addView(audioComponent);
                addEditTextAt(3);
            } else {
                container.addView(audioComponent, index);
            }
        }
        // Both lists gain their entries only after the view is placed or scheduled, keeping them
        // in step.
        richTextMediaPlayers.add(mediaPlayer);
        audioComponents.add(audioComponent);
    }

    // Shows the item's progress bar, posts NoteDownloadAudioStart and fetches audioPath
    // asynchronously with a new OkHttpClient; AudioDownloadCallback receives the response together
    // with the progress bar and component.
    private void downloadAudio(final String audioPath, final AudioComponent audioComponent) {
        ProgressBar progressBar = (ProgressBar) audioComponent.findViewById(R.id.download_audio_progress);
        progressBar.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new NoteDownloadAudioStart());
        OkHttpClient httpClient = new OkHttpClient();

        httpClient.newCall(new Request.Builder()
                .url(audioPath)
                .build())
                .enqueue(new AudioDownloadCallback(this, progressBar, audioComponent));
    }

    // Adds a to-do row without animation; index -1 appends it at the end.
    private void insertTodoItem(int index, boolean checkState, String todoContent) {
        RelativeLayout layout = createTodoItem(checkState, todoContent);
        container.setLayoutTransition(null);
        container.addView(layout, index);
        container.setLayoutTransition(layoutTransition);
    }

    // Appends an empty field at the end of container without animation and makes it both
    // lastFocusEdit and nowCreateEdit, whatever field held the focus before.
    public void addEditTextAt(int paddingTop) {
        EditText editText2 = createEditText("", 0);
        container.setLayoutTransition(null);
        container.addView(editText2);
        editText2.setOnFocusChangeListener(focusChangeListener);
        container.setLayoutTransition(layoutTransition);
        nowCreateEdit = (DeletableEditText) editText2;
        lastFocusEdit = (DeletableEditText) editText2;
    }

    // Same as addEditTextAt, but the new field shows the given hint; the constructor uses it for
    // the initial field.
    public void addEditText(String hint) {
        EditText editText2 = createEditText(hint, 0);
        container.setLayoutTransition(null);
        container.addView(editText2);
        editText2.setOnFocusChangeListener(focusChangeListener);
        container.setLayoutTransition(layoutTransition);
        nowCreateEdit = (DeletableEditText) editText2;
        lastFocusEdit = (DeletableEditText) editText2;
    }

    // Converts the field's spans to HTML through HtmlSerializer and appends the result unchanged.
    public void appendKnifeTextHtml(KnifeText knifeText, StringBuilder htmlSort) {
        Spanned spanned = (Spanned) knifeText.getText();
        String htmlText = HtmlSerializer.toHtml(spanned);
        htmlSort.append(htmlText);
    }

    // Writes one <audio> paragraph with createTime, src, localPath, voiceId and voiceState, the
    // attribute names parseHtml reads back; an unset voice id or local path is written as an empty
    // string.
    private void appendAudioHtml(StringBuilder htmlSort, View itemView) {
        if (itemView instanceof AudioComponent) {
            AudioComponent audioComponent = (AudioComponent) itemView;
            String voiceId = "";
            if (StringUtil.isNotEmpty(audioComponent.getAudioId())) {
                voiceId = audioComponent.getAudioId();
            }
            String createTime = String.valueOf(audioComponent.getCreateTime());
            String voiceState = String.valueOf(audioComponent.getTranslateState());

            String localPath = "";
            if (StringUtil.isNotEmpty(audioComponent.getLocalPath())) {
                localPath = audioComponent.getLocalPath();
            }

            htmlSort.append("<p><audio controls=\"controls\" createTime=\"" + createTime + "\" src=\""
                    + audioComponent.getPath() + "\" localPath=\"" + localPath + "\"  voiceId=\"" + voiceId
                    + "\"  voiceState=\"" + voiceState + "\"></audio></p>");
        }
    }

    public void setRichTextEditorListener(EditorListener listener) {
        this.richTextEditorListener = listener;
    }

    // Receives the container index chosen by handleNewLine for the item being inserted.
    public interface OnPositionChangeListener {
        void onPositionChanged(int pos);
    }

    // Callbacks from the editor's items to its host, registered with setRichTextEditorListener.
    public interface EditorListener {
        void onAudioSelected(AudioComponent audioComponent);

        void onAudioStateChanged(AudioComponent audioComponent, boolean isPlaying);

        void onAudioProgress(AudioComponent audioComponent, boolean isProgressChange, long time);

        void onImageClick(String imagePath);

        void resetTitleFocus();

        void selectImage();

        void hideDeviceToolbar();

        void onDataChanged();
    }
}
