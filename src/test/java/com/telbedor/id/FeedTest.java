/*
 * Robolectric tests for the feed, the single-post comment screen and the new-post screen, run
 * against the test server that Api.start brings up before each test. signIn writes a member id and
 * name into the shared preferences the activities read, so it has to run before an activity is
 * built. Each test builds an activity, hands Api.await a condition on content loaded over the
 * network, and then clicks views. It checks the screen and, where it matters, what reached the
 * server: no Volley request queued, or the stored post fetched back over OkHttp.
 */
package com.telbedor.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.telbedor.id.activity.MainActivity;
import com.telbedor.id.activity.OmjukiActivity;
import com.telbedor.id.activity.PostActivity;
import com.telbedor.id.helper.Constants;
import com.telbedor.id.util.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import net.alhazmy13.mediapicker.Image.ImageActivity;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * Application context, set in server() after Api.start; used for the preferences file and for
     * building intents.
     */
    private Context context;

    @Before
    public void server() throws Exception {
        Api.start();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Uses commit rather than apply so the member id and name are on disk before the next activity
     * is built and reads them.
     */
    private void signIn(int uid, String name) {
        context.getSharedPreferences(Constants.PREFS_NAME, 0).edit().putInt(Constants.UID, uid).putString(Constants.NAME, name).commit();
    }

    /**
     * Reports which drawable resource the like icon was made from, by asking Robolectric's bitmap
     * shadow for its source resource id. Anything that is not a BitmapDrawable, null included,
     * gives 0, so an await on a resource id keeps failing until a real bitmap is set.
     */
    private static int likeIcon(View row) {
        Drawable icon = ((ImageView) row.findViewById(R.id.imgLike)).getDrawable();
        return icon instanceof BitmapDrawable ? shadowOf(((BitmapDrawable) icon).getBitmap()).getCreatedFromResId() : 0;
    }

    /**
     * Reads the posts for member 7 straight from the server through the app's shared OkHttp
     * client, without going through any screen. Element 0 is taken as the newest post, so this
     * relies on the server listing newest first; try-with-resources closes the response body.
     */
    private static JSONObject newestPost() throws Exception {
        try (Response response = Request.getClient().newCall(new okhttp3.Request.Builder()
                .url(Constants.url + "get_postingan?member_id=7").build()).execute()) {
            return new JSONArray(response.body().string()).getJSONObject(0);
        }
    }

    @Test
    public void likeCountsOnce() throws Exception {
        signIn(7, "Budi");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView feed = activity.findViewById(R.id.listOmjuki);
        Api.await(() -> feed.getAdapter().getItemCount() >= 2);
        // The loop has no upper bound: it relies on the post whose text starts with this prefix
        // being among the rows already loaded.
        int pos = 0;
        while (!Api.text(Api.row(feed, pos), R.id.txtContent).startsWith("Ada yang ikut")) pos++;
        final int post = pos;
        assertEquals("0", Api.text(Api.row(feed, post), R.id.txtLove));
        // The icon is awaited rather than asserted because the image may be set after the text is
        // bound.
        Api.await(() -> likeIcon(Api.row(feed, post)) == R.drawable.ic_ojk_like_icon);
        assertEquals("19:45", Api.text(Api.row(feed, post), R.id.txtHour));
        assertEquals(View.GONE, Api.row(feed, post).findViewById(R.id.imgContent).getVisibility());

        // The first like should raise the count from 0 to 1 and switch to the coloured icon, both
        // awaited because the update follows a network reply.
        Api.row(feed, post).findViewById(R.id.btnSuka).performClick();
        Api.await(() -> Api.text(Api.row(feed, post), R.id.txtLove).equals("1"));
        Api.await(() -> likeIcon(Api.row(feed, post)) == R.drawable.ic_ojk_like_icon_clr);

        // The counter is read after the second click. It must stay at 0, so liking a post that is
        // already liked must not queue any Volley request, and the count stays at 1.
        AtomicInteger queued = Api.requests(RequestQueue.RequestEvent.REQUEST_QUEUED);
        Api.row(feed, post).findViewById(R.id.btnSuka).performClick();
        // Running the main looper's pending tasks lets any work the click posted run before the
        // counter is checked; without it a late request could slip past the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, queued.get());
        assertEquals("1", Api.text(Api.row(feed, post), R.id.txtLove));

        // The comment button must open the comment screen for this post, passing its id ("2" for
        // this row) and a type extra.
        Api.row(feed, post).findViewById(R.id.btnKomentar).performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(OmjukiActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("2", comments.getStringExtra("id"));
        assertTrue(comments.hasExtra("type"));
    }

    @Test
    public void postShowsItsCommentsAndTakesANewOne() throws Exception {
        signIn(7, "Budi");
        // Opening the comment screen directly with type "komentar" is what the panel assertion
        // below expects to find expanded.
        Intent intent = new Intent(context, OmjukiActivity.class).putExtra("id", "1").putExtra("type", "komentar");
        OmjukiActivity activity = Robolectric.buildActivity(OmjukiActivity.class, intent).setup().get();
        final View screen = activity.getWindow().getDecorView();
        final RecyclerView list = activity.findViewById(R.id.listChat);
        Api.await(() -> list.getAdapter().getItemCount() >= 1);
        assertEquals("Sari", Api.text(screen, R.id.txtUser));
        assertEquals("08:30", Api.text(screen, R.id.txtHour));
        assertEquals("Selamat, mantap!", Api.text(Api.row(list, 0), R.id.txtChat));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgContent).getVisibility());
        SlidingUpPanelLayout panel = activity.findViewById(R.id.slidingup);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.getPanelState());

        // Pressing send with the chat field still empty must queue no request.
        AtomicInteger queued = Api.requests(RequestQueue.RequestEvent.REQUEST_QUEUED);
        activity.findViewById(R.id.btnSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, queued.get());

        // The row count is taken before sending, so the new comment is expected at index "before",
        // the end of the list.
        final int before = list.getAdapter().getItemCount();
        ((EditText) activity.findViewById(R.id.edtChat)).setText("Burungnya gacor sekali");
        activity.findViewById(R.id.btnSend).performClick();
        Api.await(() -> list.getAdapter().getItemCount() == before + 1);
        assertEquals("Burungnya gacor sekali", Api.text(Api.row(list, before), R.id.txtChat));
        assertEquals("Budi", Api.text(Api.row(list, before), R.id.txtSender));
        // Masking keeps only the horizontal part of the row's gravity, since it may also carry
        // vertical bits; the member's own comment sits on the right.
        assertEquals(Gravity.RIGHT, ((LinearLayout) Api.row(list, before)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // The comment counter on the post must follow the list, for example 3 rows before sending
        // gives "4".
        assertEquals(String.valueOf(before + 1), Api.text(screen, R.id.txtKomen));

        // The first back press only changes the arrow to the top-arrow drawable and leaves the
        // screen open; the second one finishes it.
        activity.onBackPressed();
        ImageView arrow = activity.findViewById(R.id.imgArrow);
        assertEquals(R.drawable.ic_livechat_top_arrow, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newPostChecksLengthAndSendsPickedImage() throws Exception {
        signIn(7, "Budi");
        PostActivity activity = Robolectric.buildActivity(PostActivity.class).setup().get();
        assertEquals("Budi", Api.text(activity.getWindow().getDecorView(), R.id.txtUser));
        EditText content = activity.findViewById(R.id.edtContent);
        content.setText("pendek");
        activity.findViewById(R.id.btnPost).performClick();
        // Content shorter than 10 characters is refused with an error on the field itself, and
        // nothing is sent.
        assertEquals("Kicauan minimal 10 karakter", content.getError().toString());

        // Upload starts the media picker for a result. The request code is checked because the
        // reply has to come back with that same code.
        activity.findViewById(R.id.btnUpload).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(42141, picker.requestCode);
        // The picker intent is run as the picker library's ImageActivity, which in turn asks the
        // system for content with ACTION_GET_CONTENT.
        ImageActivity imageActivity = Robolectric.buildActivity(ImageActivity.class, picker.intent).setup().get();
        Intent pick = shadowOf(imageActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real 800x400 PNG is written to the cache directory so the picker has an actual file to
        // read when it handles the returned Uri.
        File photo = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(imageActivity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(imageActivity.isFinishing());
        // This passes the picker's result code and intent back to PostActivity as the answer to
        // its original request, the step the framework would take when the picker finishes.
        shadowOf(activity).receiveResult(picker.intent, shadowOf(imageActivity).getResultCode(), shadowOf(imageActivity).getResultIntent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgPost).getVisibility());

        content.setText("Lovebird saya gacor pagi ini");
        activity.findViewById(R.id.btnPost).performClick();
        // The post screen finishing is the signal that the server accepted the post.
        Api.await(activity::isFinishing);
        assertEquals("Kicauan telah terkirim", ShadowToast.getTextOfLatestToast());
        // The post is fetched back from the server to confirm the body, member name and image type
        // were stored, and not only shown in the toast.
        JSONObject post = newestPost();
        assertEquals("Lovebird saya gacor pagi ini", post.getString("body"));
        assertEquals("Budi", post.getString("nama"));
        assertEquals("image", post.getString("file_type"));
        // The stored file URL must download successfully with a non-empty body, which shows the
        // picked image was uploaded.
        try (Response image = Request.getClient().newCall(new okhttp3.Request.Builder().url(post.getString("file")).build()).execute()) {
            assertTrue(image.isSuccessful());
            assertTrue(image.body().bytes().length > 0);
        }
    }

    @Test
    public void refusedPostEnablesTheButtonAgain_refusedCommentIsGivenBack() throws Exception {
        // No signIn here, so the preferences hold no member id and the server refuses both the
        // post and the comment.
        PostActivity activity = Robolectric.buildActivity(PostActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtContent)).setText("Kicauan tanpa akun anggota");
        final View button = activity.findViewById(R.id.btnPost);
        button.performClick();
        // The button is disabled while the request is in flight and enabled again once it is
        // refused. The screen stays open so the text can be sent again.
        assertFalse(button.isEnabled());
        Api.await(button::isEnabled);
        assertFalse(activity.isFinishing());

        Intent intent = new Intent(context, OmjukiActivity.class).putExtra("id", "1").putExtra("type", "komentar");
        OmjukiActivity post = Robolectric.buildActivity(OmjukiActivity.class, intent).setup().get();
        final EditText chat = post.findViewById(R.id.edtChat);
        chat.setText("Komentar tanpa akun anggota");
        post.findViewById(R.id.btnSend).performClick();
        // A refused comment puts its text back into the chat field, and a failure toast is shown.
        Api.await(() -> chat.getText().toString().equals("Komentar tanpa akun anggota"));
        assertEquals("Komentar gagal terkirim", ShadowToast.getTextOfLatestToast());
    }
}
