/*
 * Handles the server's reply to creating a folder during a file upload. On success it adds the new
 * folder's path to the saved upload state and then opens the folder picker inside that folder. If
 * the name was changed before sending, it first shows a notice and opens the picker two seconds
 * later. Failure of either kind closes the loading dialog and shows a "folder creation failed"
 * toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.UploadToBoxEntity;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

class CreateFolderCallback extends WebObserver<Object> {

    final FileUploadSelectFolderActivity activity;
    final String folderName;
    /**
     * Length of the name the user typed. It is compared with folderName to find out whether
     * characters were removed.
     */
    final int nameLength;

    CreateFolderCallback(FileUploadSelectFolderActivity activity, Context context, String folderName, int nameLength) {
        super(context);
        this.activity = activity;
        this.folderName = folderName;
        this.nameLength = nameLength;
    }

    @Override
    public void onNext(Object o) {
        // The dialog is closed first, so it is gone on every branch, including a null reply.
        FreshLoadingDialogUtil.dismiss();
        if (o != null) {
            UploadToBoxEntity entity = PreferenceHelper.getUploadToBoxEntity(activity);
            List<String> dirPathList = entity.getDirPathList();
            // The new path is the last saved path plus the folder name and a slash. For example,
            // "/docs/" and "new" give "/docs/new/". The list must already hold at least one path.
            dirPathList.add(dirPathList.get(dirPathList.size() - 1) + folderName + "/");
            entity.setDirPathList(dirPathList);
            PreferenceHelper.setUploadToBoxEntity(activity, entity);

            // For example, a typed length of 6 with a 5-character folderName gives the toast
            // "special characters the system does not allow have been filtered out for you". The
            // picker then opens through FileUploadPathConsumer after a 2-second delay, so the
            // toast can be seen.
            if (nameLength != folderName.length()) {
                ToastUtil.showLongToast(activity, "已为你过滤掉系统不允许的特殊字符");
                io.reactivex.Observable.just("").delay(2L, TimeUnit.SECONDS).subscribe(new FileUploadPathConsumer(this));
            } else {
                FileUploadSelectFolderActivity.startForResult(activity, folderName, activity.repoId, true);
            }
        } else {
            ToastUtil.showLongToast(activity, "创建文件夹失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        // super.onError runs the base observer's own error handling before the dialog is closed
        // and the failure toast is shown.
        super.onError(e);
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToast(activity, "创建文件夹失败");
    }
}
