// Stand-in for GalleryFinal's FunctionConfig (not served by any registry): the picking options, built with a Builder.
package cn.finalteam.galleryfinal;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the max size can be read back; camera, preview, crop and selected paths are stored with no
 * getter, while GalleryFinal's own FunctionConfig exposes them to drive its picker.
 */
public class FunctionConfig {
    private final int mutiSelectMaxSize;
    private final boolean enableCamera;
    private final boolean enablePreview;
    private final boolean enableCrop;
    private final List<String> selected;

    private FunctionConfig(Builder builder) {
        this.mutiSelectMaxSize = builder.mutiSelectMaxSize;
        this.enableCamera = builder.enableCamera;
        this.enablePreview = builder.enablePreview;
        this.enableCrop = builder.enableCrop;
        this.selected = builder.selected;
    }

    /** The most pictures one pick may return. */
    public int getMaxSize() {
        return mutiSelectMaxSize;
    }

    public static class Builder {
        private int mutiSelectMaxSize = 9;
        private boolean enableCamera;
        private boolean enablePreview;
        private boolean enableCrop;
        private List<String> selected = new ArrayList<>();

        public Builder setMutiSelectMaxSize(int mutiSelectMaxSize) {
            this.mutiSelectMaxSize = mutiSelectMaxSize;
            return this;
        }

        public Builder setEnableCamera(boolean enableCamera) {
            this.enableCamera = enableCamera;
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            this.enablePreview = enablePreview;
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            this.enableCrop = enableCrop;
            return this;
        }

        /** Paths already picked. */
        public Builder setSelected(List<String> selected) {
            this.selected = selected;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
