package com.prinotra.alphanote.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.github.moduth.blockcanary.BlockCanaryContext;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Robolectric runs AlphaNoteApplication.onCreate before each test; an exception anywhere in it
 * fails the test. The checks below look at what its parts leave behind.
 */
@RunWith(RobolectricTestRunner.class)
public class AlphaNoteApplicationTest {

    @Test
    public void onCreateRunsWhole() {
        AlphaNoteApplication app = (AlphaNoteApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AlphaNoteApplication.appContext);
        assertNotNull(Realm.getDefaultInstance());
        assertNotNull(AlphaNoteApplication.getRefWatcher());
        assertNotNull(BlockCanaryContext.get());
        // OpenCV's native library was loaded by the static block; Bitmaps go to Mats and back.
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(1, 2, 3));
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat);
        assertEquals(12.0, Core.sumElems(mat).val[1], 0);
        mat.setTo(new Scalar(10, 20, 30, 255));
        Utils.matToBitmap(mat, bitmap);
        assertEquals(Color.rgb(10, 20, 30), bitmap.getPixel(2, 1));
        // The lifecycle callbacks keep ActivityStack.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        assertSame(controller.get(), ActivityStack.getInstance().getTopActivity());
        controller.destroy();
        assertEquals(0, ActivityStack.getInstance().getActivityCount());
    }
}
