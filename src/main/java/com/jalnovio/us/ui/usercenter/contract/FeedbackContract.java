/*
 * Callback a feedback screen gets when a submission succeeds, carrying a message.
 */
package com.jalnovio.us.ui.usercenter.contract;

import com.jalnovio.us.base.BaseView;

public interface FeedbackContract {
    interface FeedbackView extends BaseView {


        void onFeedbackSuccess(String msg);

    }
}
