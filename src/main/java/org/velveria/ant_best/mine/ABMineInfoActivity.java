/*
 * Shows and edits the signed-in user's profile. It fetches user info from the server, copies each
 * user property into the "userInfo" preferences, and fills the views. Nickname and gender edits
 * only set the nickName and sex fields and reveal the save button, and saveInfo sends just the
 * values that were set. An avatar from the gallery (request 10001) or the camera (request 10002)
 * arrives in onActivityResult, is decoded by Fresco, uploaded, and on success the user info is
 * fetched again. A fetch result code of -3 clears preferences, finishes this screen and opens
 * login.
 */
package org.velveria.ant_best.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.velveria.ant_best.R;
import org.velveria.ant_best.bean.Bean_ABResultWithoutData;
import org.velveria.ant_best.bean.Bean_ABUserInfo;
import org.velveria.ant_best.bean.Event_ABLogin;
import org.velveria.ant_best.mine.account.ABAccountBaseActivity;
import org.velveria.ant_best.mine.account.ABLoginActivity;
import org.velveria.ant_best.network.ApiClient;

public class ABMineInfoActivity extends ABAccountBaseActivity implements View.OnClickListener {


    /**
     * An empty string means there is no pending nickname change, and saveInfo leaves it out.
     */
    private String nickName = "";
    /**
     * 0 means gender unchanged; the gender dialog sets 1 for 女 or 2 for 男, the same codes
     * handleUserInfo maps back to labels.
     */
    private int sex = 0;

    /**
     * One request serves two uses: the subscriber below receives the decoded bitmap and uploads
     * it, and the drawee controller built after it shows the same image as a circle. Because of
     * the 200x200 resize options, the uploaded bitmap is the decoded, shrunk image rather than the
     * original file.
     */
    private void loadAvatar(Uri uri) {

        //request the photo
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(200, 200))
                .build();
        //get the image by the request
        com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>
                dataSource = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(request, this);
        // CallerThreadExecutor runs these callbacks on whichever thread delivers the result, so
        // the upload call starts on that thread.
        dataSource.subscribe(new com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                ApiClient.getInstance().uploadPic(getSession(), bitmap, o -> {
                    handleAvatarResult(o);
                }, throwable -> {
                    reportError(throwable);
                });
            }

            private void reportError(Throwable throwable) {
                handleError(throwable);

            }

            private void handleAvatarResult(Bean_ABResultWithoutData resultBean) {
                // Code 0 is success, and the refetch brings back the new head picture path. Any
                // other code only shows the server's message.
                if (resultBean.getResultCode() == 0) {
                    //refresh user info
                    loadUserInfo();
                } else {
                    showLongToast(resultBean.getResultMsg());
                }
            }

