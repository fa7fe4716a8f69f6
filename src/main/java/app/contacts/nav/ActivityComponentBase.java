/*
 * Gathers the injector interfaces an activity component must fulfil, one per screen type plus the
 * view-model and view-builder entry points, so ActivityCImpl can be handed out as any of them.
 */
package app.contacts.nav;

import app.main.ui.MainActivityComponent;

public abstract class ActivityComponentBase 
        
        implements 
        
        base.ThemedActivityInjector,
        ui.detail.ActivityInjector,
        app.edit.EditActivityInjector,
        groupui.GroupActivityInjector,
        app.iap.IapActivityInjector,
        MainActivityComponent,
        
        settingsui.SettingActivityInjector,
        
        factories.ViewModelFactories.ActivityEntryPoint,
        
        dagger.hilt.android.internal.managers.ViewBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent 
    
{}
