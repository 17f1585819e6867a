/*
 * Presents a bottom-anchored action sheet whose rows are revealed one at a time by the caller.
 * onCreate inflates the long-click layout, binds every annotated view field with ButterKnife,
 * stretches the window to screen width and pins it to the bottom edge. Android runs onCreate only
 * during the first show() or create(), so all bound fields are null before that, and the
 * set*Listener and mode methods must be called afterwards. Each set*Listener call makes one row
 * visible and gives its click listener to that row's text view, while the four show*Mode methods
 * choose which of four containers is displayed. The only click the dialog handles itself is the
 * cancel text, which dismisses it.
 */
package com.prinotra.alphanote.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.DensityUtil;

/**
 * Extends the platform Dialog directly, so window sizing, gravity and background are set by hand
 * in onCreate and show rather than through a bottom-sheet class.
 */
public class CustomLongClickDialog extends Dialog {

    /**
     * Each feature row is a pair of bound views: the LinearLayout (suffix Ll), whose visibility
     * the matching setter turns on, and the TextView (suffix Tv), which receives that setter's
     * click listener. ButterKnife.bind fills both in during onCreate.
     */
    @BindView(R.id.use_another_app_open_ll)
    LinearLayout useAnotherAppOpenLl;
    @BindView(R.id.use_another_app_open_tv)
    TextView useAnotherAppOpenTv;
    @BindView(R.id.note_link_limit_type_private_ll)
    LinearLayout noteLinkLimitTypePrivateLl;
    @BindView(R.id.note_link_limit_type_private_tv)
    TextView noteLinkLimitTypePrivateTv;
    @BindView(R.id.note_link_limit_type_public_read_ll)
    LinearLayout noteLinkLimitTypePublicReadLl;
    @BindView(R.id.note_link_limit_type_public_read_tv)
    TextView noteLinkLimitTypePublicReadTv;
    @BindView(R.id.clear_cache_alphanote_ll)
    LinearLayout clearCacheAlphaNoteLl;
    @BindView(R.id.clear_cache_alphanote_tv)
    TextView clearCacheAlphaNoteTv;
    @BindView(R.id.logout_ll)
    LinearLayout logoutLl;
    @BindView(R.id.logout_tv)
    TextView logoutTv;
    @BindView(R.id.modify_password_ll)
    LinearLayout mModifyPasswordLl;
    @BindView(R.id.modify_password_tv)
    TextView mModifyPasswordTv;
    @BindView(R.id.user_agreement_ll)
    LinearLayout userAgreementLl;
    @BindView(R.id.user_agreement_tv)
    TextView userAgreementTv;
    @BindView(R.id.about_alphanote_ll)
    LinearLayout aboutAlphaNoteLl;
    @BindView(R.id.about_alphanote_tv)
    TextView aboutAlphaNoteTv;
    @BindView(R.id.community_member_ll)
    LinearLayout communityMemberLl;
    @BindView(R.id.community_member_tv)
    TextView communityMemberTv;
    @BindView(R.id.edit_community_ll)
    LinearLayout editCommunityLl;
    @BindView(R.id.edit_community_tv)
    TextView editCommunityTv;
    @BindView(R.id.request_question_ll)
    LinearLayout requestQuestionLl;
    @BindView(R.id.request_question_tv)
    TextView requestQuestionTv;
    @BindView(R.id.create_scan_dir_ll)
    LinearLayout createScanDirLl;
    @BindView(R.id.create_scan_dir_tv)
    TextView createScanDirTv;
    @BindView(R.id.send_email_ll)
    LinearLayout sendEmailLl;
    @BindView(R.id.send_email_tv)
    TextView sendEmailTv;
    @BindView(R.id.dissolve_community_ll)
    LinearLayout dissolveCommunityLl;
    @BindView(R.id.dissolve_community_tv)
    TextView dissolveCommunityTv;
    @BindView(R.id.invite_user_ll)
    LinearLayout inviteUserLl;
    @BindView(R.id.invite_user_tv)
    TextView inviteUserTv;
    @BindView(R.id.pdf_to_word_ll)
    LinearLayout pdfToWrodLl;
    @BindView(R.id.pdf_to_word_tv)
    TextView pdfToWordTv;
    /**
     * The cancel text is wired twice. ButterKnife routes its clicks to onViewClick at bind time,
     * and setCancelListener can later replace that listener, since a view keeps only one click
     * listener.
     */
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    /**
     * Card that wraps the cancel text. Only setCancelListener changes its visibility here, so its
     * starting visibility comes from the layout.
     */
    @BindView(R.id.cancel_cv)
    CardView mCancelCv;

