/*
 * Declares the interfaces that ActivityRetainedCImpl fulfils through a() and b().
 */
package app.contacts.nav;

public abstract class ActivityRetainedComponentBase 
        
        implements 
        
        components.RetainedComponent,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3,
        dagger.hilt.internal.GeneratedComponent 
    
{}
