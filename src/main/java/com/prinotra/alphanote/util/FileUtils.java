/*
 * Static helpers for the app's on-disk storage. They build, and create, folders under the external
 * storage root and under the app's external Pictures and Documents folders, keyed by the user id
 * that PreferenceHelper returns, and then list, move, copy, size and delete the files in them.
 * Note folders hold a small JSON config that Gson writes through writeTextFile and reads back
 * through readTextFile. Doodle strokes move between a per-file Doodle JSON (a start point plus
 * segments) and upload lists of points, either raw, divided by the image size, or scaled back up.
 * PDF export runs JPEG images or a note's HTML content through iText, fitting each image to the
 * printable area of an A4 page.
 */
package com.prinotra.alphanote.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.BoxDirConfig;
import com.prinotra.alphanote.entity.DirConfig;
import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.entity.DirectoryItemSection;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.UpLoadImageEntity;
import com.prinotra.alphanote.entity.UpLoadPickUpPoint;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.pdf.html.CheckboxTagProcessor;
import com.prinotra.alphanote.widget.pickup.Doodle;
import com.prinotra.alphanote.widget.pickup.PickupSegment;
import com.prinotra.alphanote.widget.pickup.PickupStroke;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.XMLWorker;
import com.itextpdf.tool.xml.XMLWorkerHelper;
import com.itextpdf.tool.xml.html.CssAppliersImpl;
import com.itextpdf.tool.xml.html.DefaultTagProcessorFactory;
import com.itextpdf.tool.xml.html.Tags;
import com.itextpdf.tool.xml.parser.XMLParser;
import com.itextpdf.tool.xml.pipeline.css.CSSResolver;
import com.itextpdf.tool.xml.pipeline.css.CssResolverPipeline;
import com.itextpdf.tool.xml.pipeline.end.PdfWriterPipeline;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipeline;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

public class FileUtils {
    /**
     * The four folder names are joined under the external storage root by getAppRootDir and
     * getOrCreateSubDir, so changing one changes where existing files are looked up.
     */
    private static String appDirName = "alphaNote";
    private static String audioDirName = "audio";
    private static String baiduAudioDirName = "baidu_audio";
    private static String imageCacheDirName = "iamge_cache";


    /**
     * 原生态的获取根目录
     *
     * @return
     */
    public static String getExternalStorageRoot() {
        // The trailing separator lets getAppRootDir append the folder name directly, giving
        // <root>/alphaNote.
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator;
    }


    private static String getAppRootDir() {
        return getExternalStorageRoot() + appDirName;
    }

    /**
     * Each of the three sub-directory getters returns the folder path and creates the folder, with
     * the app root, on first use, so callers can write into it at once.
     */
    public static String getAudioDir() {
        return getOrCreateSubDir(audioDirName);
    }

    public static String getBaiduAudioDir() {
        return getOrCreateSubDir(baiduAudioDirName);
    }

    public static String getImageCacheDir() {
        return getOrCreateSubDir(imageCacheDirName);
    }

    /**
     * 在相册目录下生成一个新的拍照图片路径
     */
    public static String createCameraImagePath() {
        // mkdir creates only the last level, so the DCIM folder itself must already exist. Only
        // the path is produced, named by the current millisecond as <millis>.jpg; the file is not
        // created here.
        File dcimDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "AlphaNote");
        if (!dcimDir.exists()) {
            dcimDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        return new File(dcimDir, fileName).getAbsolutePath();
    }

    /**
     * Only the last dot counts: "a/b.tar.gz" gives "a/b.tar". A name without a dot comes back
     * unchanged, and null or empty input is returned as is.
     */
    public static String removeExtension(String filePath) {
        if (filePath != null && filePath.length() > 0) {
            int dotIndex = filePath.lastIndexOf('.');

            if (dotIndex > -1 && dotIndex < filePath.length()) {
                return filePath.substring(0, dotIndex);
            }
        }
        return filePath;
    }

