/*
 * Declares the view callbacks for the main screen's update check and popup list, and their
 * failures; it declares only signatures, with no behaviour of its own.
 */
package com.jalnovio.us.ui.main.contract;

import com.jalnovio.us.base.BaseView;
import com.jalnovio.us.ui.main.bean.UpdateBean;
import com.jalnovio.us.ui.usercenter.bean.PopWindowEntity;

import java.util.List;

public interface UpdateContract {
    interface MainView extends BaseView{
        void showUpdate(UpdateBean bean);

        void showPopWindows(List<PopWindowEntity> result);

        void onUpdateFailed();

        void onPopWindowsFailed();
    }

}
