/*
 * Plays one video whose Uri arrives as the "video" extra of the starting intent, with a
 * MediaController anchored to the VideoView. Once the player is prepared, the activity shows the
 * decoded width and height in a MessageView, sets the view's height so the video keeps its aspect
 * ratio at the view's current width, and starts playback. Tapping the video also goes through
 * playVideo, which starts the player only when it is not already playing.
 */
package com.telbedor.id.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.telbedor.id.R;
import com.telbedor.id.views.MessageView;

public class VideoPreviewActivity extends Activity {
    private VideoView videoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);

        videoView = findViewById(R.id.video);
        // A tap restarts a paused or finished video; while the video plays, playVideo ignores the
        // tap.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo();
            }
        });

        final MessageView actualResolution = findViewById(R.id.actualResolution);

        Intent intent = getIntent();
        final Uri videoUri = intent.getParcelableExtra("video");

        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        controller.setMediaPlayer(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(videoUri);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                actualResolution.setTitle("Actual resolution");
                actualResolution.setMessage(mp.getVideoWidth()
                        + " x "
                        + mp.getVideoHeight());

                ViewGroup.LayoutParams lp = videoView.getLayoutParams();

                float videoWidth = mp.getVideoWidth();
                float videoHeight = mp.getVideoHeight();
                float viewWidth = videoView.getWidth();
                // Height is the view width times the video's height-to-width ratio. For a
                // 1080-pixel-wide view and a 1280 x 720 video, 1080 * (720 / 1280) = 607. The
                // values are floats so that the ratio does not truncate to 0 before the multiply,
                // as 720 / 1280 would in int arithmetic.
                lp.height = (int) (viewWidth * (videoHeight / videoWidth));
                videoView.setLayoutParams(lp);

                playVideo();
            }
        });
    }

    void playVideo() {
        if (videoView.isPlaying()) {
            return;
        }
        videoView.start();
    }
}