    @BindView(R.id.check_password_ll)
    LinearLayout mCheckPasswordLl;
    @BindView(R.id.check_password_tv)
    TextView mCheckPasswordTv;
    @BindView(R.id.part_doc_ll)
    LinearLayout mPartDocLl;
    @BindView(R.id.part_doc_tv)
    TextView mPartDocTv;
    @BindView(R.id.extract_ll)
    LinearLayout mExtractLl;
    @BindView(R.id.extract_tv)
    TextView mExtractTv;
    @BindView(R.id.check_ll)
    LinearLayout mCheckLl;
    @BindView(R.id.check_tv)
    TextView mCheckTv;
    @BindView(R.id.delete_ll)
    LinearLayout mDeleteLl;
    @BindView(R.id.delete_tv)
    TextView mDeleteTv;
    @BindView(R.id.update_ll)
    LinearLayout mUpdateLl;
    @BindView(R.id.update_tv)
    TextView mUpdateTv;
    @BindView(R.id.editor_ll)
    LinearLayout mEditorLl;
    @BindView(R.id.editor_tv)
    TextView mEditorTv;
    @BindView(R.id.check_news_ll)
    LinearLayout checkNewsLl;
    @BindView(R.id.check_news_tv)
    TextView checkNewsTv;
    @BindView(R.id.publish_news_ll)
    LinearLayout publishNewsLl;
    @BindView(R.id.publish_news_tv)
    TextView publishNewsTv;
    @BindView(R.id.share_image_ll)
    LinearLayout mShareImageLl;
    @BindView(R.id.share_image_tv)
    TextView mShareImageTv;
    @BindView(R.id.save_image_ll)
    LinearLayout mSaveImageLl;
    @BindView(R.id.save_image_tv)
    TextView mSaveImageTv;
    @BindView(R.id.comment_ll)
    LinearLayout commentLl;
    @BindView(R.id.comment_tv)
    TextView commentTv;
    @BindView(R.id.scan_image_renew_ll)
    LinearLayout scanImageRenewLl;
    @BindView(R.id.scan_image_renew_tv)
    TextView scanImageRenewTv;
    @BindView(R.id.scan_folder_link_share_ll)
    LinearLayout scanFolderLinkShareLl;
    @BindView(R.id.scan_folder_link_share_tv)
    TextView scanFolderLinkShareTv;
    @BindView(R.id.scan_folder_pdf_share_ll)
    LinearLayout scanFolderPDFShareLl;
    @BindView(R.id.scan_folder_pdf_share_tv)
    TextView scanFolderPDFShareTv;
    @BindView(R.id.all_doc_ll)
    LinearLayout mAllDocLl;
    @BindView(R.id.all_doc_tv)
    TextView mAllDocTv;
    @BindView(R.id.current_doc_ll)
    LinearLayout mCurrentDocLl;
    @BindView(R.id.current_doc_tv)
    TextView mCurrentDocTv;
    @BindView(R.id.all_doc_ocr_ll)
    LinearLayout mAllDocOcrLl;
    @BindView(R.id.all_doc_ocr_tv)
    TextView mAllDocOcrTv;
    @BindView(R.id.current_pager_ocr_ll)
    LinearLayout mCurrentPagerOcrLl;
    @BindView(R.id.current_pager_ocr_tv)
    TextView mCurrentPagerOcrTv;
    @BindView(R.id.more_doc_ll)
    LinearLayout mMoreDocLl;
    @BindView(R.id.more_doc_tv)
    TextView mMoreDocTv;

