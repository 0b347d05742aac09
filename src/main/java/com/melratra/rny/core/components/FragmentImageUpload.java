/*
 * Lets a user pick photos and uploads each one to Firebase Storage under property-images/<uid>/,
 * while showing a thumbnail row and a status line. onAddImage starts the picker from the hosting
 * activity, so the result arrives there and must be passed back through addNewUri. Each upload
 * raises pendingUploads. When it ends, the download URL is recorded in allUploadedUrl, or the
 * thumbnail is dropped if the upload failed, and the host is told through ImageUploadListener.
 * fillData preloads photos that are already stored.
 */
package com.melratra.rny.core.components;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melratra.rny.R;
import com.melratra.rny.core.base.BaseFragment;
import com.melratra.rny.util.Common;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.UploadTask;

import java.util.ArrayList;

/**
 * Picks photos and uploads each to storage. The pick result goes to the hosting activity (request 1),
 * which hands it back through addNewUri; the host is told of every finished or failed upload.
 */
public class FragmentImageUpload extends BaseFragment {

    /**
     * The request code the activity receives in onActivityResult for a pick.
     */
    private static final int REQUEST_IMAGE_PICK = 1;

    @BindView(R.id.llImages)
    LinearLayout llImages;
    @BindView(R.id.tvUploadStatus)
    TextView tvUploadStatus;

    /**
     * Download URLs of finished uploads plus any preloaded ones; the listener and
     * getAllUploadedUrl both get this same list object.
     */
    private ArrayList<String> allUploadedUrl = new ArrayList<>();
    /**
     * The number of uploads started but not yet finished; it rises in addNewUri and falls in each
     * completion callback.
     */
    private int pendingUploads;
    private ImageUploadListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_upload, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void init() {
        // The hosting activity must implement ImageUploadListener, or this cast throws
        // ClassCastException.
        listener = (ImageUploadListener) getActivity();
    }

    public void setVisibility(boolean visible) {
        getView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btnAddImage)
    public void onAddImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The picker is started from the activity, not the fragment, so the result goes to the
        // activity's onActivityResult rather than to this fragment.
        getActivity().startActivityForResult(intent, REQUEST_IMAGE_PICK);
    }

    /**
     * Shows photos already stored; with upload true they are uploaded again as new picks.
     */
    public void fillData(ArrayList<Uri> imageUris, ArrayList<String> imageUrl, boolean upload) {
        // With upload false, each Uri only gets a thumbnail loaded from its string; with upload
        // true, each one goes through addNewUri and is stored again under a new path.
        for (Uri uri : imageUris) {
            if (upload) {
                addNewUri(uri);
            } else {
                Common.showBigImage(getContext(), addThumbnail(), uri.toString());
            }
        }
        // Preloaded URLs are added only when they are not re-uploaded; with upload true, the new
        // uploads add their own URLs when they finish.
        if (!upload && imageUrl != null) {
            allUploadedUrl.addAll(imageUrl);
        }
        updateStatus();
    }

    public void addNewUri(Uri uri) {
        final ImageView thumbnail = addThumbnail();
        thumbnail.setImageResource(R.drawable.bg_renter_place_holder);
        // Counted before the upload starts, so isUploading is already true while the put is in
        // flight.
        pendingUploads++;
        updateStatus();
        // The timestamp prefix keeps two picks with the same last path segment from being written
        // to one storage object.
        String path = "property-images/" + Common.getUid() + "/" + Common.getTimestamp() + "-" + uri.getLastPathSegment();
        FirebaseStorage.getInstance().getReference().child(path).putFile(uri)
                .addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onComplete(Task<UploadTask.TaskSnapshot> task) {
                        // Decremented on both outcomes, so a failed upload still lets isUploading
                        // fall back to false.
                        pendingUploads--;
                        if (task.isSuccessful()) {
                            String url = task.getResult().getDownloadUrl().toString();
                            allUploadedUrl.add(url);
                            Common.showBigImage(getContext(), thumbnail, url);
                            listener.onImageUploadComplete(allUploadedUrl);
                        } else {
                            // The placeholder thumbnail is removed so that a failed photo does not
                            // stay in the row.
                            llImages.removeView(thumbnail);
                            Common.logException(getContext(), "Image upload failed", task.getException());
                            listener.onImageUploadFailed();
                        }
                        updateStatus();
                    }
                });
    }

    private ImageView addThumbnail() {
        // 96 dp converted to pixels: on a screen with density 2.0, size is 192 and the right
        // margin is 192 / 12 = 16.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = size / 12;
        llImages.addView(imageView, params);
        return imageView;
    }

    private void updateStatus() {
        // While any upload is pending it shows the pending count, e.g. "Uploading 2 photo(s)...";
        // otherwise it shows how many URLs are held.
        tvUploadStatus.setText(isUploading() ? "Uploading " + pendingUploads + " photo(s)..."
                : allUploadedUrl.size() + " photo(s) added");
    }

    public ArrayList<String> getAllUploadedUrl() {
        return allUploadedUrl;
    }

    public boolean isUploading() {
        return pendingUploads > 0;
    }

    @Override
    public void log(String message) {
        super.log(getClass().getSimpleName(), message);
    }

    public interface ImageUploadListener {
        void onImageUploadComplete(ArrayList<String> allUploadedUri);

        void onImageUploadFailed();
    }
}
