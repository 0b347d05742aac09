package com.melratra.rny.core.components;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melratra.rny.R;
import com.melratra.rny.core.base.BaseFragment;

import java.util.ArrayList;

public class FragmentImageUpload extends BaseFragment {

    private ArrayList<String> allUploadedUrl = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_upload, container, false);
        init();
        return view;
    }

    @Override
    public void init() {
    }

    public void setVisibility(boolean visible) {
        getView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void fillData(ArrayList<Uri> imageUris, ArrayList<String> imageUrl, boolean upload) {
    }

    public void addNewUri(Uri uri) {
    }

    public ArrayList<String> getAllUploadedUrl() {
        return allUploadedUrl;
    }

    public boolean isUploading() {
        return false;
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
