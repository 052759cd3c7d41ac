/*
 * Stand-alone tests of small screens and helpers that never call Api.start, so none of them depend
 * on the test server. They cover the forgot-password screens, the video preview's handling of a
 * prepared video, the sign-in check on stored preferences, the billing exception and its result,
 * and the asset fonts applied to views inflated from layouts.
 */
package com.telbedor.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.VideoView;


import com.telbedor.id.activity.ForgotActivity;
import com.telbedor.id.activity.ForgotActivityNotif;
import com.telbedor.id.activity.VideoPreviewActivity;
import com.telbedor.id.helper.Constants;
import com.telbedor.id.util.IabException;
import com.telbedor.id.util.IabResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class ScreensAndHelpersTest {

    @Test
    public void forgotOpensNoticeAndCloses_cancelCloses() {
        // Confirming starts the notice screen and finishes the form; the notice screen is only
        // built to show that its setup runs without error.
        ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        forgot.findViewById(R.id.btnForgot).performClick();
        Intent next = shadowOf(forgot).getNextStartedActivity();
        assertEquals(ForgotActivityNotif.class.getName(), next.getComponent().getClassName());
        assertTrue(forgot.isFinishing());
        Robolectric.buildActivity(ForgotActivityNotif.class).setup();

        ForgotActivity cancelled = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        // Cancel finishes the screen without starting another one.
        cancelled.findViewById(R.id.btnCancel).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(null, shadowOf(cancelled).getNextStartedActivity());
    }

    @Test
    public void videoPreviewPlaysUriShowsResolutionAndFitsHeight() {
        Uri uri = Uri.parse("file:///sdcard/clip.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class)
                .putExtra("video", uri);
        VideoPreviewActivity activity = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
        VideoView video = activity.findViewById(R.id.video);
        ShadowVideoView shadow = Shadow.extract(video);
        assertEquals(uri.toString(), shadow.getVideoURIString());

        // The stub player reports a 1920x1080 video, so the prepared callback gets fixed
        // dimensions to work from.
        MediaPlayer player = new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return 1920;
            }

            @Override
            public int getVideoHeight() {
                return 1080;
            }
        };
        // The callback writes "width x height" into the first child of the content view. It scales
        // the view's height by 1080/1920 of its width: a width of 1080 gives 607.5, cast down to
        // 607. Playback must then have been started.
        shadow.getOnPreparedListener().onPrepared(player);
        TextView message = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.content)).getChildAt(0);
        assertEquals("1920 x 1080", message.getText().toString());
        assertEquals((int) (video.getWidth() * (1080f / 1920f)), video.getLayoutParams().height);
        assertTrue(video.getWidth() > 0);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }

    @Test
    public void isAuthFollowsStoredMsisdn_clearTokenSignsOut() {
        Context context = RuntimeEnvironment.getApplication();
        // With empty preferences isAuth is false; it becomes true once an MSISDN is stored along
        // with a token and member id.
        assertFalse(Constants.isAuth(context));
        context.getSharedPreferences(Constants.PREFS_NAME, 0).edit()
                .putString(Constants.MSISDN, "08123").putString(Constants.TOKEN, "t").putInt(Constants.UID, 7).commit();
        assertTrue(Constants.isAuth(context));
        // clearToken returns true and removes more than the token: the member id is gone as well,
        // and isAuth turns false.
        assertTrue(Constants.clearToken(context));
        assertFalse(Constants.isAuth(context));
        assertFalse(context.getSharedPreferences(Constants.PREFS_NAME, 0).contains(Constants.UID));
    }

    @Test
    public void iabExceptionCarriesItsResult() {
        // The result built from code 6 carries the message, and the exception repeats it; building
        // an exception from an existing result keeps that same result object.
        IabException e = new IabException(6, "Item unavailable");
        IabResult result = e.getResult();
        assertEquals("Item unavailable", result.getMessage());
        assertEquals(result.getMessage(), e.getMessage());
        assertSame(result, new IabException(result).getResult());
    }

    @Test
    public void gothamViewsInLayoutsGetTheirFontsFromAssets() {
        ForgotActivity activity = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        // Inflating with a null parent still applies the asset font: bold for the event title and
        // medium for the forgot button.
        TextView text = LayoutInflater.from(activity).inflate(R.layout.item_event, null).findViewById(R.id.txtEvent);
        assertEquals("fonts/Gotham-Bold.ttf", ((ShadowTypeface) Shadow.extract(text.getTypeface())).getFontDescription().getFamilyName());
        TextView button = activity.findViewById(R.id.btnForgot);
        assertEquals("fonts/Gotham-Medium.otf", ((ShadowTypeface) Shadow.extract(button.getTypeface())).getFontDescription().getFamilyName());
    }
}