    @BindView(R.id.save_to_note_ll)
    LinearLayout saveToNoteLl;
    @BindView(R.id.save_to_note_tv)
    TextView saveToNoteTv;

    @BindView(R.id.file_add_to_task_ll)
    LinearLayout fileAddToTaskLl;
    @BindView(R.id.file_add_to_task_tv)
    TextView fileAddToTaskTv;

    @BindView(R.id.audio_translate_ll)
    LinearLayout audioTranslateLl;
    @BindView(R.id.audio_translate_tv)
    TextView audioTranslateTv;
    @BindView(R.id.create_audio_translate_to_word_ll)
    LinearLayout createAudioTranslateToWordLl;
    @BindView(R.id.create_audio_translate_to_word_tv)
    TextView createAudioTranslateToWordTv;
    @BindView(R.id.create_audio_translate_to_new_note_ll)
    LinearLayout createAudioTranslateToNewNoteLl;
    @BindView(R.id.create_audio_translate_to_new_note_tv)
    TextView createAudioTranslateToNewNoteTv;
    @BindView(R.id.insert_audio_translate_to_current_note_ll)
    LinearLayout insertAudioTranslateToCurrentNoteLl;
    @BindView(R.id.insert_audio_translate_to_current_note_tv)
    TextView insertAudioTranslateToCurrentNoteTv;

    @BindView(R.id.audio_copy_link_ll)
    LinearLayout audioCopyLinkLl;
    @BindView(R.id.audio_copy_link_tv)
    TextView audioCopyLinkTv;
    @BindView(R.id.audio_save_to_box_ll)
    LinearLayout audioSaveToBoxLl;
    @BindView(R.id.audio_save_to_box_tv)
    TextView audioSaveToBoxTv;
    @BindView(R.id.audio_share_to_weixin_ll)
    LinearLayout audioShareToWeixinLl;
    @BindView(R.id.audio_share_to_weixin_tv)
    TextView audioShareToWeixinTv;

    /**
     * This select container and the permission, do and export containers below are switched as a
     * group by the show*Mode methods. The rows inside them are revealed independently of the mode.
     */
    @BindView(R.id.select_ll)
    LinearLayout mSelectLl;
    @BindView(R.id.public_permission_ll)
    LinearLayout mPublicPermissionLl;
    @BindView(R.id.public_permission_tv)
    TextView mPublicPermissionTv;
    @BindView(R.id.add_draft_permission_ll)
    LinearLayout mAddDraftPermissionLl;
    @BindView(R.id.add_draft_permission_tv)
    TextView mAddDraftPermissionTv;
    @BindView(R.id.secret_permission_ll)
    LinearLayout mSecretPermissionLl;
    @BindView(R.id.secret_permission_tv)
    TextView mSecretPermissionTv;
    @BindView(R.id.add_password_permission_ll)
    LinearLayout mAddPasswordPermissionLl;
    @BindView(R.id.add_password_permission_tv)
    TextView mAddPasswordPermissionTv;

    @BindView(R.id.permission_ll)
    LinearLayout mPermissionLl;

    @BindView(R.id.do_ll)
    LinearLayout mDoLl;
    /**
     * The one label here that code changes at run time, through setDoText and
     * setDoTextFromResource.
     */
    @BindView(R.id.do_tv)
    TextView mDoTv;

    @BindView(R.id.export_ll)
    LinearLayout mExportLl;


    /**
     * Kept from whichever constructor ran, and used only to resolve string resources in
     * setDoTextFromResource.
     */
    private Context context;

