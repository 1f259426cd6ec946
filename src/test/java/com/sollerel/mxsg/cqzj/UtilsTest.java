/*
 * Tests SDK utilities inside the launched app. They cover ResourceHelper lookup of ids by a
 * "jz."-prefixed type and name, ProgressDialogUtils across shows and activities, the
 * CancelAutoLoginDialog countdown, and LogUtils debug output. Dialog steps are posted to the main
 * looper, so each check idles it first.
 */
package com.sollerel.mxsg.cqzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.widget.Button;
import android.view.View;

import com.ixnofen.sdk.utils.CancelAutoLoginDialog;
import com.ixnofen.sdk.utils.LogUtils;
import com.ixnofen.sdk.utils.ProgressDialogUtils;
import com.ixnofen.sdk.utils.ResourceHelper;
import com.sollerel.mxsg.cqzj.guopan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The utilities the SDK offers its callers, in the running app. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private GameRun run;
    private Activity activity;

    @Before
    public void start() throws Exception {
        run = GameRun.start();
        activity = run.activity.get();
    }

    @Test
    public void resourceHelperFindsTheKeptIdsByName() {
        assertEquals(R.layout.activity_main, ResourceHelper.getIdentifier(activity, "jz.layout.activity_main"));
        assertEquals(R.id.jz_splash_img, ResourceHelper.getIdentifier(activity, "jz.id.jz_splash_img"));
        assertEquals(R.drawable.jz_splash, ResourceHelper.getResource(activity, "jz.drawable.jz_splash"));
        // Without the "jz." prefix the name is not resolved and 0 comes back, the value Android
        // itself uses for no resource.
        assertEquals(0, ResourceHelper.getIdentifier(activity, "layout.activity_main"));
    }

    @Test
    public void progressDialogShowsDismissesAndShowsAgain() {
        // getInstance is handed an activity on every call. The second half shows that a later call
        // with another activity makes the next dialog use that activity.
        ProgressDialogUtils progress = ProgressDialogUtils.getInstance(activity);
        progress.show("loading");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        progress.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());
        // show after dismiss builds a new dialog rather than showing the first one again.
        progress.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        progress.dismiss();
        // The first activity is destroyed before the next getInstance, so the dialog cannot be
        // relying on it.
        run.activity.pause().stop().destroy();
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialogUtils.getInstance(next).show();
        shadowOf(Looper.getMainLooper()).idle();
        // A dialog wraps its activity in a themed ContextWrapper, so the base context is what gets
        // compared.
        assertSame(next, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    /**
     * Shows a dialog and finds its button by the text "切换账号". FIND_VIEWS_WITH_TEXT matches by
     * containment, so a countdown suffix such as "(03s)" does not hide it.
     */
    private Button showCountdown(final List<String> heard) {
        CancelAutoLoginDialog dialog = new CancelAutoLoginDialog(activity, new CancelAutoLoginDialog.onCancelAutoLoginDialogListener() {
            public void onClick() { heard.add("click"); }
            public void onFinish() { heard.add("finish"); }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, "切换账号", View.FIND_VIEWS_WITH_TEXT);
        return (Button) found.get(0);
    }

    @Test
    public void cancelAutoLoginCountsDownToFinishOrIsClicked() {
        List<String> heard = new ArrayList<>();
        Button button = showCountdown(heard);
        // The label is 切换账号 followed by the remaining seconds, from 01 to 03, zero-padded to two
        // digits.
        assertTrue(button.getText().toString().matches("切换账号\\(0[1-3]s\\)"));
        // Four seconds outlast the countdown, so onFinish fires once on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("[finish]", heard.toString());

        heard.clear();
        button = showCountdown(heard);
        // A click before the end reports onClick, and the four seconds after it bring no onFinish.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("[click]", heard.toString());
    }

    @Test
    public void debugLogsFollowTheLogSetting() {
        ShadowLog.clear();
        // This passes only while LogUtils debug logging is enabled, since the line must appear
        // under the given tag.
        LogUtils.debug_i("JobTag", "shown");
        assertEquals("shown", ShadowLog.getLogsForTag("JobTag").get(0).msg);
    }
}
