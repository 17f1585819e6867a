/*
 * Observes the request that starts cloud transcription for a note's audio component. A successful
 * result sets the component's translate state to 1 and shows its status label with a click
 * handler. On first use, a non-cancelable tip dialog is also shown. Network errors show a toast,
 * and the loading dialog is dismissed on success, completion and error.
 */
package com.prinotra.alphanote.activity;

import android.view.View;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.VoiceNoteContent;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.BaseAlertDialog;
import com.prinotra.alphanote.widget.knife.AudioComponent;

class VoiceNoteTranslateCallback implements io.reactivex.Observer<NoteResult<VoiceNoteContent>> {
  final EditNoteActivity activity;
  final AudioComponent component;

  VoiceNoteTranslateCallback(EditNoteActivity activity, AudioComponent component) {
    this.activity = activity;
    this.component = component;
  }

  @Override
  public void onComplete() {
    FreshLoadingDialogUtil.dismiss();
  }

  @Override
  public void onError(Throwable e) {
    FreshLoadingDialogUtil.dismiss();
    ToastUtil.showLongToast(this.activity, "当前网络不佳");
  }

  @Override
  public void onNext(NoteResult<VoiceNoteContent> content) {
    // An unsuccessful result changes no view here and leaves the loading dialog to onComplete.
    if (content.isSuccess) {
      FreshLoadingDialogUtil.dismiss();
      this.component.setTranslateState(1);
      TextView view = this.component.findViewById(R.id.audio_translate_tv);
      view.setVisibility(View.VISIBLE);
      view.setText("转写中,点击查看转写状态");
      view.setOnClickListener(new DelegatingClickListener(this));
      // The tip is shown only while the first-use preference is true;
      // VoiceTranslateConfirmClickListener stores false when the user confirms.
      boolean isShowSoundTip = PreferenceHelper.isFirstUseAudioTranslate(this.activity);
      if (isShowSoundTip) {
        BaseAlertDialog dialog = new BaseAlertDialog(this.activity);
        // Being non-cancelable, the dialog ignores back presses and outside taps, so closing it
        // goes through the confirm button that also clears the first-use flag.
        dialog.setCancelable(false);
        dialog.show();
        dialog.setTitle("语音转写请求已发送").setMessage("语音转写服务是在云端进行处理，无需在当前页面等待。当云端转写完成后，会将转写结果第一时间同步到您的手机，并会发送转写成功通知。\n注：每日15：00--21：00为转写高峰期，排队人数较多，建议在非高峰期请求转写。").setPositiveButton("我知道了", new VoiceTranslateConfirmClickListener(this, dialog));
      }
    }
  }

  /**
   * The Disposable is not kept, so this observer cannot cancel the request itself.
   */
  @Override
  public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
  }
}
