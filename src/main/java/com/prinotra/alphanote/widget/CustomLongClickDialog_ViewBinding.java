/*
 * Binds the view fields of CustomLongClickDialog to the widgets in the dialog's layout, and later
 * releases those references. The constructor looks up each id under a root view, casts the view to
 * the field's type and writes it straight into the dialog's fields, so those fields must be
 * reachable from this class in the same package. Only the cancel text view gets a click listener,
 * a CustomLongClickListener built from this binding and the dialog. That view is also kept in
 * cancelTvView so unbind can detach the listener. unbind clears the dialog's fields and may
 * succeed only once per binding.
 */
package com.prinotra.alphanote.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

/**
 * Implements ButterKnife's Unbinder, whose single unbind method is the only way this binding
 * releases what its constructor assigned.
 */
public class CustomLongClickDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields this binding fills. unbind sets it to null, which is how a second
   * unbind call is detected and rejected.
   */
  private CustomLongClickDialog target;

  /**
   * The cancel text view that received the click listener. It is held separately so unbind can
   * still remove the listener after the dialog's mCancelTv field has been cleared.
   */
  private View cancelTvView;

  /**
   * Uses the decor view of the dialog's window as the search root, so the dialog's content must
   * already be set when this runs. Otherwise the required lookups below find nothing and throw.
   */
  @UiThread
  public CustomLongClickDialog_ViewBinding(CustomLongClickDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view, which must contain every id listed below. Each lookup is
   * required, so ButterKnife throws an IllegalStateException as soon as an id is missing or its
   * view is not of the requested class, and the error names the field from the description string.
   * Fields are assigned in order, so a failure partway leaves the earlier fields set and the later
   * ones untouched.
   */
  @UiThread
  public CustomLongClickDialog_ViewBinding(final CustomLongClickDialog target, View source) {
    this.target = target;

    // Holds the one view that needs both a field assignment and a click listener.
    View view;
    // Each line pairs a layout id with a field. ll ids are bound as LinearLayout and tv ids as
    // TextView, and the quoted field name appears only in error text, so it should match the field
    // actually assigned.
    target.mDoLl = Utils.findRequiredViewAsType(source, R.id.do_ll, "field 'mDoLl'", LinearLayout.class);
    target.mDoTv = Utils.findRequiredViewAsType(source, R.id.do_tv, "field 'mDoTv'", TextView.class);
    target.mSelectLl = Utils.findRequiredViewAsType(source, R.id.select_ll, "field 'mSelectLl'", LinearLayout.class);
    target.mPermissionLl = Utils.findRequiredViewAsType(source, R.id.permission_ll, "field 'mPermissionLl'", LinearLayout.class);
    target.mExportLl = Utils.findRequiredViewAsType(source, R.id.export_ll, "field 'mExportLl'", LinearLayout.class);
    target.mCheckLl = Utils.findRequiredViewAsType(source, R.id.check_ll, "field 'mCheckLl'", LinearLayout.class);
    target.mCheckTv = Utils.findRequiredViewAsType(source, R.id.check_tv, "field 'mCheckTv'", TextView.class);
    target.mEditorLl = Utils.findRequiredViewAsType(source, R.id.editor_ll, "field 'mEditorLl'", LinearLayout.class);
    target.mEditorTv = Utils.findRequiredViewAsType(source, R.id.editor_tv, "field 'mEditorTv'", TextView.class);
    target.mExtractLl = Utils.findRequiredViewAsType(source, R.id.extract_ll, "field 'mExtractLl'", LinearLayout.class);
    target.mExtractTv = Utils.findRequiredViewAsType(source, R.id.extract_tv, "field 'mExtractTv'", TextView.class);
    target.mUpdateLl = Utils.findRequiredViewAsType(source, R.id.update_ll, "field 'mUpdateLl'", LinearLayout.class);
    target.mUpdateTv = Utils.findRequiredViewAsType(source, R.id.update_tv, "field 'mUpdateTv'", TextView.class);
    target.mDeleteLl = Utils.findRequiredViewAsType(source, R.id.delete_ll, "field 'mDeleteLl'", LinearLayout.class);
    target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'mDeleteTv'", TextView.class);
    // The cancel card is bound as a CardView rather than a LinearLayout, so the view with id
    // cancel_cv must be a CardView or the cast fails here.
    target.mCancelCv = Utils.findRequiredViewAsType(source, R.id.cancel_cv, "field 'mCancelCv'", CardView.class);
    // Unlike the other fields, the lookup and the cast are split because the plain View is also
    // needed to attach the listener. The description names onViewClick, so a missing view reports
    // both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv' and method 'onViewClick'");
    target.mCancelTv = Utils.castView(view, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    // Stored before the listener is attached, so unbind later has the exact view to detach from.
    cancelTvView = view;
    // The listener is built from this binding and the dialog. It is the only click listener this
    // class installs; no other bound view gets one here.
    view.setOnClickListener(new CustomLongClickListener(this, target));
    // The remaining fields use the same required, typed lookup. Their order matters only for which
    // fields are already set when a lookup throws.
    target.mAllDocLl = Utils.findRequiredViewAsType(source, R.id.all_doc_ll, "field 'mAllDocLl'", LinearLayout.class);
    target.mAllDocTv = Utils.findRequiredViewAsType(source, R.id.all_doc_tv, "field 'mAllDocTv'", TextView.class);
    target.mPartDocLl = Utils.findRequiredViewAsType(source, R.id.part_doc_ll, "field 'mPartDocLl'", LinearLayout.class);
    target.mPartDocTv = Utils.findRequiredViewAsType(source, R.id.part_doc_tv, "field 'mPartDocTv'", TextView.class);
    target.mCurrentDocLl = Utils.findRequiredViewAsType(source, R.id.current_doc_ll, "field 'mCurrentDocLl'", LinearLayout.class);
    target.mCurrentDocTv = Utils.findRequiredViewAsType(source, R.id.current_doc_tv, "field 'mCurrentDocTv'", TextView.class);
    target.mMoreDocLl = Utils.findRequiredViewAsType(source, R.id.more_doc_ll, "field 'mMoreDocLl'", LinearLayout.class);
    target.mMoreDocTv = Utils.findRequiredViewAsType(source, R.id.more_doc_tv, "field 'mMoreDocTv'", TextView.class);
    target.scanFolderLinkShareLl = Utils.findRequiredViewAsType(source, R.id.scan_folder_link_share_ll, "field 'scanFolderLinkShareLl'", LinearLayout.class);
    target.scanFolderLinkShareTv = Utils.findRequiredViewAsType(source, R.id.scan_folder_link_share_tv, "field 'scanFolderLinkShareTv'", TextView.class);
    target.scanFolderPDFShareLl = Utils.findRequiredViewAsType(source, R.id.scan_folder_pdf_share_ll, "field 'scanFolderPDFShareLl'", LinearLayout.class);
    target.scanFolderPDFShareTv = Utils.findRequiredViewAsType(source, R.id.scan_folder_pdf_share_tv, "field 'scanFolderPDFShareTv'", TextView.class);
    target.mAddDraftPermissionLl = Utils.findRequiredViewAsType(source, R.id.add_draft_permission_ll, "field 'mAddDraftPermissionLl'", LinearLayout.class);
    target.mAddDraftPermissionTv = Utils.findRequiredViewAsType(source, R.id.add_draft_permission_tv, "field 'mAddDraftPermissionTv'", TextView.class);
    target.mCurrentPagerOcrLl = Utils.findRequiredViewAsType(source, R.id.current_pager_ocr_ll, "field 'mCurrentPagerOcrLl'", LinearLayout.class);
    target.mCurrentPagerOcrTv = Utils.findRequiredViewAsType(source, R.id.current_pager_ocr_tv, "field 'mCurrentPagerOcrTv'", TextView.class);
    target.mAllDocOcrLl = Utils.findRequiredViewAsType(source, R.id.all_doc_ocr_ll, "field 'mAllDocOcrLl'", LinearLayout.class);
    target.mAllDocOcrTv = Utils.findRequiredViewAsType(source, R.id.all_doc_ocr_tv, "field 'mAllDocOcrTv'", TextView.class);
    target.mPublicPermissionLl = Utils.findRequiredViewAsType(source, R.id.public_permission_ll, "field 'mPublicPermissionLl'", LinearLayout.class);
    target.mPublicPermissionTv = Utils.findRequiredViewAsType(source, R.id.public_permission_tv, "field 'mPublicPermissionTv'", TextView.class);
    target.mAddPasswordPermissionLl = Utils.findRequiredViewAsType(source, R.id.add_password_permission_ll, "field 'mAddPasswordPermissionLl'", LinearLayout.class);
    target.mAddPasswordPermissionTv = Utils.findRequiredViewAsType(source, R.id.add_password_permission_tv, "field 'mAddPasswordPermissionTv'", TextView.class);
    target.mCheckPasswordLl = Utils.findRequiredViewAsType(source, R.id.check_password_ll, "field 'mCheckPasswordLl'", LinearLayout.class);
    target.mCheckPasswordTv = Utils.findRequiredViewAsType(source, R.id.check_password_tv, "field 'mCheckPasswordTv'", TextView.class);
    target.mModifyPasswordLl = Utils.findRequiredViewAsType(source, R.id.modify_password_ll, "field 'mModifyPasswordLl'", LinearLayout.class);
    target.mModifyPasswordTv = Utils.findRequiredViewAsType(source, R.id.modify_password_tv, "field 'mModifyPasswordTv'", TextView.class);
    target.mSecretPermissionLl = Utils.findRequiredViewAsType(source, R.id.secret_permission_ll, "field 'mSecretPermissionLl'", LinearLayout.class);
    target.mSecretPermissionTv = Utils.findRequiredViewAsType(source, R.id.secret_permission_tv, "field 'mSecretPermissionTv'", TextView.class);
    target.scanImageRenewLl = Utils.findRequiredViewAsType(source, R.id.scan_image_renew_ll, "field 'scanImageRenewLl'", LinearLayout.class);
    target.scanImageRenewTv = Utils.findRequiredViewAsType(source, R.id.scan_image_renew_tv, "field 'scanImageRenewTv'", TextView.class);
    target.mShareImageLl = Utils.findRequiredViewAsType(source, R.id.share_image_ll, "field 'mShareImageLl'", LinearLayout.class);
    target.mShareImageTv = Utils.findRequiredViewAsType(source, R.id.share_image_tv, "field 'mShareImageTv'", TextView.class);
    target.mSaveImageLl = Utils.findRequiredViewAsType(source, R.id.save_image_ll, "field 'mSaveImageLl'", LinearLayout.class);
    target.mSaveImageTv = Utils.findRequiredViewAsType(source, R.id.save_image_tv, "field 'mSaveImageTv'", TextView.class);
    target.userAgreementLl = Utils.findRequiredViewAsType(source, R.id.user_agreement_ll, "field 'userAgreementLl'", LinearLayout.class);
    target.userAgreementTv = Utils.findRequiredViewAsType(source, R.id.user_agreement_tv, "field 'userAgreementTv'", TextView.class);
    target.aboutAlphaNoteLl = Utils.findRequiredViewAsType(source, R.id.about_alphanote_ll, "field 'aboutAlphaNoteLl'", LinearLayout.class);
    target.aboutAlphaNoteTv = Utils.findRequiredViewAsType(source, R.id.about_alphanote_tv, "field 'aboutAlphaNoteTv'", TextView.class);
    target.clearCacheAlphaNoteLl = Utils.findRequiredViewAsType(source, R.id.clear_cache_alphanote_ll, "field 'clearCacheAlphaNoteLl'", LinearLayout.class);
    target.clearCacheAlphaNoteTv = Utils.findRequiredViewAsType(source, R.id.clear_cache_alphanote_tv, "field 'clearCacheAlphaNoteTv'", TextView.class);
    target.logoutLl = Utils.findRequiredViewAsType(source, R.id.logout_ll, "field 'logoutLl'", LinearLayout.class);
    target.logoutTv = Utils.findRequiredViewAsType(source, R.id.logout_tv, "field 'logoutTv'", TextView.class);
    target.commentLl = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'commentLl'", LinearLayout.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
    target.checkNewsLl = Utils.findRequiredViewAsType(source, R.id.check_news_ll, "field 'checkNewsLl'", LinearLayout.class);
    target.checkNewsTv = Utils.findRequiredViewAsType(source, R.id.check_news_tv, "field 'checkNewsTv'", TextView.class);
    target.publishNewsLl = Utils.findRequiredViewAsType(source, R.id.publish_news_ll, "field 'publishNewsLl'", LinearLayout.class);
    target.publishNewsTv = Utils.findRequiredViewAsType(source, R.id.publish_news_tv, "field 'publishNewsTv'", TextView.class);
    target.communityMemberLl = Utils.findRequiredViewAsType(source, R.id.community_member_ll, "field 'communityMemberLl'", LinearLayout.class);
    target.communityMemberTv = Utils.findRequiredViewAsType(source, R.id.community_member_tv, "field 'communityMemberTv'", TextView.class);
    target.requestQuestionLl = Utils.findRequiredViewAsType(source, R.id.request_question_ll, "field 'requestQuestionLl'", LinearLayout.class);
    target.requestQuestionTv = Utils.findRequiredViewAsType(source, R.id.request_question_tv, "field 'requestQuestionTv'", TextView.class);
    target.inviteUserLl = Utils.findRequiredViewAsType(source, R.id.invite_user_ll, "field 'inviteUserLl'", LinearLayout.class);
    target.inviteUserTv = Utils.findRequiredViewAsType(source, R.id.invite_user_tv, "field 'inviteUserTv'", TextView.class);
    target.editCommunityLl = Utils.findRequiredViewAsType(source, R.id.edit_community_ll, "field 'editCommunityLl'", LinearLayout.class);
    target.editCommunityTv = Utils.findRequiredViewAsType(source, R.id.edit_community_tv, "field 'editCommunityTv'", TextView.class);
    target.dissolveCommunityLl = Utils.findRequiredViewAsType(source, R.id.dissolve_community_ll, "field 'dissolveCommunityLl'", LinearLayout.class);
    target.dissolveCommunityTv = Utils.findRequiredViewAsType(source, R.id.dissolve_community_tv, "field 'dissolveCommunityTv'", TextView.class);
    target.audioTranslateLl = Utils.findRequiredViewAsType(source, R.id.audio_translate_ll, "field 'audioTranslateLl'", LinearLayout.class);
    target.audioTranslateTv = Utils.findRequiredViewAsType(source, R.id.audio_translate_tv, "field 'audioTranslateTv'", TextView.class);
    target.audioSaveToBoxLl = Utils.findRequiredViewAsType(source, R.id.audio_save_to_box_ll, "field 'audioSaveToBoxLl'", LinearLayout.class);
    target.audioSaveToBoxTv = Utils.findRequiredViewAsType(source, R.id.audio_save_to_box_tv, "field 'audioSaveToBoxTv'", TextView.class);
    target.fileAddToTaskLl = Utils.findRequiredViewAsType(source, R.id.file_add_to_task_ll, "field 'fileAddToTaskLl'", LinearLayout.class);
    target.fileAddToTaskTv = Utils.findRequiredViewAsType(source, R.id.file_add_to_task_tv, "field 'fileAddToTaskTv'", TextView.class);
    target.saveToNoteLl = Utils.findRequiredViewAsType(source, R.id.save_to_note_ll, "field 'saveToNoteLl'", LinearLayout.class);
    target.saveToNoteTv = Utils.findRequiredViewAsType(source, R.id.save_to_note_tv, "field 'saveToNoteTv'", TextView.class);
    target.audioShareToWeixinLl = Utils.findRequiredViewAsType(source, R.id.audio_share_to_weixin_ll, "field 'audioShareToWeixinLl'", LinearLayout.class);
    target.audioShareToWeixinTv = Utils.findRequiredViewAsType(source, R.id.audio_share_to_weixin_tv, "field 'audioShareToWeixinTv'", TextView.class);
    target.audioCopyLinkLl = Utils.findRequiredViewAsType(source, R.id.audio_copy_link_ll, "field 'audioCopyLinkLl'", LinearLayout.class);
    target.audioCopyLinkTv = Utils.findRequiredViewAsType(source, R.id.audio_copy_link_tv, "field 'audioCopyLinkTv'", TextView.class);
    target.sendEmailLl = Utils.findRequiredViewAsType(source, R.id.send_email_ll, "field 'sendEmailLl'", LinearLayout.class);
    target.sendEmailTv = Utils.findRequiredViewAsType(source, R.id.send_email_tv, "field 'sendEmailTv'", TextView.class);
    target.insertAudioTranslateToCurrentNoteLl = Utils.findRequiredViewAsType(source, R.id.insert_audio_translate_to_current_note_ll, "field 'insertAudioTranslateToCurrentNoteLl'", LinearLayout.class);
    target.insertAudioTranslateToCurrentNoteTv = Utils.findRequiredViewAsType(source, R.id.insert_audio_translate_to_current_note_tv, "field 'insertAudioTranslateToCurrentNoteTv'", TextView.class);
    target.createAudioTranslateToNewNoteLl = Utils.findRequiredViewAsType(source, R.id.create_audio_translate_to_new_note_ll, "field 'createAudioTranslateToNewNoteLl'", LinearLayout.class);
    target.createAudioTranslateToNewNoteTv = Utils.findRequiredViewAsType(source, R.id.create_audio_translate_to_new_note_tv, "field 'createAudioTranslateToNewNoteTv'", TextView.class);
    target.createAudioTranslateToWordLl = Utils.findRequiredViewAsType(source, R.id.create_audio_translate_to_word_ll, "field 'createAudioTranslateToWordLl'", LinearLayout.class);
    target.createAudioTranslateToWordTv = Utils.findRequiredViewAsType(source, R.id.create_audio_translate_to_word_tv, "field 'createAudioTranslateToWordTv'", TextView.class);
    // The field is pdfToWrodLl while the id is pdf_to_word_ll. Field and id are linked only by
    // this line and the matching line in unbind, so renaming either means updating both places.
    target.pdfToWrodLl = Utils.findRequiredViewAsType(source, R.id.pdf_to_word_ll, "field 'pdfToWrodLl'", LinearLayout.class);
    target.pdfToWordTv = Utils.findRequiredViewAsType(source, R.id.pdf_to_word_tv, "field 'pdfToWordTv'", TextView.class);
    target.createScanDirLl = Utils.findRequiredViewAsType(source, R.id.create_scan_dir_ll, "field 'createScanDirLl'", LinearLayout.class);
    target.createScanDirTv = Utils.findRequiredViewAsType(source, R.id.create_scan_dir_tv, "field 'createScanDirTv'", TextView.class);
    target.useAnotherAppOpenLl = Utils.findRequiredViewAsType(source, R.id.use_another_app_open_ll, "field 'useAnotherAppOpenLl'", LinearLayout.class);
    target.useAnotherAppOpenTv = Utils.findRequiredViewAsType(source, R.id.use_another_app_open_tv, "field 'useAnotherAppOpenTv'", TextView.class);
    target.noteLinkLimitTypePublicReadLl = Utils.findRequiredViewAsType(source, R.id.note_link_limit_type_public_read_ll, "field 'noteLinkLimitTypePublicReadLl'", LinearLayout.class);
    target.noteLinkLimitTypePublicReadTv = Utils.findRequiredViewAsType(source, R.id.note_link_limit_type_public_read_tv, "field 'noteLinkLimitTypePublicReadTv'", TextView.class);
    target.noteLinkLimitTypePrivateLl = Utils.findRequiredViewAsType(source, R.id.note_link_limit_type_private_ll, "field 'noteLinkLimitTypePrivateLl'", LinearLayout.class);
    target.noteLinkLimitTypePrivateTv = Utils.findRequiredViewAsType(source, R.id.note_link_limit_type_private_tv, "field 'noteLinkLimitTypePrivateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the clearing below, while that clearing
    // still reaches the dialog. Nulling the field first is what makes a repeat call fail the check
    // that follows.
    CustomLongClickDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled here, in the same order. A field added to the
    // constructor must also be added here, or the dialog keeps its reference to that view after
    // unbind.
    target.mDoLl = null;
    target.mDoTv = null;
    target.mSelectLl = null;
    target.mPermissionLl = null;
    target.mExportLl = null;
    target.mCheckLl = null;
    target.mCheckTv = null;
    target.mEditorLl = null;
    target.mEditorTv = null;
    target.mExtractLl = null;
    target.mExtractTv = null;
    target.mUpdateLl = null;
    target.mUpdateTv = null;
    target.mDeleteLl = null;
    target.mDeleteTv = null;
    target.mCancelCv = null;
    // mCancelTv is cleared here, but the listener stays on the view until the last step below,
    // which reaches the view through cancelTvView.
    target.mCancelTv = null;
    target.mAllDocLl = null;
    target.mAllDocTv = null;
    target.mPartDocLl = null;
    target.mPartDocTv = null;
    target.mCurrentDocLl = null;
    target.mCurrentDocTv = null;
    target.mMoreDocLl = null;
    target.mMoreDocTv = null;
    target.scanFolderLinkShareLl = null;
    target.scanFolderLinkShareTv = null;
    target.scanFolderPDFShareLl = null;
    target.scanFolderPDFShareTv = null;
    target.mAddDraftPermissionLl = null;
    target.mAddDraftPermissionTv = null;
    target.mCurrentPagerOcrLl = null;
    target.mCurrentPagerOcrTv = null;
    target.mAllDocOcrLl = null;
    target.mAllDocOcrTv = null;
    target.mPublicPermissionLl = null;
    target.mPublicPermissionTv = null;
    target.mAddPasswordPermissionLl = null;
    target.mAddPasswordPermissionTv = null;
    target.mCheckPasswordLl = null;
    target.mCheckPasswordTv = null;
    target.mModifyPasswordLl = null;
    target.mModifyPasswordTv = null;
    target.mSecretPermissionLl = null;
    target.mSecretPermissionTv = null;
    target.scanImageRenewLl = null;
    target.scanImageRenewTv = null;
    target.mShareImageLl = null;
    target.mShareImageTv = null;
    target.mSaveImageLl = null;
    target.mSaveImageTv = null;
    target.userAgreementLl = null;
    target.userAgreementTv = null;
    target.aboutAlphaNoteLl = null;
    target.aboutAlphaNoteTv = null;
    target.clearCacheAlphaNoteLl = null;
    target.clearCacheAlphaNoteTv = null;
    target.logoutLl = null;
    target.logoutTv = null;
    target.commentLl = null;
    target.commentTv = null;
    target.checkNewsLl = null;
    target.checkNewsTv = null;
    target.publishNewsLl = null;
    target.publishNewsTv = null;
    target.communityMemberLl = null;
    target.communityMemberTv = null;
    target.requestQuestionLl = null;
    target.requestQuestionTv = null;
    target.inviteUserLl = null;
    target.inviteUserTv = null;
    target.editCommunityLl = null;
    target.editCommunityTv = null;
    target.dissolveCommunityLl = null;
    target.dissolveCommunityTv = null;
    target.audioTranslateLl = null;
    target.audioTranslateTv = null;
    target.audioSaveToBoxLl = null;
    target.audioSaveToBoxTv = null;
    target.fileAddToTaskLl = null;
    target.fileAddToTaskTv = null;
    target.saveToNoteLl = null;
    target.saveToNoteTv = null;
    target.audioShareToWeixinLl = null;
    target.audioShareToWeixinTv = null;
    target.audioCopyLinkLl = null;
    target.audioCopyLinkTv = null;
    target.sendEmailLl = null;
    target.sendEmailTv = null;
    target.insertAudioTranslateToCurrentNoteLl = null;
    target.insertAudioTranslateToCurrentNoteTv = null;
    target.createAudioTranslateToNewNoteLl = null;
    target.createAudioTranslateToNewNoteTv = null;
    target.createAudioTranslateToWordLl = null;
    target.createAudioTranslateToWordTv = null;
    target.pdfToWrodLl = null;
    target.pdfToWordTv = null;
    target.createScanDirLl = null;
    target.createScanDirTv = null;
    target.useAnotherAppOpenLl = null;
    target.useAnotherAppOpenTv = null;
    target.noteLinkLimitTypePublicReadLl = null;
    target.noteLinkLimitTypePublicReadTv = null;
    target.noteLinkLimitTypePrivateLl = null;
    target.noteLinkLimitTypePrivateTv = null;

    // Removes the listener that was built with this binding and the dialog, then drops the stored
    // view, so after unbind this binding holds none of the dialog's views.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
