/*
 * Profile screen reached through the "/user/MyInfo" route. It shows the stored mobile number,
 * loads user info through AccountPresenter, and lets the user change the avatar, change the
 * nickname or log out. An avatar change runs through the dialog choice, a permission check, camera
 * or gallery, onActivityResult, optional compression on a new thread, uploadAvatar, and then
 * updateAvatar with the returned URL, ending in onAvatarUploaded. Nickname edits use
 * ModifyNicknameActivity with request code 10002.
 */
package com.jalnovio.us.ui.usercenter.activity;

import lib.image.compress.CompressListener;
import lib.image.compress.ImageCompressor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnovio.dompet.R;
import com.jalnovio.us.app.App;
import com.jalnovio.us.base.BaseActivity;
import com.jalnovio.us.base.PermissionCallback;
import com.jalnovio.us.events.ResultEvent;
import com.jalnovio.us.ui.usercenter.contract.MyInfoContract;
import com.jalnovio.us.ui.usercenter.presenter.AccountPresenter;
import com.jalnovio.us.ui.usercenter.bean.MyInfoBean;
import com.jalnovio.us.ui.usercenter.bean.UploadImgBean;
import com.jalnovio.us.utils.PathUtils;
import com.jalnovio.us.utils.SpUtils;
import com.jalnovio.us.utils.toast.ToastUtils;
import com.jalnovio.us.views.CircleImageView;
import com.jalnovio.us.widget.PhotoPickDialog;
import com.jalnovio.us.widget.glide.GlideImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

@Route(path = "/user/MyInfo")
public class MyInfoActivity extends BaseActivity<AccountPresenter> implements MyInfoContract.MyInfoView {


