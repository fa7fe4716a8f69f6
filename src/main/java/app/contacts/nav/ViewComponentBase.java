/*
 * Declares the two widget injector interfaces that ViewCImpl fulfils.
 */
package app.contacts.nav;

public abstract class ViewComponentBase

        implements 
        
        widgets.LsEditTextInjector,
        widgets.LsTextViewInjector,
        dagger.hilt.internal.GeneratedComponent 
    
{}
