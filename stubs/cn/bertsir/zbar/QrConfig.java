// Stand-in for the ZBar QR scanner library (not served): the scan settings the app gives.
package cn.bertsir.zbar;

public class QrConfig {
    public boolean playSound;
    public int dingPath;
    public String titleText = "";
    public String language = "";
    public int screenOrientation;

    public static class Builder {
        public final QrConfig config = new QrConfig();

        /**
         * These setters ignore their argument, unlike the library's builder, which records each
         * setting in the config it creates.
         */
        public Builder setShowLight(boolean show) { return this; }

        public Builder setShowTitle(boolean show) { return this; }

        public Builder setShowAlbum(boolean show) { return this; }

        public Builder setNeedCrop(boolean crop) { return this; }

        public Builder setCornerColor(int color) { return this; }

        public Builder setLineColor(int color) { return this; }

        public Builder setLineSpeed(int speed) { return this; }

        public Builder setScanType(int type) { return this; }

        public Builder setScanViewType(int type) { return this; }

        public Builder setCustombarcodeformat(int format) { return this; }

        public Builder setIsOnlyCenter(boolean onlyCenter) { return this; }

        public Builder setTitleTextColor(int color) { return this; }

        public Builder setShowZoom(boolean show) { return this; }

        public Builder setAutoZoom(boolean auto) { return this; }

        public Builder setPlaySound(boolean play) {
            config.playSound = play;
            return this;
        }

        public Builder setDingPath(int rawId) {
            config.dingPath = rawId;
            return this;
        }

        public Builder setTitleText(String text) {
            config.titleText = text;
            return this;
        }

        public Builder setLanguage(String language) {
            config.language = language;
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            config.screenOrientation = orientation;
            return this;
        }

        public QrConfig create() {
            return config;
        }
    }
}
