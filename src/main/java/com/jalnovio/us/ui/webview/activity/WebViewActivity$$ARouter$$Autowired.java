/*
 * Copies the five string extras of a WebViewActivity's launch intent into its public fields of the
 * same name when ARouter injects it; an extra that is absent leaves its field null.
 */
package com.jalnovio.us.ui.webview.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any target that is not a WebViewActivity, so this
    // injector works only for that class.
    WebViewActivity substitute = (WebViewActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.needHeader = substitute.getIntent().getStringExtra("needHeader");
    substitute.productName = substitute.getIntent().getStringExtra("productName");
    substitute.productId = substitute.getIntent().getStringExtra("productId");
  }
}
