/*
 * Helpers that decode, resize, rotate, perspective-correct and JPEG-encode Android bitmaps for
 * scanned pages, plus writers that store them under a per-user scan folder or a given directory.
 * Decoding reads bounds first, derives an inSampleSize (via calculateSampleSize for
 * decodeFileResized and decodeBytesScaled), then decodes for real. The save methods share one
 * pattern: build a path from a formatted timestamp, compress into a buffered stream, wrap the file
 * in an entity on success, and flush and close in finally. All members are static and keep no
 * shared state.
 */
package com.prinotra.alphanote.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.ExifInterface;

import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.entity.FilterType;
import com.prinotra.alphanote.entity.OriImage;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.opencv.utils.Converters;

public class BitmapUtils {

    /**
     * Rotate a bitmap by the given degrees,
     * keeping the original bitmap if rotating fails.
     *
     * @param r90       the rotation in degrees
     * @param recycle   true if the original bitmap should be recycled.
     * @return          the rotated bitmap, or the original one if rotating failed.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int r90, boolean recycle) {
        if (bitmap == null)
            return null;

        // postRotate turns about the origin, but createBitmap sizes its output to the transformed
        // bounds, so a 400x300 input rotated by 90 comes back as 300x400 with no offset to
        // correct.
        Matrix m = new Matrix();
        m.postRotate(r90);

        Bitmap rotated = null;
        try {
            rotated = Bitmap.createBitmap(bitmap,
                    0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // On OutOfMemoryError rotated stays null, so the caller gets the untouched input instead
        // of null.
        if (rotated == null)
            rotated = bitmap;

        // The identity check keeps the returned object from being recycled when it is the input
        // itself, as in the OutOfMemoryError fallback.
        if (recycle && bitmap != rotated) {
            bitmap.recycle();
        }

        return rotated;
    }


    /**
     * Decode the image file at a quarter of its size.
     */
    public static Bitmap decodeFileSampled(final String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The factor applies to each side, so a 4000x3000 file decodes to 1000x750, a sixteenth of
        // the pixels.
        options.inSampleSize = 4;
        return BitmapFactory.decodeFile(path, options);
    }

