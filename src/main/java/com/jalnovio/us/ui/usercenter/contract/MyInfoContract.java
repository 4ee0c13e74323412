/*
 * Callbacks a profile screen receives from its presenter: loaded user info, an uploaded image's
 * result, confirmation that the avatar was set, and completion of logout.
 */
package com.jalnovio.us.ui.usercenter.contract;

import com.jalnovio.us.ui.usercenter.bean.MyInfoBean;
import com.jalnovio.us.ui.usercenter.bean.UploadImgBean;

import com.jalnovio.us.base.BaseView;

public interface MyInfoContract {
    interface MyInfoView extends BaseView {
        void showUserInfo(MyInfoBean myInfoBean);

        void showUploadResult(UploadImgBean uploadImgBean);

        void onAvatarUploaded();
        void onLoggedOut();
    }
}
