/*
 * Moves media files out of the vault back to their gallery folders in a background job, showing
 * progress in an ongoing notification that has a cancel button. Callers use enqueueWork, which
 * splits the list into queued jobs of at most 500 items. Each job runs unlockMediaList, which
 * chooses an SD-card move or a plain file rename per item, counts successes, posts EventBus events
 * and ends with a summary toast on the main thread. The cancel receiver sets the shared volatile
 * isCancel flag, which the loop checks before each item and which later batches of the same list
 * honour. The notification builder is created lazily and reused; a language change drops it so it
 * is rebuilt.
 */
package pin.pattern.protector.locker.applock.service.vault;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationManagerCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pin.pattern.protector.locker.applock.MyBaseApplication;
import pin.pattern.protector.locker.applock.p007ui.main.AppMainActivity;
import pin.pattern.protector.locker.applock.p007ui.media.base.MyFileManager;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.utils.EventLock;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.LockToastUtils;
import pin.pattern.protector.locker.applock.utils.LockUtils;
import pin.pattern.protector.locker.applock.utils.MessageEventLock;
import pin.utility.DebugLog;
import pin.utility.files.FileUtilsApp;
import pin.utility.files.FileUtilsResultApp;
import pin.utility.files.MyFileTypes;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

import unnamed.AlbumDebugLog;

public class UnlockMediaService extends JobIntentService {
    /**
     * Counts the files moved successfully in the current job; it drives the progress text and the
     * summary. It is volatile because the worker thread and the main thread both touch these
     * fields.
     */
    public volatile int mCurrentFileProcessed;
    /**
     * Set on the main thread by the cancel receiver and read by the worker loop before each item.
     */
    public volatile boolean isCancel = false;
    /**
     * Set when an SD-card destination lacks tree-URI permission, so the summary can add the
     * permission hint.
     */
    public volatile boolean isTransferFailedBySDCard = false;
    /**
     * Size of the current batch, not of the whole list: 1200 items run as batches of 500, 500 and
     * 200, so progress shows x/500 and later x/200.
     */
    public volatile int mTotalFile;
    public List<AppMediaObj> mMediaObjList;
    /**
     * Built by updateNotification; cancelUnLockMedia relies on updateNotification having built
     * them first.
     */
    public RemoteViews mRemoteViews;
    public Notification.Builder mNotificationBuilder;
    public NotificationManager mNotificationManager;
    public Context mContext;
    

    /**
     * Created with the service on the main thread, so the summary toast posted here runs there.
     */
    public Handler mHandler = new Handler();

    /**
     * Entry point for callers; the first batch is never a continuation.
     */
    public static void enqueueWork(Context context, ArrayList<AppMediaObj> mediaObjList) {
        enqueueWork(context, mediaObjList, false);
    }

