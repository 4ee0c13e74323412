/*
 * ARouter injection for MainActivity. It copies the "select" and "tabNum" int extras into
 * selectedTab and tabNum, passing each field's current value as the default so a missing extra
 * leaves the field unchanged. It also looks up the SerializationService.
 */
package com.jalnovio.us.ui.main.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.selectedTab = substitute.getIntent().getIntExtra("select", substitute.selectedTab);
    substitute.tabNum = substitute.getIntent().getIntExtra("tabNum", substitute.tabNum);
  }
}
