// Stand-in for Firebase Storage's StorageReference: putFile copies the file behind the Uri into the app's
// files dir under storage/<path> and answers with a finished UploadTask whose download URL is that file's
// file:// URL (or with the IOException); its listeners are called on the main looper.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.provider.FirebaseInitProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String name) {
        return new StorageReference(path.isEmpty() ? name : path + "/" + name);
    }

    /**
     * The file is copied on the calling thread before this returns, unlike Firebase, which uploads
     * in the background.
     */
    public UploadTask putFile(Uri uri) {
        Context context = FirebaseInitProvider.getAppContext();
        File file = new File(new File(context.getFilesDir(), "storage"), path);
        file.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            file.delete();
            return new UploadTask(null, e);
        }
        return new UploadTask(new UploadTask.TaskSnapshot(Uri.fromFile(file)), null);
    }
}
