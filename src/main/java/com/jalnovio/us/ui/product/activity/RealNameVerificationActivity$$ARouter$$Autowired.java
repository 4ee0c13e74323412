/*
 * Fills RealNameVerificationActivity's routed fields from its launching Intent. needReturnBtn
 * keeps its current value when "isNeedReturnBtn" is absent, while fromPage becomes null when
 * "from" is missing.
 */
package com.jalnovio.us.ui.product.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RealNameVerificationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RealNameVerificationActivity substitute = (RealNameVerificationActivity)target;
    substitute.needReturnBtn = substitute.getIntent().getBooleanExtra("isNeedReturnBtn", substitute.needReturnBtn);
    substitute.fromPage = substitute.getIntent().getStringExtra("from");
  }
}
