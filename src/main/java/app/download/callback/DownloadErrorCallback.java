package app.download.callback;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * 错误回调接口
 */
public interface DownloadErrorCallback {
    /**
     * 下载失败时调用
     *
     * @param downloadInfo 下载信息
     * @param baseException 基础异常
     * @param fallbackValue 附加整型值
     */
    void onDownloadFailed(
            DownloadInfo downloadInfo,
            BaseException baseException,
            int fallbackValue
    );
}
