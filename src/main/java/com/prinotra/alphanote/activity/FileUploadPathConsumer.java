/*
 * On each emitted string, opens the folder-selection screen for a file upload, using the folder
 * name and repo id held by the creating task; the emitted value itself is ignored.
 */
package com.prinotra.alphanote.activity;

class FileUploadPathConsumer implements io.reactivex.functions.Consumer<String> {
    final CreateFolderCallback task;

    FileUploadPathConsumer(CreateFolderCallback task) {
        this.task = task;
    }

    @Override
    public void accept(String s) throws Exception {
        FileUploadSelectFolderActivity.startForResult(task.activity, task.folderName, task.activity.repoId, true);
    }
}
