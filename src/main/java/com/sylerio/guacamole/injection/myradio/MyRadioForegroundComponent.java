/*
 * Dagger subcomponent in @MyRadioForegroundScope built from MyRadioForegroundModule. The scoped
 * tracklist and presenter provided there are therefore shared by every object this component
 * injects. Beyond what PlaybarInjectable declares, it injects the MyRadio notification strategy,
 * fragment and compliance dialog.
 */
package com.sylerio.guacamole.injection.myradio;

import com.global.myradio.injection.MyRadioForegroundScope;
import com.global.myradio.views.MyRadioComplianceDialog;
import com.global.myradio.views.MyRadioFragment;
import com.sylerio.guacamole.injection.PlaybarInjectable;
import com.sylerio.guacamole.playback.notification.strategies.MyRadioNotificationStrategy;

import dagger.Subcomponent;

/**
 * One brand's MyRadio playbar graph.
 */
@MyRadioForegroundScope
@Subcomponent(modules = {
        MyRadioForegroundModule.class
})
public interface MyRadioForegroundComponent extends PlaybarInjectable {

    void inject(MyRadioNotificationStrategy strategy);

    void inject(MyRadioFragment myRadioFragment);

    void inject(MyRadioComplianceDialog myRadioComplianceDialog);
}