    public static int readExifRotation(String path) {
        int exifRotation = 0;
        ExifInterface exif;
        try {
            exif = new ExifInterface(path);
            // A missing tag reads as ORIENTATION_NORMAL, so untagged files yield 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Only the three plain rotations map to degrees; mirrored or transposed orientations
            // fall through and yield 0, as does an IOException.
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    exifRotation = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    exifRotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    exifRotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    exifRotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return exifRotation;
    }


    /**
     * 根据角度旋转图片
     */
    public static Bitmap rotateAndTranslate(Bitmap source, int r90) {
        if (source == null)
            return null;
        Matrix m = new Matrix();
        // Rotating about the centre leaves the image partly off a canvas whose sides are swapped,
        // so a translation is added below.
        m.setRotate(r90, (float) source.getWidth() / 2, (float) source.getHeight() / 2);
        float targetX, targetY;
        // For 90 degrees the source top-left must land at (height, 0), the top-right corner of the
        // height x width canvas. For 270 degrees it must land at (0, width), the bottom-left
        // corner. Any other angle puts it at (height, width).
        if (r90 == 90) {
            targetX = source.getHeight();
            targetY = 0;
        } else if (r90 == 270) {
            targetX = 0;
            targetY = source.getWidth();
        } else {
            targetX = source.getHeight();
            targetY = source.getWidth();
        }
        final float[] values = new float[9];
        m.getValues(values);
        // MTRANS_X and MTRANS_Y are where the source origin lands under the current matrix;
        // postTranslate shifts by the difference so the origin ends at the target corner chosen
        // above.
        float x1 = values[Matrix.MTRANS_X];
        float y1 = values[Matrix.MTRANS_Y];
        m.postTranslate(targetX - x1, targetY - y1);

        // The canvas swaps the source sides, so a 400x300 source gives a 300x400 result; RGB_565
        // stores no alpha.
        Bitmap canvasBitmap = Bitmap.createBitmap(source.getHeight(), source.getWidth(), Bitmap.Config.RGB_565);
        Paint paint = new Paint();

        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(source, m, paint);
        return canvasBitmap;
    }

    public static void saveBitmapToAppDir(Bitmap bm,int userID) {
        try {
            // The file holds the bitmap returned by ImageProcessor.binarize, not the bitmap passed
            // in.
            bm = ImageProcessor.binarize(bm);
            long time = System.currentTimeMillis();
            String fileName = DateUtil.formatDate(DateUtil.DATE_FORMAT, time + "");
            // The name comes from the current time, so the file lands in the user's scan folder
            // with the JPEG extension from Constants.
            String filePath = FileUtils.getOrCreateUserPath(Constants.scanDir,userID)+ File.separator + fileName + "." + Constants.jpgExt;
            BufferedOutputStream bos = null;
            bos = new BufferedOutputStream(new FileOutputStream(filePath));
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.close();
            AppLogUtil.log("filePath","filePath:"+filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static Bitmap compressToMaxKb(Bitmap bitmap, int sizeInKb){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality starts at 70 and drops by 10 per pass; the last possible pass encodes at 0, so
        // the loop ends after at most eight encodes.
        int quality = 70;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        int fileSize;
        while(true){
            // Integer division floors, so 1500 bytes counts as 1 KB and a limit of 1 accepts it.
            fileSize = baos.toByteArray().length/1024;
            if(fileSize <= sizeInKb || quality<=0){
                break;
            }
            quality-=10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The result is a new bitmap decoded from the last JPEG bytes, so it carries that pass's
        // compression loss.
        return BitmapFactory.decodeByteArray(baos.toByteArray(),0,baos.toByteArray().length);
    }

    /**
     * @param factor Scale factor.
     */
    public static Bitmap scaleBitmap(Bitmap bm, float factor, boolean recycle) {
        if (bm == null)
            return null;

        Matrix m = new Matrix();
        // Scaling about the centre does not shift the output, because createBitmap uses the
        // transformed bounds; a factor of 0.5 on 400x200 yields 200x100.
        m.postScale(factor, factor, bm.getWidth() / 2, bm.getHeight() / 2);

        Bitmap scaled = null;
        try {
            scaled = Bitmap.createBitmap(bm,
                    0, 0, bm.getWidth(), bm.getHeight(), m, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        if (scaled == null)
            scaled = bm;

        // As in rotateBitmap, the input is kept when it is also the result, which happens on the
        // OutOfMemoryError fallback.
        if (recycle && bm != scaled) {
            bm.recycle();
        }

        return scaled;
    }


    public static Bitmap correctPerspective(List<PointF> pointFList, Bitmap bm) {
        // Corners are taken as top-left, top-right, bottom-right, bottom-left; the list needs at
        // least four points, or get throws IndexOutOfBoundsException.
        int w1 = (int) distance(pointFList.get(0), pointFList.get(1));
        int w2 = (int) distance(pointFList.get(2), pointFList.get(3));
        int h1 = (int) distance(pointFList.get(0), pointFList.get(3));
        int h2 = (int) distance(pointFList.get(2), pointFList.get(1));
        // The longer of each pair of opposite edges sets the output size: corners (10,10),
        // (110,10), (110,210), (10,210) give width 100 and height 200.
        int width = (int) Math.max(w1,w2);
        int height = (int) Math.max(h1,h2);
        Mat source = new Mat(bm.getHeight(),bm.getWidth(), CvType.CV_8UC4);
        Utils.bitmapToMat(bm,source);

            Mat destImage = new Mat(width, height, CvType.CV_8UC4);
            Point p1 = new Point(pointFList.get(0).x,pointFList.get(0).y);//左上角坐标
            Point p2 = new Point(pointFList.get(1).x,pointFList.get(1).y);//右上角坐标
            Point p3 = new Point(pointFList.get(2).x,pointFList.get(2).y);//右下角坐标
            Point p4 = new Point(pointFList.get(3).x,pointFList.get(3).y);//左下角坐标
            List<Point> origins = new ArrayList<Point>();
            origins.add(p1);
            origins.add(p2);
            origins.add(p3);
            origins.add(p4);
            Mat originPointsMat = Converters.vector_Point2f_to_Mat(origins);
            //目的矩形，左上角开始顺时针，宽度=max（p1-p2，p3-p4），高度maxh=max(p1-p4,p2-p3)
            Point pp1 = new Point(0, 0);
            Point pp2 = new Point(width, 0);
            Point pp3 = new Point(width, height);
            Point pp4 = new Point(0, height);
            List<Point> dests = new ArrayList<Point>();
            dests.add(pp1);
            dests.add(pp2);
            dests.add(pp3);
            dests.add(pp4);
            Mat destPointsMat = Converters.vector_Point2f_to_Mat(dests);

            // The 3x3 homography maps each source corner onto the matching corner of the upright
            // width x height rectangle.
            Mat perspectiveTransform = Imgproc.getPerspectiveTransform(originPointsMat, destPointsMat);
            Imgproc.warpPerspective(source, destImage, perspectiveTransform, new Size(width, height), 2);

            // matToBitmap needs a bitmap whose size matches the warped Mat, which warpPerspective
            // produced at Size(width, height).
            Bitmap correctedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Utils.matToBitmap(destImage, correctedBitmap);
            // Mats hold native memory that the garbage collector does not free promptly, so both
            // are released before returning.
            source.release();
            destImage.release();
            return correctedBitmap;

    }

    public static double distance(PointF p1, PointF p2) {
        // Euclidean distance: (0,0) to (3,4) gives 5.
        return Math.sqrt(Math.abs(p2.x - p1.x) * Math.abs(p2.x - p1.x) + Math.abs(p2.y - p1.y) * Math.abs(p2.y - p1.y));
    }


    public static Bitmap decodeBitmapSampled(Bitmap bm,int reqWidth,int reqHeight) {
        ByteArrayOutputStream baos =new ByteArrayOutputStream();
        // The input is re-encoded as JPEG at quality 70 so its bounds and a subsampled copy can be
        // read back with BitmapFactory.
        bm.compress(Bitmap.CompressFormat.JPEG,70,baos);
        BitmapFactory.Options  options= new  BitmapFactory.Options ();
        // This first decode fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true ;
        BitmapFactory.decodeByteArray(baos.toByteArray(),0,baos.toByteArray().length,options);
        int w = options.outWidth;
        int h = options.outHeight;
        // Ceiling division means the chosen factor never leaves a side above the request before
        // power-of-two rounding; 4000 over 1000 gives 4.
        int widthRatio = (int) Math.ceil(( float )w / ( float )reqWidth);
        int heightRatio = (int) Math.ceil(( float )h / ( float )reqHeight);
        if  (widthRatio > 1 && widthRatio > 1 ){
            // The larger ratio wins so both sides fit: 4000x3000 into 1000x1000 gives ratios 4 and
            // 3, so 4, and a 1000x750 result.
            if  (widthRatio > heightRatio){
                options.inSampleSize = widthRatio;
            } else  {
                options.inSampleSize = heightRatio;
            }
        }
        // The flag must be cleared before the second decode, or no pixels are returned.
        options.inJustDecodeBounds = false ;
        Bitmap bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(),0,baos.toByteArray().length,options);
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap scaleToSize(Bitmap bm,int width,int height) {
        int bitmapWidth = bm.getWidth();
        int bitmapHeight = bm.getHeight();
        Matrix matrix = new Matrix();
        // Each axis scales on its own, so the aspect ratio can change: 400x200 into 200x200 uses
        // 0.5 across and 1.0 down.
        float scaleX = (float)width/bitmapWidth;
        float scaleY = (float)height/bitmapHeight;
        matrix.postScale(scaleX,scaleY);
        Bitmap bmp = Bitmap.
                createBitmap(bm,0,0,bitmapWidth,bitmapHeight,matrix,true);
        return bmp;
    }

    public static Bitmap decodeFileResized(String filePath) {
        Bitmap bm = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode; the file is opened twice, once for size and once for pixels.
        options.inJustDecodeBounds = true ;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(filePath,options);
        int w = options.outWidth;
        int h = options.outHeight;
        options.inJustDecodeBounds = false;
        // BitmapFactory rounds a factor that is not a power of two down to one, so a computed 3
        // decodes at 2.
        options.inSampleSize = calculateSampleSize(w,h);
        AppLogUtil.log("resizeBitmap",options.inSampleSize+"");
        bm = BitmapFactory.decodeFile(filePath, options);
        return bm;
    }



    /**
     * Picks a subsampling factor from the image's aspect ratio and long side, using 1280 as the
     * reference length.
     */
    private static int calculateSampleSize(int w, int h) {
        //宽高取偶数
        if (w % 2 == 1) {
            w+=1;
        }
        if (h % 2 == 1) {
            h+=1;
        }
        //长，宽中较大的值
        int maxNum = w > h ? w : h;
        //长，宽中较小的值
        int minNum = w > h ? h : w;
        //宽高比
        float ratio = ((float)minNum)/maxNum;
        //样本大小
        int sampleSize = 1;
        int maxLength = 1280;
        // Near-square shapes step by long side: 4000x3000 has ratio 0.75 and a long side under
        // 4990, giving 2.
        if (ratio <= 1.0f && ratio > 0.5625) {
            if (maxNum < 1664) {
                sampleSize = 1;
            }
            else if (maxNum < 4990) {
                sampleSize = 2;
            }
            else if (maxNum > 4990 && maxNum < 10240) {
                sampleSize = 4;
            }else {
                sampleSize = maxNum / maxLength == 0 ? 1 : maxNum / maxLength;
            }
        }
        else if (ratio <= 0.5625 && ratio > 0.5) {
            sampleSize = maxNum / maxLength == 0 ? 1 : maxNum / maxLength;
        }
        else {
            // Narrow shapes divide the long side by 1280/ratio: 3000x1000 has ratio 1/3, so
            // ceil(3000/3840) = 1.
            sampleSize = (int)Math.ceil((double) maxNum / (maxLength / (double) ratio) );
        }
        return sampleSize;
    }


    public static   Bitmap decodeFileScaled(String filePath,int targetWidth,int targetHeight) {
        Bitmap bm = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are read here; outWidth and outHeight feed the ratio below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        float inSampleSize = 1;
        if(options.outWidth>targetWidth||options.outHeight>targetHeight){
            // The larger overshoot ratio is kept: 4000x3000 against 1000x1000 gives max(4.0, 3.0)
            // = 4.0.
            inSampleSize = Math.max(1.0f*options.outWidth/targetWidth,1.0f*options.outHeight/targetHeight);
        }
        options.inSampleSize = Math.round(inSampleSize)/3;
        AppLogUtil.log("inSampleSize",options.inSampleSize+"");
        options.inJustDecodeBounds = false;
        // RGB_565 uses two bytes per pixel instead of the four of ARGB_8888 and drops alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565 ;
        bm = BitmapFactory.decodeFile(filePath, options);
        return bm;
    }

    public static void copyImageToAppDir(String filePath) {
        // Nothing happens for an empty path or for a file BitmapFactory cannot decode.
        if (!StringUtil.isEmpty(filePath)){
            Bitmap bm = decodeFileSampled(filePath);
            if (bm != null){
                try {
                    // The saved copy is the binarized quarter-size bitmap, named by the current
                    // millisecond under the app's picture folder for the scan directory.
                    bm = ImageProcessor.binarize(bm);
                    String savePath = FileUtils.getPicturePath(AlphaNoteApplication.appContext, Constants.scanDir) + "/"
                            + System.currentTimeMillis() + ".jpg";
                    BufferedOutputStream bos = null;
                    bos = new BufferedOutputStream(new FileOutputStream(savePath));
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    public static CroppedFileItem saveCroppedBitmap(Bitmap bitmap,int userID,long createTime,FilterType filterType,int quality) {
        // The file name comes from createTime instead of the clock, so a cropped image and its
        // original can share one base name.
        String fileName = DateUtil.formatDate(DateUtil.DATE_FORMAT, createTime);
        String filePath = FileUtils.getOrCreateUserPath(Constants.scanDir,userID)+ File.separator + fileName + "." + Constants.jpgExt;
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(filePath));
            // An item is returned only when compress reports success; a false result or an
            // unopenable path gives null.
            if(bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)){
                File file = new File(filePath);
                CroppedFileItem croppedFileItem = new CroppedFileItem();
                croppedFileItem.setLocalPath(file.getAbsolutePath());
                croppedFileItem.setName(file.getName());
                croppedFileItem.setFilterType(filterType);
                return croppedFileItem;
            }else {
                return null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }finally {
            if (bos != null){
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }



    public static OriImage saveOriginalBitmap(Bitmap bitmap,int userID,long createTime,int quality) {
        long timeBeforeOpt = System.currentTimeMillis();
        String fileName = DateUtil.formatDate(DateUtil.DATE_FORMAT, createTime);
        // The extra ".ori" suffix keeps the original apart from the cropped JPEG built from the
        // same createTime.
        String filePath = FileUtils.getOrCreateUserPath(Constants.scanDir,userID)+ File.separator + fileName + "." + Constants.jpgExt+".ori";
        BufferedOutputStream bos = null;
        OriImage oriImage;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(filePath));
            if(bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)){
                AppLogUtil.log("timeUsed",(System.currentTimeMillis()-timeBeforeOpt)+"saveOriBitmap");
                File file = new File(filePath);
                oriImage = new OriImage();
                oriImage.setPath(file.getAbsolutePath());
                // Cutting at the last dot removes only ".ori", so "<fileName>.<jpgExt>.ori" is
                // recorded as "<fileName>.<jpgExt>", the cropped file's name.
                oriImage.setName(file.getName().substring(0,file.getName().lastIndexOf(".")));
               return oriImage;
            }else {
                return null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }finally {
            if (bos != null){
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static CroppedFileItem saveCroppedBitmapToDir(Bitmap bitmap,String path,long createTime,FilterType filterType,int quality) {
        String fileName = DateUtil.formatDate(DateUtil.DATE_FORMAT, createTime);
        // Same as saveCroppedBitmap except that the caller supplies the folder; FileOutputStream
        // replaces any file already at this path.
        String filePath = path+File.separator + fileName + "." + Constants.jpgExt;
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(filePath));
            if(bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)){
                File file = new File(filePath);
                CroppedFileItem croppedFileItem = new CroppedFileItem();
                croppedFileItem.setLocalPath(file.getAbsolutePath());
                croppedFileItem.setName(file.getName());
                croppedFileItem.setFilterType(filterType);
                return croppedFileItem;
            }else {
                return null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }finally {
            if (bos != null){
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static OriImage saveOriginalBitmapToDir(Bitmap bitmap,String path,long createTime,int quality) {

        String fileName = DateUtil.formatDate(DateUtil.DATE_FORMAT, createTime);
        // Mirrors saveOriginalBitmap in the caller's folder, with the same ".ori" suffix.
        String filePath = path+ File.separator + fileName + "." + Constants.jpgExt+".ori";
        BufferedOutputStream bos = null;
        OriImage oriImage;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(filePath));
            if(bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)){
                File file = new File(filePath);
                oriImage = new OriImage();
                oriImage.setPath(file.getAbsolutePath());
                // Same naming as saveOriginalBitmap: only ".ori" is removed.
                oriImage.setName(file.getName().substring(0,file.getName().lastIndexOf(".")));
                return oriImage;
            }else {
                return null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }finally {
            if (bos != null){
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    public static boolean saveBitmapFile(Bitmap bitmap,String filePath,int quality){
        boolean suceess = false;
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(filePath));
            // The result is compress's own success flag; it stays false when the path cannot be
            // opened.
            suceess = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }finally {
            if (bos != null){
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return suceess;
    }

    /**
     * 将bitmap转化为文件并压缩
     */
    public static boolean compressBitmapToPath(Bitmap bitmap,String outFilePath){
        File imgFile = new File(outFilePath);
        // The old file is removed first so createNewFile below can succeed; if it still fails, the
        // method returns false without writing.
        if(imgFile.exists()){
            imgFile.delete();
        }
        File file = new File(outFilePath);
        BufferedOutputStream bfos = null;
        try {
            if(file.createNewFile()){
                bfos = new BufferedOutputStream(new FileOutputStream(file));
                // A fixed quality of 60 is used; the finally block flushes and closes the stream
                // after this return value is computed.
                return bitmap.compress(Bitmap.CompressFormat.JPEG,60,bfos);
            } else {
                return false;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if(bfos!=null){
                try {
                    bfos.flush();
                    bfos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    public static Bitmap decodeBytesScaled(byte[] imgBytes) {
        Bitmap bm = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeByteArray(imgBytes,0,imgBytes.length, options);
        int w = options.outWidth;
        int h = options.outHeight;
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize(w,h);
        AppLogUtil.log("resizeBitmap",options.inSampleSize+"");
        bm = BitmapFactory.decodeByteArray(imgBytes,0,imgBytes.length, options);
        return bm;
    }

    /**
     *
     * @param originalPath 原始文件
     * @param targetPath 压缩后文件
     * @return 压缩得到的文件
     */
    public static String compressImageFile(String originalPath, String targetPath) {
        // The EXIF tag is read from the file before decoding, because the decoded bitmap carries
        // no orientation.
        int exifRotation = readExifRotation(originalPath);
        FileOutputStream stream = null;
        Bitmap bitmap = BitmapFactory.decodeFile(originalPath);
        if (bitmap != null) {
            // The sensor-oriented decode is recycled once a rotated copy exists, so only the
            // upright bitmap stays in memory.
            bitmap = rotateBitmap(bitmap, exifRotation, true);
            try {
                stream = new FileOutputStream(targetPath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.flush();
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            // The upright bitmap is recycled after writing, so the caller gets only the target
            // path.
            bitmap.recycle();
            return targetPath;
        } else {
            return null;
        }
    }

    /**
     * 截取左上角的正方形区域并转为JPEG字节
     */
    public static byte[] bitmapToSquareJpeg(Bitmap bitmap, boolean needRecycle) {
        int outHeight = 0;
        int outWidth = 0;
        // The square side is the shorter dimension: 300x500 gives 300x300, and 500x300 also gives
        // 300x300.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            outWidth = bitmap.getWidth();
            outHeight = bitmap.getWidth();
        } else {
            outWidth = bitmap.getHeight();
            outHeight = bitmap.getHeight();
        }
        Bitmap mBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mBitmap);
        Rect rect = new Rect(0, 0, outWidth, outHeight);
        Rect rectF = new Rect(0, 0, outWidth, outHeight);
        // Equal source and destination rects copy pixels 1:1 from the top-left corner, without
        // scaling.
        canvas.drawBitmap(bitmap, rect, rectF, null);
        if (needRecycle) {
            bitmap.recycle();
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        mBitmap.recycle();
        // The bytes are copied out before the stream is closed; closing a ByteArrayOutputStream
        // has no effect on them.
        byte[] bytes = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
        }
        return bytes;
    }


    /**
     * 逐步降低JPEG质量，直到不超过maxLen字节或质量降到20
     */
    public static byte[] compressToByteArray(Bitmap bitmap, int maxLen){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Lossless PNG is tried first; JPEG is used only if the PNG bytes exceed maxLen.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int quality = 100;
        while(true){
            // The check runs before each encode, so quality is decremented after encoding and the
            // last JPEG pass uses quality 20 before the loop stops at 10.
            if(baos.toByteArray().length <= maxLen||quality == 10){
                break;
            }
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality-=10;
        }

        return baos.toByteArray();
    }
}
