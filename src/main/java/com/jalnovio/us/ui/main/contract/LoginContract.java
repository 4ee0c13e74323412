/*
 * Declares the callbacks a login presenter uses to drive its screen: register and login results,
 * page closing, code-mode switching, the code-sent step and real-name status.
 */
package com.jalnovio.us.ui.main.contract;

import com.jalnovio.us.base.BaseView;
import com.jalnovio.us.ui.main.bean.DetermineWhetherRealNameVerificationBean;
import com.jalnovio.us.ui.main.bean.UserBean;

public interface LoginContract {

    interface LoginView extends BaseView {

        void showRegisterSuccess(UserBean userBean);

        void showLoginSuccess(UserBean userBean);

        void closePage();

        /**
         * LoginActivity answers by requesting a code, with the flag choosing both the code type
         * and the later button action.
         */
        void onLoginModeChanged(boolean isNewUser);

        void onCodeSent();

        void showRealNameVerification(DetermineWhetherRealNameVerificationBean entity);

    }
}
