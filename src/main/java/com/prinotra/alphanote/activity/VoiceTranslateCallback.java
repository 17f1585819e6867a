/*
 * Observer for a voice transcription request from the note editor. A successful result dismisses
 * the loading dialog, sets the audio component's translate state to 1 and shows a clickable status
 * line handled by ClickDelegateListener; an error dismisses the dialog and shows a poor-network
 * toast.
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

class VoiceTranslateCallback implements io.reactivex.Observer<NoteResult<VoiceNoteContent>> {
    final EditNoteActivity activity;
    final AudioComponent component;

    VoiceTranslateCallback(EditNoteActivity _activity, AudioComponent _component) {
        activity = _activity;
        component = _component;
    }

    @Override
    public void onNext(NoteResult<VoiceNoteContent> result) {
        // An unsuccessful result does nothing here, so the loading dialog stays open unless
        // onComplete is called.
        if (result.isSuccess) {
            FreshLoadingDialogUtil.dismiss();
            component.setTranslateState(1);
            TextView textView = component.findViewById(R.id.audio_translate_tv);
            textView.setVisibility(View.VISIBLE);
            textView.setText("转写中,点击查看转写状态");
            // The listener is given this callback, through which it can reach the activity and the
            // audio component.
            textView.setOnClickListener(new ClickDelegateListener(this));

            // The explanatory dialog shows only on the first use of audio translation. It cannot be
            // cancelled and is closed with its button.
            if (PreferenceHelper.isFirstUseAudioTranslate(activity)) {
                BaseAlertDialog alertDialog = new BaseAlertDialog(activity);
                alertDialog.setCancelable(false);
                alertDialog.show();
                alertDialog.setTitle("语音转写请求已发送").setMessage("语音转写服务是在云端进行处理，无需在当前页面等待。" +
                        "当云端转写完成后，会将转写结果第一时间同步到您的手机，并会发送转写成功通知。" +
                        "\n注：每日15：00--21：00为转写高峰期，排队人数较多，建议在非高峰期请求转写。").setPositiveButton("我知道了", new ConfirmDialogClickListener(this,
                        alertDialog));
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToast(activity,"当前网络不佳");
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

    }

    @Override
    public void onComplete() {
        // Dismissal here also covers a stream that ends without a successful item.
        FreshLoadingDialogUtil.dismiss();
    }
}
