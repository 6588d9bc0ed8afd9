// Stand-in for the download library's model (not served); only named by the app's callback interfaces.
package com.ss.android.socialbase.downloader.model;

public class DownloadInfo {
    public String url;
    public String savePath;
}
