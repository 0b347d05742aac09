/*
 * Renders a view hierarchy to a PNG. save lays the view out first when it has never been laid out,
 * draws it onto an ARGB bitmap of its own size, and writes that bitmap under target/screens,
 * creating the directory if it is missing.
 */
package com.melratra.rny;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Draws a view tree into target/screens/NAME.png, so a person can look at what a test saw.
 */
public class Screens {

    public static File save(View root, String name) throws Exception {
        // A width of zero means no layout pass has run; the view is then given an exact 1080-pixel
        // width and a height of at most 1920 pixels, and laid out at its measured size.
        if (root.getWidth() == 0) {
            root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        // Bitmap.createBitmap rejects a zero width or height, so a view that still measures zero
        // tall fails here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An existing file of the same name is overwritten, so a name reused across tests
            // keeps only the last image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