    /**
     * mkdirs also creates the app root if it is absent, and the path is returned whether or not
     * creation succeeded.
     */
    private static String getOrCreateSubDir(String subDirName) {
        File dir = new File(getAppRootDir() + File.separator + subDirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    public static void deleteDirectory(String dirPath) {
        deleteDirectory(new File(dirPath));
    }

    public static void deleteFile(File file) {
        file.delete();
    }

    public static void deleteFile(String filePath) {
        deleteFile(new File(filePath));
    }

    /**
     * Does nothing for null, missing or non-directory input. Children are removed first because
     * File.delete only removes empty directories, and each sub-directory is emptied by recursion.
     */
    public static void deleteDirectory(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            // 删除子文件
            File[] subFiles = dir.listFiles();
            if (subFiles != null && subFiles.length > 0) {
                for (File item : subFiles) {
                    if (item.isFile()) {
                        // 删除子文件
                        deleteFile(item);
                    } else if (item.isDirectory()) {
                        // 删除子目录
                        deleteDirectory(item);
                    }
                }
            }
            // 删除当前空目录
            dir.delete();
        }
    }
    /**
     * 递归删除文件和文件夹
     * param file 要删除的根目录
     */

    public static void deleteRecursive(File file) {
        // Unlike deleteDirectory, a plain file passed in is deleted too, and a directory is
        // emptied depth-first before its own delete.
        if (file.isFile()) {
            file.delete();
            return;
        }
        if(file.isDirectory()){
            File[] childFileList = file.listFiles();
            // An empty directory, or one whose listing fails, is deleted straight away.
            if(childFileList==null || childFileList.length==0){
                file.delete();
                return;
            }
            for(File childFile:childFileList) {
                deleteRecursive(childFile);
            }
            file.delete();
        }
    }

    /**
     * Moves each child file by renaming it into dest, and each sub-directory through
     * moveDirContents into dest/<name>, then deletes the source. The result is only that final
     * delete: true when the source ended up empty, false when it was not a directory.
     */
    public static boolean moveDirContentsTo(String source, File dest) {
        File srcDir = new File(source);
        if (srcDir.exists() && srcDir.isDirectory()) {
            if (!dest.exists()) {
                dest.mkdirs();
            }
            File[] chidrenList = srcDir.listFiles();
            for (File file : chidrenList) {
                if (file.isFile()) {
                    // 移动子文件
                    moveFile(file.getAbsolutePath(), dest.getAbsolutePath());
                } else if (file.isDirectory()) {
                    // 移动子目录
                    moveDirContents(file.getAbsolutePath(), dest.getAbsolutePath() + File.separator + file.getName());
                }
            }
            return srcDir.delete();
        }
        return false;
    }

    /**
     * Same steps as moveDirContentsTo with the destination given as a path. The recursion reaches
     * any depth, and each level deletes its own source folder once emptied.
     */
    public static boolean moveDirContents(String source, String dest) {
        File srcDir = new File(source);
        if (srcDir.exists() && srcDir.isDirectory()) {
            File destDirFile = new File(dest);
            if (!destDirFile.exists()) {
                destDirFile.mkdirs();
            }
            File[] chidrenList = srcDir.listFiles();
            for (File file : chidrenList) {
                if (file.isFile()) {
                    // 移动子文件
                    moveFile(file.getAbsolutePath(), destDirFile.getAbsolutePath());
                } else if (file.isDirectory()) {
                    // 移动子目录
                    moveDirContents(file.getAbsolutePath(), destDirFile.getAbsolutePath() + File.separator + file.getName());
                }
            }
            return srcDir.delete();
        }
        return false;
    }

    /**
     * Keeps the file name, so a/b/x.jpg moved to c becomes c/x.jpg. renameTo works only within one
     * filesystem and returns false on failure, which is passed back; the result is also false when
     * the source is not an existing file.
     */
    public static boolean moveFile(String srcPath, String destDir) {
        File srcFile = new File(srcPath);
        if (srcFile.exists() && srcFile.isFile()) {
            File destDirFile = new File(destDir);
            if (!destDirFile.exists()) {
                destDirFile.mkdirs();
            }
            boolean moved = srcFile.renameTo(new File(destDir + File.separator + srcFile.getName()));
            return moved;
        }
        return false;
    }

    /**
     * Overwrites the whole file with the content encoded in the platform default charset. The
     * directory must already exist, and errors are only printed.
     */
    public static void writeTextFile(String dirPath, String fileName, String content) {
        FileOutputStream fos = null;
        try {
            File configFile = new File(dirPath + File.separator + fileName);
            if (!configFile.exists()) {
                configFile.createNewFile();
            }
            fos = new FileOutputStream(configFile);
            fos.write(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // flush and close run in finally so the file handle is released even after a failed
            // write.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when the config file is missing, empty or not valid JSON for DirConfig, because
     * readTextFile yields an empty string in the first two cases and parse errors are swallowed.
     */
    public static DirConfig readDirConfig(String dirPath) {
        String configContent = FileUtils.readTextFile(dirPath + File.separator + Constants.dirConfigKey);
        DirConfig dirConfig = null;
        Gson gson = new Gson();
        try {
            dirConfig = StringUtil.isNotEmpty(configContent) ? gson.fromJson(configContent, DirConfig.class) : null;
        } catch (Exception e) {
        }
        return dirConfig;
    }

    /**
     * Same as readDirConfig, but for the file named by Constants.boxDirConfigKey and the
     * BoxDirConfig type.
     */
    public static BoxDirConfig readBoxDirConfig(String dirPath) {
        String configContent = FileUtils.readTextFile(dirPath + File.separator + Constants.boxDirConfigKey);
        BoxDirConfig dirConfig = null;
        Gson gson = new Gson();
        try {
            dirConfig = StringUtil.isNotEmpty(configContent) ? gson.fromJson(configContent, BoxDirConfig.class) : null;
        } catch (Exception e) {
        }
        return dirConfig;
    }

    /**
     * Lines are joined without their line breaks, so a JSON object spread over three lines reads
     * back as one line, which Gson still parses. A missing file or a read error gives an empty
     * string.
     */
    public static String readTextFile(String filePath) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            File dirFile = new File(filePath);
            if (dirFile.exists()) {
                BufferedReader br = new BufferedReader(new FileReader(filePath));
                String line = null;
                while ((line = br.readLine()) != null) {
                    stringBuilder.append(line);
                }
                br.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Deletes only direct children whose path ends in .pdf, matched case-sensitively;
     * sub-directories are not searched.
     */
    public static void deletePdfFiles(String dirPath) {
        File dirFile = new File(dirPath);
        File[] childFileList = dirFile.listFiles();
        for (File childFile : childFileList) {
            String childPath = childFile.getPath();
            if (childPath.endsWith(".pdf")) {
                childFile.delete();
            }
        }
    }

    /**
     * getExtension returns an empty string for a name without a dot, which falls to
     * application/octet-stream. The extension is lower-cased first, so "A.PDF" maps to
     * application/pdf. openFile uses this type for the viewer intent.
     */
    public static String getMimeType(String filePath) {
        String extName = FilenameUtils.getExtension(filePath).toLowerCase();
        String type = "";
        switch (extName) {
            case "pdf":
                type = "application/pdf";
                break;
            case "doc":
            case "docx":
            case "pages":
                type = "application/msword";
                break;
            case "ppt":
            case "pptx":
                type = "application/vnd.ms-powerpoint";
                break;
            case "key":
                type = "application/vnd.ms-powerpoint";
                break;
            case "xls":
            case "xlsx":
                type = "application/vnd.ms-excel";
                break;
            case "png":
            case "jpg":
            case "jpeg":
                type = "image/jpeg";
                break;
            case "mp4":
            case "av":
                type = "video/*";
                break;
            case "mp3":
                type = "audio/mpeg";
                break;
            case "txt":
                type = "text/plain";
                break;
            default:
                type = "application/octet-stream";
                break;
        }
        return type;
    }

    /**
     * Any path not ending in .pdf is reported as image/jpeg.
     */
    public static String getSimpleMimeType(String filePath) {
        if (filePath.endsWith(".pdf")) {
            return "application/pdf";
        }
        return "image/jpeg";
    }

    /**
     * 去掉笔记文件名的后缀
     *
     * @param fileName
     * @return
     */
    public static String stripNoteSuffix(String fileName) {
        // substringBeforeLast cuts at the last occurrence, which endsWith has shown to be the
        // trailing suffix. Other names, null and empty come back unchanged.
        try {
            if (StringUtil.isNotEmpty(fileName)) {
                if (fileName.endsWith(Constants.documentSuffix)) {
                    return StringUtils.substringBeforeLast(fileName, Constants.documentSuffix);
                } else if (fileName.endsWith(Constants.excelSuffix)) {
                    return StringUtils.substringBeforeLast(fileName, Constants.excelSuffix);
                }
            }
        } catch (Exception e) {
        }
        return fileName;
    }

    /**
     * Maps a note file suffix to a list mode: documentSuffix to listModeDefault, excelSuffix to
     * listModeGrid, anything else to -1. getTypeTag and getTypeSuffix map a list mode back to its
     * tag or suffix and return an empty string for any other mode.
     */
    public static int getSuffixType(String fileName) {
        int type = -1;
        try {
            if (StringUtil.isNotEmpty(fileName)) {
                if (fileName.endsWith(Constants.documentSuffix)) {
                    type = Constants.listModeDefault;
                } else if (fileName.endsWith(Constants.excelSuffix)) {
                    type = Constants.listModeGrid;
                }
            }
        } catch (Exception e) {
        }
        return type;
    }

    public static String getTypeTag(int listMode) {
        if (listMode == Constants.listModeDefault) {
            return Constants.documentType;
        } else if (listMode == Constants.listModeGrid) {
            return Constants.excelType;
        }
        return "";
    }

    public static String getTypeSuffix(int listMode) {
        if (listMode == Constants.listModeDefault) {
            return Constants.documentSuffix;
        } else if (listMode == Constants.listModeGrid) {
            return Constants.excelSuffix;
        }
        return "";
    }

    /**
     * 判断文件是否为 png、jpeg 或 webp 图片
     */
    public static boolean isSupportedImage(String filePath) {
        // inJustDecodeBounds reads only the header, so no pixel memory is allocated. outMimeType
        // stays null when the file cannot be decoded; "image/png", for example, ends with "png".
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        String mimeType = options.outMimeType;
        return mimeType != null && (mimeType.endsWith("png") || options.outMimeType.endsWith("jpeg")
                || options.outMimeType.endsWith("webp"));
    }

    /**
     * mkdirs runs first so the folder exists before it is listed. Entries come back sorted by name
     * through FileNameSorter, as a fixed-size list backed by the array.
     */
    public static List<File> listPictureFiles(Context context, String relativePath) {
        File pictureDir = context.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES);
        File appPictureDir = new File(pictureDir, relativePath);
        appPictureDir.mkdirs();
        File[] fileList = appPictureDir.listFiles();
        Arrays.sort(fileList, new FileNameSorter());
        return Arrays.asList(fileList);
    }

    /**
     * For user id "u1" and "scan" this gives <pictures>/u1/scan, made with the user folder where
     * missing. Without a user id the path sits directly under pictures.
     */
    public static String ensureUserPicturePath(String relativePath) {
        // The user id is read from preferences on each call, so the result follows whichever user
        // is stored at that moment.
        UserInfo userInfo = PreferenceHelper.getUserInfo(AlphaNoteApplication.appContext);
        String subRoot = "";
        if (userInfo != null) {
            subRoot = userInfo.getUserId();
            if (StringUtil.isNotEmpty(subRoot)) {
                relativePath = subRoot + File.separator + relativePath;
            }
        }
        File pictureDir = AlphaNoteApplication.appContext.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES);
        File appPictureDir = new File(pictureDir, relativePath);
        appPictureDir.mkdirs();//若不存在则创建
        return appPictureDir.getPath();
    }

    /**
     * Builds the same path as ensureUserPicturePath but creates nothing, so the folder may not
     * exist yet.
     */
    public static String getUserPicturePath(String relativePath) {
        UserInfo userInfo = PreferenceHelper.getUserInfo(AlphaNoteApplication.appContext);
        String subRoot = "";
        if (userInfo != null) {
            subRoot = userInfo.getUserId();
            if (StringUtil.isNotEmpty(subRoot)) {
                relativePath = subRoot + File.separator + relativePath;
            }
        }
        File pictureDir = AlphaNoteApplication.appContext.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES);
        File appPictureDir = new File(pictureDir, relativePath);
        return appPictureDir.getPath();
    }

    /**
     * With no stored user id the pictures folder itself is returned. mkdir creates only the user
     * level on top of the pictures folder that getExternalFilesDir provides.
     */
    public static String getUserPicturesDir() {
        UserInfo userInfo = PreferenceHelper.getUserInfo(AlphaNoteApplication.appContext);
        String subRoot = "";
        if (userInfo != null) {
            String userId = userInfo.getUserId();
            if (StringUtil.isNotEmpty(userId)) {
                subRoot = userId;
            }
        }
        File pictureDir = AlphaNoteApplication.appContext.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES);
        File appPictureDir = new File(pictureDir, subRoot);
        appPictureDir.mkdir();
        return appPictureDir.getPath();
    }

    /**
     * For user "u1", relativePath "scan" and listModeDefault this gives
     * <pictures>/u1/scan/<documentType>. The user prefix and the type tag are both applied only
     * when user info exists, and an unknown listMode adds no tag.
     */
    public static String getOrCreateUserPath(String relativePath, int listMode) {
        UserInfo userInfo = PreferenceHelper.getUserInfo(AlphaNoteApplication.appContext);
        String subRoot = "";
        if (userInfo != null) {
            subRoot = userInfo.getUserId();
            String type = getTypeTag(listMode);
            if (StringUtil.isNotEmpty(subRoot)) {
                relativePath = subRoot + File.separator + relativePath;
            }
            if (StringUtil.isNotEmpty(type)) {
                relativePath = relativePath + File.separator + type;
            }
        }
        File pictureDir = AlphaNoteApplication.appContext.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES);
        File appPictureDir = new File(pictureDir, relativePath);
        appPictureDir.mkdirs();//若不存在则创建文件夹
        return appPictureDir.getPath();
    }

