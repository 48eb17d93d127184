package com.sylerio.guacamole.injection.components;

import com.global.catchup.injection.CatchUpForegroundModule;
import com.sylerio.guacamole.injection.PlaybarInjectable;

import dagger.Subcomponent;

/**
 * One catch-up episode's playbar graph.
 */
@Subcomponent(modules = {
        CatchUpForegroundModule.class
})
public interface CatchUpForegroundComponent extends PlaybarInjectable {
}