    /**
     * Uses the default dialog theme. Window width, gravity and background are still applied later
     * in onCreate and show.
     */
    public CustomLongClickDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Same as the constructor above, but with an explicit theme resource.
     */
    public CustomLongClickDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Protected, so only subclasses or same-package code can build a dialog with cancelability and
     * a cancel callback fixed up front.
     */
    protected CustomLongClickDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Shows only the select container and hides the other three. Every mode method sets all four
     * visibilities, so the last call wins: showSelectMode followed by showExportMode leaves just
     * export visible. Hiding a container does not reset the visibility of rows already revealed by
     * setters.
     */
    public void showSelectMode() {
        mSelectLl.setVisibility(View.VISIBLE);
        mDoLl.setVisibility(View.GONE);
        mPermissionLl.setVisibility(View.GONE);
        mExportLl.setVisibility(View.GONE);
    }

    /**
     * Shows only the do container. Its label can be set with setDoText or setDoTextFromResource.
     */
    public void showDoMode() {
        mDoLl.setVisibility(View.VISIBLE);
        mSelectLl.setVisibility(View.GONE);
        mPermissionLl.setVisibility(View.GONE);
        mExportLl.setVisibility(View.GONE);
    }

    /**
     * Shows only the permission container and hides select, do and export.
     */
    public void showPermissionMode() {
        mPermissionLl.setVisibility(View.VISIBLE);
        mSelectLl.setVisibility(View.GONE);
        mDoLl.setVisibility(View.GONE);
        mExportLl.setVisibility(View.GONE);
    }

    /**
     * Shows only the export container and hides the other three.
     */
    public void showExportMode() {
        mExportLl.setVisibility(View.VISIBLE);
        mPermissionLl.setVisibility(View.GONE);
        mSelectLl.setVisibility(View.GONE);
        mDoLl.setVisibility(View.GONE);
    }


    /**
     * Runs once, during the first show() or create(). setContentView must come before
     * ButterKnife.bind so the ids resolve in the inflated hierarchy. The window attributes are
     * read, changed and written back, because edits to the returned params object take effect only
     * after setAttributes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_item_long_click);
        ButterKnife.bind(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is the value DensityUtil.getScreenWidth returns for this context, so the sheet
        // spans the screen instead of the theme's default dialog width. Height is left as the
        // theme sets it.
        lp.width = DensityUtil.getScreenWidth(getContext());
        getWindow().setAttributes(lp);
        // Anchors the window to the bottom edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Only the cancel text is listed in the annotation, so the switch has one live case. Adding an
     * id to the annotation also needs a matching case, or that click is ignored.
     */
    @OnClick({R.id.cancel_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
        }
    }

    /**
     * Reveals the cancel card and replaces the ButterKnife listener on the cancel text. After this
     * call, a tap on cancel runs only the given listener and no longer dismisses the dialog by
     * itself, so the listener must call dismiss() if closing is wanted. Calling this before the
     * first show() throws a NullPointerException because the fields are not bound yet.
     */
    public void setCancelListener(View.OnClickListener listener) {
        mCancelCv.setVisibility(View.VISIBLE);
        mCancelTv.setOnClickListener(listener);
    }

    @Override
    public void show() {
        // Replaces the theme's window background with a transparent one before the window appears,
        // so only the layout's own views are drawn. getWindow() is already set by the Dialog
        // constructor, so this line works even before onCreate has run.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.show();
    }

    /**
     * Pattern shared by every set*Listener below: the row becomes visible and the listener goes on
     * its text view, not on the row. None of these setters hide a row or dismiss the dialog.
     * Calling one twice replaces the earlier listener, and passing null leaves the row visible
     * with no click action.
     */
    public void setPdfToWordListener(View.OnClickListener l) {
        pdfToWrodLl.setVisibility(View.VISIBLE);
        pdfToWordTv.setOnClickListener(l);
    }

