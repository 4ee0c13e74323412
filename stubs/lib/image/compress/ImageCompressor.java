// Stands in for an image compression library: downscales an image and re-encodes it as JPEG in the cache dir.
package lib.image.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageCompressor {
    private final Context context;
    private File source;
    private int level = 1;
    private CompressListener listener;

    private ImageCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(File file) {
        source = file;
        return this;
    }

    // Level n halves the width and height n - 1 times.
    public ImageCompressor setLevel(int level) {
        this.level = level;
        return this;
    }

    public ImageCompressor setListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    // Compresses on a background thread; the listener hears back on the main thread.
    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        // Posted before the worker starts, so onStart is queued on the main thread ahead of
        // onSuccess or onError.
        main.post(listener::onStart);
        new Thread(() -> {
            try {
                File dst = compress();
                main.post(() -> listener.onSuccess(dst));
            } catch (IOException e) {
                main.post(() -> listener.onError(e));
            }
        }).start();
    }

    private File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Level 3 gives 1 << 2 = 4, so a 4000×3000 image decodes at 1000×750.
        options.inSampleSize = 1 << (level - 1);
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        File dst = File.createTempFile("compressed", ".jpg", context.getCacheDir());
        try (OutputStream out = new FileOutputStream(dst)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            bitmap.recycle();
        }
        return dst;
    }
}
