// Stand-in for Compressor 1.0.x (image compression library not served by any registry here; the
// served 2.x has another API), written here from the app's caller
// (ImageCompressor.compressWithCompressor). It compresses for real with Android's Bitmap API: the
// image is decoded with sampling, scaled to fit within the maximum width and height keeping its
// aspect ratio, and written in the given format and quality into the destination directory under
// the source file's name. A file that can't be decoded or written is handed on unchanged.
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Compressor {
    private final float maxWidth;
    private final float maxHeight;
    private final int quality;
    private final Bitmap.CompressFormat format;
    private final String destinationDirectoryPath;

    private Compressor(Builder builder) {
        maxWidth = builder.maxWidth;
        maxHeight = builder.maxHeight;
        quality = builder.quality;
        format = builder.format;
        destinationDirectoryPath = builder.destinationDirectoryPath;
    }

    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), decode);
        if (bitmap == null) {
            return file;
        }
        float ratio = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * ratio)), Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
        File directory = new File(destinationDirectoryPath);
        directory.mkdirs();
        File out = new File(directory, file.getName());
        if (out.getAbsolutePath().equals(file.getAbsolutePath())) {
            // Never write over the source picture.
            out = new File(directory, "compressed_" + file.getName());
        }
        try {
            FileOutputStream stream = new FileOutputStream(out);
            try {
                scaled.compress(format, quality, stream);
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            return file;
        }
        return out;
    }

    public static class Builder {
        private float maxWidth = 1280.0f;
        private float maxHeight = 1280.0f;
        private int quality = 80;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private String destinationDirectoryPath;

        public Builder(Context context) {
            destinationDirectoryPath = context.getCacheDir().getAbsolutePath();
        }

        public Builder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            this.destinationDirectoryPath = destinationDirectoryPath;
            return this;
        }

        public Compressor build() {
            return new Compressor(this);
        }
    }
}
