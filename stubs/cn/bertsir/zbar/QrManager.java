// Stand-in for the ZBar QR scanner library (not served). The camera is not rebuilt: startScan
// keeps the activity and callback, and a run hands a scanned text to onScanned.
package cn.bertsir.zbar;

import android.app.Activity;

public class QrManager {
    public interface OnScanResultCallback {
        void onScanSuccess(String result);
    }

    public static final QrManager instance = new QrManager();
    public QrConfig config;
    public Activity activity;
    public OnScanResultCallback callback;

    public static QrManager getInstance() {
        return instance;
    }

    public QrManager init(QrConfig config) {
        this.config = config;
        return this;
    }

    public void startScan(Activity activity, OnScanResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** What the camera would report; the scan ends with it. */
    public void onScanned(String result) {
        OnScanResultCallback pending = callback;
        callback = null;
        pending.onScanSuccess(result);
    }
}