    public void setUseAnotherAppOpenListener(View.OnClickListener l) {
        useAnotherAppOpenLl.setVisibility(View.VISIBLE);
        useAnotherAppOpenTv.setOnClickListener(l);
    }

    /**
     * The private and public-read link rows are independent. Nothing here makes them mutually
     * exclusive, so a caller wanting a single choice reveals only one, or handles both.
     */
    public void setNoteLinkLimitTypePrivateListener(View.OnClickListener l) {
        noteLinkLimitTypePrivateLl.setVisibility(View.VISIBLE);
        noteLinkLimitTypePrivateTv.setOnClickListener(l);
    }

    public void setNoteLinkLimitTypePublicReadListener(View.OnClickListener l) {
        noteLinkLimitTypePublicReadLl.setVisibility(View.VISIBLE);
        noteLinkLimitTypePublicReadTv.setOnClickListener(l);
    }

    public void setClearCacheAlphaNoteListener(View.OnClickListener l) {
        clearCacheAlphaNoteLl.setVisibility(View.VISIBLE);
        clearCacheAlphaNoteTv.setOnClickListener(l);
    }

    /**
     * Like every setter here, this does not close the dialog after the click, so the listener is
     * responsible for calling dismiss() if the sheet should go away.
     */
    public void setLogoutListener(View.OnClickListener l) {
        logoutLl.setVisibility(View.VISIBLE);
        logoutTv.setOnClickListener(l);
    }

    public void setModifyPasswordListener(View.OnClickListener l) {
        mModifyPasswordLl.setVisibility(View.VISIBLE);
        mModifyPasswordTv.setOnClickListener(l);
    }

    public void setUserAgreementListener(View.OnClickListener l) {
        userAgreementLl.setVisibility(View.VISIBLE);
        userAgreementTv.setOnClickListener(l);
    }

    public void setAboutAlphaNoteListener(View.OnClickListener l) {
        aboutAlphaNoteLl.setVisibility(View.VISIBLE);
        aboutAlphaNoteTv.setOnClickListener(l);
    }

    public void setCommunityMemberListener(View.OnClickListener l) {
        communityMemberLl.setVisibility(View.VISIBLE);
        communityMemberTv.setOnClickListener(l);
    }

    public void setEditCommunityListener(View.OnClickListener l) {
        editCommunityLl.setVisibility(View.VISIBLE);
        editCommunityTv.setOnClickListener(l);
    }

    public void setRequestQuestionListener(View.OnClickListener l) {
        requestQuestionLl.setVisibility(View.VISIBLE);
        requestQuestionTv.setOnClickListener(l);
    }

    /**
     * Reveals only this row. Other rows keep whatever visibility they already had, so a caller
     * builds the menu by calling just the setters it needs.
     */
    public void setCreateScanDirListener(View.OnClickListener l) {
        createScanDirLl.setVisibility(View.VISIBLE);
        createScanDirTv.setOnClickListener(l);
    }

    public void setSendEmailListener(View.OnClickListener l) {
        sendEmailLl.setVisibility(View.VISIBLE);
        sendEmailTv.setOnClickListener(l);
    }

    /**
     * A tap runs the listener immediately. There is no confirmation step inside this dialog, so
     * any confirmation must come from the listener.
     */
    public void setDissolveCommunityListener(View.OnClickListener l) {
        dissolveCommunityLl.setVisibility(View.VISIBLE);
        dissolveCommunityTv.setOnClickListener(l);
    }

    public void setInviteUserListener(View.OnClickListener l) {
        inviteUserLl.setVisibility(View.VISIBLE);
        inviteUserTv.setOnClickListener(l);
    }

    /**
     * The public, secret and password permission setters each reveal one row. Whether their
     * container is visible still depends on the last show*Mode call.
     */
    public void setPublicPermissionListener(View.OnClickListener l) {
        mPublicPermissionLl.setVisibility(View.VISIBLE);
        mPublicPermissionTv.setOnClickListener(l);
    }

