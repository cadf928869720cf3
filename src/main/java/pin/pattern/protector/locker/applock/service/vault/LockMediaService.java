/*
 * Moves a batch of media files into a private vault folder as background JobIntentService work,
 * with a cancellable progress notification and a closing toast. enqueueWork splits the caller's
 * list into jobs of at most 500 items, and each job reaches onHandleWork and lockMediaFiles.
 * lockMediaFiles moves the files one at a time, counts successes in mCurrentFileProcessed and
 * refreshes the notification after each one. The notification's cancel button sends a broadcast
 * that receiverCancel turns into the volatile isCancel flag, which the loop reads between files.
 * Progress and outcome go out over EventBus, and the service also subscribes to EventBus so it can
 * rebuild the notification when the language changes.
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
import android.os.StrictMode;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationManagerCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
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
import pin.pattern.protector.locker.applock.utils.MessageEventLock;
import pin.pattern.protector.locker.applock.utils.MyTextUtilsLock;
import pin.utility.DebugLog;
import pin.utility.files.FileUtilsApp;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

import unnamed.AlbumDebugLog;

public class LockMediaService extends JobIntentService {
    public Context mContext;
    /**
     * Written by the receiver and read by the work loop on another thread, hence volatile;
     * lockMediaFiles resets it at the start of every job.
     */
    public volatile boolean isCancel = false;
    /**
     * Set when a file on removable storage is skipped, or its original cannot be deleted, for lack
     * of tree-URI permission; it adds a permission hint to the final toast.
     */
    public volatile boolean isTransferFailedBySDCard = false;

    public NotificationManager mNotificationManager;
    public Notification.Builder mNotificationBuilder;
    public RemoteViews mRemoteViews;

    /**
     * Holds the size of the current job's list only, so a list split by enqueueWork reports
     * progress and results per chunk.
     */
    public volatile int mTotalFile;
    public volatile int mCurrentFileProcessed;
    /**
     * Created with the service, so it is bound to the looper of the thread that constructed it;
     * used only to show the final toast.
     */
    public Handler mHandler = new Handler();

    public List<AppMediaObj> mMediaObjList;

    /**
     * For example, 1200 items enqueue items 0–499, then recurse with 700, which enqueues the next
     * 500, then recurse with 200, which enqueues the rest: three work items under job id 12,
     * handled one after another.
     */
    public static void enqueueWork(Context context, ArrayList<AppMediaObj> mediaObjList) {
        Intent unlockMediaIntentService = new Intent(context, LockMediaService.class);
        // Large lists are queued in batches of 500 items
        if (mediaObjList.size() > 500) {
            unlockMediaIntentService.putParcelableArrayListExtra("MEDIA_OBJECT_LIST", new ArrayList<>(mediaObjList.subList(0, 500)));
            JobIntentService.enqueueWork(context, LockMediaService.class, 12, unlockMediaIntentService);
            enqueueWork(context, new ArrayList<>(mediaObjList.subList(500, mediaObjList.size())));
        } else {
            AlbumDebugLog.logBuilder("enqueueWork called").append(mediaObjList.size()).toString();
            unlockMediaIntentService.putParcelableArrayListExtra("MEDIA_OBJECT_LIST", mediaObjList);
            JobIntentService.enqueueWork(context, LockMediaService.class, 12, unlockMediaIntentService);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The action matches the broadcast sent by the notification's cancel button; onDestroy
        // unregisters the receiver, keeping the pair balanced.
        registerReceiver(receiverCancel, new IntentFilter("pinandpattern.protector.locker.applock.CANCEL_LOCK_MEDIA"));
        EventBus.getDefault().register(this);
    }

    @Override
    public void onHandleWork(Intent intent) {
        lockMediaFiles(intent);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.logd("UnlockMediaService - onDestroy");
        // Uses the same id 12 as every notify call, so the progress notification is removed when
        // the service ends.
        NotificationManagerCompat.from(getApplicationContext()).cancel(12);
        unregisterReceiver(receiverCancel);
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings({"ResultOfMethodCallIgnored", "deprecation"})
    public void lockMediaFiles(Intent intent) {
        // Both flags are reset here because one service instance can run several queued jobs in
        // turn.
        isCancel = false;
        isTransferFailedBySDCard = false;

        if (!intent.hasExtra("MEDIA_OBJECT_LIST"))
            return;

        // Builds the RemoteViews and builder on first use, so cancelLockMedia has views to update
        // once a job has started.
        updateNotification();
        mMediaObjList = intent.getParcelableArrayListExtra("MEDIA_OBJECT_LIST");
        mTotalFile = mMediaObjList.size();
        mCurrentFileProcessed = 0;
        if (LockTimeOutUtils.isListEmpty(mMediaObjList))
            return;

        for (AppMediaObj mediaObj : mMediaObjList) {
            // Cancellation is only seen between files; a file already being moved finishes first.
            if (isCancel)
                break;

            // Files on removable storage without tree-URI permission are skipped and never counted
            // as processed.
            if (FileUtilsApp.isSDCardPath(mContext, mediaObj.getUri()) && !FileUtilsApp.isHavePermissionWithTreeUri(mContext)) {
                isTransferFailedBySDCard = true;
                continue;
            }

            boolean result = false;

            String pathMoveTo;
            // When MyFileManager.isVaultEmpty() is true, the first root literal is used and the
            // file-type folder goes through MyTextUtilsLock.encodeStringToBase64; otherwise the
            // plain root and raw file type are used.
            if (MyFileManager.isVaultEmpty()) {
                pathMoveTo = "/ZG9udF9yZW1vdmU=/.vault/" + MyFileManager.newNameFolderInVault(mediaObj) + "/" + MyTextUtilsLock.encodeStringToBase64(mediaObj.getFileType());
            } else {
                pathMoveTo = "/dont_remove/.vault/" + MyFileManager.newNameFolderInVault(mediaObj) + "/" + mediaObj.getFileType();
            }
            String pathPrivateVaultFolder = MyFileManager.pathPrivateVaultFolder(pathMoveTo + "/");

            // Removable-storage files are moved through FileUtilsApp; anything else first tries a
            // plain rename.
            if (FileUtilsApp.isSDCardPath(mContext, mediaObj.getUri())) {
                result = new FileUtilsApp().moveFileOrFolder(mContext, new File(mediaObj.getUri()), pathPrivateVaultFolder, MyFileManager.newNameFileInVault(mediaObj)).success;
            } else {
                new File(pathPrivateVaultFolder).mkdirs();

                String originPath = mediaObj.getUri();
                String vaultPath = AlbumDebugLog.combinePath(pathPrivateVaultFolder, MyFileManager.newNameFileInVault(mediaObj));

                File out = new File(vaultPath);
                File in = new File(originPath);
                long inputLength = in.length();
                // An empty source removes any leftover target and leaves result false, so the copy
                // fallback below also sees length 0 and the file ends up not counted.
                if (inputLength == 0) {
                    if (out.exists())
                        try {
                            out.delete();
                        } catch (Exception e) {
                            // err
                        }
                } else {
                    boolean res = false;
                    if (inputLength > 0) {
                        // A rename counts as success only if the target exists with exactly the
                        // source length; otherwise the partial target is deleted.
                        res = in.renameTo(out);
                        if (!res) {
                            Timber.d("2 test: File is failed to move");
                        } else if (out.exists() && out.length() > 0 && out.length() == inputLength) {
                            Timber.d("2 test: File is moved successful!");
                            result = true;
                            sendBroadCastRefreshGallery(new File(originPath));
                            sendBroadCastRefreshGallery(new File(vaultPath));
                        } else {
                            try {
                                out.delete();
                            } catch (Exception e) {
                                DebugLog.logd(e);
                            }
                            result = false;
                        }
                    }
                }
            }

            // Fallback for every failed attempt, including a failed removable-storage move: copy
            // the bytes, then delete the original.
            if (!result) {
                new File(pathPrivateVaultFolder).mkdirs();

                String originPath = mediaObj.getUri();
                String vaultPath = AlbumDebugLog.logBuilder(pathPrivateVaultFolder).append(MyFileManager.newNameFileInVault(mediaObj)).toString();

                File in = new File(originPath);
                File out = new File(vaultPath);

                long inputLength = in.length();
                if (inputLength == 0) {
                    if (out.exists())
                        try {
                            out.delete();
                        } catch (Exception e) {
                            // err
                        }
                } else {
                    // Creates the target file before it is opened for writing; a failure here is
                    // only printed, and the stream open below will then throw.
                    if (!out.exists())
                        try {
                            out.createNewFile();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    DebugLog.logd("outputPath:\n" + vaultPath);

                    byte[] buffer;
                    try {
                        // Copies in 1024-byte chunks; try-with-resources closes both streams
                        // before the original is deleted.
                        try (FileInputStream inputStream = new FileInputStream(originPath);
                             FileOutputStream outputStream = new FileOutputStream(vaultPath)) {
                            buffer = new byte[1024];
                            int length;
                            while ((length = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, length);
                            }
                            outputStream.flush();
                        }

                        // If the original cannot be deleted, the copy is removed so the file never
                        // sits in both places, and the job is flagged when a missing SD-card
                        // permission is the cause.
                        if (!new FileUtilsApp().deleteFileOrFolder(mContext, in).success) {
                            if (FileUtilsApp.isSDCardPath(mContext, originPath) && !FileUtilsApp.isHavePermissionWithTreeUri(mContext)) {
                                isTransferFailedBySDCard = true;
                            }

                            if (out.exists()) {
                                out.delete();
                            }
                        } else {
                            result = true;
                            sendBroadCastRefreshGallery(new File(originPath));
                            sendBroadCastRefreshGallery(new File(vaultPath));
                        }
                    } catch (Exception e) {
                        DebugLog.logd(e);
                        // Any I/O failure removes a partial copy, since result is still false at
                        // this point.
                        if (!result && out.exists()) {
                            out.delete();
                        }
                    }
                }
            }

            Timber.d(AlbumDebugLog.logBuilder("move: ").append(mediaObj.getId()).append(" | ").append(mediaObj.getName()).append(" result: ").append(result).toString());
            // Only successful moves advance the counter and post a per-file LOCK_MEDIA_SUCCESS
            // carrying the moved mediaObj.
            if (result) {
                mCurrentFileProcessed++;
                updateNotification();

                MessageEventLock messageEventLock = new MessageEventLock(EventLock.LOCK_MEDIA_SUCCESS);
                messageEventLock.mediaObj = mediaObj;
                EventBus.getDefault().post(messageEventLock);
            }
        }

        StringBuilder mSbi = new StringBuilder();

        // With 10 files and 7 moved, no cancel, the text is the success line, then "7" with the
        // plural label and success text, then "3" with the plural label and failure text; after a
        // cancel, the failure line is left out.
        if (mCurrentFileProcessed > 0) {
            mSbi.append(isCancel ? mContext.getString(R.string.msg_cancel_lock_media) : mContext.getString(R.string.move_to_vault_successfully));
            if (mCurrentFileProcessed < mTotalFile) {
                mSbi.append("\n").append(mCurrentFileProcessed).append(" ");
                mSbi.append(mCurrentFileProcessed > 1 ? mContext.getString(R.string.lbl_files) : mContext.getString(R.string.lbl_file));
                mSbi.append(" ").append(mContext.getString(R.string.msg_successful_handle));
                if (!isCancel) {
                    mSbi.append("\n").append(mTotalFile - mCurrentFileProcessed).append(" ");
                    mSbi.append(mTotalFile - mCurrentFileProcessed > 1 ? mContext.getString(R.string.lbl_files) : mContext.getString(R.string.lbl_file));
                    mSbi.append(" ").append(mContext.getString(R.string.msg_failure_handle));
                }
            }

            // A closing event without mediaObj follows the per-file events, or LOCK_MEDIA_FAILED
            // when nothing moved.
            EventBus.getDefault().post(new MessageEventLock(EventLock.LOCK_MEDIA_SUCCESS));
        } else {
            mSbi.append(mContext.getString(R.string.msg_move_file_to_vault_failed));
            EventBus.getDefault().post(new MessageEventLock(EventLock.LOCK_MEDIA_FAILED));
        }

        if (isTransferFailedBySDCard) {
            mSbi.append("\n").append(mContext.getString(R.string.message_need_sdcard_access_permission));
        }

        // The toast is built on the handler's thread rather than the work thread, replacing any
        // toast LockToastUtils still holds.
        mHandler.post(() -> {
            LockToastUtils.cancelPreviousToast();
            LockToastUtils.mToast = Toast.makeText(MyBaseApplication.mInstance, mSbi.toString(), Toast.LENGTH_LONG);
            LockToastUtils.mToast.show();
        });
    }

    public BroadcastReceiver receiverCancel = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LockMediaService.this.cancelLockMedia();
        }
    };

    /**
     * Only raises the flag and changes the progress text; the loop stops before its next file.
     */
    public void cancelLockMedia() {
        DebugLog.loge("cancelLockMedia");
        isCancel = true;
        mRemoteViews.setTextViewText(R.id.tv_progress, mContext.getString(R.string.msg_canceling_process));
        if (Build.VERSION.SDK_INT >= 16) {
            mNotificationManager.notify(12, mNotificationBuilder.build());
        }
    }

    @Subscribe
    public void onEvent(EventLock eventLock) {
        // Dropping the builder makes updateNotification recreate the RemoteViews with strings in
        // the new language.
        if (eventLock == EventLock.LANGUAGE_CHANGED) {
            mContext = this;
            mNotificationBuilder = null;
            updateNotification();
        }
    }

    public final void updateNotification() {
        // The builder and views are built lazily and reused; later calls only replace the progress
        // text.
        if (mNotificationBuilder == null) {
            Intent intent = new Intent(this, AppMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

            mRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.remote_view_gallery_vault_notification);
            mRemoteViews.setTextViewText(R.id.tv_task_title, mContext.getString(R.string.lbl_moving_file_to_vault));
            mRemoteViews.setTextViewText(R.id.tv_cancel, mContext.getString(R.string.action_cancel));
            // Sends the action registered in onCreate, which reaches receiverCancel.
            mRemoteViews.setOnClickPendingIntent(R.id.tv_cancel, PendingIntent.getBroadcast(mContext, 0, new Intent("pinandpattern.protector.locker.applock.CANCEL_LOCK_MEDIA"), 0));

            mNotificationBuilder = new Notification.Builder(this)
                    .setContent(mRemoteViews)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo))
                    .setSmallIcon(R.drawable.ic_notification);

            if (Build.VERSION.SDK_INT >= 21) {
                mNotificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
            }

            // On API 26 and above, a silent channel with no vibration or lights is created before
            // notify, because notifications there need a channel.
            if (Build.VERSION.SDK_INT >= 26) {
                String CHANNEL_ID = "Unlock_Media_Service";
                String CHANNEL_NAME = "Unlock media from vault";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;

                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
                channel.setSound(null, null);
                channel.enableVibration(false);
                channel.enableLights(false);

                mNotificationBuilder.setColorized(true);
                mNotificationBuilder.setChannelId(CHANNEL_ID);
                mNotificationManager.createNotificationChannel(channel);
            }
        }

        if (mNotificationManager != null) {
            String lblFile = mContext.getString(R.string.lbl_file_processed);
            // The plural label depends on mTotalFile, e.g. "1/3" uses the plural form and "0/1"
            // the singular.
            String lblFileDone = (mTotalFile > 1 ? mContext.getString(R.string.lbl_files_processed) : lblFile);

            mRemoteViews.setTextViewText(R.id.tv_progress, mCurrentFileProcessed + "/" + mTotalFile + " " + lblFileDone);
            if (Build.VERSION.SDK_INT >= 16) {
                mNotificationManager.notify(12, mNotificationBuilder.build());
            }
        }
    }

    /**
     * Asks the media scanner to update its index for a moved file; it is called for both the old
     * path and the new one.
     */
    public final void sendBroadCastRefreshGallery(File file) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= 19) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            mContext.sendBroadcast(intent);
        } else {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            String pathPrivate = String.valueOf(Environment.getExternalStorageDirectory());
            // Below API 19, a media-mounted broadcast for the whole external storage root is sent
            // instead of a single-file scan.
            intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + pathPrivate));
            mContext.sendBroadcast(intent);
        }
    }
}
