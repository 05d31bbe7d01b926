/*
 * Runs as a started service that registers one clipboard listener and passes the text of each new
 * primary clip to a static PasteAction set through setPasteAction. The field is static, so every
 * instance shares it, and the listener reads whatever action is set at the moment the clip
 * changes. Binding is not offered: onBind returns null.
 */
package com.example.wesosdqueso.wowgroupfiller;

import android.app.Service;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

public class Clipboard extends Service {
    ClipboardManager clipboardManager;
    /**
     * Nothing assigns this field, so it stays at 0, and onStartCommand returns that value as its
     * start mode.
     */
    int mStartMode;
    IBinder mBinder;
    public static PasteAction pasteAction;

    public Clipboard() {


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start, as when the activity is recreated, keeps the one listener already added.
        if (clipboardManager != null)
            return mStartMode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            clipboardManager = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        } else {
            clipboardManager = (ClipboardManager)
                    getSystemService(CLIPBOARD_SERVICE);
        }
        clipboardManager.addPrimaryClipChangedListener(new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                // A change that arrives while no action is set is dropped; it is not held for a
                // later action.
                if (pasteAction != null)
                    pasteAction.paste(clipboardManager.getText().toString());
            }
        });
        return mStartMode;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void setPasteAction(PasteAction pa) {
        pasteAction = pa;
    }
}