    public void setSecretPermissionListener(View.OnClickListener l) {
        mSecretPermissionLl.setVisibility(View.VISIBLE);
        mSecretPermissionTv.setOnClickListener(l);
    }

    public void setAddPasswordPermissionListener(View.OnClickListener l) {
        mAddPasswordPermissionLl.setVisibility(View.VISIBLE);
        mAddPasswordPermissionTv.setOnClickListener(l);
    }

    public void setCheckPasswordListener(View.OnClickListener l) {
        mCheckPasswordLl.setVisibility(View.VISIBLE);
        mCheckPasswordTv.setOnClickListener(l);
    }

    /**
     * Same pattern as the other setters. The row shows only if its enclosing container is visible
     * under the current mode.
     */
    public void setPartDocListener(View.OnClickListener l) {
        mPartDocLl.setVisibility(View.VISIBLE);
        mPartDocTv.setOnClickListener(l);
    }

    public void setExtractListener(View.OnClickListener l) {
        mExtractLl.setVisibility(View.VISIBLE);
        mExtractTv.setOnClickListener(l);
    }

    public void setCheckListener(View.OnClickListener l) {
        mCheckLl.setVisibility(View.VISIBLE);
        mCheckTv.setOnClickListener(l);
    }

    public void setDeleteListener(View.OnClickListener l) {
        mDeleteLl.setVisibility(View.VISIBLE);
        mDeleteTv.setOnClickListener(l);
    }

    public void setUpdateListener(View.OnClickListener l) {
        mUpdateLl.setVisibility(View.VISIBLE);
        mUpdateTv.setOnClickListener(l);
    }

    public void setEditorListener(View.OnClickListener l) {
        mEditorLl.setVisibility(View.VISIBLE);
        mEditorTv.setOnClickListener(l);
    }

    public void setCheckNewsListener(View.OnClickListener l) {
        checkNewsLl.setVisibility(View.VISIBLE);
        checkNewsTv.setOnClickListener(l);
    }

    public void setPublishNewsListener(View.OnClickListener l) {
        publishNewsLl.setVisibility(View.VISIBLE);
        publishNewsTv.setOnClickListener(l);
    }

    public void setSaveImageListener(View.OnClickListener l) {
        mSaveImageLl.setVisibility(View.VISIBLE);
        mSaveImageTv.setOnClickListener(l);
    }

    public void setShareImageListener(View.OnClickListener l) {
        mShareImageLl.setVisibility(View.VISIBLE);
        mShareImageTv.setOnClickListener(l);
    }

    public void setCommentListener(View.OnClickListener l) {
        commentLl.setVisibility(View.VISIBLE);
        commentTv.setOnClickListener(l);
    }

    public void setScanImageRenewListener(View.OnClickListener l) {
        scanImageRenewLl.setVisibility(View.VISIBLE);
        scanImageRenewTv.setOnClickListener(l);
    }

    public void setScanFolderLinkShareListener(View.OnClickListener l) {
        scanFolderLinkShareLl.setVisibility(View.VISIBLE);
        scanFolderLinkShareTv.setOnClickListener(l);
    }

    public void setScanFolderPdfShareListener(View.OnClickListener l) {
        scanFolderPDFShareLl.setVisibility(View.VISIBLE);
        scanFolderPDFShareTv.setOnClickListener(l);
    }

    /**
     * The all-doc and current-doc rows are separate choices. Revealing one does not hide or reveal
     * the other.
     */
    public void setAllDocListener(View.OnClickListener l) {
        mAllDocLl.setVisibility(View.VISIBLE);
        mAllDocTv.setOnClickListener(l);
    }

    public void setCurrentDocListener(View.OnClickListener l) {
        mCurrentDocLl.setVisibility(View.VISIBLE);
        mCurrentDocTv.setOnClickListener(l);
    }

