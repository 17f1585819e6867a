/*
 * Applies OpenCV operations to Android bitmaps. Each public method copies the bitmap into a Mat,
 * runs a fixed chain of grayscale, threshold, morphology, edge or contour steps, and copies the
 * result into a new ARGB_8888 bitmap. The two crop entry points store the full image, a downscaled
 * copy and the integer scale in static fields, then call warpDocument. warpDocument clusters the
 * small image's colours, keeps the largest outline, takes its corners from Hough line crossings
 * and perspective-warps the full image. sortCorners reads the same scale field, so these fields
 * hold one crop's state at a time.
 */
package com.prinotra.alphanote.util;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.RotatedRect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.core.TermCriteria;
import org.opencv.imgproc.Imgproc;
import org.opencv.utils.Converters;

public class ImageProcessor {
    static Mat image; // 用来保存原图
    static Mat smallImage; // 用来保存缩小的图片
    /**
     * Integer divisor from computeScale, never below 1; sortCorners multiplies small-image corner
     * coordinates by it to get full-image coordinates.
     */
    static int scale; // 保存图像缩小的比例

    static {
        // Runs once when the class initializes, before any method here can create a Mat or call
        // into OpenCV.
        System.loadLibrary("opencv_java3");
    }

    /**
     * 一般的二值化
     *
     * @param bitmap Bitmap
     * @return Bitmap
     */
    public static Bitmap binarize(Bitmap bitmap) {
        Mat mat = new Mat(bitmap.getHeight(), bitmap.getWidth(), CvType.CV_8UC4);
        Mat grayMat = new Mat();
        Utils.bitmapToMat(bitmap, mat);
        // The result of resizing into grayMat is overwritten by the next call, which reads from mat
        // again at full size.
        int ratio = computeScale(mat.rows(), mat.cols());
        Imgproc.resize(mat, grayMat, new Size(mat.rows() / ratio, mat.cols() / ratio));
        Imgproc.cvtColor(mat, grayMat, Imgproc.COLOR_BGR2GRAY);
        // Mean-based local threshold over 15×15 neighbourhoods with constant 15: a pixel becomes
        // 255 when it is brighter than its neighbourhood mean minus 15, otherwise 0.
        Imgproc.adaptiveThreshold(grayMat, grayMat, 255, Imgproc.ADAPTIVE_THRESH_MEAN_C, Imgproc.THRESH_BINARY, 15, 15);

        Bitmap result = Bitmap.createBitmap(grayMat.cols(), grayMat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(grayMat, result);
        return result;
    }

    /**
     * 噪点去除，并增强文字部分（伪）
     *
     * @param bitmap Bitmap
     * @return Bitmap
     */
    public static Bitmap denoiseBitmap(Bitmap bitmap) {
        Mat mat = new Mat(bitmap.getHeight(), bitmap.getWidth(), CvType.CV_8UC4);
        Mat grayMat = new Mat();
        Utils.bitmapToMat(bitmap, mat);
        int ratio = computeScale(mat.rows(), mat.cols());
        // Shrinks to a tenth of the computeScale size. For example, a bitmap 4000 wide and 3000
        // tall gives ratio 12 and a 33×25 result (4000/12/10 and 3000/12/10 with integer
        // division).
        Imgproc.resize(mat, grayMat, new Size(mat.cols() / ratio / 10, mat.rows() / ratio / 10));
        // Converts in place on the shrunken copy, so unlike binarize the output really is the
        // small size.
        Imgproc.cvtColor(grayMat, grayMat, Imgproc.COLOR_BGR2GRAY);
        cleanMask(grayMat);

        Bitmap result = Bitmap.createBitmap(grayMat.cols(), grayMat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(grayMat, result);
        return result;
    }

    /**
     * 二值化+噪点去除
     *
     * @param bitmap Bitmap
     * @return Bitmap
     */
    public static Bitmap binarizeAndClean(Bitmap bitmap) {
        Mat mat = new Mat(bitmap.getHeight(), bitmap.getWidth(), CvType.CV_8UC4);
        Mat grayMat = new Mat();
        Utils.bitmapToMat(bitmap, mat);
        int ratio = computeScale(mat.rows(), mat.cols());
        Imgproc.resize(mat, grayMat, new Size(mat.rows() / ratio, mat.cols() / ratio));
        // Reads the full-size mat, so grayMat ends up at the bitmap's full size and the resize
        // result is replaced.
        Imgproc.cvtColor(mat, grayMat, Imgproc.COLOR_BGR2GRAY);
        // cleanMask turns the gray image into the 0/255 blob mask that extractTextRegions then
        // searches for contours.
        cleanMask(grayMat);


        // The returned region list is dropped; only the contours drawn into grayMat reach the
        // output.
        extractTextRegions(grayMat, mat);

        Bitmap result = Bitmap.createBitmap(grayMat.cols(), grayMat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(grayMat, result);
        return result;
    }

    /**
     * 从图片中剪切出可能的文档
     *
     * @param bitmap
     * @return
     */
    public static Bitmap cropDocument(Bitmap bitmap) {

        image = new Mat(bitmap.getHeight(), bitmap.getWidth(), CvType.CV_8UC4);
        smallImage = new Mat();
        Utils.bitmapToMat(bitmap, image);
        // For a bitmap 1280 wide and 960 tall this gives scale 4, so smallImage is 320×240.
        scale = computeScale(image.rows(), image.cols());
        Imgproc.resize(image, smallImage, new Size(image.cols() / scale, image.rows() / scale));

        return warpDocument();
    }

    /**
     * 对图像进行平滑后再剪切，适用于图像杂色很多的情况。
     *
     * @param bitmap
     * @return
     */
    public static Bitmap cropDocumentSmoothed(Bitmap bitmap) {

        image = new Mat(bitmap.getHeight(), bitmap.getWidth(), CvType.CV_8UC4);
        smallImage = new Mat();
        Utils.bitmapToMat(bitmap, image);
        // Converts the full image in place, so both the clustering and the final warp see the
        // swapped channel order.
        Imgproc.cvtColor(image, image, Imgproc.COLOR_BGR2RGB);
        scale = computeScale(image.rows(), image.cols());
        Imgproc.resize(image, smallImage, new Size(image.cols() / scale, image.rows() / scale));
        // A 5×5 Gaussian with sigma 1.0 smooths colour noise only in the small image that is
        // clustered; the warp still samples the unblurred full image.
        Imgproc.GaussianBlur(smallImage, smallImage, new Size(5, 5), 1.0);

        return warpDocument();
    }

    /**
     * 边缘检测
     *
     * @param bitmap
     * @return
     */
    public static Bitmap drawContours(Bitmap bitmap) {
        Mat mat = new Mat(bitmap.getHeight(), bitmap.getWidth(), CvType.CV_8UC4);
        Mat grayMat = new Mat();
        Utils.bitmapToMat(bitmap, mat);
        Imgproc.cvtColor(mat, grayMat, Imgproc.COLOR_BGR2GRAY);
        Imgproc.adaptiveThreshold(grayMat, grayMat, 255, Imgproc.ADAPTIVE_THRESH_MEAN_C, Imgproc.THRESH_BINARY, 15, 15);

        List<MatOfPoint> contours = new ArrayList<MatOfPoint>();
        // mat is passed as the hierarchy output, so its pixel data is replaced; only grayMat is
        // used afterwards.
        Imgproc.findContours(grayMat, contours, mat, Imgproc.RETR_TREE, Imgproc.CHAIN_APPROX_SIMPLE);

        for (int i = 0; i < contours.size(); i++) {
            // Draws every contour 10 pixels thick in gray 200 onto the thresholded image itself,
            // so the returned bitmap shows the threshold result with the outlines over it.
            Imgproc.drawContours(grayMat, contours, i, new Scalar(200, 200, 200), 10);
        }

        Bitmap result = Bitmap.createBitmap(grayMat.cols(), grayMat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(grayMat, result);
        return result;
    }


    /**
     * Canny 边缘检测
     *
     * @param bitmap
     * @return
     */
    public static Bitmap cannyEdges(Bitmap bitmap) {
        Mat edges = new Mat();
        Utils.bitmapToMat(bitmap, edges);
        Mat edgesY = new Mat(edges.size(), CvType.CV_8UC1);

        Imgproc.cvtColor(edges, edgesY, Imgproc.COLOR_RGB2GRAY, 4);

        //Canny边缘检测
        Imgproc.Canny(edgesY, edgesY, 80, 100);

        Bitmap result = Bitmap.createBitmap(edgesY.cols(), edgesY.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(edgesY, result);
        return result;
    }


    /**
     * Same steps as binarize, but with a caller-chosen neighbourhood size; OpenCV's
     * adaptiveThreshold requires blockSize to be odd and greater than 1.
     */
    public static Bitmap binarizeWithBlockSize(Bitmap bitmap, int blockSize) {
        Mat src = new Mat(bitmap.getHeight(), bitmap.getWidth(), CvType.CV_8UC4);
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, src);
        int ratio = computeScale(src.rows(), src.cols());
        Imgproc.resize(src, mat, new Size(src.rows() / ratio, src.cols() / ratio));

        Imgproc.cvtColor(src, mat, Imgproc.COLOR_BGR2GRAY);

        Imgproc.adaptiveThreshold(mat, mat, 255, Imgproc.ADAPTIVE_THRESH_MEAN_C, Imgproc.THRESH_BINARY, blockSize, 15);
        Bitmap result = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, result);
        return result;
    }

    /**
     * Returns the largest whole factor that keeps both dimensions at or above a 320×240 target,
     * using 240×320 when the first argument is the smaller. For example, (960, 1280) gives
     * min(960/240, 1280/320) = 4, and (500, 500) gives min(1, 2) = 1.
     */
    private static int computeScale(int width, int height) {
        int DesiredWidth = 320;
        int DesiredHeight = 240;
        if (width < height) {
            DesiredWidth = 240;
            DesiredHeight = 320;
        }
        int xScale = width / DesiredWidth;
        int yScale = height / DesiredHeight;
        int minScale = Math.min(xScale, yScale);

        // Any input smaller than the target gives 0 here, so the result is clamped to 1 and
        // callers never divide by zero.
        return minScale > 0 ? minScale : 1;
    }


    // 这是裁图的主体代码
    private static Bitmap warpDocument() {
        // kmeans分类算法，将图片根据颜色分成两类
        Mat vectornized = new Mat(smallImage.rows() * smallImage.cols(), 3, 5);
        // Flattens the small image into one row per pixel, at row index j + i*cols, holding its
        // first three channel values as the clustering features.
        for (int i = 0; i < smallImage.rows(); i++)
            for (int j = 0; j < smallImage.cols(); j++)
                for (int k = 0; k < 3; k++) vectornized.put(j + i * smallImage.cols(), k, new double[] { smallImage.get(i, j)[k] } );

        Mat labels = new Mat();
        Mat centers = new Mat();
        // Splits the pixels into two colour clusters. Each attempt stops after 10000 iterations or
        // when the centres move less than 1e-4, and the best of 5 attempts with k-means++ seeding
        // is kept. labels gets each pixel's cluster, 0 or 1, and centers gets one row per cluster.
        Core.kmeans(vectornized, 2, labels, new TermCriteria(TermCriteria.COUNT + TermCriteria.EPS, 10000, 1e-4), 5, Core.KMEANS_PP_CENTERS, centers);

        // 这里是将kmeans分类后较纯的一部分保存下来，另一部分去掉，用于找到图片中最大的连通域，也就是文档所在的部分
        int backgroundPixels;
        // The cluster whose centre is nearer to white counts as background. For example, centres
        // (250,250,250) and (60,60,60) are about 8.7 and 337.7 from white, so cluster 0 is
        // background.
        if (colorDistance(centers.get(0, 0)[0], centers.get(0, 1)[0], centers.get(0, 2)[0]) <
                colorDistance(centers.get(1, 0)[0], centers.get(1, 1)[0], centers.get(1, 2)[0]))
            backgroundPixels = 0;
        else backgroundPixels = 1;

        // Builds a two-tone image with foreground pixels black and background pixels white, so the
        // edge detection below responds only to the boundary between the two clusters.
        Mat contour = new Mat(smallImage.size(), smallImage.type());
        Mat canny_output = new Mat();
        for (int i = 0; i < smallImage.rows(); i++)
            for (int j = 0; j < smallImage.cols(); j++)
                if ((int) labels.get(j + i * smallImage.cols(), 0)[0] != backgroundPixels)
                    contour.put(i, j, 0, 0, 0, 255);
                else contour.put(i, j, 255, 255, 255, 255);

        // 找到图片中的轮廓
        Imgproc.cvtColor(contour, canny_output, Imgproc.COLOR_BGR2GRAY);
        Imgproc.Canny(canny_output, canny_output, 50.0, 150.0);
        List<MatOfPoint> contours = new ArrayList<MatOfPoint>();
        Imgproc.findContours(canny_output, contours, new Mat(), Imgproc.RETR_TREE, Imgproc.CHAIN_APPROX_SIMPLE);

        // 找到最大的一个
        int maxContourId = 0;
        // No contour means no document was found, so no crop is made.
        if (contours.isEmpty()) return null;
        // Keeps the contour with the largest area; on ties the earlier index stays.
        double maxArea = Imgproc.contourArea((Mat) contours.get(0));
        for (int i = 1; i < contours.size(); i++) {
            double area = Imgproc.contourArea((Mat) contours.get(i));

            if (maxArea < area) {
                maxArea = area;
                maxContourId = i;
            }
        }

        Mat newmask = Mat.zeros(contour.size(), CvType.CV_8UC1);
        // Only that contour is drawn, 1 pixel wide, on a blank single-channel mask, so the line
        // search sees just the document outline.
        Imgproc.drawContours(newmask, contours, maxContourId, new Scalar(255), 1);

        // 找到文档的边缘
        Mat houghLines = new Mat();
        // Probabilistic Hough search at 1-pixel and 1-degree resolution, needing 70 votes,
        // segments at least 30 pixels long, and joining gaps up to 10. Each result row holds one
        // segment as x1, y1, x2, y2.
        Imgproc.HoughLinesP(newmask, houghLines, 1, Math.PI / 180, 70, 30, 10);

        // 边缘的交点即文档的角点
        ArrayList<Point> points = new ArrayList<Point>();
        // Intersects every ordered pair of segments, including each segment with itself.
        // Self-pairs and parallel pairs yield (-1,-1) and fail the bounds check. Crossings are of
        // the infinite lines, so a corner may lie beyond both segments. A point within 10 pixels
        // of one already kept is dropped, so clustered crossings become one corner.
        for (int i = 0; i < houghLines.rows(); i++)
            for (int j = 0; j < houghLines.rows(); j++) {
                Point point = lineIntersection(houghLines.get(i, 0), houghLines.get(j, 0));
                if (point.x >= 0 &&
                        point.y >= 0 &&
                        point.x <= newmask.cols() &&
                        point.y <= newmask.rows() &&
                        !isNearExisting(points, point))
                    points.add(point);
            }

        // A perspective transform needs exactly four corners; any other count means no crop.
        if (points.size() != 4) return null;
        sortCorners(points);
        // sortCorners empties the list unless the corners split two above and two below their
        // centroid.
        if (points.size() != 4) return null;

        // 把文档的四角放到正确的位置
        double upWidth = Math.sqrt(Math.pow(points.get(0).x - points.get(1).x, 2) +
                Math.pow(points.get(0).y - points.get(1).y, 2));
        double downWidth = Math.sqrt(Math.pow(points.get(2).x - points.get(3).x, 2) +
                Math.pow(points.get(2).y - points.get(3).y, 2));
        double leftHeight = Math.sqrt(Math.pow(points.get(3).x - points.get(0).x, 2) +
                Math.pow(points.get(3).y - points.get(0).y, 2));
        double rightHeight = Math.sqrt(Math.pow(points.get(1).x - points.get(2).x, 2) +
                Math.pow(points.get(1).y - points.get(2).y, 2));

        // The output takes the longer of each pair of opposite edges; for example, top 400 and
        // bottom 380 give width 400. The corners are already at full scale here, so this is the
        // crop's size in the original image.
        Mat wrappedIntroMat = Mat.zeros(new Size(Math.max(upWidth, downWidth), Math.max(leftHeight, rightHeight)), CvType.CV_8UC3);
        ArrayList<Point> targetPoints = new ArrayList<Point>();
        // Target order top-left, top-right, bottom-right, bottom-left matches the order
        // sortCorners leaves the source corners in.
        targetPoints.add(new Point(0, 0));
        targetPoints.add(new Point(wrappedIntroMat.cols(), 0));
        targetPoints.add(new Point(wrappedIntroMat.cols(), wrappedIntroMat.rows()));
        targetPoints.add(new Point(0, wrappedIntroMat.rows()));

        // 这里开始就是真正变换的代码了
        Mat srcPointMat = Converters.vector_Point2f_to_Mat(points);
        Mat desPointMat = Converters.vector_Point2f_to_Mat(targetPoints);
        // Builds the 3×3 perspective matrix that maps each source corner to the target corner at
        // the same index.
        Mat transMat = Imgproc.getPerspectiveTransform(srcPointMat, desPointMat);
        // Samples the full-resolution image, not smallImage, which is why the corners were
        // multiplied by scale.
        Imgproc.warpPerspective(image, wrappedIntroMat, transMat, wrappedIntroMat.size());
        // warpPerspective gives its output the source image's type, so the zero-filled
        // three-channel Mat may be replaced. The conversion runs only when the result actually has
        // three channels.
        if (wrappedIntroMat.channels() == 3) Imgproc.cvtColor(wrappedIntroMat, wrappedIntroMat, Imgproc.COLOR_BGR2RGBA);

        Bitmap resultBmp = Bitmap.createBitmap(wrappedIntroMat.cols(), wrappedIntroMat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(wrappedIntroMat, resultBmp);
        return resultBmp;
    }

    /**
     * Euclidean distance of a colour from pure white (255, 255, 255).
     */
    private static double colorDistance(double x1, double x2, double x3) {
        return Math.sqrt(Math.pow(255 - x1, 2) + Math.pow(255 - x2, 2) + Math.pow(255 - x3, 2));
    }

    /**
     * Intersects the infinite lines through two segments given as x1, y1, x2, y2, using the
     * determinant formula. For example, (0,0)-(10,0) and (5,-5)-(5,5) give denominator 100, a = 0
     * and b = 50, so the result is (5, 0).
     */
    private static Point lineIntersection(double[] line1, double[] line2) {
        double x1 = line1[0], y1 = line1[1];
        double x2 = line1[2], y2 = line1[3];
        double x3 = line2[0], y3 = line2[1];
        double x4 = line2[2], y4 = line2[3];
        double denominator = (x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4);
        // A zero denominator means parallel or coincident lines. The method then returns (-1,-1),
        // which the caller rejects as out of bounds.
        if (denominator != 0) {
            Point result = new Point();
            double a = x1 * y2 - y1 * x2;
            double b = x3 * y4 - y3 * x4;
            result.x = (a * (x3  - x4) - (x1 - x2) * b) / denominator;
            result.y = (a * (y3 - y4) - (y1 - y2) * b) / denominator;
            return result;
        } else return new Point(-1, -1);
    }

    /**
     * Linear scan; returns true as soon as a kept point lies strictly closer than 10 pixels.
     */
    private static boolean isNearExisting(ArrayList<Point> points, Point point) {
        boolean result = false;
        for (int i = 0; i < points.size(); i++) {
            if (Math.sqrt(Math.pow(points.get(i).x - point.x, 2) +
                    Math.pow(points.get(i).y - point.y, 2)) < 10) {
                result = true; break;
            }
        }
        return result;
    }

    /**
     * Reorders the corners in place to top-left, top-right, bottom-right, bottom-left, scaled to
     * full-image size. A point counts as top when its y is smaller than the centroid's y. For
     * example, (10,10), (100,12), (98,80) and (12,78) have centroid y 45, so the first two are top
     * and (10,10) is top-left. If the split is not two and two, the list is left empty.
     */
    private static void sortCorners(ArrayList<Point> corners){
        ArrayList<Point> topCorners = new ArrayList<Point>();
        ArrayList<Point> bottomCorners = new ArrayList<Point>();
        Point center = new Point();

        for (int i = 0; i < corners.size(); i++) {
            center.x +=corners.get(i).x / corners.size();
            center.y +=corners.get(i).y / corners.size();
        }

        for (int i = 0; i < corners.size(); i++) {
            if (corners.get(i).y < center.y)
                topCorners.add(corners.get(i));
            else bottomCorners.add(corners.get(i));
        }

        corners.clear();
        if (topCorners.size() == 2 && bottomCorners.size() == 2) {
            Point tl = topCorners.get(0).x > topCorners.get(1).x ? topCorners.get(1) : topCorners.get(0);
            Point tr = topCorners.get(0).x > topCorners.get(1).x ? topCorners.get(0) : topCorners.get(1);
            Point bl = bottomCorners.get(0).x > bottomCorners.get(1).x ? bottomCorners.get(1) : bottomCorners.get(0);
            Point br = bottomCorners.get(0).x > bottomCorners.get(1).x ? bottomCorners.get(0) : bottomCorners.get(1);

            // Mutates the Point objects themselves, so each corner must be scaled exactly once.
            tl.x *= scale; tl.y *= scale;
            tr.x *= scale; tr.y *= scale;
            bl.x *= scale; bl.y *= scale;
            br.x *= scale; br.y *= scale;

            corners.add(tl);
            corners.add(tr);
            corners.add(br);
            corners.add(bl);
        }
    }


    /**
     * Turns a gray image into a 0/255 mask of text-like blobs. It takes the x-direction Sobel
     * gradient, thresholds it with Otsu, then dilates with a 24-wide, 6-high rectangle, erodes
     * with 30×9 and dilates with 24×6 again. This merges neighbouring strokes into wide blobs, and
     * blobs that cannot contain the erosion rectangle disappear.
     */
    private static void cleanMask(Mat mask) {
        Imgproc.Sobel(mask, mask, CvType.CV_8U, 1, 0);
        // With THRESH_OTSU the threshold argument 0 is ignored and the level is chosen from the
        // image histogram.
        Imgproc.threshold(mask, mask, 0, 255, Imgproc.THRESH_OTSU);
        Mat horizontal = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(30, 9));
        Mat vertical = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(24, 6));
        Imgproc.dilate(mask, mask, vertical);
        Imgproc.erode(mask, mask, horizontal);
        Imgproc.dilate(mask, mask, vertical);
    }

    /**
     * Lists every contour with all of its boundary points and skips index 0. Contours under 1000
     * square pixels are dropped; for the rest the minimum-area rotated rectangle is computed, and
     * boxPoints writes its four corners as the rows of roi.
     */
    private static List<Mat> extractTextRegions(Mat mask, Mat ori) {

        List<MatOfPoint> contours = new ArrayList<MatOfPoint>();

        Imgproc.findContours(mask, contours, new Mat(), Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_NONE);
        List<Mat> topicPicList = new ArrayList<Mat>();
        for (int i = 1; i < contours.size(); i++) {
            //保存轮廓坐标集合.mat格式,用于计算
            MatOfPoint2f matOfPoint = new MatOfPoint2f(contours.get(i).toArray());
            if (Imgproc.contourArea((Mat) contours.get(i)) < 1000) { //轮廓面积至少为1000
                continue;
            }

            double epsilon = 0.02 * Imgproc.arcLength(matOfPoint, true);
            Imgproc.approxPolyDP(matOfPoint, new MatOfPoint2f(), epsilon, true);
            RotatedRect rotatedRect = Imgproc.minAreaRect(matOfPoint);
            System.out.println("rect is:"+rotatedRect);

            Mat roi = new Mat();
            Imgproc.boxPoints(rotatedRect, roi);
            if (roi.height() > roi.width()*1.2) continue;

            topicPicList.add(roi);
        }
        // The loop above handles an empty list, but the draw below indexes contour 0, so it
        // returns first.
        if (contours.isEmpty()) return topicPicList;
        // Only the first and last contours are drawn back into mask.
        Imgproc.drawContours(mask, contours, 0, new Scalar(0, 255, 0), 1);
        // On a single-channel mask only the Scalar's first component, 0, is used, so these
        // outlines are drawn in black.
        Imgproc.drawContours(mask, contours, contours.size()-1, new Scalar(0, 255, 0), 1);
        return topicPicList;
    }


}
