/*
 * Checks that starting the application under Robolectric leaves its shared pieces in place: the
 * static appContext, a default Realm instance, a leak watcher, a BlockCanary context, and
 * lifecycle callbacks that keep ActivityStack up to date.
 */
package com.prinotra.alphanote.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.github.moduth.blockcanary.BlockCanaryContext;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        // The static field must hold the very application Robolectric created, not a copy or a
        // second instance.
        assertSame(app, AlphaNoteApplication.appContext);
        assertNotNull(Realm.getDefaultInstance());
        assertNotNull(AlphaNoteApplication.getRefWatcher());
        assertNotNull(BlockCanaryContext.get());
        // The lifecycle callbacks keep ActivityStack.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        // A newly created Activity must become the stack's top entry. Destroying it must leave the
        // count at 0, which also shows that start-up itself put nothing on the stack.
        assertSame(controller.get(), ActivityStack.getInstance().getTopActivity());
        controller.destroy();
        assertEquals(0, ActivityStack.getInstance().getActivityCount());
    }
}
