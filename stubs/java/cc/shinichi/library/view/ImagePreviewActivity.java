// Stand-in for the image-viewer library's ImagePreviewActivity (not served by any registry): a
// ViewPager of the images (loaded with Glide) opened at the given index, with a 关闭 button that
// finishes and a 下载 button that copies the current image into Pictures/<app label> as a new file.
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Shows the intent's image list (an absent list counts as empty) in a ViewPager on a black
 * background, opened at the given index, with each page's ImageView filled by Glide. The close and
 * download buttons are added at the bottom end only when their boolean extras are true. Download
 * takes the file Glide fetches on a background thread and copies it to Pictures/<app
 * label>/IMG_<millis><ext>. The extension comes from the last dot of the URL's last segment, or is
 * .jpg when there is none, and a toast on the UI thread reports the result.
 */
public class ImagePreviewActivity extends Activity {
    public static final String EXTRA_LIST = "imageList";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_SHOW_CLOSE = "showCloseButton";
    public static final String EXTRA_SHOW_DOWN = "showDownButton";

    private ArrayList<String> images;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getStringArrayListExtra(EXTRA_LIST);
        if (images == null) {
            images = new ArrayList<>();
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        pager.setAdapter(new ImagesAdapter());
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0), false);
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));

        LinearLayout buttons = new LinearLayout(this);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CLOSE, false)) {
            buttons.addView(button("关闭", v -> finish()));
        }
        if (getIntent().getBooleanExtra(EXTRA_SHOW_DOWN, false)) {
            buttons.addView(button("下载", v -> download()));
        }
        root.addView(buttons, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
    }

    /** The image the pager shows now. */
    public String getCurrentImage() {
        return images.isEmpty() ? null : images.get(pager.getCurrentItem());
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * Fetches the current image through Glide off the main thread and copies it into a new file in
     * Pictures/<app label>.
     */
    private void download() {
        String url = getCurrentImage();
        if (url == null) {
            return;
        }
        String label = getApplicationInfo().loadLabel(getPackageManager()).toString();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), label);
        String name = url.substring(url.lastIndexOf('/') + 1);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        new Thread(() -> {
            boolean saved;
            try {
                File source = Glide.with(getApplicationContext()).downloadOnly().load(url).submit().get();
                dir.mkdirs();
                File target = new File(dir, "IMG_" + System.currentTimeMillis() + ext);
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                saved = true;
            } catch (Exception e) {
                saved = false;
            }
            String message = saved ? "已保存到相册" : "保存失败";
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show());
        }).start();
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(ImagePreviewActivity.this).load(images.get(position)).into(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
