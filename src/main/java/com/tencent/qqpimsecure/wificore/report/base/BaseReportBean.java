/*
 * Base for report beans that send themselves through the context's unified report service, with
 * each subclass choosing via isRealtime whether its report goes out in real time.
 */
package com.tencent.qqpimsecure.wificore.report.base;

import com.tencent.qqpimsecure.wificore.api.proxy.service.report.AbsUnifiedReportBean;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;

public abstract class BaseReportBean
  extends AbsUnifiedReportBean
{
  public void report(String... values)
  {
    SyroVanContext.getInstance().getSyroVanBridge().getReportService().unifiedReport(this, isRealtime(), values);
  }
  
  public abstract boolean isRealtime();
}