    @BindView(R.id.iv_avatar)
    CircleImageView mAvatar;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_mobile)
    TextView mPhone;
    @BindView(R.id.tv_shenhe)
    TextView mTvShenhe;
    /**
     * Last nickname returned by ModifyNicknameActivity; null until the first confirmed edit.
     */
    private String nickName;
    /**
     * Created on first use and reused for later taps.
     */
    private PhotoPickDialog avatarDialog;
    /**
     * Requested through checkPermissions before the camera opens on Android M and later.
     */
    private String[] capturePermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Requested before the gallery opens on Android M and later; holds the same two permissions as
     * capturePermissions.
     */
    private String[] pickPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private Handler handler = new Handler();
    /**
     * Shared by both rows of PhotoPickDialog. The dialog is dismissed first, then the tapped id
     * picks the camera or gallery path; any other id only dismisses it.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            avatarDialog.dismiss();
            switch (view.getId()) {
                case R.id.tv_camera:
                    checkCameraPermission();
                    break;
                case R.id.tv_pick:
                    checkGalleryPermission();
                    break;
            }
        }
    };

    /**
     * Runs on a new thread so reading the file size and compressing stay off the UI thread. Either
     * branch ends in uploadFile, with the original file or with the output passed to onSuccess.
     */
    private void compressAndUpload(Context context, final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(path);

                // Files under 200 KB are uploaded without compression
                float fileSize = file.length() / 1024f;
                // Size is in KB: 204800 bytes gives 200.0, which is not below 200, so that file is
                // compressed. A missing file reports length 0 and goes straight to upload.
                if (fileSize < 200) {
                    uploadFile(file);
                    return;
                }

                ImageCompressor.with(MyInfoActivity.this).load(new File(path)).setLevel(3).setListener(new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File dst) {
                        uploadFile(dst);
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadFile(file);
                    }
                }).launch();

            }
        }).start();
    }

    /**
     * Opens the gallery once every requested permission is granted; any denial shows a toast
     * instead.
     */
    private PermissionCallback pickPermissionCallback = new PermissionCallback() {
        @Override
        public void onAllGranted(int requestCode) {
            openGallery();
        }

        @Override
        public void onPermissionsDenied(List<String> deniedPermissions, boolean isNoNeedTipPermission) {
            ToastUtils.show("未找到相机应用");
        }
    };
    /**
     * Same flow as pickPermissionCallback, but opens the camera when all permissions are granted.
     */
    private PermissionCallback capturePermissionCallback = new PermissionCallback() {
        @Override
        public void onAllGranted(int requestCode) {
            openCamera();
        }

        @Override
        public void onPermissionsDenied(List<String> deniedPermissions, boolean isNoNeedTipPermission) {
            ToastUtils.show("未找到相机应用");
        }
    };

    /**
     * Second step of an avatar change: stores the URL returned by the upload through
     * presenter.updateAvatar.
     */
    private void updateAvatar(String avatarUrl) {
        presenter.updateAvatar(avatarUrl);
    }

    private void postLogoutEvent() {
        EventBus.getDefault().post(new ResultEvent(34));
    }

    /**
     * Returns early while the dialog is already showing, so repeated taps do not show it twice.
     */
    private void showAvatarDialog() {
        if (avatarDialog == null) {
            avatarDialog = new PhotoPickDialog(this, dialogClickListener);
        }
        if (avatarDialog.isShowing()) {
            return;
        }
        avatarDialog.showDialog();
    }

    /**
     * Below Android M, permissions are granted at install time, so the camera opens directly.
     */
    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions(capturePermissions, capturePermissionCallback);
        } else {
            openCamera();
        }
    }

    private void checkGalleryPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions(pickPermissions, pickPermissionCallback);
        } else {
            openGallery();
        }
    }

    /**
     * Requires mounted external storage. A failure to launch, such as a missing camera app, is
     * caught and shown as a toast. The result returns to onActivityResult with request code 10001.
     */
    private void openCamera() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 10001);
            } catch (Throwable e) {
                ToastUtils.show("未找到相机应用");
            }
        } else {
            ToastUtils.show("SD卡不可用");
        }
    }

    /**
     * Opens any image picker; the result arrives in onActivityResult as request code 10000, with
     * the chosen URI in data.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 10000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info_layout;
    }

    @Override
    public void showUserInfo(MyInfoBean myInfoBean) {
        // A null bean leaves the current avatar and name untouched.
        if (myInfoBean != null) {
            GlideImageLoader.with(this).load(myInfoBean.userAvatar).placeholder(R.drawable.imgbg_defalut).into(mAvatar);
            mName.setText(myInfoBean.nickname);
        }
    }

    @Override
    public void showUploadResult(UploadImgBean uploadImgBean) {
        // Only a non-empty URL goes on to updateAvatar; otherwise the avatar flow stops without a
        // message.
        if (uploadImgBean != null && !TextUtils.isEmpty(uploadImgBean.url)) {
            updateAvatar(uploadImgBean.url);
        }
    }

    public void uploadFile(File file) {
        presenter.uploadAvatar(file);
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        // The mobile number comes from SpUtils, not from the presenter; the avatar and name arrive
        // later through showUserInfo.
        mPhone.setText(SpUtils.getString("mobileNumber"));

        presenter.loadMyInfo();
    }


    @Override
    public void onAvatarUploaded() {
        ToastUtils.show("上传头像成功");
        mTvShenhe.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new ResultEvent(48, "1003", ""));
    }

    /**
     * The login flag and the null user info are set before the event is posted, so listeners see
     * the cleared state.
     */
    @Override
    public void onLoggedOut() {
        SpUtils.putBoolean("APP_LOGIN_STATUS_CHANGED", true);
        App.getUserManager().setUserInfo(null);
        postLogoutEvent();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String imagePath = null;
        switch (requestCode) {

            // Gallery result: PathUtils turns the returned URI into a file path. A null intent or
            // an unresolved path returns early, with nothing uploaded.
            case 10000:

                if (data == null) {
                    return;
                }
                imagePath = PathUtils.getPathFromUri(this, data.getData());
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }
                // The local image is shown at once while the upload runs on its thread, so the
                // avatar changes before the server confirms.
                compressAndUpload(this, imagePath);
                GlideImageLoader.with(this).load(imagePath).placeholder(R.drawable.imgbg_defalut).into(mAvatar);
                break;

            // Camera result: the path comes from the returned intent through
            // PathUtils.getPathFromIntent, then it takes the same compress, upload and preview
            // steps as the gallery case.
            case 10001:
                if (data == null) {
                    return;
                }
                imagePath = PathUtils.getPathFromIntent(this, data);
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }
                compressAndUpload(this, imagePath);
                GlideImageLoader.with(this).load(imagePath).placeholder(R.drawable.imgbg_defalut).into(mAvatar);
                break;
            case 10002:
                // Only a confirmed edit updates the name, using the "Result" extra that
                // ModifyNicknameActivity.onNicknameSaved sets.
                if (resultCode == RESULT_OK) {
                    nickName = data.getStringExtra("Result");
                    mName.setText(nickName);

                }
            default:
                break;
        }
    }

    @OnClick({R.id.rl_modify_avatar, R.id.rl_nick, R.id.tv_exit, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_modify_avatar:
                showAvatarDialog();
                break;
            case R.id.rl_nick:
                // The name currently shown is passed as "nickName", which ModifyNicknameActivity
                // prefills; the reply comes back with request code 10002.
                Intent intent = new Intent(MyInfoActivity.this, ModifyNicknameActivity.class);
                intent.putExtra("nickName", mName.getText().toString());
                if (!TextUtils.isEmpty(nickName)) {
                    intent.putExtra("result", nickName);
                }
                startActivityForResult(intent, 10002);
                break;
            // Logout runs only after the positive button is pressed; the negative button just
            // closes the dialog.
            case R.id.tv_exit:
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("确定退出APP吗");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        presenter.logout();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