    /**
     * Recursive split: 1200 items enqueue 500 with the caller's flag, then recurse on 700, which
     * enqueues 500 and then 200, both marked as continuations. Because each log runs after the
     * deeper call, the sizes are logged as 200, 700, then 1200. The value 15 is both the job id
     * and the notification id.
     */
    private static void enqueueWork(Context context, ArrayList<AppMediaObj> mediaObjList, boolean isContinuation) {
        Intent starterServiceIntent = new Intent();
        starterServiceIntent.putExtra("IS_CONTINUATION", isContinuation);
        // Large lists are split into jobs of at most 500 items
        if (mediaObjList.size() > 500) {
            starterServiceIntent.putParcelableArrayListExtra("MEDIA_OBJECT_LIST", new ArrayList<>(mediaObjList.subList(0, 500)));
            enqueueWork(context, UnlockMediaService.class, 15, starterServiceIntent);
            enqueueWork(context, new ArrayList<>(mediaObjList.subList(500, mediaObjList.size())), true);
        } else {
            starterServiceIntent.putParcelableArrayListExtra("MEDIA_OBJECT_LIST", mediaObjList);
            enqueueWork(context, UnlockMediaService.class, 15, starterServiceIntent);
        }
        DebugLog.loge(AlbumDebugLog.startBuilder("mediaObjList: ").append(mediaObjList.size()).toString());
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    

   

    /**
     * Receives the broadcast fired by the notification's cancel button, whose action matches the
     * filter registered in onCreate.
     */
    public BroadcastReceiver receiverCancel = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            cancelUnLockMedia();
        }
    };

    /**
     * The file move already in progress still finishes; the loop stops before the next item. The
     * progress line is replaced with the canceling text under the same notification id, 15.
     */
    public void cancelUnLockMedia() {
        DebugLog.loge("cancelUnLockMedia");
        isCancel = true;
        mRemoteViews.setTextViewText(R.id.tv_progress, getString(R.string.msg_canceling_process));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mNotificationManager.notify(15, mNotificationBuilder.build());
        }
    }

    @Override
    public void onHandleWork(Intent intent) {
        // Runs on the JobIntentService worker thread; queued jobs are handled one after another by
        // the same instance while it lives.
        unlockMediaList(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.loge("UnlockMediaService - onCreate");
        mContext = this;
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        this.registerReceiver(receiverCancel, new IntentFilter("pin.pattern.protector.locker.applock.CANCEL_UNLOCK_MEDIA"));

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.loge("UnlockMediaService - onDestroy");

        // Removes the progress notification (id 15) once the service ends after its queue drains.
        NotificationManagerCompat.from(getApplicationContext()).cancel(15);
        this.unregisterReceiver(receiverCancel);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventLock action) {
        switch (action) {
            case LANGUAGE_CHANGED:
                mContext = this;
                mNotificationBuilder = null;
                updateNotification();
                break;
        }
    }

    /**
     * For local paths this is File.exists; the SD-card branch returns false, so collision renaming
     * never triggers there.
     */
    public final boolean existFile(String filePath) {
        if (FileUtilsApp.isSDCardPath(mContext, filePath) && FileUtilsApp.isExistSDCard(mContext)) {
            // Files on the SD card are never reported as existing
            LockUtils.isFileExitedInSDCardV21(mContext, filePath);
            return false;
        } else {
            File outPutFile = new File(filePath);
            return outPutFile.exists();
        }

    }

    /**
     * Finds a free name by inserting a counter before the extension, starting at 1 and stopping at
     * 999. Example: with name "clip" and extension ".mp4", if clip(1).mp4 exists it tries
     * clip(2).mp4. If all are taken, the last attempt is returned anyway.
     */
    public final String getTargetName(AppMediaObj appMediaObj,String extension, String targetPath) {
        // A null object yields an empty name.
        if (appMediaObj == null) return "";
        
        String targetName = "";
        targetName = appMediaObj.getRealName() + extension;

        int i = 1;
        while (i < 1000) {
            String realName = appMediaObj.getRealName();
            // When no extension is passed in, the first pass derives one from the real name.
            if (TextUtils.isEmpty(extension)) {
                if (realName.contains(".")) {
                    extension = realName.substring(realName.lastIndexOf("."));
                }
                List<String> extensions = Arrays.asList(appMediaObj.isVideo() ? MyFileTypes.videos : MyFileTypes.audios);

                // A suffix is kept only if it is a known type for this media kind. For audio
                // "song.mp3", ".mp3" in the audio list gives name "song". Otherwise .mp4 or .mp3
                // is appended to the full name.
                if (!TextUtils.isEmpty(extension) && extensions.contains(extension)) {
                    if (realName.contains(".")) {
                        realName = realName.substring(0, realName.lastIndexOf("."));
                    }
                } else {
                    extension = appMediaObj.isVideo() ? ".mp4" : ".mp3";
                }
            }
            targetName = realName + "(" + i + ")" + extension;

            boolean isFileExist = existFile(targetPath + "/" + targetName);

            if (isFileExist) {
                i++;
            } else break;
        }

        return targetName;
    }

    /**
     * Flags are reset per request because one service instance can run several queued jobs in
     * sequence; the cancel flag carries over to the later jobs of a split list.
     */
    public void unlockMediaList(Intent intent) {
        // A new request clears an earlier cancel. A continuation of a cancelled list returns at
        // once, with no notification update and no toast.
        if (!intent.getBooleanExtra("IS_CONTINUATION", false)) {
            isCancel = false;
        } else if (isCancel) {
            return;
        }
        isTransferFailedBySDCard = false;
        
        DebugLog.loge("onHandleWork");

        // Intents without the list extra do nothing.
        if (intent.hasExtra("MEDIA_OBJECT_LIST")) {
            updateNotification();
            mMediaObjList = intent.getParcelableArrayListExtra("MEDIA_OBJECT_LIST");

            DebugLog.loge(AlbumDebugLog.startBuilder("mMediaObjList: ").append(mMediaObjList.size()).toString());

            // Counters reset per batch, so progress and summary cover only this batch.
            mTotalFile = mMediaObjList.size();
            mCurrentFileProcessed = 0;

            // When the list is empty the job ends before the summary, so no toast or result event
            // is posted.
            if (!LockTimeOutUtils.isListEmpty(mMediaObjList)) {
                for (AppMediaObj mediaObj : mMediaObjList) {
                    if (isCancel)
                        break;
                    try {
                        // The destination folder comes from the gallery-path getter and the source
                        // file from the URI. Items with a null destination are skipped and count
                        // as failures.
                        String newPath = mediaObj.getOriginalFolderInGalleryPath();
                        String oldPath = mediaObj.getUri();

                        DebugLog.logd("Unlock media: " + oldPath);

                        if (newPath != null) {
                            // Items bound for the SD card without tree-URI permission are skipped,
                            // flagged and counted as failures.
                            if (FileUtilsApp.isSDCardPath(mContext, newPath) && !FileUtilsApp.isHavePermissionWithTreeUri(mContext)) {
                                isTransferFailedBySDCard = true;
                                continue;
                            }

                            boolean result;
                            // The SD-card move is used only when the path is on the card and the
                            // card is present; otherwise a plain rename is tried.
                            if (FileUtilsApp.isSDCardPath(mContext, newPath) && FileUtilsApp.isExistSDCard(mContext)) {
                                result = unlockMediaInSDCard(mediaObj, newPath, oldPath);
                            } else
                                result = unlockMedia(mediaObj, newPath);

                            Timber.d("move:  | " + mediaObj.getName() + "| old_path:" + newPath + " result: " + result);

                            // Only successes advance progress and post a per-file event carrying
                            // the media object; failures are silent. The catch below keeps one bad
                            // item from stopping the rest.
                            if (result) {
                                mCurrentFileProcessed++;
                                updateNotification();
                                MessageEventLock messageEventLock = new MessageEventLock(EventLock.UNLOCK_MEDIA_SUCCESS);
                                messageEventLock.mediaObj = mediaObj;


                                EventBus.getDefault().post(messageEventLock);
                            }
                        }
                    } catch (Exception e) {
                        DebugLog.logd(e);
                    }
                }
            } else {
                return;
            }

            final StringBuilder builder = new StringBuilder();
            // Example: 10 files, 7 moved, not cancelled, gives the success line, "7 files"
            // handled, then "3 files" failed. Cancelled after 4 gives the cancel line and "4
            // files" only. With zero moved, the failed message and UNLOCK_MEDIA_FAILED are sent.
            if (mCurrentFileProcessed > 0) {
                builder.append(isCancel ? mContext.getString(R.string.msg_cancel_unlock_media) : mContext.getString(R.string.msg_unlock_media_success));
                if (mCurrentFileProcessed < mTotalFile) {
                    builder.append("\n").append(mCurrentFileProcessed).append(" ").append(mCurrentFileProcessed > 1 ? mContext.getString(R.string.lbl_files) : mContext.getString(R.string.lbl_file)).append(" ").append(mContext.getString(R.string.msg_successful_handle));
                    if (!isCancel)
                        builder.append("\n").append(mTotalFile - mCurrentFileProcessed).append(" ").append(mTotalFile - mCurrentFileProcessed > 1 ? mContext.getString(R.string.lbl_files) : mContext.getString(R.string.lbl_file)).append(" ").append(mContext.getString(R.string.msg_failure_handle));
                }

                // This summary event carries no media object, unlike the per-file events.
                EventBus.getDefault().post(new MessageEventLock(EventLock.UNLOCK_MEDIA_SUCCESS));

            } else {
                builder.append(mContext.getString(R.string.msg_unlock_media_failed));

                EventBus.getDefault().post(new MessageEventLock(EventLock.UNLOCK_MEDIA_FAILED));
            }
            if (isTransferFailedBySDCard) {
                builder.append("\n").append(mContext.getString(R.string.message_need_sdcard_access_permission));
            }
            // The toast must be shown from the main thread, so it goes through the handler; any
            // previous toast is cancelled first.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String text = builder.toString();
                    LockToastUtils.cancelPreviousToast();
                    LockToastUtils.mToast = Toast.makeText(MyBaseApplication.mInstance, text, Toast.LENGTH_LONG);
                    LockToastUtils.mToast.show();
                }
            });

        }
    }

    /**
     * A destination outside external storage is rebuilt under its root from the non-empty path
     * segments, so "/DCIM/Camera" becomes "<root>/DCIM/Camera". mkdirs makes sure the folder
     * exists before the rename.
     */
    public final boolean unlockMedia(AppMediaObj mediaObj, String newPath) {
        if (!newPath.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            DebugLog.logd("old folder path: " + newPath);
            String[] folders = newPath.split("/");
            StringBuilder path = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
            for (String folder : folders) {
                if (!TextUtils.isEmpty(folder)) {
                    path.append(File.separator).append(folder);
                }
            }
            newPath = path.toString().trim();
            DebugLog.logd("Rebuild folder path:\n" + newPath);

        }
        File parentFile = new File(newPath);
        parentFile.mkdirs();
        String outputPath = "";

        DebugLog.logd(new StringBuilder("Media profile:").append("\nUri: ").append(mediaObj.getUri()).append("\nName: ").append(mediaObj.getName()).toString());
        String fileType = "";
        String extension = "";
        String uri = mediaObj.getUri();
        fileType = mediaObj.getFileType();
        // Paths with this marker segment take their extension from the grandparent folder name via
        // MyFileManager.
        if (uri.contains("/ZG9udF9yZW1vdmU=/")) {
            File originalFile = new File(uri);
            File parent = originalFile.getParentFile().getParentFile();
            extension = MyFileManager.getFileExtension(parent.getName(), fileType, mediaObj.getName(), true);
        }
        // Fallback: .jpg for either photo type value, .mp4 for anything else.
        if (TextUtils.isEmpty(extension)) {
                extension = !TextUtils.equals("LnBob3Rv", fileType) && !TextUtils.equals(".photo", fileType) ? ".mp4" : ".jpg";
        }
        outputPath = AlbumDebugLog.appendPath(newPath,"/").append(mediaObj.getRealName()).append(extension).toString();

        boolean isFileExist = existFile(outputPath);
        // On a name clash the counter-suffixed name from getTargetName is used instead.
        if (isFileExist == true) {
            String targetName = getTargetName(mediaObj, extension, newPath);
            outputPath = AlbumDebugLog.joinPath(newPath, "/", targetName);
        }
        DebugLog.logd("outputPath: " + outputPath);
        // File.renameTo returns false across filesystems, so such moves fail here. On success both
        // paths are rescanned and sent to the media store so the gallery updates.
        if (new File(uri).renameTo(new File(outputPath))) {
            sendBroadCastRefreshGallery(new File(uri));
            sendBroadCastRefreshGallery(new File(outputPath));

            LockTimeOutUtils.addToMediaStore(mContext, outputPath);
            LockTimeOutUtils.addToMediaStore(mContext, uri);

        } else {
            Timber.d("2 test: File is failed to move");

            return false;
        }
        return true;
    }

    

    /**
     * Uses the same extension rules as unlockMedia but keeps the plain real name with no collision
     * check, and leaves the move to FileUtilsApp. The scan and media-store update run whatever the
     * result; only the move's success flag is returned.
     */
    public final boolean unlockMediaInSDCard(AppMediaObj mediaObj, String newPath, String inputPath) {
        FileUtilsResultApp resultApp;
        String extension = "";
        String fileType = mediaObj.getFileType();
        if (inputPath.contains("/ZG9udF9yZW1vdmU=/")) {
            File originalFile = new File(inputPath);
            File parent = originalFile.getParentFile().getParentFile();
            extension = MyFileManager.getFileExtension(parent.getName(), fileType, mediaObj.getName(), true);
        }
        if (TextUtils.isEmpty(extension)) {
            extension = !TextUtils.equals("LnBob3Rv", fileType) && !TextUtils.equals(".photo", fileType) ? ".mp4" : ".jpg";
        }
        String outputName = mediaObj.getRealName() + extension;
        LockUtils.isFileExitedInSDCardV21(mContext, newPath + "/" + outputName);
        DebugLog.logd("moveFileOrFolder SDCard:\ninputPath: " + inputPath + "\noutputPath: " + newPath + "/" + outputName);
        resultApp = new FileUtilsApp().moveFileOrFolder(mContext, new File(inputPath), newPath, outputName);

        sendBroadCastRefreshGallery(new File(newPath, outputName));

        LockTimeOutUtils.addToMediaStore(mContext, new File(newPath, outputName).getPath());

        return resultApp.success;

    }

    /**
     * On API 19 and newer only the given file is scanned; on older versions a media-mounted
     * broadcast for the whole external storage root is sent.
     */
    public final void sendBroadCastRefreshGallery(File outputFile) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= 19) {
            intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(outputFile));
            mContext.sendBroadcast(intent);
        } else {
            intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse(new StringBuilder("file://").append(Environment.getExternalStorageDirectory()).toString()));
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * Builds the notification once, then each call rewrites the progress line, for example "3/500"
     * plus the plural label, since mTotalFile is above 1.
     */
    public final void updateNotification() {
        if (mNotificationBuilder == null) {
            Intent openMainVaultIntent = new Intent(this, AppMainActivity.class);
            openMainVaultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            openMainVaultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, openMainVaultIntent, 0);

            mRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.remote_view_gallery_vault_notification);

            mRemoteViews.setTextViewText(R.id.tv_task_title, mContext.getString(R.string.lbl_unlock_file_from_vault));

            Intent cancelIntent = new Intent("pin.pattern.protector.locker.applock.CANCEL_UNLOCK_MEDIA");
            // The cancel button sends the broadcast that receiverCancel listens for.
            mRemoteViews.setOnClickPendingIntent(R.id.tv_cancel, PendingIntent.getBroadcast(mContext, 0, cancelIntent, 0));
            mRemoteViews.setTextViewText(R.id.tv_cancel, mContext.getString(R.string.action_cancel));

            mNotificationBuilder = new Notification.Builder(this)
                    .setContent(mRemoteViews)
                    .setContentIntent(contentIntent)
                    .setOngoing(true)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_logo))
                    .setSmallIcon(R.drawable.ic_notification);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mNotificationBuilder.setColor(this.getResources().getColor(R.color.colorPrimary));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // From Android O the builder needs a channel; creating a channel that already
                // exists with the same id does not make a second one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String CHANNEL_ID = "Unlock_Media_Service";
                    CharSequence name = "Unlock media from vault";

                    int importance = NotificationManager.IMPORTANCE_DEFAULT;

                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
                    // Silent channel: no sound, vibration or lights
                    channel.setSound(null, null);
                    channel.enableVibration(false);
                    channel.enableLights(false);

                    mNotificationBuilder.setColorized(true);
                    mNotificationBuilder.setChannelId(CHANNEL_ID);

                    mNotificationManager.createNotificationChannel(channel);
                }
            }
        }
        // The progress text and notify both use id 15, the same id cancelUnLockMedia and onDestroy
        // use.
        if (mNotificationManager != null) {
            String filesName = mContext.getString(R.string.lbl_file_processed);
            if (mTotalFile > 1) {
                filesName = mContext.getString(R.string.lbl_files_processed);
            }
            mRemoteViews.setTextViewText(R.id.tv_progress, mCurrentFileProcessed + "/" + mTotalFile + " " + filesName);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mNotificationManager.notify(15, mNotificationBuilder.build());
            }
        }
    }


}
