/*
 * Drives DrawSign under Robolectric, launched as the launcher would, and checks its placeholder
 * images, that Done hands a cropped bitmap back through static fields, that an empty pad raises a
 * toast, and what Try and back do.
 */
package com.fennevex.pic.idapp;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ImageView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawSignTest {
    private DrawSign activity;

    @Before
    public void open() {
        // These statics survive between tests in one runner, so each test starts with no bitmap
        // and no flags.
        DrawSign.bitmap = null;
        LicenseActivity.fromDrawSign = false;
        PassportActivity.fromDrawSign = false;
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails fast if the manifest's launcher entry is not DrawSign.
        assertEquals(DrawSign.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(DrawSign.class, launch).setup().get();
    }

    private void stroke(float x1, float x2, float y) {
        // One press and one move make a single horizontal line from x1 to x2 at height y.
        activity.image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y, 0));
        activity.image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x2, y, 0));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void opensWithItsPlaceholders() {
        for (int id : new int[] {R.id.ivbback, R.id.drawsign, R.id.txttry, R.id.txtdone}) {
            assertNotNull(((ImageView) activity.findViewById(id)).getDrawable());
        }
    }

    // A 5-wide stroke from x 20 to 120 at y 30.5 inks 100 x 5 pixels.
    @Test
    public void strokesThenDoneHandsBackTheCroppedInk() {
        stroke(20, 120, 30.5f);
        click(R.id.txtdone);
        // Done is expected to raise both screens' flags, not only one.
        assertTrue(LicenseActivity.fromDrawSign && PassportActivity.fromDrawSign);
        assertTrue(activity.isFinishing());
        assertEquals(100, DrawSign.bitmap.getWidth());
        assertEquals(5, DrawSign.bitmap.getHeight());
    }

    @Test
    public void doneOnAnEmptyPadAsksForASignature() {
        click(R.id.txtdone);
        assertEquals("Signature Required", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tryClearsThePad() {
        stroke(20, 120, 30.5f);
        click(R.id.txttry);
        click(R.id.txtdone);
        assertEquals("Signature Required", ShadowToast.getTextOfLatestToast());
        // A 50-wide line inside the old one's span; had Try left the first stroke, the crop would
        // still be 100 wide.
        stroke(20, 70, 100.5f);
        click(R.id.txtdone);
        assertEquals(50, DrawSign.bitmap.getWidth());
    }

    @Test
    public void backLeavesWithNoBitmap() {
        click(R.id.ivbback);
        assertTrue(activity.isFinishing());
        // Back must not publish a bitmap; it stays null from the reset in open.
        assertNull(DrawSign.bitmap);
    }
}
