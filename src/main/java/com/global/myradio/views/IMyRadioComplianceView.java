/*
 * Declares what a compliance screen view must do: open a titled, branded web page and dismiss
 * itself.
 */
package com.global.myradio.views;

import com.global.guacamole.brand.BrandData;
import com.global.guacamole.mvp.IListenableView;

public interface IMyRadioComplianceView extends IListenableView<MyRadioComplianceViewListener> {

    public void startWebPage(String url, String title, BrandData brandData);

    public void dismiss();
}
