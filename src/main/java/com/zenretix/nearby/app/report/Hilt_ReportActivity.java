/*
 * Abstract activity base whose constructor registers a ReportContextListener with this instance.
 * On the first inject call, it hands this instance to the component's injet.
 */
package com.zenretix.nearby.app.report;

import com.zenretix.nearby.compat.BaseActivity;

import report.ReportComponent;
import report.ReportContextListener;

public abstract class Hilt_ReportActivity extends BaseActivity {

    public boolean injected16 = false;


    public Hilt_ReportActivity() {
        addOnContextAvailableListener(new ReportContextListener(this));
    }


    @Override
    public final void inject() {
        if (!injected16) {
            // The flag is set first, so later calls skip the injet call.
            injected16 = true;
            ((ReportComponent) generatedComponent()).injet((ReportActivity) this);
        }
    }

}
