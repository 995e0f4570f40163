package app.sticker;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;

/**
 * Sets a GPUImage filter's strength from a percentage; adjuster stays null for a filter that has
 * no strength to set.
 */
public class StickerEngine {
    public Adjuster adjuster;

    /**
     * Only a Gaussian blur gets an adjuster; callers must check adjuster for null before calling
     * adjust.
     */
    public StickerEngine(GPUImageFilter filter) {
        if (filter instanceof GPUImageGaussianBlurFilter) {
            adjuster = new BlurAdjuster((GPUImageGaussianBlurFilter) filter);
        }
    }

    public abstract static class Adjuster {
        public abstract void adjust(int percentage);
    }

    /** 100% is a blur size of 1; 300 blurs three times as wide. */
    public static class BlurAdjuster extends Adjuster {
        public final GPUImageGaussianBlurFilter filter;

        public BlurAdjuster(GPUImageGaussianBlurFilter filter) {
            this.filter = filter;
        }

        @Override
        public void adjust(int percentage) {
            // Divided as a float so 50 gives 0.5 rather than 0.
            filter.setBlurSize(percentage / 100f);
        }
    }
}
