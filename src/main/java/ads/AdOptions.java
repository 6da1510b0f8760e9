package ads;

import adsapi.VideoSettings;

/**
 * Immutable snapshot of builder settings; later builder changes do not affect an already built
 * instance.
 */
@Deprecated
public final class AdOptions {
    private final boolean returnUrlsForImages;
    private final int adChoicesPlacement;
    private final int imageOrientation;
    private final boolean startMuted;
    private final int mediaAspectRatio;
    private final VideoSettings videoOptions;
    private final boolean customControlsRequested;

    /**
     * Copies every builder field, so a field added to the builder must also be copied here.
     */
    private AdOptions(AdOptionsBuilder builder) {
        this.returnUrlsForImages = builder.returnUrlsForImages;
        this.adChoicesPlacement = builder.adChoicesPlacement;
        this.imageOrientation = builder.imageOrientation;
        this.startMuted = builder.startMuted;
        this.mediaAspectRatio = builder.mediaAspectRatio;
        this.videoOptions = builder.videoOptions;
        this.customControlsRequested = builder.customControlsRequested;
    }

    /**
     * Returns the requested media aspect ratio.
     */
    public int getMediaAspectRatio() {
        // Builder default is 1 when never set.
        return mediaAspectRatio;
    }

    /**
     * Returns the requested AdChoices icon placement.
     */
    @Deprecated
    public int getAdChoicesPlacement() {
        // Builder default is -1 when never set.
        return adChoicesPlacement;
    }

    /**
     * Returns the requested image orientation.
     */
    public int getImageOrientation() {
        // Builder default is 0 when never set.
        return imageOrientation;
    }

    /**
     * Returns the requested video options.
     */
    public VideoSettings getVideoOptions() {
        // Null when the builder never received video options.
        return videoOptions;
    }

    /**
     * Returns whether or not video ads will start muted. Defaults to {@code false}.
     */
    public boolean getStartMuted() {
        return startMuted;
    }

    /**
     * Returns whether or not image urls will be returned.
     */
    public boolean getReturnUrlsForImages() {
        return returnUrlsForImages;
    }

    /**
     * Returns whether or not custom controls are requested.
     */
    public final boolean getCustomControlsRequested() {
        return customControlsRequested;
    }

    /**
     * Mutable and returns itself from each setter so calls can be chained; build may be called
     * repeatedly to get separate instances.
     */
    public static final class AdOptionsBuilder {
        private boolean returnUrlsForImages = false;
        /**
         * Defaults are -1 placement, 0 orientation and 1 aspect ratio; no setter checks the range
         * of the values it receives.
         */
        private int adChoicesPlacement = -1;
        private int imageOrientation = 0;
        private boolean startMuted = false;
        private int mediaAspectRatio = 1;
        private VideoSettings videoOptions;
        private boolean customControlsRequested = false;

        /**
         * Returns a new AdOptions object with the previously set parameters.
         */
        public AdOptions build() {
            // Values are read at this moment, so setters called afterwards only affect later
            // builds.
            return new AdOptions(this);
        }

        /**
         * Sets the requested media aspect ratio.
         */
        public AdOptionsBuilder setMediaAspectRatio(int mediaAspectRatio) {
            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        /**
         * Sets the requested AdChoices icon placement.
         */
        @Deprecated
        public AdOptionsBuilder setAdChoicesPlacement(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        /**
         * Sets the requested image orientation.
         */
        public AdOptionsBuilder setImageOrientation(int imageOrientation) {
            this.imageOrientation = imageOrientation;
            return this;
        }

        /**
         * Sets whether or not custom video controls are requested.
         */
        public AdOptionsBuilder setCustomControlsRequested(boolean customControlsRequested) {
            this.customControlsRequested = customControlsRequested;
            return this;
        }

        /**
         * Sets whether or not to start video ads muted. Defaults to {@code false}.
         */
        public AdOptionsBuilder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        /**
         * Sets whether or not to return urls for images.
         */
        public AdOptionsBuilder setReturnUrlsForImages(boolean returnUrlsForImages) {
            this.returnUrlsForImages = returnUrlsForImages;
            return this;
        }

        /**
         * Sets the requested video options.
         */
        public AdOptionsBuilder setVideoOptions(VideoSettings videoOptions) {
            // Null is accepted and leaves the built options without video settings.
            this.videoOptions = videoOptions;
            return this;
        }
    }
}
