/*
 * Declares the callbacks a main-tab view receives: the bottom icon list, the user's real-name
 * verification status, and a failed real-name check.
 */
package com.jalnovio.us.ui.main.contract;

import com.jalnovio.us.base.BaseView;
import com.jalnovio.us.ui.main.bean.BottomIcon;
import com.jalnovio.us.ui.main.bean.DetermineWhetherRealNameVerificationBean;

import java.util.List;

public interface BottomIconContract {

    interface MainTabView extends BaseView {

        void showBottomIcons(List<BottomIcon> bottomIconList);

        void showRealNameStatus(DetermineWhetherRealNameVerificationBean entity);

        void onRealNameFailed();

    }

}