    /**
     * Resolves the path only; nothing is created.
     */
    public static String getPicturePath(Context context, String relativePath) {
        File pictureDir = context.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES);
        File appPictureDir = new File(pictureDir, relativePath);
        return appPictureDir.getPath();
    }

    /**
     * Removes the whole tree at that pictures path if it is a directory.
     */
    public static void deletePictureFile(Context context, String relativePath) {
        String fileRoot = getPicturePath(context, relativePath);
        deleteDirectory(fileRoot);
    }

    /**
     * Lists the children that ImageFileFilter accepts, sorted by name when isSort is set. A
     * missing directory yields an empty list, and each FileItem gets the full path and the bare
     * name.
     */
    public static List<FileItem> listImageFiles(String filePath, boolean isSort) {
        File dirFile = new File(filePath);
        List<FileItem> retList = new ArrayList<FileItem>();
        if (!dirFile.exists()) return retList;

        File[] chidrenList = dirFile.listFiles(new ImageFileFilter());
        AppLogUtil.debug("FileItem", chidrenList.length + "getJpgByDirPath");
        if (isSort) {
            Arrays.sort(chidrenList, new FileNameSorter());
        }
        for (File file : chidrenList) {
            String absolutePath = file.getPath();
            FileItem fileItem = new FileItem();
            fileItem.setLocalPath(absolutePath);
            fileItem.setName(file.getName());
            retList.add(fileItem);
        }
        return retList;
    }

    public static List<FileItem> listImageItems(String filePath) {
        return listImageFiles(filePath, false);
    }

    /**
     * Case-sensitive match on the "." + jpgExt ending, so a file with an upper-case extension is
     * not listed.
     */
    static class ImageFileFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String name) {
            return name.endsWith("." + Constants.jpgExt);
        }
    }

    /**
     * 在同一目录下查找去掉扩展名后与 fileName 同名的文件
     */
    public static String findSiblingFile(String filePath, String fileName) {
        // Both names are compared without their extension, so a request for "page.jpg" matches a
        // sibling named "page" with a note suffix. Only entries in the parent folder of filePath
        // that pass NoteFileFilter are checked. The first match in listing order is returned,
        // otherwise null.
        String baseName = removeExtension(fileName);
        File[] siblings = new File(new File(filePath).getParent()).listFiles(new NoteFileFilter());
        if (siblings != null) {
            for (int i = 0; i < siblings.length; i++) {
                if (baseName.equals(removeExtension(siblings[i].getName()))) {
                    return siblings[i].getAbsolutePath();
                }
            }
        }
        return null;
    }

    /**
     * Collects jpg and pdf children in listing order, unsorted; a missing directory gives an empty
     * list.
     */
    public static List<FileItem> listPdfAndImageFiles(String filePath) {
        File dirFile = new File(filePath);
        List<FileItem> retList = new ArrayList<FileItem>();
        if (dirFile.exists()) {
            File[] chidrenList = dirFile.listFiles(new ImageOrPdfFilter());

            AppLogUtil.debug("getPdfAndJpgByDirPath", filePath);
            AppLogUtil.debug("getPdfAndJpgByDirPath", chidrenList.length + "");
            for (File file : chidrenList) {
                String absolutePath = file.getPath();
                FileItem fileItem = new FileItem();
                fileItem.setLocalPath(absolutePath);
                fileItem.setName(file.getName());
                retList.add(fileItem);
            }
        }
        return retList;
    }

    public static void openFile(Context context, String filePath) {
        File file = new File(filePath);

        Intent intent = new Intent();
        //设置intent的Action属性
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileProvider" and must match the provider
            // declared in the manifest, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileProvider", file);//通过FileProvider创建一个content类型的Uri
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, getMimeType(filePath));
        } else {
            intent.setDataAndType(Uri.fromFile(file), getMimeType(filePath));
        }
        context.startActivity(intent);
    }

    /**
     * Same as listPictureFiles, but it always uses the application context.
     */
    public static List<File> listFilesSorted(String relativePath) {
        File pictureDir = AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File appPictureDir = new File(pictureDir, relativePath);
        appPictureDir.mkdirs();
        File[] fileList = appPictureDir.listFiles();
        Arrays.sort(fileList, new FileNameSorter());
        return Arrays.asList(fileList);
    }

    /**
     * Writes a new PDF named <millis>.pdf into the same directory, one page per jpg child in
     * listing order. Each image is decoded and re-encoded as a JPEG at quality 100 before iText
     * reads the bytes. Errors are only printed.
     */
    public static void createPdfFromDir(String dirPath) {
        File dirFile = new File(dirPath);
        // A4 with 20-point margins on every side; scaleImageToPage fits each image into what
        // remains.
        Document document = new Document(PageSize.A4, 20, 20, 20, 20);
        try {
            PdfWriter.getInstance(document, new FileOutputStream(dirPath + File.separator + System.currentTimeMillis() + ".pdf"));
            document.open();
            File[] jpgFileList = dirFile.listFiles(new ImageFileFilter());
            for (File file : jpgFileList) {
                if (file.isFile() && file.getPath().endsWith("." + Constants.jpgExt)) {
                    // iText ignores newPage while the current page is still empty, so the first
                    // image stays on page one.
                    document.newPage();
                    Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    Image image = Image.getInstance(out.toByteArray());
                    image.setAlignment(Image.ALIGN_MIDDLE);
                    scaleImageToPage(document, image);
                    document.add(image);
                }
            }
            document.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据path创建pdf，并保存pdf到指定路径，返回目标路径
     *
     * @param pathList
     * @param targetFileName
     * @return
     */

    public static String createPdfFromPaths(List<String> pathList, String targetFileName) {
        // The PDF goes into the app's external Documents folder as <targetFileName>.pdf, replacing
        // any file of that name. Pages follow the order of pathList, and paths that are missing or
        // do not end in the jpg extension are skipped.
        String pdfPath = AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator +
                targetFileName + ".pdf";
        Document document = new Document(PageSize.A4, 20, 20, 20, 20);
        try {
            PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
            document.open();
            for (String imgPath : pathList) {
                File file = new File(imgPath);
                if (file.isFile() && file.getPath().endsWith("." + Constants.jpgExt)) {
                    document.newPage();
                    // Unlike createPdfFromDir, iText reads the file directly without decoding it
                    // to a Bitmap.
                    Image image = Image.getInstance(file.getPath());
                    image.setAlignment(Image.ALIGN_MIDDLE);
                    scaleImageToPage(document, image);
                    document.add(image);
                }
            }
            document.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pdfPath;
    }

    /**
     * Fits the image into the printable area while keeping its aspect ratio; the side that would
     * overflow first decides the scale. On A4 (595 x 842 points) with 20-point margins the area is
     * 555 x 802. A 1000 x 1000 image has a ratio of 1, which is at least 0.69, so the factor is
     * 555 / 1000 = 0.555.
     */
    private static void scaleImageToPage(final Document document, final Image image) {
        // code to scale the image
        final float pageWidth = document.getPageSize().getWidth() - document.leftMargin()
                - document.rightMargin() - 0;
        final float pageHeight = document.getPageSize().getHeight() - document.topMargin()
                - document.bottomMargin() - 0;
        final float width = image.getWidth();
        final float height = image.getHeight();
        float percent;
        if (width / (float) height >= pageWidth / pageHeight) {
            percent = pageWidth / width;
        } else {
            percent = pageHeight / height;
        }
        // scalePercent takes a percentage, so 0.555 becomes 55.5.
        percent = percent * 100;
        image.scalePercent(percent);
    }

    /**
     * Lists the entries in the user's pictures folder for rootDir whose names end in a note
     * suffix, ordered by FileCreateTimeComparator. Each such entry that is a directory holding at
     * least one jpg becomes one section, with its first jpg as the cover path and the jpg count as
     * the total.
     */
    public static List<DirectoryItemSection> listDirectoryItems(String rootDir) {
        File pictureDir = new File(FileUtils.ensureUserPicturePath(rootDir));
        pictureDir.mkdirs();
        List<DirectoryItemSection> result = new ArrayList<>();
        File[] fileList = pictureDir.listFiles(new NoteFileFilter());
        if (fileList != null && fileList.length > 0) {
            Arrays.sort(fileList, new FileCreateTimeComparator());
        }
        if (fileList != null && fileList.length > 0) {
            for (File pageImage : fileList) {
                if (pageImage.isDirectory()) {
                    DirectoryItem directoryItem = new DirectoryItem();
                    File[] childrenFiles = pageImage.listFiles(new ImageFileFilter());
                    if (childrenFiles.length > 0) {
                        directoryItem.setDirName(pageImage.getName());
                        directoryItem.setShowName(pageImage.getName());
                        directoryItem.setFirstFilePath(childrenFiles[0].getPath());
                        directoryItem.setTotal(childrenFiles.length);
                        directoryItem.setPath(pageImage.getPath());
                        // Items listed from exactly scanDoneDir are flagged as not synced.
                        if (Constants.scanDoneDir.equals(rootDir)) {
                            directoryItem.setSync(false);
                        }
                        // Under any root path containing scanSyncDir, the folder's stored dirId is
                        // attached when its config has one.
                        if (rootDir.contains(Constants.scanSyncDir)) {
                            DirConfig dirConfig = FileUtils.readDirConfig(pageImage.getAbsolutePath());
                            if (dirConfig != null) {
                                String dirId = dirConfig.getDirId();
                                if (StringUtil.isNotEmpty(dirId)) {
                                    directoryItem.setDirId(dirId);
                                }
                            }
                        }
                        result.add(new DirectoryItemSection(directoryItem));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Unlike listDirectoryItems, entries are not filtered by name, children are counted with
     * NoteFileFilter rather than as jpgs, and no dirName or dirId is set.
     */
    public static List<DirectoryItemSection> listDirectoryItemsReversed(String rootDir) {
        File pictureDir = new File(FileUtils.ensureUserPicturePath(rootDir));
        pictureDir.mkdirs();
        List<DirectoryItemSection> result = new ArrayList<>();
        File[] fileList = pictureDir.listFiles();
        if (fileList != null && fileList.length > 0) {
            // Arrays.asList is backed by fileList, so reversing the list reverses the array in
            // place, and the loop below sees the reversed order.
            List list = Arrays.asList(fileList);
            Collections.reverse(list); //倒序
        }
        if (fileList != null && fileList.length > 0) {
            for (File pageImage : fileList) {
                if (pageImage.isDirectory()) {
                    DirectoryItem directoryItem = new DirectoryItem();
                    File[] childrenFiles = pageImage.listFiles(new NoteFileFilter());
                    if (childrenFiles.length > 0) {
                        directoryItem.setShowName(pageImage.getName());
                        directoryItem.setFirstFilePath(childrenFiles[0].getPath());
                        directoryItem.setTotal(childrenFiles.length);
                        directoryItem.setPath(pageImage.getPath());
                        if (Constants.scanDoneDir.equals(rootDir)) {
                            directoryItem.setSync(false);
                        }
                        result.add(new DirectoryItemSection(directoryItem));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Accepts names ending in either note suffix, documentSuffix or excelSuffix.
     */
    static class NoteFileFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String name) {
            return name.endsWith(Constants.documentSuffix) || name.endsWith(Constants.excelSuffix);
        }
    }

    static class ImageOrPdfFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String name) {
            return name.endsWith("." + Constants.jpgExt) || name.endsWith(".pdf");
        }
    }

    /**
     * Plain String order on the names, so "10.jpg" sorts before "2.jpg".
     */
    static class FileNameSorter implements Comparator<File> {
        @Override
        public int compare(File f1, File f2) {
            return f1.getName().compareTo(f2.getName());
        }
    }

    /**
     * Subclassing TypeToken keeps the generic type List<List<UpLoadPickUpPoint>> at runtime, which
     * a Class literal would lose to erasure; Gson needs it to build the nested lists.
     */
    static class PickupPointListTypeToken extends TypeToken<List<List<UpLoadPickUpPoint>>> {
    }

    /**
     * Only content Uris are resolved, through the media DATA column of the first row. Any other
     * scheme, an empty result or a missing column gives null.
     */
    public static String getPathFromContentUri(Context context, Uri contentUri) {
        if (contentUri == null) return null;
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(contentUri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * A Uri with no scheme or the file scheme yields its path. A content Uri is looked up through
     * the media DATA column and gives null if that is absent, and any other scheme is returned as
     * the whole Uri string.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        } else {
            data = uri.toString();
        }
        return data;
    }

    /**
     * The stroke file sits beside the given file: its base name with Constants.maxNameLength
     * appended, the same name that savePickupJson writes. Returns null when that file is missing
     * or empty.
     */
    private static List<PickupStroke> loadPickupPoints(String audioPath) {
        String doodleJsonPath = removeExtension(audioPath) + Constants.maxNameLength;
        Doodle doodle = null;
        File doodleJsonFile = new File(doodleJsonPath);
        Gson gson;
        String content;
        if (doodleJsonFile.exists()) {
            content = readTextFile(doodleJsonPath);
            gson = new Gson();
            if (StringUtil.isNotEmpty(content)) {
                doodle = gson.fromJson(content, Doodle.class);
            }
        }
        return doodle != null ? doodle.getStrokes() : null;
    }

    /**
     * Turns each list of points into a stroke: the first point is the start, and each later point
     * closes a segment from the point before it. Points (1,2),(3,4),(5,6) give start (1,2) and
     * segments (1,2)-(3,4) and (3,4)-(5,6). The Doodle JSON is written beside the given path,
     * where loadPickupPoints reads it.
     */
    public static void savePickupJson(String json, String baiduAudioPath) {
        Gson gson = new Gson();
        Type type = new PickupPointListTypeToken().getType();
        List<List<UpLoadPickUpPoint>> listDoodles = gson.fromJson(json, type);
        List<PickupStroke> pickupStrokes = new ArrayList<>();
        for (int i = 0; i < listDoodles.size(); i++) {
            List<UpLoadPickUpPoint> point = listDoodles.get(i);
            PickupStroke pickupStroke = new PickupStroke();
            List<PickupSegment> pickupSegments = new ArrayList<>();
            for (int j = 0; j < point.size(); j++) {
                // A list with a single point gives a stroke with a start and no segments.
                if (j == 0) {
                    pickupStroke.setStartX(point.get(0).getX());
                    pickupStroke.setStartY(point.get(0).getY());
                } else {
                    PickupSegment pickupSegment = new PickupSegment();
                    pickupSegment.setStartX(point.get(j - 1).getX());
                    pickupSegment.setStartY(point.get(j - 1).getY());
                    pickupSegment.setEndX(point.get(j).getX());
                    pickupSegment.setEndY(point.get(j).getY());
                    pickupSegments.add(pickupSegment);
                }
            }
            pickupStroke.setSegments(pickupSegments);
            pickupStrokes.add(pickupStroke);

        }
        Doodle doodle = new Doodle();
        doodle.setStrokes(pickupStrokes);
        Gson gson1 = new Gson();
        String doodleJson = gson1.toJson(doodle);
        writeTextFile(new File(baiduAudioPath).getParent(), removeExtension(new File(baiduAudioPath).getName()) + Constants.maxNameLength, doodleJson);
    }

    /**
     * Reverses savePickupJson for upload. For each non-pdf item the stored strokes become point
     * lists of the start point followed by every segment's end point, cast to int. Items without
     * strokes still get an entry whose doodles are "[]".
     */
    public static List<UpLoadImageEntity> toUpLoadImageEntities(List<FileItem> filesPaths) {
        List<UpLoadImageEntity> retList = new ArrayList<>();
        if (filesPaths != null) {
            for (int i = 0; i < filesPaths.size(); i++) {
                FileItem fileItem = filesPaths.get(i);
                String imagePath = fileItem.getName();
                // The pdf check uses the item name, while strokes are looked up by its local path.
                if (!imagePath.endsWith(".pdf")) {
                    UpLoadImageEntity upLoadImageEntity = new UpLoadImageEntity();
                    List<List<UpLoadPickUpPoint>> doodles = new ArrayList<>();
                    upLoadImageEntity.setName(fileItem.getName());
                    List<PickupStroke> pickupPoints = FileUtils.loadPickupPoints(fileItem.getLocalPath());
                    if (pickupPoints != null && pickupPoints.size() > 0) {
                        for (int j = 0; j < pickupPoints.size(); j++) {
                            List<UpLoadPickUpPoint> pickupPointsForDoodle = new ArrayList<>();
                            UpLoadPickUpPoint upLoadPickUpPoint = new UpLoadPickUpPoint();
                            upLoadPickUpPoint.setX((int) pickupPoints.get(j).getStartX());
                            upLoadPickUpPoint.setY((int) pickupPoints.get(j).getStartY());
                            pickupPointsForDoodle.add(upLoadPickUpPoint);
                            List<PickupSegment> segments = pickupPoints.get(j).getSegments();
                            for (int k = 0; k < segments.size(); k++) {
                                UpLoadPickUpPoint upLoadPickUpPointRest = new UpLoadPickUpPoint();
                                upLoadPickUpPointRest.setX((int) segments.get(k).getEndX());
                                upLoadPickUpPointRest.setY((int) segments.get(k).getEndY());
                                pickupPointsForDoodle.add(upLoadPickUpPointRest);
                            }
                            doodles.add(pickupPointsForDoodle);
                        }
                    }
                    Gson gson = new Gson();
                    upLoadImageEntity.setDoodles(gson.toJson(doodles));
                    retList.add(upLoadImageEntity);
                }
            }
        }
        return retList;
    }

    /**
     * Divides every point by the view size so positions become fractions; a start of 540 on a
     * width of 1080 becomes 0.5. The output has the same shape toUpLoadImageEntities produces, one
     * point list per stroke, and scaleDoodlesJson reverses it.
     */
    public static String normalizeDoodles(Doodle doodle, int width, int height) {
        List<PickupStroke> doodles = doodle.getStrokes();
        List<List<UpLoadPickUpPoint>> doodlesPoints = new ArrayList<>();
        if (doodles != null && doodles.size() > 0) {
            for (int i = 0; i < doodles.size(); i++) {
                List<UpLoadPickUpPoint> doodlePoints = new ArrayList<>();
                UpLoadPickUpPoint strokeStartPoint = new UpLoadPickUpPoint();
                strokeStartPoint.setX(doodles.get(i).getStartX() / width);
                strokeStartPoint.setY(doodles.get(i).getStartY() / height);
                doodlePoints.add(strokeStartPoint);
                List<PickupSegment> otherSegments = doodles.get(i).getSegments();
                for (int j = 0; j < otherSegments.size(); j++) {
                    UpLoadPickUpPoint segmentPoint = new UpLoadPickUpPoint();
                    segmentPoint.setX(otherSegments.get(j).getEndX() / width);
                    segmentPoint.setY(otherSegments.get(j).getEndY() / height);
                    doodlePoints.add(segmentPoint);
                }
                doodlesPoints.add(doodlePoints);
            }
        }
        Gson gson = new Gson();
        String json = gson.toJson(doodlesPoints);
        return json;
    }

    /**
     * Multiplies each fractional point by the target size, so 0.5 at a width of 1080 becomes 540.
     * Strokes are rebuilt with the same start-plus-segments rule as savePickupJson, and the Doodle
     * JSON is returned instead of written.
     */
    public static String scaleDoodlesJson(String content, int width, int height) {
        Gson gson = new Gson();
        Type type = new PickupPointListTypeToken().getType();
        List<List<UpLoadPickUpPoint>> listDoodles = gson.fromJson(content, type);
        List<PickupStroke> pickupStrokes = new ArrayList<>();
        for (int i = 0; i < listDoodles.size(); i++) {
            List<UpLoadPickUpPoint> point = listDoodles.get(i);
            PickupStroke pickupStroke = new PickupStroke();
            List<PickupSegment> pickupSegments = new ArrayList<>();
            for (int j = 0; j < point.size(); j++) {
                if (j == 0) {
                    pickupStroke.setStartX(point.get(0).getX() * width);
                    pickupStroke.setStartY(point.get(0).getY() * height);
                } else {
                    PickupSegment pickupSegment = new PickupSegment();
                    pickupSegment.setStartX(point.get(j - 1).getX() * width);
                    pickupSegment.setStartY(point.get(j - 1).getY() * height);
                    pickupSegment.setEndX(point.get(j).getX() * width);
                    pickupSegment.setEndY(point.get(j).getY() * height);
                    pickupSegments.add(pickupSegment);
                }
            }
            pickupStroke.setSegments(pickupSegments);
            pickupStrokes.add(pickupStroke);
        }
        Doodle doodle = new Doodle();
        doodle.setStrokes(pickupStrokes);
        Gson gson1 = new Gson();
        String doodleJson = gson1.toJson(doodle);
        return doodleJson;
    }

    /**
     * 删除当前用户的图片目录和录音目录
     */
    public static void clearUserCaches() {
        // Removes <pictures>/<userId> only when a user id is stored, then removes the shared audio
        // folder in every case.
        UserInfo userInfo = PreferenceHelper.getUserInfo(AlphaNoteApplication.appContext);
        if (userInfo != null) {
            String userId = userInfo.getUserId();
            if (StringUtil.isNotEmpty(userId)) {
                File picturePath = new File(AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), userId);
                if (picturePath.exists()) {
                    deleteDirectory(picturePath.getPath());
                }
            }
        }
        File audioFile = new File(getAudioDir());
        if (audioFile.exists()) {
            deleteDirectory(audioFile.getPath());
        }
    }


    /**
     * Empties the internal cache, the external cache only when storage is mounted, and the audio
     * and image-cache sub-folders.
     */
    public static void clearAppCaches(Context context) {
        deleteDirectory(context.getCacheDir().getAbsolutePath());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null && externalCacheDir.exists()) {
                deleteDirectory(externalCacheDir.getAbsolutePath());
            }
        }
        // getAudioDir creates the folder if needed just before it is deleted.
        deleteDirectory(FileUtils.getAudioDir());
        deleteDirectory(FileUtils.getImageCacheDir());
        // Called again only for their side effect: getOrCreateSubDir recreates both folders empty
        // so later writers find them.
        FileUtils.getAudioDir();
        FileUtils.getImageCacheDir();
    }

    /**
     * Renders a note to <Documents>/<title>.pdf, deleting an older file of that name first. The
     * page gets a bold 28-point title, a grey 20-point line with the modify time and author, then
     * the HTML content. Errors are printed and the path is returned regardless.
     */
    public static String exportNoteToPdf(NoteItem noteItem) {
        String pdfPath = AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator +
                noteItem.getTitle() + ".pdf";
        File pdfFilePath = new File(pdfPath);
        if (pdfFilePath.exists()) {
            pdfFilePath.delete();
        }
        Document document = new Document(PageSize.A4, 20, 20, 20, 20);
        try {
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
            writer.setInitialLeading(12);
            document.open();
            // STSong-Light with the UniGB-UCS2-H encoding is an iText CJK font, so Chinese titles
            // render; false leaves it unembedded.
            BaseFont bfChinese = BaseFont.createFont("STSong-Light",
                    "UniGB-UCS2-H", false);
            Font title = new Font(bfChinese, 28, Font.BOLD);
            Paragraph titleP = new Paragraph(noteItem.getTitle(), title);
            document.add(titleP);
            Font info = new Font(bfChinese, 20, Font.NORMAL);
            info.setColor(138, 138, 138);
            Paragraph infoP = new Paragraph(String.format("%s %s", noteItem.getModifyTimeStr(), noteItem.getAuthor()), info);
            document.add(infoP);
            // The content flows parser, XMLWorker, CSS resolution, HTML tag processing and PDF
            // writing into the same open document, so it lands after the title lines.
            CSSResolver cssResolver = XMLWorkerHelper.getInstance().getDefaultCssResolver(true);
            CssAppliersImpl cssAppliers = new CssAppliersImpl(new ChineseFontProvider());
            HtmlPipelineContext htmlContext = new HtmlPipelineContext(cssAppliers);
            DefaultTagProcessorFactory tagProcessorFactory =
                    (DefaultTagProcessorFactory) Tags.getHtmlTagProcessorFactory();
            // input tags go to CheckboxTagProcessor, and all other tags keep the default
            // processors.
            tagProcessorFactory.addProcessor("input", CheckboxTagProcessor.class.getName());
            htmlContext.setTagFactory(tagProcessorFactory);
            htmlContext.setImageProvider(new LocalImageProvider());
            PdfWriterPipeline pdf = new PdfWriterPipeline(document, writer);
            HtmlPipeline html = new HtmlPipeline(htmlContext, pdf);
            CssResolverPipeline css = new CssResolverPipeline(cssResolver, html);
            // true makes the worker parse HTML rather than strict XML.
            XMLWorker worker = new XMLWorker(css, true);
            XMLParser parser = new XMLParser(worker);
            // The content string is encoded with the platform default charset before parsing.
            parser.parse(new ByteArrayInputStream(noteItem.getContent().getBytes()));
            document.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pdfPath;
    }

    /**
     * Replaces the config file with the whole serialized object.
     */
    public static void saveDirConfig(String dirPath, DirConfig dirConfig) {
        String config = new Gson().toJson(dirConfig);
        writeTextFile(dirPath, Constants.dirConfigKey, config);
    }

    /**
     * Read, modify, write: an existing config keeps its other fields and only the id changes. A
     * missing or unreadable config starts fresh with the current time as createTime.
     */
    public static void saveDirId(String dirPath, String dirId) {
        DirConfig dirConfig = readDirConfig(dirPath);
        if (dirConfig == null) {
            dirConfig = new DirConfig();
            dirConfig.setCreateTime(System.currentTimeMillis() + "");
        }
        dirConfig.setDirId(dirId);
        String config = new Gson().toJson(dirConfig);
        writeTextFile(dirPath, Constants.dirConfigKey, config);
    }

    /**
     * Writes a new config holding only createTime, so a dirId stored earlier in that file is not
     * kept.
     */
    public static void saveDirCreateTime(String dirPath, long createTime) {
        DirConfig dirConfig = new DirConfig();
        dirConfig.setCreateTime(createTime + "");
        String config = new Gson().toJson(dirConfig);
        writeTextFile(dirPath, Constants.dirConfigKey, config);
    }

    /**
     * The box config goes under Constants.boxDirConfigKey, separate from the DirConfig file, so
     * both can live in one folder.
     */
    public static void saveBoxDirConfig(String dirPath, long createTime, String boxDirId) {
        BoxDirConfig dirConfig = new BoxDirConfig();
        dirConfig.setCreateTime(createTime + "");
        dirConfig.setBoxDirId(boxDirId);
        String config = new Gson().toJson(dirConfig);
        writeTextFile(dirPath, Constants.boxDirConfigKey, config);
    }

    /**
     * Replaces any cached file of the same name with a JPEG at quality 100 and returns its path,
     * or null if opening or writing failed.
     */
    public static String saveBitmapToCache(Bitmap bitmap, String fileName) {
        File file = new File(FileUtils.getImageCacheDir() + File.separator + fileName);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return file.getPath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * NO_WRAP keeps the Base64 text on one line with no newlines, and a null bitmap gives null.
     * Closing a ByteArrayOutputStream has no effect, so toByteArray still works after close.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * available on a fresh FileInputStream gives the bytes left, which for a regular file is its
     * length. A missing file or an error gives 0.
     */
    public static long getFileLength(File file) {
        long size = 0;
        if (file.exists()) {
            try {
                FileInputStream inputStream = new FileInputStream(file);
                size = inputStream.available();
                inputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return size;
    }

    /**
     * Same as getFileLength, but only names ending in "jpg" (case-sensitive) are measured;
     * anything else gives 0.
     */
    private static long getFileLengthIfJpg(File file) {
        long size = 0;
        if (file.exists() && file.getName().endsWith("jpg")) {
            try {
                FileInputStream inputStream = new FileInputStream(file);
                size = inputStream.available();
                inputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return size;
    }

    /**
     * Picks the largest unit the size reaches. 1536 bytes is 1536 / 1024 = 1.5, shown as "1.50KB"
     * by the "#.00" pattern. 500 gives "500.00B" and zero gives "0B".
     */
    public static String formatFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) {
            return "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * A path that is not a directory reports "0B".
     */
    public static String getFormattedDirSize(String dirPath) {
        File dirFile = new File(dirPath);
        long size = 0;
        if (dirFile.isDirectory()) {
            size = computeDirSize(dirFile);
        }
        return formatFileSize(size);
    }

    /**
     * Sums only the direct jpg files; sub-directories and other files add nothing.
     */
    private static long computeDirSize(File file) { //path是文件目录
        long size = 0;
        File[] files = file.listFiles();
        if (null != files) {
            for (File f : files) {
                if (!f.isDirectory()) { //只统计目录下一级的文件
                    size += getFileLengthIfJpg(f);
                }
            }
        }
        return size;
    }

    /**
     * Creates the parent folders and copies in 1024-byte chunks until read returns -1, then closes
     * both streams, so the input belongs to this method once passed in. Any failure is swallowed
     * silently.
     */
    public static void writeStreamToFile(InputStream input, String filePath) {
        File targetFile = new File(filePath);
        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdirs();
        }
        try {

            if (!targetFile.exists()) {
                targetFile.createNewFile(); //文件不存在则先创建
            }
            FileOutputStream out = new FileOutputStream(targetFile); //写数据

            byte[] buffer = new byte[1024];
            int length;
            while ((length = input.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
            out.close(); //释放资源
            input.close();
        } catch (Exception ex) {
        }

    }

    /**
     * Overwrites filePath with a JPEG at quality 100. The parent folder must already exist, and
     * errors are only printed.
     */
    public static void saveBitmapToFile(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Tries name + suffix, then name(1) + suffix, name(2) + suffix and so on, and rejects a
     * candidate if it exists with the given suffix or with either note suffix. If "Note" + suffix
     * exists and "Note(1)" is free, the result is "Note(1)" + suffix. Each taken name adds one
     * more recursive call.
     */
    public static File getUniqueFile(String name, int unique, String suffix) {

        String uniqueName;
        if (unique > 0) {
            uniqueName = name + "(" + unique + ")";
        } else {
            uniqueName = name;
        }
        File noteUniqueFile = new File(uniqueName + suffix);
        File docFile = new File(uniqueName + Constants.documentSuffix);
        File excelFile = new File(uniqueName + Constants.excelSuffix);
        if (noteUniqueFile.exists() || docFile.exists() || excelFile.exists()) {
            unique++;
            return getUniqueFile(name, unique, suffix);
        } else {
            return noteUniqueFile;
        }
    }

    /**
     * The nested finally blocks close the output and then the input even when a read or write
     * throws, and the exception itself reaches the caller. dest is truncated and overwritten.
     */
    public static void copyFile(File src, File dest) throws IOException {
        FileInputStream fis = new FileInputStream(src);
        try {
            FileOutputStream fos = new FileOutputStream(dest);
            try {
                int len = 0;
                byte[] buf = new byte[1024];
                // read returns -1 at end of file, which ends the loop; with a non-empty buffer a
                // result of 0 does not occur.
                while ((len = fis.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
            } finally {
                fos.close();
            }
        } finally {
            fis.close();
        }
    }

}
