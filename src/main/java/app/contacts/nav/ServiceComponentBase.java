/*
 * Declares the service injector interface that ServiceCImpl fulfils with an empty inject().
 */
package app.contacts.nav;

public abstract class ServiceComponentBase 
        
        implements 
        
        factories.ServiceInjection.Injector,
        dagger.hilt.internal.GeneratedComponent 
    
{}
