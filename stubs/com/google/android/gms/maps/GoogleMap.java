// Stand-in for Google Maps' GoogleMap. No map is drawn: its view (shown by SupportMapFragment) is an
// area for the open info window above a scrolling list with one row per marker. A row shows the
// marker's snippet (its title when there is no snippet) and has the marker's title as its content
// description. Tapping a row, or Marker.showInfoWindow(), opens that marker's info window: the
// adapter's getInfoWindow(marker), else getInfoContents(marker) in a white frame, else a TextView with
// the title. The shown window (content description "Info window") takes any tap on it as one click and
// reports it to the OnInfoWindowClickListener. clear() removes the rows and the window.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private static final int MAP_BACKGROUND = Color.rgb(0xE4, 0xEE, 0xDC);
    private static final int TEXT_COLOR = Color.rgb(0x21, 0x21, 0x21);

    private final Context context;
    private final float density;
    private final LinearLayout root;
    private final FrameLayout windowArea;
    private final LinearLayout rows;
    private InfoWindowAdapter adapter;
    private OnInfoWindowClickListener infoWindowClickListener;

    GoogleMap(Context context) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(MAP_BACKGROUND);
        root.setPadding(dp(8), dp(8), dp(8), dp(8));

        windowArea = new FrameLayout(context);
        root.addView(windowArea, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    View getView() {
        return root;
    }

    public Marker addMarker(MarkerOptions options) {
        final WindowOpener opener = new WindowOpener();
        Marker marker = new Marker(options, opener);
        opener.marker = marker;

        TextView row = new TextView(context);
        String snippet = marker.getSnippet();
        row.setText(snippet != null && snippet.length() > 0 ? snippet : marker.getTitle());
        row.setContentDescription(marker.getTitle());
        row.setTextColor(TEXT_COLOR);
        row.setTextSize(14);
        row.setPadding(dp(12), dp(10), dp(12), dp(10));
        row.setBackground(box());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opener.run();
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(4);
        rows.addView(row, params);
        return marker;
    }

    public void clear() {
        rows.removeAllViews();
        windowArea.removeAllViews();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    private void showInfoWindow(final Marker marker) {
        windowArea.removeAllViews();
        View window = adapter != null ? adapter.getInfoWindow(marker) : null;
        if (window == null) {
            View contents = adapter != null ? adapter.getInfoContents(marker) : null;
            if (contents == null) {
                TextView title = new TextView(context);
                title.setText(marker.getTitle());
                title.setTextColor(TEXT_COLOR);
                title.setTextSize(16);
                contents = title;
            }
            FrameLayout frame = new FrameLayout(context);
            frame.setBackground(box());
            frame.setPadding(dp(8), dp(8), dp(8), dp(8));
            // Unlike Google Maps, which draws the returned view as a picture, this stub puts the
            // view itself into its layout. So this view and the window below are detached first,
            // because addView throws when a view already has a parent.
            detach(contents);
            frame.addView(contents, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            window = frame;
        }
        detach(window);

        // The whole window is one tap target, as on a real map where it is drawn as a picture.
        FrameLayout holder = new FrameLayout(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return true;
            }
        };
        holder.setContentDescription("Info window");
        holder.addView(window, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        windowArea.addView(holder, params);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private GradientDrawable box() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(dp(4));
        drawable.setStroke(dp(1), Color.rgb(0xB0, 0xBE, 0xA8));
        return drawable;
    }

    private int dp(int value) {
        return Math.round(value * density);
    }

    /** Opens the info window of the marker it belongs to. */
    private final class WindowOpener implements Runnable {
        Marker marker;

        @Override
        public void run() {
            showInfoWindow(marker);
        }
    }
}