    /**
     * The OCR rows for all documents and for the current page are revealed independently, just
     * like the plain document rows above.
     */
    public void setAllDocOcrListener(View.OnClickListener l) {
        mAllDocOcrLl.setVisibility(View.VISIBLE);
        mAllDocOcrTv.setOnClickListener(l);
    }

    public void setCurrentPagerOcrListener(View.OnClickListener l) {
        mCurrentPagerOcrLl.setVisibility(View.VISIBLE);
        mCurrentPagerOcrTv.setOnClickListener(l);
    }

    public void setMoreDocListener(View.OnClickListener l) {
        mMoreDocLl.setVisibility(View.VISIBLE);
        mMoreDocTv.setOnClickListener(l);
    }

    /**
     * Looks up the text through the stored context and converts it to a String, which drops any
     * styling spans the resource carries. An unknown id throws Resources.NotFoundException. Like
     * the setters, this needs onCreate to have run.
     */
    public void setDoTextFromResource(int resId) {
        mDoTv.setText(context.getResources().getText(resId).toString());
    }

    /**
     * Sets the label directly. It changes no row or container visibility, so the text appears only
     * once the do container is shown.
     */
    public void setDoText(String text) {
        mDoTv.setText(text);
    }

    /**
     * Reveals the save-to-note row. As with the other setters, it does nothing about the mode
     * containers.
     */
    public void setSaveToNoteListener(View.OnClickListener l) {
        saveToNoteLl.setVisibility(View.VISIBLE);
        saveToNoteTv.setOnClickListener(l);
    }

    public void setFileAddToTaskListener(View.OnClickListener l) {
        fileAddToTaskLl.setVisibility(View.VISIBLE);
        fileAddToTaskTv.setOnClickListener(l);
    }

    /**
     * Revealing this audio translate row does not reveal the three translate-target rows below;
     * each has its own setter.
     */
    public void setAudioTranslateListener(View.OnClickListener l) {
        audioTranslateLl.setVisibility(View.VISIBLE);
        audioTranslateTv.setOnClickListener(l);
    }

    /**
     * First of three translate-target rows, along with new-note and insert-into-current-note. Any
     * subset can be revealed.
     */
    public void setCreateAudioTranslateToWordListener(View.OnClickListener l) {
        createAudioTranslateToWordLl.setVisibility(View.VISIBLE);
        createAudioTranslateToWordTv.setOnClickListener(l);
    }

    public void setCreateAudioTranslateToNewNoteListener(View.OnClickListener l) {
        createAudioTranslateToNewNoteLl.setVisibility(View.VISIBLE);
        createAudioTranslateToNewNoteTv.setOnClickListener(l);
    }

    /**
     * Reveals the insert-into-current-note row only. The caller decides whether a current note
     * exists before offering it.
     */
    public void setInsertAudioTranslateToCurrentNoteListener(View.OnClickListener l) {
        insertAudioTranslateToCurrentNoteLl.setVisibility(View.VISIBLE);
        insertAudioTranslateToCurrentNoteTv.setOnClickListener(l);
    }

    /**
     * The audio link, save and share rows follow the same pattern: each call reveals exactly one
     * row and sets that row's text view listener.
     */
    public void setAudioCopyLinkListener(View.OnClickListener l) {
        audioCopyLinkLl.setVisibility(View.VISIBLE);
        audioCopyLinkTv.setOnClickListener(l);
    }

    public void setAudioSaveToBoxListener(View.OnClickListener l) {
        audioSaveToBoxLl.setVisibility(View.VISIBLE);
        audioSaveToBoxTv.setOnClickListener(l);
    }

    /**
     * Last audio sharing row. Like the others, it stays visible for the life of this dialog once
     * revealed, because nothing here hides rows again.
     */
    public void setAudioShareToWeixinListener(View.OnClickListener l) {
        audioShareToWeixinLl.setVisibility(View.VISIBLE);
        audioShareToWeixinTv.setOnClickListener(l);
    }
}
