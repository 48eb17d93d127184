package com.sylerio.guacamole.injection;

import com.sylerio.guacamole.playback.playbar.views.old.PlaybarFragment;
import com.sylerio.guacamole.playback.playbar.views.redesigned.RedesignPlaybarFragment;

/**
 * A per-stream component that can inject the playbar fragments; InjectorResolver picks it by
 * stream type.
 */
public interface PlaybarInjectable {

    void inject(PlaybarFragment playbarFragment);

    void inject(RedesignPlaybarFragment playbarFragment);
}
