/*
 * Combines a voice-note content result and a voice-info result into one list for an RxJava zip.
 * The voice info goes at index 0 and the note content at index 1.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.VoiceInfo;
import com.prinotra.alphanote.entity.VoiceNoteContent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;

class VoiceNoteZipper implements BiFunction<NoteResult<VoiceNoteContent>, NoteResult<VoiceInfo>, List<NoteResult>> {
  final VoiceNoteTransferActivity activity;

  VoiceNoteZipper(VoiceNoteTransferActivity activity) {
    this.activity = activity;
  }

  @Override
  public List<NoteResult> apply(@NonNull NoteResult<VoiceNoteContent> noteResult,
                                @NonNull NoteResult<VoiceInfo> voiceInfoNoteResult) throws
      Exception {
    List<NoteResult> resultList = new ArrayList<>();
    // The order is the reverse of the parameters, so readers of the list take index 0 as VoiceInfo
    // and index 1 as VoiceNoteContent.
    resultList.add(voiceInfoNoteResult);
    resultList.add(noteResult);
    return resultList;
  }
}
