/*
 * Runs the launch screen: a server version check either shows an update dialog or starts a
 * three-second countdown that opens HomeActivity. initViews builds the countdown thread without
 * starting it; the check's response, its error or the dialog's cancel button starts it. The thread
 * posts to a main-thread handler, where 1002 refreshes the skip label and 1001 opens the home
 * screen and finishes. Skip interrupts the thread to end early.
 */
package com.dorrivan.doc_xynn;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivan.doc_xynn.home.HomeActivity;
import com.dorrivan.doc_xynn.model.VersionCheckResponse;
import com.dorrivan.doc_xynn.net.ApiClient;
import com.dorrivan.doc_xynn.net.LocalStorage;

public class MainActivity extends BaseActivity {
    private Thread timerThread;
    /**
     * Created on the main thread during construction, so its messages run there and may touch
     * views.
     */
    private Handler handler = new Handler(this::handleTimerMessage);
    private TextView launcherText1;
    private TextView launcherText2;
    private TextView launcherText3;
    private TextView skipButton;
    /**
     * Set when the version check returns state 4; passed to HomeActivity as the "state4" extra.
     */
    private boolean state4Flag = false;


    private void initViews() {
        //设置view
        launcherText1 = findViewById(R.id.text_launcher1);
        launcherText2 = findViewById(R.id.text_launcher2);
        launcherText3 = findViewById(R.id.text_launcher3);
        skipButton = findViewById(R.id.text_launcher_skip);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            launcherText1.setLetterSpacing(0.5f);
            launcherText2.setLetterSpacing(0.5f);
            launcherText3.setLetterSpacing(0.5f);
        }
        //倒计时线程
        timerThread = new Thread(new Runnable() {
            // Counts 3000, 2000, 1000. Three 1002 messages carry these values one second apart,
            // then the loop ends and 1001 is sent.
            private int remainingMillis = 3000;
            // Set when the skip button interrupts the sleep, so 1001 is sent from the catch and
            // not again after the loop.
            private boolean skipped = false;

            @Override
            public void run() {
                while (remainingMillis > 0) {
                    try {
                        Message msg = handler.obtainMessage();
                        msg.arg1 = remainingMillis;
                        msg.what = 1002;
                        handler.sendMessage(msg);
                        remainingMillis -= 1000;
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        handler.sendEmptyMessage(1001);
                        skipped = true;
                        break;
                    }
                }//end of : while(remainingMillis > 0){...
                if (!skipped) {
                    handler.sendEmptyMessage(1001);
                }
            }//end of : run(){...
        });
        skipButton.setOnClickListener(this::onSkipClick);
        // Falls back to 999 when the package lookup fails.
        int versionCode = 999;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        String channel = getString(R.string.channel);
        // The version code and channel string go to the server; the callbacks decide whether the
        // countdown starts.
        ApiClient.getInstance().checkVersion(versionCode, channel, this::handleUpdateResponse, this::handleLoadError);
    }

    private void onSkipClick(View v) {
        timerThread.interrupt();
    }

    /**
     * A nonzero code starts the countdown at once. State 1 starts it; 2 and 3 show the dialog with
     * and without cancel; 4 records the flag and a "state4" entry in LocalStorage first. A Thread
     * starts only once, so each path starts it at most once.
     */
    private void handleUpdateResponse(VersionCheckResponse response) {
        if (response.getCode() == 0) {
            VersionCheckResponse.Data.UpdateInfo info = response.getData().getUpdateInfo();
            int code = info.getState();
            switch (code) {
                case 1:
                    //无更新
                    timerThread.start();
                    break;
                case 2:
                    //弹出可取消弹层，更新
                    showUpdateDialog(info.getTitle(), info.getUpdateUrl(), info.getDesc(), false);
                    break;
                case 3:
                    //弹出不可取消弹层，更新
                    showUpdateDialog(info.getTitle(), info.getUpdateUrl(), info.getDesc(), true);
                    break;
                case 4:
                    state4Flag = true;
                    LocalStorage.getInstance(getApplicationContext()).put("state4", "true");
                    timerThread.start();
                    break;
            }
        } else {
            timerThread.start();
        }
    }

    private void showUpdateDialog(String title, final String updateUrl, String desc, boolean isForce) {
        final Dialog dialog = new Dialog(MainActivity.this, R.style.update_dialog);
        dialog.setCanceledOnTouchOutside(false);
        View updateView = LayoutInflater.from(this).inflate(R.layout.view_updata, null, false);
        int width = getResources().getDisplayMetrics().widthPixels;
        // The dialog content is as wide as the screen minus 16 pixels.
        dialog.setContentView(updateView, new ViewGroup.LayoutParams(width - 16, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView updateContentText = dialog.findViewById(R.id.textView_update_content);
        ImageView updateSubmitImg = dialog.findViewById(R.id.imageView_update_update);
        TextView updataCancelText = dialog.findViewById(R.id.textView_update_cancel);
        TextView updataVersionText = dialog.findViewById(R.id.textView_update_version);
        // HTML line breaks in the description become newlines, so "a<br />b" shows as two lines.
        updateContentText.setText(title + "：\n" + desc.replaceAll("<br />", "\n").trim());
        try {
            String version = "当前版本：" +
                    getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
            updataVersionText.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        updateSubmitImg.setOnClickListener(v -> openUpdateUrl(updateUrl, dialog, v));
        // A forced update hides the cancel text, so it cannot be used to reach the countdown.
        if (isForce) {
            updataCancelText.setVisibility(View.GONE);
        } else {
            updataCancelText.setVisibility(View.VISIBLE);
        }
        updataCancelText.setOnClickListener(view -> onUpdateDialogCancel(dialog, view));
        dialog.show();
    }

    final void onUpdateDialogCancel(Dialog dialog, View view) {
        dialog.dismiss();
        //进入下一页
        timerThread.start();
    }

    /**
     * Opens the update URL with ACTION_VIEW and dismisses the dialog but does not start the
     * countdown, so this screen stays put.
     */
    final void openUpdateUrl(String updateUrl, Dialog dialog, View view) {
        Uri updateUri = Uri.parse(updateUrl);
        Intent updateIntent = new Intent(Intent.ACTION_VIEW, updateUri);
        startActivity(updateIntent);
        dialog.dismiss();
    }

    /**
     * A failed version check still lets the launch go on to the countdown.
     */
    private void handleLoadError(Throwable throwable) {
        timerThread.start();
    }

    private boolean handleTimerMessage(Message msg) {
        if (msg.what == 1002) {
            // arg1 holds the milliseconds left, so 3000 becomes 3 in the launcher_skip format
            // string.
            String text = String.format(getString(R.string.launcher_skip), msg.arg1 / 1000);
            skipButton.setText(text);
        } else {
            // Any message other than 1002, here 1001, opens the home screen and finishes this
            // launcher.
            Intent intent = new Intent(this.getApplicationContext(), HomeActivity.class);
            intent.putExtra("state4", state4Flag);
            this.startActivity(intent);
            finish();
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing
        // here.
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
    }
}
