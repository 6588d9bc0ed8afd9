package app.download.callback;

import android.content.Context;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * 单个任务下载回调接口
 */
public interface DownloadTaskCallback {

    /**
     * 下载开始回调
     *
     * @param downloadInfo 下载信息
     */
    void onTaskStarted(DownloadInfo downloadInfo);

    /**
     * 任务进度更新
     *
     * @param taskId 任务ID
     * @param targetType 目标类型
     * @param progress 进度
     * @param endTime 长整型附加值
     */
    void onTaskProgress(int taskId, String targetType, int progress, long endTime);

    /**
     * 任务消息更新
     *
     * @param taskId 任务ID
     * @param speedInfo 速度信息
     * @param speedText 速度文本
     * @param extraInfo 额外信息
     */
    void onTaskMessage(int taskId, String speedInfo, String speedText, String extraInfo);

    /**
     * 显示任务通知
     *
     * @param context 上下文
     * @param message 消息内容
     */
    void showTaskNotice(Context context, String message);

    /**
     * 检查任务是否允许
     *
     * @param conditionMet 条件是否满足
     * @return 是否允许
     */
    boolean checkAllowed(boolean conditionMet);

    /**
     * 获取任务标签
     *
     * @return 任务标签
     */
    String getTag();
}
