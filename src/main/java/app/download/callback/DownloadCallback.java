package app.download.callback;

import android.content.Context;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * 下载回调接口
 */
public interface DownloadCallback {

    /**
     * 下载开始回调
     *
     * @param downloadInfo 下载信息
     */
    void onDownloadStarted(DownloadInfo downloadInfo);

    /**
     * 下载进度回调
     *
     * @param taskId 任务ID
     * @param segmentIndex 段索引
     * @param processInfo 进度信息
     * @param totalValue 总值
     * @param isFinished 长整型附加值
     */
    void onSegmentProgress(int taskId, int segmentIndex, String processInfo, int totalValue, long isFinished);

    /**
     * 下载信息回调
     *
     * @param taskId 任务ID
     * @param segmentIndex 段索引
     * @param speedInfo 速度信息
     * @param formattedSpeed 格式化后的速度
     * @param extraInfo 额外信息
     */
    void onSegmentMessage(int taskId, int segmentIndex, String speedInfo, String formattedSpeed, String extraInfo);

    /**
     * 显示通知回调
     *
     * @param context 上下文
     * @param message 消息内容
     */
    void showNotice(Context context, String message);

    /**
     * 检查是否启用
     *
     * @return 是否启用
     */
    boolean isEnabled();

    /**
     * 按索引和标志值进行检查
     *
     * @param index 标志位索引
     * @param value 标志值
     * @return 检查结果
     */
    boolean setFlag(int index, boolean value);
}
