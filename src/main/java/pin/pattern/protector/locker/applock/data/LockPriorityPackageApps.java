/*
 * Package names of the default dialer, image gallery and SMS handlers. Each is looked up once
 * through Utils.firstActivityPackage when the interface is first initialized.
 */
package pin.pattern.protector.locker.applock.data;

import android.content.Intent;

import com.linchaolong.android.floatingpermissioncompat.Utils;

public interface LockPriorityPackageApps {
    String call = Utils.firstActivityPackage(new Intent(Intent.ACTION_DIAL));
    String gallery = initGallery();

    /**
     * Resolves the handler for viewing a directory of images.
     */
    static String initGallery() {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setType("vnd.android.cursor.dir/image");
        return Utils.firstActivityPackage(intent);
    }

    String sms = initSms();

    static String initSms() {
        Intent smsIntent = new Intent(Intent.ACTION_MAIN);
        smsIntent.setType("vnd.android-dir/mms-sms");
        return Utils.firstActivityPackage(smsIntent);
    }
}
