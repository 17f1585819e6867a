/*
 * Maps FilterType values to ScanSDK image operations and converts between a FilterType and its
 * integer color mode. applyFilter hands the bitmap to the matching ScanSDK call, and the two
 * converters turn a stored color mode back into a filter and the other way round.
 */
package com.prinotra.alphanote.util;

import android.graphics.Bitmap;

import com.prinotra.alphanote.entity.FilterType;
import com.prinotra.alphanote.scansdk.ScanSDK;

public class ScanFilterUtil {

    /**
     * Several types share one ScanSDK method and differ only in the mode argument: BINARY and INK
     * both use binaryScan, while CONTRAST, SKETCH and NOSTALGIA use filterScan. SOURCE, null or
     * any other type makes no call and leaves the bitmap as it is.
     */
    public static void applyFilter(FilterType filterType, Bitmap bitmap) {
        if (filterType == FilterType.COLOUR) {
            ScanSDK.getInstance().colorScan(bitmap, 1);
        } else if (filterType == FilterType.BINARY) {
            ScanSDK.getInstance().binaryScan(bitmap, 2);
        } else if (filterType == FilterType.INK) {
            ScanSDK.getInstance().binaryScan(bitmap, 3);
        } else if (filterType == FilterType.REDSEAL) {
            ScanSDK.getInstance().recognizeRedSeal(bitmap, 2);
        } else if (filterType == FilterType.CONTRAST) {
            ScanSDK.getInstance().filterScan(bitmap, 1);
        } else if (filterType == FilterType.SKETCH) {
            ScanSDK.getInstance().filterScan(bitmap, 2);
        } else if (filterType == FilterType.NOSTALGIA) {
            ScanSDK.getInstance().filterScan(bitmap, 3);
        } else if (filterType == FilterType.SOURCE) {
        }
    }

    /**
     * Checks run in order and the first equal color mode wins; any value matching none of the
     * seven listed types returns SOURCE.
     */
    public static FilterType fromColorMode(int colorMode) {
        if (colorMode == FilterType.COLOUR.getColorMode())
            return FilterType.COLOUR;
        else if (colorMode == FilterType.BINARY.getColorMode())
            return FilterType.BINARY;
        else if (colorMode == FilterType.INK.getColorMode())
            return FilterType.INK;
        else if (colorMode == FilterType.REDSEAL.getColorMode())
            return FilterType.REDSEAL;
        else if (colorMode == FilterType.CONTRAST.getColorMode())
            return FilterType.CONTRAST;
        else if (colorMode == FilterType.SKETCH.getColorMode())
            return FilterType.SKETCH;
        else if (colorMode == FilterType.NOSTALGIA.getColorMode())
            return FilterType.NOSTALGIA;
        else
            return FilterType.SOURCE;
    }

    public static int toColorMode(FilterType filterType) {
        // A null or unlisted type returns SOURCE's color mode.
        if (filterType == FilterType.COLOUR)
            return FilterType.COLOUR.getColorMode();
        else if (filterType == FilterType.BINARY)
            return FilterType.BINARY.getColorMode();
        else if (filterType == FilterType.INK)
            return FilterType.INK.getColorMode();
        else if (filterType == FilterType.REDSEAL)
            return FilterType.REDSEAL.getColorMode();
        else if (filterType == FilterType.CONTRAST)
            return FilterType.CONTRAST.getColorMode();
        else if (filterType == FilterType.SKETCH)
            return FilterType.SKETCH.getColorMode();
        else if (filterType == FilterType.NOSTALGIA)
            return FilterType.NOSTALGIA.getColorMode();
        else
            return FilterType.SOURCE.getColorMode();
    }

}
