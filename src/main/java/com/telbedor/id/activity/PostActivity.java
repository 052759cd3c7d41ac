/*
 * Composes a new post from text and an optional picked image, then sends it. The upload button
 * starts the image picker. onActivityResult previews the first picked file and keeps a resized,
 * Base64-encoded copy in image. The post button checks the text length, disables itself and calls
 * posting, which sets type from whether image is empty and sends member id, image, text and type
 * as a form. Success closes the activity; failure re-enables the button so the user can try again.
 */
package com.telbedor.id.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telbedor.id.Application;
import com.telbedor.id.R;
import com.telbedor.id.helper.Constants;
import com.telbedor.id.helper.Helper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.alhazmy13.mediapicker.Image.ImagePicker;

public class PostActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnUpload)
    RelativeLayout btnUpload;
    @BindView(R.id.imgPost)
    ImageView imageView;
    @BindView(R.id.videoPost)
    VideoView videoView;
    @BindView(R.id.btnPost)
    TextView btnPost;
    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.txtUser)
    TextView txtUser;

    private final int GALLERY_ACTIVITY_CODE = 200;
    private final int RESULT_CROP = 400;
    SharedPreferences settings;
    ProgressDialog dialog;
    /**
     * image holds the Base64 text of the picked image and stays empty until one is chosen. type is
     * set from it in posting on each send.
     */
    String image = "", type = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        ButterKnife.bind(this);
        settings = getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Posting Sesuatu");
        imageView.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        // Shows an empty name when none is stored.
        txtUser.setText(settings.getString(Constants.NAME, ""));

        btnPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts every character, spaces included: 9 characters show the error and 10
                // send.
                if (edtContent.length() >= 10) {
                    // Disabled before sending so repeated taps can't queue the same post twice.
                    // Only the error path enables it again.
                    btnPost.setEnabled(false);
                    posting();
                } else {
                    edtContent.setError("Kicauan minimal 10 karakter");
                }
            }
        });

        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for a single PNG image scaled to 600 by 600. The result comes back to
                // onActivityResult under ImagePicker.IMAGE_PICKER_REQUEST_CODE.
                new ImagePicker.Builder(PostActivity.this)
                        .mode(ImagePicker.Mode.CAMERA_AND_GALLERY)
                        .compressLevel(ImagePicker.ComperesLevel.MEDIUM)
                        .directory(ImagePicker.Directory.DEFAULT)
                        .extension(ImagePicker.Extension.PNG)
                        .scale(600, 600)
                        .allowMultipleImages(false)
                        .enableDebuggingMode(true)
                        .build();
            }
        });


    }

    /**
     * Asks for a square 300 by 300 crop of the file at path s, returned inside the result intent
     * under RESULT_CROP. onActivityResult below acts only on the picker's request code.
     */
    private void performCrop(String s) {
        //call the standard crop action intent (the user device may not support it)
        try {
            //Start Crop Activity
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            // indicate image type and Uri
            File f = new File(s);
            Uri contentUri = Uri.fromFile(f);
            cropIntent.setDataAndType(contentUri, "image/*");
            // set crop properties
            cropIntent.putExtra("crop", "true");
            // indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            // indicate output X and Y
            cropIntent.putExtra("outputX", 300);
            cropIntent.putExtra("outputY", 300);
            // retrieve data on return
            cropIntent.putExtra("return-data", true);
            startActivityForResult(cropIntent, RESULT_CROP);
        }
        // respond to users whose devices do not support the crop action
        catch (ActivityNotFoundException anfe) {
            // display an error message
            String errorMessage = "your device doesn't support the crop action!";
            Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code is handled. A cancelled pick leaves image and the preview
        // as they were.
        if (requestCode == ImagePicker.IMAGE_PICKER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                List<String> mPaths = (List<String>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_PATH);
                // With multiple selection off, the first path is the picked image.
                File file = new File(mPaths.get(0));
                Uri contentUri = Uri.fromFile(file);
                // The preview loads the original file, while the uploaded data comes from the
                // resized and compressed copy.
                Picasso.with(PostActivity.this).load(file).into(imageView);
                imageView.setVisibility(View.VISIBLE);
                image = Helper.getBase64FromUri(this, Helper.Image.resizeAndCompressImageBeforeSend(this, contentUri));


            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void posting() {
        // An empty image gives an empty file_type; any picked image gives "image".
        if (image.equals("")) {
            type = "";
        } else {
            type = "image";
        }
        dialog = new ProgressDialog(this);
        dialog.setMessage("Kicauan sedang dibagikan");
        // Not cancelable, so the screen stays blocked until one of the listeners dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        StringRequest postReq = new StringRequest(Request.Method.POST, "http://api.chirp.example/chirp/api/user/v4/api/insert2",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any response counts as success; its body is not read.
                        dialog.dismiss();
                        Toast.makeText(PostActivity.this, "Kicauan telah terkirim", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        btnPost.setEnabled(true);
                        Toast.makeText(PostActivity.this, "Kicauan gagal terkirim", Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> postdata = new HashMap<>();
                // Sent as "0" when no UID is stored.
                postdata.put("member_id", String.valueOf(settings.getInt(Constants.UID, 0)));
                postdata.put("file", image);
                postdata.put("postingan", edtContent.getText().toString());
                postdata.put("file_type", type);
                return postdata;
            }
        };
        // Uses the same zero initial timeout and default retries as comment sending.
        postReq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(postReq);

    }
}