            // A decode failure is ignored, so no upload happens and no message is shown.
            @Override
            protected void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>
                                     dataSource) {

            }
        }, com.facebook.common.executors.CallerThreadExecutor.getInstance());
        com.facebook.drawee.controller.AbstractDraweeController controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setImageRequest(request).build();
        com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = new com.facebook.drawee.generic.GenericDraweeHierarchyBuilder(getResources()).setPlaceholderImage(R.mipmap.bg_touxiang_mr)
                .setRoundingParams(RoundingParams.asCircle())
                .setRetryImage(R.mipmap.bg_touxiang_mr)
                .build();
        // The placeholder and retry image are both bg_touxiang_mr, so the view shows the default
        // avatar until the request's image loads.
        avatarView.setHierarchy(hierarchy);
        avatarView.setController(controller);
    }


    private SimpleDraweeView avatarView;
    private TextView phoneText, nameText;
    private LinearLayout nameRow, genderRow;
    private TextView genderText, labelText, saveText;


    //update nickname
    final void updateNickname(EditText mEditText, DialogInterface dialog, int which) {
        // Empty input leaves the views alone but still resets nickName to empty, so saveInfo then
        // omits the nickname.
        nickName = mEditText.getText().toString();
        if (!TextUtils.isEmpty(nickName)) {
            saveText.setVisibility(View.VISIBLE);
            nameText.setText(nickName);
        }
    }

    private void onCameraChosen(SweetAlertDialog d) {
        openCamera();
    }

    private void handleSaveResult(Bean_ABResultWithoutData bean_abResultWithoutData) {
        // Both branches toast the server message, and only success also refetches user info to
        // show the saved values.
        if (bean_abResultWithoutData.getResultCode() == 0) {
            //refresh user info
            loadUserInfo();
            showLongToast(bean_abResultWithoutData.getResultMsg());

        } else {
            showLongToast(bean_abResultWithoutData.getResultMsg());
        }

    }

    private void handleUserInfo(Bean_ABUserInfo userInfo) {
        // -3 is handled as an expired login. abLogout clears preferences, posts the logged-out
        // event and finishes this screen before login starts.
        if (userInfo.getResultCode() == -3) {
            //重新登录功能
            showLongToast("登录超时,请重新登录");
            //1.清空sharepreference
            abLogout(null);
            //2.转到登录页面
            startActivity(new Intent(this, ABLoginActivity.class));
        } else if (userInfo.getResultCode() == 0) {
            Bean_ABUserInfo.ResultDataBean.UserInfo user = userInfo.getResultData().getUser();

            //保存本地
            JsonElement je = new JsonParser().parse(userInfo.getResultData().getUser().toString());

            // 遍历所有属性
            Iterator<Map.Entry<String, JsonElement>> iterator = je.getAsJsonObject()
                    .entrySet().iterator();
            SharedPreferences.Editor edit = getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
            while (iterator.hasNext()) {
                Map.Entry<String, JsonElement> entry = iterator.next();
                String key = entry.getKey(); // 属性名
                // Every property is stored through getAsString, so numeric fields such as sex end
                // up saved as their text form.
                String value = entry.getValue().getAsString();
                Log.e("VACK", key + ":" + value);
                edit.putString(key, value);
            }
            // All puts are applied together in one asynchronous write.
            edit.apply();

            String phone = user.getPhone();

            String headPic = user.getHeadPic();
            String nickname = user.getNickname();
            int gender = user.getSex();

            String sex;
            // Server codes map as 1 to 女 and 2 to 男, and anything else, e.g. 0, shows 未设置.
            switch (gender) {
                case 1:
                    sex = "女";
                    break;
                case 2:
                    sex = "男";
                    break;
                default:
                    sex = "未设置";
                    break;
            }

            // headPic is a path appended to the fixed server base. An empty path gives Uri.EMPTY,
            // so no remote image is requested.
            avatarView.setImageURI(TextUtils.isEmpty(headPic) ? Uri.EMPTY : Uri.parse("http://server.example" + headPic));
            nameText.setText(nickname);
            phoneText.setText(phone);
            genderText.setText(sex);

            //通知我的界面刷新
            EventBus.getDefault().post(new Event_ABLogin(0));

        }
    }

    private void onGalleryChosen(SweetAlertDialog d) {
        Intent getPic = new Intent(Intent.ACTION_GET_CONTENT);
        getPic.setType("image/*");
        // 10001 is the request code that onActivityResult treats as a gallery pick.
        startActivityForResult(getPic, 10001);
    }

    private void showNetworkError(Throwable throwable) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        Log.e("VACK", String.valueOf(throwable.getMessage()));
        showLongToast("网络/服务异常");
    }

    private void initViews() {
        avatarView = (SimpleDraweeView) findViewById(R.id.avatar_ABMI);
        phoneText = (TextView) findViewById(R.id.text_ABMI_phone);
        nameText = (TextView) findViewById(R.id.text_ABMI_name);
        nameRow = (LinearLayout) findViewById(R.id.linearLayout_ABMI_name);
        // The name row, gender row, save text and avatar all route taps to onClick, which
        // dispatches by view id.
        nameRow.setOnClickListener(this);
        genderText = (TextView) findViewById(R.id.text_ABMI_gender);
        labelText = (TextView) findViewById(R.id.textView);
        genderRow = (LinearLayout) findViewById(R.id.linearLayout_ABMI_gender);
        genderRow.setOnClickListener(this);
        saveText = (TextView) findViewById(R.id.text_ABMI_save);
        saveText.setOnClickListener(this);

        avatarView.setOnClickListener(this);
        // Loading starts only after all views are bound, because handleUserInfo writes into them.
        loadUserInfo();


    }

    private void handleSaveError(Throwable throwable) {
        handleError(throwable);
    }

    private void showNicknameDialog() {
        //1.create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //2.create the edittext
        final EditText mEditText = new EditText(this);
        //3.bind
        builder.setTitle("请输入昵称").setView(mEditText);
        //4.set the Positive and Negative buttons
        builder.setPositiveButton("确认", (dialog, which) -> {
            // Runs on confirm only. Cancel has no listener and leaves the pending nickname as it
            // was.
            updateNickname(mEditText, dialog, which);
        }).setNegativeButton("取消", null);
        //display
        builder.show();
    }

    private void showGenderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Index 0 (女) is preselected whatever the current gender is. A tap maps which 0 to sex 1
        // and which 1 to sex 2, then dismisses the dialog.
        builder.setSingleChoiceItems(new String[]{"女", "男"}, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sex = which + 1;
                saveText.setVisibility(View.VISIBLE);
                genderText.setText(which == 0 ? "女" : "男");
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Example: nickName "Tom" with sex 0 sends only nickName, while an empty nickName with sex 0
     * sends nothing and shows 信息没有变更. The fields are not reset after a save, so a later save sends
     * them again.
     */
    private void saveInfo() {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(nickName)) {
            params.put("nickName", nickName);
        }
        if (sex > 0) {
            // sex is sent as its decimal text, e.g. 2 becomes "2".
            params.put("sex", sex + "");
        }
        if (params.size() > 0) {
            ApiClient.getInstance().submitForm(getSession(), params, o -> {
                handleSaveResult(o);
            }, throwable -> {
                handleSaveError(throwable);
            });
        } else {
            showLongToast("信息没有变更");
        }
    }

    /**
     * Called on start, after a successful avatar upload and after a successful save, so the views
     * and preferences always reflect the server's reply.
     */
    final void loadUserInfo() {
        ApiClient.getInstance().getUserInfo(getSession(), o -> {
            handleUserInfo(o);
        }, throwable -> {
            showNetworkError(throwable);
        });
    }

    private void showAvatarSourceDialog() {
        SweetAlertDialog d = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        //cancelable
        d.setCancelable(true);
        d.setTitleText("请选择获得图片的方式");
        // The confirm button picks the gallery and the cancel button picks the camera.
        d.setConfirmText("相册").setConfirmClickListener(dd -> onGalleryChosen(dd)).setCancelText("拍照").setCancelClickListener(dd -> {
            onCameraChosen(dd);
        });

        d.show();
    }

    private void openCamera() {
        //pre-create the file to store the pic taken
        File pic = new File(getExternalCacheDir(), "img.jpg");
        Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Android 7.0 or later needs a content uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePhoto.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "org.velveria.ant_best.fileprovider", pic));
        } else {
            takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pic));
        }
        // 10002 marks a camera capture for onActivityResult.
        startActivityForResult(takePhoto, 10002);
    }

    /**
     * Also called with a null view from handleUserInfo. It clears every key in the userInfo
     * preferences, posts -1 and finishes.
     */
    public void abLogout(View view) {
        //1.清空私有目录中的区用户信息
        getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().clear().apply();
        EventBus.getDefault().post(new Event_ABLogin(-1));
        finish();

    }

    public void abMineBack(View view) {
        finish();
    }

    /**
     * get result of take photo or choose photo
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //handle result only when result is ok
        Uri filePath = null;
        // A cancelled or failed result leaves filePath null, so nothing is loaded or uploaded.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10001) {
                //choose photo
                filePath = data.getData();
            } else if (requestCode == 10002) {
                //take photo
                filePath = Uri.fromFile(new File(getExternalCacheDir() + "/img.jpg"));
            }
        }
        if (filePath != null) {
            Log.e("VACK", filePath.toString());
            //load photo
            loadAvatar(filePath);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_ABMI_save:
                saveInfo();
                break;
            case R.id.avatar_ABMI:
                showAvatarSourceDialog();
                break;
            case R.id.linearLayout_ABMI_name:
                showNicknameDialog();
                break;
            case R.id.linearLayout_ABMI_gender:
                showGenderDialog();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_abmine_info);

        //init view
        initViews();
    }
}
